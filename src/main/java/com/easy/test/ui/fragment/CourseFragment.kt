/*
 * Shows a paged list of courses for the direction chosen in the hosting MainActivity, with two
 * tabs that switch topicsType between "1" and "2" and reload from page 1. initView wires the tabs,
 * the direction label and the pull-to-refresh layout. Every load path goes through loadCourseList,
 * which feeds ListAdapter: first show, unhide, tab switch, refresh, load more and return from the
 * direction picker. Tapping a row fetches that course's labels and opens either a chooser or a
 * detail screen. currentPage, topicsType and currentType are shared between these calls and decide
 * whether a response replaces, extends or ends the list.
 */
package com.easy.test.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.CeProductLabelList
import com.easy.test.bean.RtCeProductTopicsList
import com.easy.test.bean.RtCeProductTopicsList.CeProductTopicsVo
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.MyExamTypeActivity
import com.easy.test.ui.my.course.ChooseCourseActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.utils.glide2
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.view.LineTextView
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import okhttp3.RequestBody

class CourseFragment : BaseFragment() {

    /**
     * Sent with each request; the end of the list is detected only by an empty page, not by a page
     * shorter than this size.
     */
    private val pageSize = 10  // 分页大小
    private val firstPage = 1 //起始页
    /**
     * Last page that returned rows; it advances only on a non-empty response. Load more from page
     * 3 asks for 4, and if page 4 is empty it stays at 3.
     */
    private var currentPage = firstPage

    private var topicsType = "2"  // 1  直播   2  录播 默认 2
    /**
     * Tab whose data was last loaded to completion. It is set to topicsType only in the completion
     * callback, so after a tab switch it differs until that request completes, and keeps differing
     * if the request errors.
     */
    private var currentType = topicsType //当前界面展示  1  直播   2  录播  默认 2

    private lateinit var rtCeProductTopicsList: List<RtCeProductTopicsList>
    /**
     * Labels of the last tapped course, replaced on each successful selectLabelsByTopicsId
     * response.
     */
    private lateinit var ceProductLabelList: ArrayList<CeProductLabelList.CeProductLabel>

    /**
     * Set in onActivityCreated. initView, loadCourseList and the click handlers read the direction
     * name, direction id and login state from it, so none of them may run before then.
     */
    lateinit var thisActivity: MainActivity
    lateinit var dialog: WaitingDialog

