/*
 * Shows the user's courses in a paged list with pull-to-refresh and pull-up loading. Every
 * onResume loads page 1 behind a waiting dialog through getUserLabelListFirst, while pulling down
 * or up goes through getUserLabelList, which ends the refresh animations instead. Both call the
 * same service with page, pageSize and the stored userPid, and both write the shared page and
 * isRefresh fields. A request for page 1 replaces the adapter's rows and later pages append to
 * them. ListAdapter draws each course and picks its badge, colours and click action from the
 * item's status fields.
 */
package com.easy.test.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtUserLabelList
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.view.LineTextView
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_my_course.*

class MyCourseActivity : BaseActivity() {
    // Delegated to Preference under the key "userPid" with an empty default, and read again for
    // each request, so every call sends the value stored at that moment.
    var userPid by Preference(this, "userPid", "")
    lateinit var listAdapter: ListAdapter
    lateinit var dialog: WaitingDialog
    // The 1-based number of the last page asked for; getUserLabelList stores it at each call and
    // may roll it back when a load-more fails.
    var page = 1
    var pageSize = 10
    // Set true when a request will replace the list, and cleared once a non-empty response has
    // done the replacing.
    var isRefresh: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_course)
        // Created before onResume can run, because getUserLabelListFirst shows it at once.
        dialog = WaitingDialog(this)
        initView()
    }
    fun initView() {
        id_foo_text.setText("我的课程")
        id_left_back.setOnClickListener { onClickListener(it.id) }
        listAdapter = ListAdapter(this@MyCourseActivity)
        list_my_course.apply {
            adapter = listAdapter
        }
        smartRefresh.setRefreshHeader(ClassicsHeader(this))
        smartRefresh.setRefreshFooter(ClassicsFooter(this))
        // A pull-down starts again at page 1 with refresh set, so the response replaces the rows
        // instead of appending to them.
        smartRefresh.setOnRefreshListener {
            getUserLabelList(1, true)
        }
        smartRefresh.setOnLoadMoreListener {
            // page is raised before the call, and getUserLabelList stores it again. Each load-more
            // asks for the page after the last one loaded; a failed one is asked for again.
            getUserLabelList(++page, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including the first start, so the list is reloaded
        // from page 1 each time.
        getUserLabelListFirst(1, true)
    }

    // Dispatches clicks by view id; only the back button is handled, and it closes the screen.
    fun onClickListener(id : Int){
        when(id){
            R.id.id_left_back-> finish()
        }
    }

    // Used by the pull-down and pull-up listeners. Both the success and error callbacks call
    // finishEvent first, so the header or footer animation stops whatever the outcome.
    private fun getUserLabelList(mPage: Int, refresh: Boolean) {
        page = mPage
        isRefresh = refresh
        ApiFactory.getApiService(this).getUserLabelList(mPage, pageSize, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    finishEvent()
                    // Only the result code "000000" counts as success; for any other code the
                    // server's resultMsg is shown as a toast and the rows stay as they are.
                    if (it.resultCode == "000000") {
                        if (it.data.labelList.isNotEmpty()) {
                            no_collect_hint.visibility = View.GONE
                            if (refresh) {
                                // Clearing without a notify and then adding with one makes the
                                // list redraw once, with no empty frame between.
                                listAdapter.clearDataWithoutNotify()
                                isRefresh = false
                            }
                            listAdapter.addDataAndNotify(it.data.labelList)
                        } else {
                            // The empty hint is shown only when page 1 is empty. For example, if
                            // page 3 comes back empty, the rows from pages 1 and 2 stay and only
                            // the toast appears.
                            if (mPage == 1) {
                                no_collect_hint.visibility = View.VISIBLE
                            }
                            toast("已无更多信息")
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                }, {
                    finishEvent()
                    // Example: page was 2, a pull-up raises it to 3, and the request fails. Page
                    // goes back to 2, so the next pull-up asks for 3 again. The page == mPage
                    // check leaves page alone if a later call has already changed it, and refresh
                    // failures never roll it back.
                    if (!refresh && page == mPage) {
                        page = mPage - 1
                    }
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(it)
                })
    }

    // Same request as getUserLabelList, but a modal dialog replaces the refresh animation and
    // finishEvent is not called. An empty result always shows the hint, because only page 1 is
    // asked for here.
    private fun getUserLabelListFirst(mPage: Int, refresh: Boolean) {
        page = mPage
        isRefresh = refresh
        dialog.show()
        ApiFactory.getApiService(this).getUserLabelList(mPage, pageSize, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // Dismisses only a dialog that is still showing, in both the success and error
                    // callbacks.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if (it.resultCode == "000000") {
                        if (it.data.labelList.isNotEmpty()) {
                            no_collect_hint.visibility = View.GONE
                            if (refresh) {
                                listAdapter.clearDataWithoutNotify()
                                isRefresh = false
                            }
                            listAdapter.addDataAndNotify(it.data.labelList)
                        } else {
                            no_collect_hint.visibility = View.VISIBLE
                            toast("已无更多信息")
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                }, {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(it)
                })
    }

    // Ends both the refresh and the load-more animation after a 1000 ms delay. The null check
    // skips this when the synthetic view lookup finds no smartRefresh.
    private fun finishEvent() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000)
            smartRefresh.finishLoadMore(1000)
        }
    }

    // The context is cast to MyCourseActivity, so the adapter must be built with that activity;
    // any other context fails with a ClassCastException.
    class ListAdapter(context: Context) : BaseAdapter<RtUserLabelList.CeUserLabelVo>(context) {
        var context: Context = context
        var thisActivity: MyCourseActivity = context as MyCourseActivity

        /**
         * Holds the row's child views after one lookup; it is kept in the row's tag, so a reused
         * row skips findViewById.
         */
        class ViewHolder {
            lateinit var tvCourseName: TextView
            lateinit var tvCourseType: TextView
            lateinit var tvCouponsTime: TextView
            lateinit var tvCouponsMoney: TextView
            lateinit var imgTitle: ImageView
            lateinit var courseDelete: ImageView
            lateinit var courseUp: ImageView
            lateinit var courseClose: ImageView
            lateinit var lineText: LineTextView
        }

        /**
         * Inflates and binds a new row when no view is given, or takes the holder back from a
         * reused row's tag. Every field is then set again from the item at position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val item = getItem(position)
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_my_course, null)
                holder.tvCourseName = convertView.findViewById<TextView>(R.id.tv_course_name)
                holder.tvCourseType = convertView.findViewById<TextView>(R.id.tv_course_type)
                holder.tvCouponsTime = convertView.findViewById<TextView>(R.id.tv_coupons_time)
                holder.tvCouponsMoney = convertView.findViewById<TextView>(R.id.tv_coupons_money)
                holder.imgTitle = convertView.findViewById<ImageView>(R.id.img_title)
                holder.courseDelete = convertView.findViewById<ImageView>(R.id.course_delete)
                holder.courseClose = convertView.findViewById<ImageView>(R.id.course_close)
                holder.courseUp = convertView.findViewById<ImageView>(R.id.course_up)
                holder.lineText = convertView.findViewById(R.id.lineText)
                holder.lineText.setTextLine(holder.lineText)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            // Cleared on each bind because only the discounted branch sets it; otherwise a reused
            // row would keep the previous item's struck price.
            holder.lineText.setText("")
            holder.imgTitle.glide2(item.labelImg)
            holder.tvCourseName.text = item.labelTitle
            holder.tvCourseType.text = "选择：" + item.typeStr
            holder.tvCouponsTime.text = "有效期至：" + item.validityDate
            val nowPrice = subZeroAndDot(item.nowPrice).toString()
            val productPrice = subZeroAndDot(item.productPrice).toString()
            // A price is shown only when productPrice is non-empty and parses to a non-zero
            // number; otherwise the row reads "免费".
            if (item.productPrice.isNotEmpty() && item.productPrice.toDouble()!= 0.0) {
                if (productPrice == nowPrice) {
                    // The 30-pixel size span covers index 0 to 1, only the currency sign. For
                    // "¥99", just "¥" is resized.
                    var moneyAbsolute = SpannableString("¥" + nowPrice)
                    moneyAbsolute.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvCouponsMoney.setText(moneyAbsolute)
                } else {
                    var moneyAbsolute1 = SpannableString("¥" + nowPrice)
                    moneyAbsolute1.setSpan(AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvCouponsMoney.setText(moneyAbsolute1)
                    // When the two formatted prices differ, the current price goes in the money
                    // view and the product price goes in lineText.
                    holder.lineText.setText("¥ "+productPrice)
                }
            } else {
                holder.tvCouponsMoney.setText("免费")
            }
            // isEffect 1 marks an expired course, and 2 a valid one. A valid course is then split
            // by labelStatus, "1" for normal and "2" for off the shelf, and a normal one is split
            // again by labelRecStatus, "N" for deleted and "Y" for kept.
            when (item.isEffect) {
                1 -> {//失效
                    holder.courseDelete.visibility = View.GONE
                    holder.courseClose.visibility = View.VISIBLE
                    holder.courseUp.visibility = View.GONE
                    holder.tvCourseName.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                    holder.tvCouponsMoney.setTextColor(ContextCompat.getColor(context, R.color.color_red12))
                    // Each branch sets its own click listener, which replaces the one left on a
                    // reused row by an earlier item.
                    convertView!!.setOnClickListener {
                        context.toast("课程已失效")
                    }
                }
                2 ->
//有效
                    if (item.labelStatus == "1") {
//正常
                        if (item.labelRecStatus == "N") {
//个人删除
                            holder.courseDelete.visibility = View.VISIBLE
                            holder.courseClose.visibility = View.GONE
                            holder.courseUp.visibility = View.GONE
                            holder.tvCourseName.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                            holder.tvCouponsMoney.setTextColor(ContextCompat.getColor(context, R.color.color_red12))
                            convertView!!.setOnClickListener {
                                context.toast("课程已删除")
                            }
                        } else if (item.labelRecStatus == "Y") {
//未删除
                            holder.courseDelete.visibility = View.GONE
                            holder.courseClose.visibility = View.GONE
                            holder.courseUp.visibility = View.GONE
                            holder.tvCourseName.setTextColor(ContextCompat.getColor(context, R.color.black))
                            holder.tvCouponsMoney.setTextColor(ContextCompat.getColor(context, R.color.color_red1))
                            convertView!!.setOnClickListener {
                                // The detail screen gets the item's labelId, labelCode,
                                // teacherQrcode and id as extras under those keys.
                                val intent = Intent(
                                        context,
                                        MyCourseDetailsActivity::class.java
                                )
                                        .putExtra("labelId",item.labelId)
                                        .putExtra("labelCode", item.labelCode)
                                        .putExtra("teacherQrcode",item.teacherQrcode)
                                        .putExtra("id",item.id)
                                context.startActivity(intent)
                            }
                        }
                    } else if (item.labelStatus == "2") {
//下架
                        holder.courseDelete.visibility = View.GONE
                        holder.courseClose.visibility = View.GONE
                        holder.courseUp.visibility = View.VISIBLE
                        holder.tvCourseName.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                        holder.tvCouponsMoney.setTextColor(ContextCompat.getColor(context, R.color.color_red12))
                        convertView!!.setOnClickListener {
                            context.toast("课程已下架")
                        }
                    }
            }
            // Non-null here because both branches above assigned or received a view.
            return convertView!!
        }

    }

}
