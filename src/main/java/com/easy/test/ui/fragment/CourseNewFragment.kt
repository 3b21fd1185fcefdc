/*
 * Shows a paged, pull-to-refresh list of courses for one direction id, fetched with ApiFactory's
 * newCourseList and drawn by the inner ListAdapter. The id comes from the "pid" argument or, when
 * that is empty, from the host MainActivity. A pull-down, the first load and each unhide request
 * page 1 and replace the rows, while a load-more advances the page and appends; a failed load-more
 * moves the page back. Each row binds its price, label chips, rating and up to three teachers,
 * resetting recycled views first. Tapping a row opens a list screen or a details screen, depending
 * on how many courses the item groups.
 */
package com.easy.test.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtCeRecommendedList
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.ui.my.course.CourseMoreActivity
import com.easy.test.ui.view.RatingBar
import com.easy.test.utils.glide2
import com.easy.test.utils.glideRound1
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.view.LineTextView
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.io.Serializable

class CourseNewFragment : BaseFragment() {

    /**
     * Page last requested. Load-more increments it before requesting, a refresh resets it to 1
     * through loadCourseList, and a failed load-more steps it back by one.
     */
    var page = 1
    /**
     * Rows asked for per request, passed to newCourseList with every page.
     */
    var pageSize = 10

    /**
     * Mode of the most recent loadCourseList call. The success handler reads this field rather
     * than the call's argument, so it reflects whichever call ran last.
     */
    var isRefresh = false

    /**
     * Created in onActivityCreated. It is shown at the start of each load and dismissed by every
     * handler of the request.
     */
    lateinit var dialog: WaitingDialog

    /**
     * Host activity, cast in onActivityCreated, so the fragment only works inside MainActivity. It
     * supplies the fallback id, the login check and the login dialog.
     */
    lateinit var thisActivity: MainActivity

    var type = ""
    private var rtCeProductTopicsList: List<RtCeRecommendedList>? = null
    private var ceProductLabelList: ArrayList<RtCeRecommendedList.Data>? = null

    lateinit var listAdapter: ListAdapter

    /**
     * Direction id sent with every list request; it is set once in onActivityCreated.
     */
    var pidStr = ""

    companion object {

        //传入参数
        fun newInstance(pid: String): CourseNewFragment {
            // The id is stored under "pid", the key onActivityCreated reads back.
            val fragment = CourseNewFragment()
            val bundle = Bundle()
            bundle.putString("pid", pid)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_new_course, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView and loadCourseList rely on dialog and thisActivity, so both are set here before
        // initView runs.
        thisActivity = requireActivity() as MainActivity
        dialog = WaitingDialog(thisActivity)
        if (arguments != null) {
            pidStr = requireArguments().getString("pid").toString()
        }

        // With no arguments, or an empty pid, the id falls back to the activity's twoDirectionId.
        if (pidStr == "") {
            pidStr = thisActivity.twoDirectionId
        }

        initView()
    }

    fun initView() {

        rtCeProductTopicsList = ArrayList<RtCeRecommendedList>()
        ceProductLabelList = ArrayList<RtCeRecommendedList.Data>()
        listAdapter = ListAdapter(requireActivity())
        // One adapter lives for the fragment's life. Refreshes clear and refill it rather than
        // replacing it.
        requireView().findViewById<ListView>(R.id.list_course).adapter = listAdapter
        //下拉刷新和上拉刷新的设置
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(thisActivity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(thisActivity))

        //下拉刷新结果监听
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            loadCourseList(1, true)
        }
        //上拉加载结果监听
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            // page is advanced before the call so loadCourseList stores the new value; on failure
            // the error handler steps it back.
            page++
            loadCourseList(page, false)
        }