    /**
     * Inflates with no parent, so the root element's layout_ attributes are not applied against a
     * container.
     */
    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_course, null)
    }

    /**
     * Order matters: thisActivity and dialog must exist before initView, which triggers the first
     * loadCourseList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        thisActivity = activity as MainActivity
        dialog = WaitingDialog(thisActivity)
        initView()
    }

    /**
     * Fires when the fragment is shown or hidden in place; on each return to visible it picks up
     * the current oneDirectionName and reloads page 1 for the current twoDirectionId.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            requireView().findViewById<TextView>(R.id.id_foo_text).text = thisActivity.oneDirectionName
            loadCourseList(firstPage)
        }
    }

    /**
     * All three clickable views route to onClickListener by view id. listAdapter must be assigned
     * and attached before the loadCourseList call at the end, whose callbacks write to it.
     */
    fun initView() {
        requireView().findViewById<TextView>(R.id.id_foo_text).text = thisActivity.oneDirectionName
        requireView().findViewById<TextView>(R.id.id_foo_text).setOnClickListener { v -> onClickListener(v.id) }
        requireView().findViewById<LinearLayout>(R.id.btn_live_course).setOnClickListener { v -> onClickListener(v.id) }
        requireView().findViewById<LinearLayout>(R.id.btn_recorded_course).setOnClickListener { v -> onClickListener(v.id) }

        rtCeProductTopicsList = arrayListOf()
        ceProductLabelList = arrayListOf()
        listAdapter = ListAdapter(activity!!)
        requireView().findViewById<ListView>(R.id.list_course).adapter = listAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(thisActivity))

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(thisActivity))

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            //下啦刷新
            loadCourseList(firstPage)
        }

        // Requests the page after the last non-empty one, so a failed or empty load more asks for
        // the same page next time.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            //加载下一页
            loadCourseList(currentPage + 1)
        }

        loadCourseList(firstPage)
    }

    /**
     * Requests one page for thisActivity.twoDirectionId and the current topicsType. The waiting
     * dialog is shown only for page 1 and is dismissed in the error or completion callback, not in
     * the success callback. Both of those callbacks also end the refresh and load-more animations
     * through finishEvent.
     */
    private fun loadCourseList(page: Int) {
        if (page == firstPage) {
            dialog.show()
        }

        ApiFactory.getApiService(activity!!)
                .page(thisActivity.twoDirectionId, page, pageSize, "", topicsType)
                .compose(RxJavaHelper.attach())
                .subscribe({ list ->
                    if (list.resultCode == "000000") {
                        // A non-empty page 1 replaces the rows: clear without notify, then a
                        // single notify on add. Any later page appends. Example: full pages 1, 2
                        // and 3 give 30 rows and currentPage 3.
                        if (!list.data.ceProductTopicsList.isEmpty()) {
                            if (page == firstPage) {
                                //下啦刷新界面前，先移除旧数据
                                listAdapter.clearDataWithoutNotify()
                            }
                            listAdapter.addDataAndNotify(list.data.ceProductTopicsList)
                            currentPage = page
                        } else {
                            // An empty first page, or an empty result right after a tab switch,
                            // clears the old rows. In any other case an empty page means paging
                            // has reached the end.
                            if (currentType != topicsType || page == firstPage) {
                                listAdapter.addDataAndNotifyClear(list.data.ceProductTopicsList)
                            } else {
                                // Reached only for a page after the first within the same tab; the
                                // rows and currentPage stay as they were.
                                toast("已无更多信息")
                            }
                        }
                    } else {
                        // Any resultCode other than the one checked above shows the server's
                        // message and leaves the list unchanged.
                        toast(list.resultMsg)
                    }
                }, { error ->
                    activity!!.onError(error)
                    // currentType is not updated on error, so it keeps the last completed tab.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    finishEvent()
                }, {
                    //错误处理请看上面
                    currentType = topicsType
                    // By this point currentType matches topicsType, so later empty pages in this
                    // tab count as the end of the list.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    finishEvent()
                })
    }

    /**
     * Dispatches by view id from the three listeners in initView. The tab branches mirror each
     * other. The tapped tab gets the selected background, its highlighted icon and white text,
     * while the other gets the unselected set and black text. Then topicsType changes and page 1
     * is loaded, even when the active tab is tapped again.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.btn_recorded_course -> {
                //录播课程
                requireView().findViewById<LinearLayout>(R.id.btn_recorded_course).setBackgroundResource(R.drawable.xuanzhong_2)
                requireView().findViewById<ImageView>(R.id.image_course1).setImageDrawable(resources.getDrawable(R.drawable.lubokecheng_b))
                requireView().findViewById<TextView>(R.id.text_course1).setTextColor(resources.getColor(R.color.white))

                requireView().findViewById<LinearLayout>(R.id.btn_live_course).setBackgroundResource(R.drawable.weixuanzhong_2)
                requireView().findViewById<ImageView>(R.id.image_course).setImageDrawable(resources.getDrawable(R.drawable.zhibokecheng_h))
                requireView().findViewById<TextView>(R.id.text_course).setTextColor(resources.getColor(R.color.black))

                topicsType = "2"
                loadCourseList(firstPage)
            }
            // Opening the direction picker needs login; otherwise the activity's login dialog is
            // shown. Request code 1 is matched in onActivityResult.
            R.id.id_foo_text -> {
                if (thisActivity.islogin()) {
                    val intent = Intent(context, MyExamTypeActivity::class.java)
                    intent.putExtra("type", "home")
                    startActivityForResult(intent, 1)
                } else {
                    thisActivity.loginDialog()
                }
            }
            R.id.btn_live_course -> {
                //直播课程
                requireView().findViewById<LinearLayout>(R.id.btn_live_course).setBackgroundResource(R.drawable.xuanzhong_2)
                requireView().findViewById<ImageView>(R.id.image_course).setImageDrawable(resources.getDrawable(R.drawable.zhibokecheng_b))
                requireView().findViewById<TextView>(R.id.text_course).setTextColor(resources.getColor(R.color.white))

                requireView().findViewById<LinearLayout>(R.id.btn_recorded_course).setBackgroundResource(R.drawable.weixuanzhong_2)
                requireView().findViewById<ImageView>(R.id.image_course1).setImageDrawable(resources.getDrawable(R.drawable.lubokecheng_h))
                requireView().findViewById<TextView>(R.id.text_course1).setTextColor(resources.getColor(R.color.black))

                topicsType = "1"
                loadCourseList(firstPage)
            }
        }
    }

    /**
     * Uses the nullable view, so it does nothing once the view is gone. It ends both the refresh
     * and load-more states after 500 ms, whichever one was running.
     */
    private fun finishEvent() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.apply {
            finishRefresh(500)
            finishLoadMore(500)
        }
    }

    /**
     * Fetches the labels for one course and picks the next screen by their count. More than one
     * opens ChooseCourseActivity with the whole list plus name and price. Exactly one opens
     * CourseDetailsNewActivity with that label's id and an empty type. Zero opens nothing.
     */
    fun selectLabelsByTopicsId(topicsId: String, topicsName: String, topicsPrice: String) {//课程id
        val params = HashMap<String, RequestBody>()
        val topicsIdBody = RequestBody.create(null, topicsId)
        params["topicsId"] = topicsIdBody

        ApiFactory.getApiService(activity!!)
                .selectLabelsByTopicsId(topicsId)
                .compose(RxJavaHelper.attach())
                .subscribe({ list ->
                    if (list.resultCode == "000000") {
                        ceProductLabelList = list.data.ceProductLabelList
                        Log.e("okhttp", "onResult: ceProductLabelList" + ceProductLabelList.size + ceProductLabelList)
                        if (ceProductLabelList.size > 0) {
                            if (ceProductLabelList.size > 1) {
                                //选择课程
                                val intent = Intent(activity!!, ChooseCourseActivity::class.java)
                                intent.putExtra("ceProductLabelList", ceProductLabelList)
                                intent.putExtra("topicsName", topicsName)
                                intent.putExtra("topicsPrice", topicsPrice)
                                startActivity(intent)
                            } else {
                                //课程详情
                                val intent = Intent(activity!!, CourseDetailsNewActivity::class.java)
                                intent.putExtra("labelId", ceProductLabelList[0].id)
                                intent.putExtra("type", "")
                                startActivity(intent)
                            }
                        }
                    } else {
                        toast(list.resultMsg)
                    }
                }, { t ->
                    Log.e("OkHttp", "---onResult: t$t")
                    // Errors go to the activity's onError and no screen is opened.
                    activity!!.onError(t)
                })

    }

    /**
     * Binds CeProductTopicsVo rows; as an inner class it can call the fragment's
     * selectLabelsByTopicsId from row clicks.
     */
    inner class ListAdapter(var context: Context) : BaseAdapter<CeProductTopicsVo>(context) {
        /**
         * Caches a row's child views in the row's tag so recycled rows skip findViewById.
         */
        inner class ViewHolder {
            lateinit var imgTitle: ImageView  //标题图片
            lateinit var tvCourseName: TextView  //课程名称
            lateinit var tvCoursePeopleNum: TextView  //课程人数
            lateinit var tvCourseMoney: TextView  //课程价格
            lateinit var courseTeacher1: ImageView
            lateinit var courseTeacher2: ImageView
            lateinit var courseTeacher3: ImageView
            lateinit var lineTextView: LineTextView
        }

        /**
         * A new row is inflated and gets a fresh holder; a recycled convertView reuses its holder.
         * Every field is then rebound from bean, including resets, because a recycled row still
         * shows the previous item's values.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view: View
            val holder: ViewHolder
            val bean = getItem(position)
            if (null == convertView) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_course, null)
                holder.imgTitle = view.findViewById(R.id.img_title)
                holder.tvCourseName = view.findViewById(R.id.tv_course_name)
                holder.tvCoursePeopleNum = view.findViewById(R.id.tv_course_people_num)
                holder.tvCourseMoney = view.findViewById(R.id.tv_course_money)
                holder.courseTeacher1 = view.findViewById(R.id.course_teacher1)
                holder.courseTeacher2 = view.findViewById(R.id.course_teacher2)
                holder.courseTeacher3 = view.findViewById(R.id.course_teacher3)
                holder.lineTextView = view.findViewById(R.id.lineText)
                holder.lineTextView.setTextLine(holder.lineTextView)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            // Cleared first because only the unequal-price case below fills it; without this a
            // recycled row would keep an old second price.
            holder.lineTextView.text = ""
            holder.imgTitle.glide2(bean!!.topicsImg)
            holder.tvCourseName.text = bean.topicsName
            holder.tvCoursePeopleNum.text = bean.buyCount.toString() + "人已购买"
            // A number above 1 shows a range, e.g. extend2 "99" and extend3 "199" give "¥99-¥199".
            if (bean.number > 1) {
                holder.tvCourseMoney.text = "¥" + bean.extend2 + "-" + "¥" + bean.extend3
            } else {
                if (bean.extend2.isNotEmpty() && bean.extend2?.toDouble() == 0.0) {
                    holder.tvCourseMoney.text = "免费"
                } else {
                    if (bean.extend2 == bean.extend3) {
                        holder.tvCourseMoney.text =
                                "¥" + if (bean.extend2.isNotEmpty()) bean.extend2 else "0.00"
                    } else {
                        holder.tvCourseMoney.text = "¥" + bean.extend2
                        holder.lineTextView.text = "¥ " + bean.extend3
                    }
                }
            }

            // Teacher avatars are cleared and then loaded on every bind, so a recycled row shows
            // only this bean's teachers.
            holder.courseTeacher1.setImageDrawable(null)
            holder.courseTeacher2.setImageDrawable(null)
            holder.courseTeacher3.setImageDrawable(null)
            run {
                // count is the last index, so an empty list gives -1 and the loop runs zero times.
                // Only indexes 0 to 2 have an avatar view; later teachers are iterated but not
                // shown.
                val count = bean.teacherVoList.size - 1
                for (i in 0..count) {
                    // 遇到空的老师信息即停止加载头像
                    val item = bean.teacherVoList[i] ?: break
                    when (i) {
                        0 -> {
                            holder.courseTeacher1.glideRound1(item.teacherPhoto)
                        }
                        1 -> {
                            holder.courseTeacher2.glideRound1(item.teacherPhoto)
                        }
                        2 -> {
                            holder.courseTeacher3.glideRound1(item.teacherPhoto)
                        }
                    }
                }
            }

            // Set on every bind so a recycled row opens the course it now shows.
            view.setOnClickListener {
                selectLabelsByTopicsId(bean.id, bean.topicsName, bean.topicsPrice.toString())
            }
            return view
        }
    }

    /**
     * Assigned in initView; loadCourseList's success callback writes to it, so no load may start
     * before initView.
     */
    lateinit var listAdapter: ListAdapter

    companion object {
        /**
         * Attaches an empty argument Bundle; nothing in this fragment reads arguments.
         */
        fun newInstance(): CourseFragment {
            return CourseFragment().apply { arguments = Bundle() }
        }
    }

    /**
     * Only the picker started with request code 1 leads here. A result code of 200 with non-null
     * data refreshes the label and reloads page 1; any other result leaves the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 200 && data != null) {
            requireView().findViewById<TextView>(R.id.id_foo_text).text = thisActivity.oneDirectionName
            loadCourseList(firstPage)
        }
    }

}
