/*
 * Shows the user's collected courses in a paged, pull-to-refresh list inside MyCollectActivity.
 * Once the activity exists, the fragment builds the adapter, wires the refresh and load-more
 * callbacks, and loads page 1 behind a waiting dialog; it repeats that load each time it is
 * un-hidden. Both loaders share the page and isRefresh fields. A refresh resets to page 1 and
 * replaces the list, a load-more advances the page and appends, and a failed load-more steps the
 * page back. The nested ListAdapter renders each item's price, cover and up to three teacher
 * photos, and opens course details on tap.
 */
package com.easy.test.ui.my.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtGenUserCollectCurList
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

class CollectCourseFragment : BaseFragment() {
    var collectType = 0
    lateinit var listAdapter: ListAdapter
    lateinit var thisActivity: MyCollectActivity
    /**
     * Index of the last requested page, starting at 1; load-more increments it before sending the
     * request.
     */
    var page = 1
    /**
     * Number of items asked for in every request.
     */
    var pageSize = 10
    var isRefresh = false
    lateinit var dialog: WaitingDialog
    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_mycollect_course, null)
    }

    /**
     * The cast throws unless the host is MyCollectActivity. The dialog must exist before initView
     * runs, because initView's first load shows it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        thisActivity = requireActivity() as MyCollectActivity
        dialog = WaitingDialog(thisActivity)
        initView()
    }

    fun initView() {
        listAdapter = ListAdapter(requireActivity())
        requireView().findViewById<ListView>(R.id.listView_collect_course)!!
            .adapter = listAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)!!
            .setRefreshHeader(ClassicsHeader(thisActivity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)!!
            .setRefreshFooter(ClassicsFooter(thisActivity))
        // A pull-down reloads page 1 without the dialog and relies on the header animation
        // instead.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)!!.setOnRefreshListener {
            getCollectLabelList(1, true)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)!!.setOnLoadMoreListener {
            // Pre-increment: after page 2 has loaded, this requests page 3, and the error path in
            // getCollectLabelList steps page back to 2.
            getCollectLabelList(++page, false)
        }
        getCollectLabelListFirst(1, true)
    }

    /**
     * Each time the fragment becomes visible again, it reloads from page 1 and replaces the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getCollectLabelListFirst(1, true)
        }
    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.img_return -> thisActivity.finish()
        }
    }

    /**
     * First-load variant that shows the blocking dialog instead of stopping the refresh
     * animations. Unlike getCollectLabelList, it never rolls page back on failure.
     */
    private fun getCollectLabelListFirst(pageIndex: Int, isRefresh: Boolean) {
        page = pageIndex
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(requireActivity()).getCollectLabelList(page,pageSize,thisActivity.userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Only the code "000000" counts as success; any other code shows the server's
                // resultMsg.
                if (it.resultCode == "000000") {
                    // This refers to the parameter, which the lambda captures; the assignment
                    // below clears only the field.
                    if (isRefresh) {
                        listAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    if (it.data.collectList.isNotEmpty()) {
                        requireView().findViewById<RelativeLayout>(R.id.no_collect_hint)!!.visibility =
                            View.GONE
                        listAdapter.addDataAndNotify(it.data.collectList)
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.no_collect_hint)!!.visibility =
                            View.VISIBLE
                    }
                } else {
                    toast(it.resultMsg)
                }
            }, {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t$it")
                onError(requireActivity(), it)
            })
    }

    /**
     * Shared by pull-to-refresh (page 1, refresh) and load-more (next page, append).
     */
    private fun getCollectLabelList(pageIndex: Int, isRefresh: Boolean) {
        page = pageIndex
        this.isRefresh = isRefresh
        ApiFactory.getApiService(requireActivity()).getCollectLabelList(page,pageSize,thisActivity.userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Runs first so the header and footer stop on every response, whatever its result
                // code.
                finishEvent()
                if (it.resultCode == "000000") {
                    if (isRefresh) {
                        // Clears without notifying, so the list does not flash empty before
                        // addDataAndNotify redraws it with the new items.
                        listAdapter.clearDataWithoutNotify()
                        this.isRefresh = false
                    }
                    if (it.data.collectList.isNotEmpty()) {
                        requireView().findViewById<RelativeLayout>(R.id.no_collect_hint)!!.visibility =
                            View.GONE
                        listAdapter.addDataAndNotify(it.data.collectList)
                    } else if (isRefresh) {
                        listAdapter.clearDataWithNotify()
                        requireView().findViewById<RelativeLayout>(R.id.no_collect_hint)!!.visibility =
                            View.VISIBLE
                    } else {
                        // An empty load-more page only shows a toast; page stays advanced and the
                        // list is kept.
                        toast("已无更多信息")
                    }
                } else {
                    // Any non-success code shows the hint along with the server message.
                    requireView().findViewById<RelativeLayout>(R.id.no_collect_hint)!!.visibility =
                        View.VISIBLE
                    toast(it.resultMsg)
                }
            }, {
                finishEvent()
                // Rolls back a failed load-more so the next attempt asks for the same page. For
                // example, page 3 fails, page becomes 2, and the next load-more asks for 3 again;
                // a refresh keeps page 1.
                if (!isRefresh) {
                    page--
                }
                Log.e("OkHttp", "---onResult: t$it")
                onError(requireActivity(), it)
            })
    }

    /**
     * 取消 刷新状态
     */
    private fun finishEvent() {
        // Stops both the header and the footer with a 1000 ms delay; the null check skips this
        // when the layout has no smartRefresh view.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
                .finishLoadMore(1000)
        }
    }

    companion object {

        /**
         * Attaches an empty argument bundle; the fragment reads no arguments.
         */
        fun newInstance(): CollectCourseFragment {

            val args = Bundle()

            val fragment = CollectCourseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }

    /**
     * Binds collected-course beans to item_collect_course rows.
     */
    class ListAdapter(var context: Context) :
        BaseAdapter<RtGenUserCollectCurList.GenUserCollectCurVo>(context) {
        /**
         * Caches the row's child views; it is stored as the row's tag so recycled rows skip
         * findViewById.
         */
        class ViewHolder {
            lateinit var tvCourseName: TextView
            lateinit var tvPayNum: TextView
            lateinit var tvCouponsMoney: TextView//券后价格
            lateinit var imgTitle: ImageView
            lateinit var imgCourseTeacher: ImageView
            lateinit var imgCourseTeacher1: ImageView
            lateinit var imgCourseTeacher2: ImageView
            lateinit var lineText: LineTextView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val bean = getItem(position)
            val holder: ViewHolder
            val view: View
            // A null convertView means a fresh row is inflated; otherwise the row is recycled and
            // its cached holder is reused.
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_collect_course, null)
                holder.tvCourseName = view.findViewById(R.id.tv_course_name)
                holder.tvPayNum = view.findViewById(R.id.tv_pay_num)
                holder.tvCouponsMoney = view.findViewById(R.id.tv_coupons_money)
                holder.imgTitle = view.findViewById(R.id.img_title)
                holder.imgCourseTeacher = view.findViewById(R.id.collect_teacher1)
                holder.imgCourseTeacher1 = view.findViewById(R.id.collect_teacher2)
                holder.imgCourseTeacher2 = view.findViewById(R.id.collect_teacher3)
                holder.lineText = view.findViewById(R.id.lineText)
                holder.lineText.setTextLine(holder.lineText)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            holder.tvPayNum.text = "选择：${bean.lessonName}"
            // A recycled row may still show the previous item's struck-through price, so it is
            // reset on every bind.
            holder.lineText.text = ""
            // Both prices are converted to formatted strings, so the equality check below compares
            // text rather than doubles.
            val nowPrice = subZeroAndDot(bean.nowPrice.toString()).toString()
            val lessonPrice = subZeroAndDot(bean.lessonPrice.toString()).toString()
            // An original price of zero shows the free label, whatever nowPrice is.
            if (bean.lessonPrice == 0.0) {//价格=0，券后价 显示：
                holder.tvCouponsMoney.text = "免费"
            }else{
                if (lessonPrice == nowPrice){
                    val ss = SpannableString("\u00A5$nowPrice")
                    // The span covers only index 0, the currency sign, and sizes it to 30 px.
                    ss.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvCouponsMoney.text = ss
                }else{
                    //现价与原价不同时，划线显示原价
                    val ss = SpannableString("\u00A5$nowPrice")
                    ss.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvCouponsMoney.text = ss
                    // For example, lessonPrice 99 and nowPrice 79 show "¥79" with "¥ 99" in the
                    // line text.
                    holder.lineText.text ="\u00A5 "+lessonPrice
                }
            }
            holder.tvCourseName.text = bean.topicsName
            glide2(holder.imgTitle, bean.topicsImg)
            // All three teacher images are cleared first, so a recycled row with fewer teachers
            // keeps no stale photos.
            holder.imgCourseTeacher.setImageDrawable(null)
            holder.imgCourseTeacher1.setImageDrawable(null)
            holder.imgCourseTeacher2.setImageDrawable(null)
            val size: Int = bean.teacherVoList.size
            // The loop stops at the first null entry. Indices above 2 match no branch, so at most
            // three photos are shown.
            for (i in 0 until size) {
                if (bean.teacherVoList[i] == null) {
                    break
                }
                when (i) {
                    0 -> glideRound1(holder.imgCourseTeacher,
                        bean.teacherVoList[i]!!.teacherPhoto)
                    1 -> glideRound1(holder.imgCourseTeacher1,
                        bean.teacherVoList[i]!!.teacherPhoto)
                    2 -> glideRound1(holder.imgCourseTeacher2,
                        bean.teacherVoList[i]!!.teacherPhoto)
                }
            }

                // The listener is rebuilt on each bind so it captures this row's bean. It opens
                // CourseDetailsNewActivity with its labelId and an empty type.
                view.setOnClickListener {
                    val intent = Intent(context, CourseDetailsNewActivity::class.java)
                    intent.putExtra("labelId", bean.labelId)
                    intent.putExtra("type", "")
                    context.startActivity(intent)
                }

            return view
        }

    }

}