        // The first load happens only when isLogin() is true. Later loads come from pulling,
        // loading more or onHiddenChanged.
        if(isLogin()){

            loadCourseList(1, true)
        }


    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again always reloads from page 1 and replaces the rows, without the
        // login check that initView makes.
        if (!hidden) {
            //重新显示时刷新列表
            loadCourseList(1, true)
        }
    }

    /**
     *
     * 获取课程列表
     */

    private fun loadCourseList(page: Int, isRefresh: Boolean) {

        // Both are stored before the request so the response handlers can tell which mode started
        // it.
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()

        ApiFactory.getApiService(requireActivity())
                .newCourseList(pidStr, page, pageSize, "")
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (dialog.isShowing) dialog.dismiss()
                    finishEvent()
                    // Only resultCode "000000" counts as success. Any other code shows resultMsg
                    // and leaves the rows as they were.
                    if (it.resultCode == "000000") {
                        if (this.isRefresh) {
                            // Clears without notifying; the add or empty branch below notifies
                            // once.
                            listAdapter.clearDataWithoutNotify()
                        }
                        if (it.data.isNotEmpty()) {
                            listAdapter.addDataAndNotify(it.data)
                        } else {
                            // An empty page is not an error. It shows a toast; on a refresh the
                            // cleared list is redrawn.
                            if (this.isRefresh) listAdapter.notifyDataSetChanged()
                            toast("已无更多信息")
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                    // This runs after every successful response, whatever the result code, so a
                    // logged-out user is offered the login dialog once the list request returns.
                    if (!thisActivity.islogin()) {
                        thisActivity.loginDialog()

                    }

                }, {
                    // On error, the dialog and the refresh animation are closed here too.
                    if (dialog.isShowing) dialog.dismiss()
                    finishEvent()
                    // A failed load-more page is asked for again by the next load-more.
                    if (!isRefresh) this.page = page - 1
                    requireActivity().onError(it)
                }, {
                    // Completion also closes the dialog and the refresh animation; the isShowing
                    // check stops a second dismiss after the success handler already ran.
                    if (dialog.isShowing) dialog.dismiss()
                    finishEvent()
                })

    }
    //完成刷新与加载
    private fun finishEvent(){
        // Closes both the pull-down and the load-more states, whichever one started the load, each
        // after a 500 ms delay.
        if(requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)!=null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(500)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(500)
        }
    }

    //去掉小数末尾多余的0和小数点
    fun subZeroAndDot(s: String): String? {
        var s = s
        // Only strings with a dot after the first character are trimmed, so integers such as "100"
        // keep their zeros. For example, "19.90" becomes "19.9", "12.00" becomes "12." and then
        // "12", and ".50" is returned unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replace("0+?$".toRegex(), "") //去掉多余的0
            s = s.replace("[.]$".toRegex(), "") //如最后一位是.则去掉
        }
        return s
    }


    fun selectLabelsByTopicsId(data: RtCeRecommendedList.Data){
        // A topic grouping more than one course opens the list screen, keyed by its id and name. A
        // single course opens the details screen directly.
        if (data.number > 1) {
            /*超过了一个课程进入更多页*/
            val dict = Intent(requireActivity(), CourseMoreActivity::class.java)
            dict.putExtra("topicsId", data.id)
            dict.putExtra("titleTopic", data.name)
            dict.putExtra("type", "more")
            startActivity(dict)
        } else {

            /*单初始化课程页面*/
            val dict = Intent(requireActivity(), CourseDetailsNewActivity::class.java)
            dict.putExtra("labelId", data.productLabelId)
            // The whole item travels as a Serializable extra. The cast requires
            // RtCeRecommendedList.Data to implement Serializable, or it throws ClassCastException.
            dict.putExtra("dict", data as Serializable)
            dict.putExtra("type", "")
            startActivity(dict)

        }
    }

    /**
     * An inner class, so rows can call selectLabelsByTopicsId and use thisActivity for colours.
     * Item storage, getItem and mInflater come from the base adapter.
     */
    inner class ListAdapter(var context: Context) : BaseAdapter<RtCeRecommendedList.Data>(context) {


        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)


            //ViewHolder
            val viewHolder: ViewHolder
            val rowView: View?
            if (convertView == null) {
                viewHolder = ViewHolder()
                rowView = mInflater.inflate(R.layout.item_new_course, null)
                // mainView
                viewHolder.mainView = rowView.findViewById(R.id.main_view_bg)
                // 课程图片
                viewHolder.imgTitle = rowView.findViewById(R.id.img_title)
                // 课程名称
                viewHolder.tvCourseName = rowView.findViewById(R.id.tv_course_name)
                // 课程的描述
                viewHolder.tvCourseDes = rowView.findViewById(R.id.tv_course_descs)
                // 课程类型背景图
                viewHolder.courseTopicsImg = rowView.findViewById(R.id.course_img_topics)
                // 课程购买人数
                viewHolder.tvCoursePeopleNum = rowView.findViewById(R.id.tv_course_people_num)
                // 课程的价格
                viewHolder.tvCourseMoney = rowView.findViewById(R.id.tv_course_money)
                // 课程的类型1
                viewHolder.courseTopics1 = rowView.findViewById(R.id.course_topics_1)
                // 课程的类型2
                viewHolder.courseTopics2 = rowView.findViewById(R.id.course_topics_2)
                // 课程的类型3
                viewHolder.courseTopics3 = rowView.findViewById(R.id.course_topics_3)

                // 课程老师头像1
                viewHolder.courseTeacher1 = rowView.findViewById(R.id.course_img_teacher1)
                // 课程老师头像2
                viewHolder.courseTeacher2 = rowView.findViewById(R.id.course_img_teacher2)
                // 课程老师头像3
                viewHolder.courseTeacher3 = rowView.findViewById(R.id.course_img_teacher3)

                // 课程老师名称1
                viewHolder.courseNameTeacher1 = rowView.findViewById(R.id.course_txt_teacher1)
                // 课程老师名称2
                viewHolder.courseNameTeacher2 = rowView.findViewById(R.id.course_txt_teacher2)
                // 课程老师名称3
                viewHolder.courseNameTeacher3 = rowView.findViewById(R.id.course_txt_teacher3)
                // 被划掉的价格
                viewHolder.lineTextView = rowView.findViewById(R.id.lineText)
                viewHolder.lineTextView.setTextLine(viewHolder.lineTextView)
                // 星星评级
                viewHolder.EvaluateStar = rowView.findViewById(R.id.item_star_course)
                viewHolder.EvaluateStar.isClickable = false
                // 星星评级值
                viewHolder.scoreLabel = rowView.findViewById(R.id.tv_info_score)
                viewHolder.numberLabel = rowView.findViewById(R.id.tv_info_number)
                rowView.tag = viewHolder

            } else {
                //取出存入的ViewHolder重用
                rowView = convertView
                viewHolder = rowView.tag as ViewHolder
            }

            // Every field below is set or reset on each bind, because a recycled row still shows
            // the previous item's values. The struck-out price is blanked here, and only the
            // differing-price case fills it again.
            viewHolder.courseTopicsImg.bringToFront()
            viewHolder.lineTextView.text = ""
            viewHolder.imgTitle.glide2(item.topicsImg)
            viewHolder.tvCourseName.text = item.name
            viewHolder.tvCourseDes.text = item.name
            viewHolder.tvCoursePeopleNum.text = item.buyCount.toString() + "人已购买"

            // Prices are shown without trailing zeros; for example, an extend2 of "29.90" is
            // displayed as "29.9".
            val extend2Text = subZeroAndDot(item.extend2).toString()
            val extend3Text = subZeroAndDot(item.extend3).toString()

            //价格处理 单独课程价格 超过一种类型价格
            if (item.number > 1) {
                // A range price, with a 30 px span on each ¥. The second ¥ follows the first ¥,
                // the low price and the dash, at extend2Text.count() + 2; for "¥9.9—¥19" that is
                // index 5.
                val spannableString = SpannableString("¥$extend2Text—¥$extend3Text")
                spannableString.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(30), extend2Text.count() + 2, extend2Text.count() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                viewHolder.tvCourseMoney.text = spannableString

            } else {
                //免费课程

                if (item.extend2.isNotEmpty() && item.extend2?.toDouble() == 0.toDouble()) {
                    viewHolder.tvCourseMoney.text = "免费"
                } else {
                    //单独一个课程价格

                    if (item.extend2 == item.extend3) {
                        val spannableString = SpannableString("¥$extend2Text")
                        spannableString.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        viewHolder.tvCourseMoney.text = spannableString

                    } else {
                        //课程不一样时 原价的显示

                        val spannableString = SpannableString("¥$extend2Text")
                        spannableString.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        viewHolder.tvCourseMoney.text = spannableString
                        // extend3 goes into the struck-out view as the original price, beside
                        // extend2.
                        viewHolder.lineTextView.text = "¥ $extend3Text"
                    }

                }


            }



            // Each branch sets both the corner image and the card background, so a recycled row
            // never keeps the previous item's look. Type 2 hides the corner image.
            when (item.topicsType) {
                1 -> {
                    // 显示1的时候且要改变背景颜色
                    viewHolder.courseTopicsImg.visibility = View.VISIBLE
                    viewHolder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_01)
                    viewHolder.mainView.setBackgroundResource(R.drawable.bg_course_01)

                }
                2 -> {
                    // 如果是2就不显示它的背景图片
                    viewHolder.courseTopicsImg.visibility = View.GONE
                    // 然后改变背景颜色
                    viewHolder.mainView.setBackgroundResource(R.drawable.white_corners_bg)

                }
                3 -> {
                    //如果为3就显示背景图且把它的背景颜色换掉
                    viewHolder.courseTopicsImg.visibility = View.VISIBLE
                    viewHolder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_02)
                    viewHolder.mainView.setBackgroundResource(R.drawable.bg_course_02)

                }
                else -> {
                    //默认显示唯一的 背景图片
                    viewHolder.courseTopicsImg.visibility = View.VISIBLE
                    viewHolder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_03)
                    viewHolder.mainView.setBackgroundResource(R.drawable.white_corners_bg)
                }

            }


            //课程类型
            //只显示3个类型 少于3个时有几个显示几个
            viewHolder.courseTopics1.visibility = View.GONE
            viewHolder.courseTopics2.visibility = View.GONE
            viewHolder.courseTopics3.visibility = View.GONE

            // Labels fill the chips in order. A null entry stops the loop, and entries past the
            // third match no branch and are skipped. Type 2 gets white text on tag_type_2; every
            // other type gets the main colour on tag_type_01.
            for (i in 0 until item.lableList?.size!!) {
                if (item.lableList[i] == null) {
                    break
                }
                when (i) {
                    0 -> {
                        viewHolder.courseTopics1.text = " ${item.lableList[i]?.name} "
                        viewHolder.courseTopics1.visibility = View.VISIBLE
                        if (item.lableList[i]?.type == 2) {
                            viewHolder.courseTopics1.setTextColor(ContextCompat.getColor(thisActivity, R.color.white))
                            viewHolder.courseTopics1.setBackgroundResource(R.drawable.tag_type_2)
                        } else {
                            viewHolder.courseTopics1.setTextColor(ContextCompat.getColor(thisActivity, R.color.colorMain))
                            viewHolder.courseTopics1.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }
                    1 -> {
                        viewHolder.courseTopics2.text = " ${item.lableList[i]?.name} "
                        viewHolder.courseTopics2.visibility = View.VISIBLE
                        if (item.lableList[i]?.type == 2) {
                            viewHolder.courseTopics2.setTextColor(ContextCompat.getColor(thisActivity, R.color.white))
                            viewHolder.courseTopics2.setBackgroundResource(R.drawable.tag_type_2)
                        } else {
                            viewHolder.courseTopics2.setTextColor(ContextCompat.getColor(thisActivity, R.color.colorMain))
                            viewHolder.courseTopics2.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }
                    2 -> {
                        viewHolder.courseTopics3.text = " ${item.lableList[i]?.name} "
                        viewHolder.courseTopics3.visibility = View.VISIBLE
                        if (item.lableList[i]?.type == 2) {
                            viewHolder.courseTopics3.setTextColor(ContextCompat.getColor(thisActivity, R.color.white))
                            viewHolder.courseTopics3.setBackgroundResource(R.drawable.tag_type_2)
                        } else {
                            viewHolder.courseTopics3.setTextColor(ContextCompat.getColor(thisActivity, R.color.colorMain))
                            viewHolder.courseTopics3.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }

                }
            }
            //星星值
            if (TextUtils.isEmpty(item.topLevel) || item.topLevel == "0") {
                viewHolder.EvaluateStar.visibility = View.GONE
                viewHolder.scoreLabel.visibility = View.GONE
                viewHolder.numberLabel.visibility = View.GONE

            } else {
                viewHolder.EvaluateStar.visibility = View.VISIBLE
                viewHolder.scoreLabel.visibility = View.VISIBLE
                viewHolder.numberLabel.visibility = View.VISIBLE
                viewHolder.EvaluateStar.setStar(item.topLevel.toFloat())
                viewHolder.scoreLabel.text =  item.topScore
                viewHolder.numberLabel.text =  "(${item.topNumber}人评价)"
            }


            //老师
            viewHolder.courseTeacher1.visibility = View.GONE
            viewHolder.courseTeacher2.visibility = View.GONE
            viewHolder.courseTeacher3.visibility = View.GONE

            viewHolder.courseNameTeacher1.visibility = View.GONE
            viewHolder.courseNameTeacher2.visibility = View.GONE
            viewHolder.courseNameTeacher3.visibility = View.GONE

            for (i in 0 until item.teacherList?.size!!) {
                if (item.teacherList[i] == null) {
                    break
                }
                when (i) {
                    0 -> {
                        viewHolder.courseTeacher1.visibility = View.VISIBLE
                        viewHolder.courseNameTeacher1.visibility = View.VISIBLE
                        viewHolder.courseTeacher1.glideRound1(item.teacherList[i]?.teacherPhoto ?: "")
                        viewHolder.courseNameTeacher1.text = item.teacherList[i]?.teacherName ?: ""

                    }
                    1 -> {

                        viewHolder.courseTeacher2.visibility = View.VISIBLE
                        viewHolder.courseNameTeacher2.visibility = View.VISIBLE
                        viewHolder.courseTeacher2.glideRound1(item.teacherList[i]?.teacherPhoto ?: "")
                        viewHolder.courseNameTeacher2.text = item.teacherList[i]?.teacherName ?: ""
                    }
                    2 -> {

                        viewHolder.courseTeacher3.visibility = View.VISIBLE
                        viewHolder.courseNameTeacher3.visibility = View.VISIBLE
                        viewHolder.courseTeacher3.glideRound1(item.teacherList[i]?.teacherPhoto ?: "")
                        viewHolder.courseNameTeacher3.text = item.teacherList[i]?.teacherName ?: ""
                    }
                }
            }


            //设置item点击事件
            rowView!!.setOnClickListener { selectLabelsByTopicsId(item) }


            return rowView
        }

        /**
         * Holds one row's views. The fields are lateinit and are assigned only in the convertView
         * == null branch of getView, before the holder is put on the tag.
         */
        inner class ViewHolder {
            // item图片
            lateinit var imgTitle: ImageView
            // 课程名字
            lateinit var tvCourseName: TextView
            // 课程的描述
            lateinit var tvCourseDes: TextView
            // 课程类型背景图
            lateinit var courseTopicsImg: ImageView
            // 课程的购买人数
            lateinit var tvCoursePeopleNum: TextView
            // 课程价格
            lateinit var tvCourseMoney: TextView
            // 课程类型1
            lateinit var courseTopics1: TextView
            // 课程类型2
            lateinit var courseTopics2: TextView
            // 课程类型3
            lateinit var courseTopics3: TextView
            // 老师1的头像
            lateinit var courseTeacher1: ImageView
            // 老师2的头像
            lateinit var courseTeacher2: ImageView
            // 老师3的头像
            lateinit var courseTeacher3: ImageView
            // 老师1的姓名
            lateinit var courseNameTeacher1: TextView
            // 老师2的姓名
            lateinit var courseNameTeacher2: TextView
            // 老师3的姓名
            lateinit var courseNameTeacher3: TextView
            // 被划掉的价格
            lateinit var lineTextView: LineTextView
            // 星星评级
            lateinit var EvaluateStar: RatingBar
            // 星星评级值
            lateinit var scoreLabel: TextView
            lateinit var numberLabel: TextView
            lateinit var mainView: View
        }
    }
}
