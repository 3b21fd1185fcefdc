/*
 * Shows the orders of the user identified by userPid as a paged list filtered by one of five
 * status tabs, and lets the user pay, cancel, confirm receipt, review or open an order. initView
 * builds the tab row and the pull-to-refresh list. A tab click, each onResume, a successful cancel
 * or receipt, and a return from a launched screen with one of three result codes all reload page 1
 * through ceOrderpageFirst. Pull and load-more gestures go through ceOrderpage instead. Both
 * loaders share page, isRefresh and checkId and write into one ListAdapter, whose rows choose
 * their buttons from each order's status.
 */
package com.easy.test.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.CeOrder
import com.easy.test.ui.my.course.CourseBuyActivity
import com.easy.test.ui.question.EvaluateActivity
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserOrderListActivity : BaseActivity() {

    /**
     * Read from stored preferences under the key userPid and sent as the user id in the list,
     * cancel and receipt requests.
     */
    var userPid: String by Preference(this@UserOrderListActivity, "userPid", "")



    /**
     * Adds one tab label to titleLayout and records its start offset in moveToList. Position 0
     * starts highlighted, matching the initial checkId of 0. Each later offset is the previous
     * tab's measured width plus four margins plus the previous offset, so tabs must be added in
     * order 0, 1, 2 and so on. For example, with mTitleMargin 0 and a first tab measuring 120 px,
     * the offsets are 0 and then 120.
     */
    @SuppressLint("ResourceType")
    fun addTitleLayout(title: String, position: Int) {
        val titleTextView = layoutInflater.inflate(R.layout.title_test, null) as LinearLayout
        val textView = titleTextView.findViewById<TextView>(R.id.title_Text)
        textView.text = title
        textView.tag = position
        // The tag carries the position, so the shared posOnClickListener knows which tab was
        // tapped.
        textView.setOnClickListener(posOnClickListener())
        if (position == 0) {
            textView.setBackgroundResource(R.drawable.bg_btn_01)
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = dip2px(this, mTitleMargin.toFloat())
        params.rightMargin = dip2px(this, mTitleMargin.toFloat())
        // The inflated wrapper is emptied so the TextView loses its parent; a view that still has
        // a parent cannot be added to another layout.
        titleTextView.removeAllViews()
        val layout = findViewById<LinearLayout>(R.id.titleLayout)
        layout.addView(textView, params)
        textViewList!!.add(textView)
        if (position == 0) {
            moveToList!!.add(0)
        } else {
            // The previous tab may not be laid out yet, so it is measured unconstrained here to
            // obtain a width.
            val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            textViewList!![position - 1].measure(w, h)
            moveToList!!.add(textViewList!![position - 1].measuredWidth + mTitleMargin * 4 + moveToList!![moveToList!!.size - 1])
        }
    }

    lateinit var listAdapter: ListAdapter
    var titleList: ArrayList<String>? = null
    /**
     * Holds the tab TextViews with index equal to tab position; refreshView relies on this to
     * highlight the tab at index checkId.
     */
    var textViewList: ArrayList<TextView>? = null
    /**
     * Cumulative horizontal offset of each tab, one entry per tab, built by addTitleLayout.
     */
    var moveToList: ArrayList<Int>? = null
    var mTitleMargin: Int = 0
    /**
     * Index of the selected tab, from 0 to 4. Requests send checkId + 1 as the status filter, so
     * tab 2 asks for status 3.
     */
    var checkId: Int = 0
    /**
     * Tab labels and their positions. Since idList[i] equals i, a tab's tag, its index in
     * textViewList and the checkId it selects are the same number.
     */
    private val strList = arrayOf("待支付", "待发货", "待收货", "待评价", "售后/退款")
    private val idList = intArrayOf(0, 1, 2, 3, 4)
    /**
     * Current page, starting at 1; each request asks for pageSize rows of it.
     */
    var page: Int = 1
    var pageSize: Int = 10
    /**
     * True while a request should replace the list rather than append to it; each loader sets it
     * back to false after clearing.
     */
    var isRefresh: Boolean = false
    lateinit var dialog: WaitingDialog
    lateinit var context: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_orderlist)
        // context and dialog are assigned before initView because the tab builder reads context
        // and onResume shows dialog.
        context = this@UserOrderListActivity
        dialog = WaitingDialog(context)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "我的订单"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        titleList = ArrayList()
        textViewList = ArrayList()
        moveToList = ArrayList()
        listAdapter = ListAdapter(this@UserOrderListActivity)
        findViewById<ListView>(R.id.list_user_order).adapter = listAdapter
        // Titles and tabs are added together in index order, which the offset calculation in
        // addTitleLayout needs.
        for (i in 0 until strList.size) {
            titleList!!.add(strList[i])
            addTitleLayout(titleList!![i], idList[i])
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this@UserOrderListActivity))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this@UserOrderListActivity))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener() {
            // Pull-to-refresh restarts at page 1. Load-more advances page, which is stepped back
            // if the request fails.
            page = 1
            isRefresh = true
            ceOrderpage(page, isRefresh)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            page += 1
            isRefresh = false
            ceOrderpage(page, isRefresh)
        }

    }

    /**
     * Runs after onCreate and again each time the screen returns to the front, so the list reloads
     * from page 1 of the current tab behind the waiting dialog.
     */
    override fun onResume() {
        super.onResume()
        isRefresh = true
        page = 1
        ceOrderpageFirst(page, isRefresh)
    }

    /**
     * 列表请求
     */
    @SuppressLint("CheckResult")
    private fun ceOrderpage(page: Int, isRefresh: Boolean) {
        // Serves pull-to-refresh and load-more. Unlike ceOrderpageFirst, it shows no dialog and
        // ends the refresh or load-more animation. On an error response or a failure during
        // load-more, it steps page back by one if page has not moved since the call. For example,
        // if page 3 fails, page returns to 2 and the next load-more asks for 3 again.
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this@UserOrderListActivity).ceOrderpage(
                checkId + 1, 1, page, pageSize, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // Called before the result is checked, so the spinner stops on either outcome.
                    finishEvent()
                    if (it.resultCode == "000000") {
                        if (isRefresh) {
                            listAdapter.clearDataWithNotify()
                            this.isRefresh = false
                        }
                        if (!it.data.ceOrderList.isEmpty()) {
                            listAdapter.addDataAndNotify(it.data.ceOrderList)
                            findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        } else {
                            // An empty later page only means there are no further orders, so the
                            // hint appears only when page 1 itself is empty.
                            if (page == 1) {
                                findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.VISIBLE
                            }
                        }
                    } else {
                        if (!isRefresh && this.page == page) this.page = page - 1
                        toast(it.resultMsg)

                    }
                }, {
                    Log.e("OkHttp", "---onResult: t" + it)
                    if (!isRefresh && this.page == page) this.page = page - 1
                    onError(this@UserOrderListActivity, it)
                    finishEvent()
                })
    }

    /**
     * 列表请求
     */
    @SuppressLint("CheckResult")
    private fun ceOrderpageFirst(page: Int, isRefresh: Boolean) {
        // Serves the first load, tab changes and reloads after actions, and every caller passes
        // page 1 with refresh. It shows the waiting dialog, leaves the refresh layout alone and
        // never rolls page back.
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this@UserOrderListActivity).ceOrderpage(
                checkId + 1, 1, page, pageSize,  userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // Dismissed only if still showing, on both the result and error paths.
                    if(dialog.isShowing){
                        dialog.dismiss()
                    }
                    if (it.resultCode == "000000") {
                        // A refresh clears the list first, so an empty result shows only the hint.
                        if (isRefresh) {
                            listAdapter.clearDataWithNotify()
                            this.isRefresh = false
                        }
                        if (!it.data.ceOrderList.isEmpty()) {
                            listAdapter.addDataAndNotify(it.data.ceOrderList)
                            findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.VISIBLE
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                }, {
                    Log.e("OkHttp", "---onResult: t" + it)
                    onError(this@UserOrderListActivity, it)
                    if(dialog.isShowing){
                        dialog.dismiss()
                    }
                })
    }

    /**
     * 确认收货请求
     */
    @SuppressLint("CheckResult")
    private fun confirmReceipt(orderId: String, labelId: String) {
        // Each field goes as its own RequestBody in a map. labelId comes from the order's
        // commonId, and orderCategory and orderType are fixed at "1".
        val params = HashMap<String, RequestBody>()
        params["labelId"] = labelId.toRequestBody()
        params["orderCategory"] = "1".toRequestBody()
        params["orderType"] = "1".toRequestBody()
        params["orderId"] = orderId.toRequestBody()
        params["userId"] = userPid.toRequestBody()
        ApiFactory.getApiService(this@UserOrderListActivity).confirmReceipt(
                params)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (it.resultCode == "000000") {
                        toast(it.resultMsg)
                        // On the matched result code, the current tab is reloaded from page 1 so
                        // the list reflects the server's orders after the change.
                        ceOrderpageFirst(1, true)
                    } else {
                        toast(this@UserOrderListActivity, it.resultMsg)
                    }
                }, {
                    onError(this@UserOrderListActivity, it)
                })
    }

    /**
     * 取消订单请求
     */
    @SuppressLint("CheckResult")
    private fun cancelOrder(orderId: String) {
        // Sends only the order id and user id; a matched result code reloads page 1 just like a
        // confirmed receipt.
        val params = HashMap<String, RequestBody>()
        params["orderId"] = orderId.toRequestBody()
        params["userId"] = userPid.toRequestBody()
        ApiFactory.getApiService(this@UserOrderListActivity).cancelOrder(
                params)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (it.resultCode == "000000") {
                        toast(it.resultMsg)
                        ceOrderpageFirst(1, true)
                    } else {
                        toast(this@UserOrderListActivity, it.resultMsg)
                    }
                }, {
                    onError(this@UserOrderListActivity, it)
                })
    }

    /**
     * Ends both the refresh and load-more animations after a 1000 ms delay, whichever gesture
     * started the request. The null check covers a layout without smartRefresh.
     */
    private fun finishEvent() {
        if (findViewById<View>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> finish()
        }
    }

    /**
     * Binds CeOrder items to rows of item_user_orderlist. It is built only with this activity, so
     * the cast in the constructor holds. It uses thisActivity to start screens for result with
     * request code 2, which onActivityResult handles.
     */
    inner class ListAdapter : BaseAdapter<CeOrder> {

        var context: Context
        var thisActivity: UserOrderListActivity

        constructor(context: Context) : super(context) {
            this.context = context
            this.thisActivity = context as UserOrderListActivity
        }


        /**
         * Reuses convertView, whose ViewHolder is kept in the tag, so each status branch sets the
         * visibility of all four buttons to clear what a recycled row showed before. Click
         * listeners are set on every bind because a row's order changes with its position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val bean: CeOrder = getItem(position)
            val holder: ViewHolder
            val view: View
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_user_orderlist, null)
                holder.tvOrderNum = view.findViewById(R.id.tv_order_num)
                holder.tvOrderState = view.findViewById(R.id.tv_order_state)
                holder.tvCourseName = view.findViewById(R.id.tv_course_name)
                holder.tvCourseTime = view.findViewById(R.id.tv_course_time)
                holder.tvScoreNum = view.findViewById(R.id.tv_score_num)
                holder.btnPay = view.findViewById(R.id.btn_pay)
                holder.btnPayCancel = view.findViewById(R.id.btn_pay_cancel)
                holder.btnConfirmReceipt = view.findViewById(R.id.btn_confirm_receipt)
                holder.btnToEvaluate = view.findViewById(R.id.btn_to_evaluate)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            holder.tvOrderNum.text = "订单编号：" + bean?.orderNum
            holder.tvCourseName.text = bean?.commonTitle
            if(bean.orderCost == bean.nowPrice){
                // The price text is the value formatted by getMoneyStr, with a yuan sign in front.
                holder.tvScoreNum.text = "¥" + getMoneyStr(bean.orderCost)
            }else{
                holder.tvScoreNum.text = "¥" + getMoneyStr(bean.nowPrice)
            }
            holder.tvCourseTime.text = "开课时间：" + bean?.recDate
            // Status codes "1" to "6" choose the label and buttons. Only statuses 1, 3 and 4 get
            // action buttons: pay and cancel, confirm receipt, and review.
            when (bean?.orderStatus) {
                "1" -> {
                    holder.tvOrderState.text = "待支付"
                    holder.btnPay.visibility = View.VISIBLE
                    holder.btnPayCancel.visibility = View.VISIBLE
                    holder.btnToEvaluate.visibility = View.GONE
                    holder.btnConfirmReceipt.visibility = View.GONE
                    holder.btnPay.setOnClickListener {
                        val intents = Intent(context, CourseBuyActivity::class.java)
                        intents.putExtra("ceOrderId", bean.id)
                        intents.putExtra("type", "order")
                        // Opens the purchase screen in order mode for this order; a return with
                        // result 100, 200 or 300 reloads the list.
                        thisActivity.startActivityForResult(intents, 2)
                    }
                    holder.btnPayCancel.setOnClickListener {
                        cancelOrder(bean.id)
                    }
                }
                "2" -> {
                    holder.tvOrderState.text = "待发货"
                    holder.btnPay.visibility = View.GONE
                    holder.btnPayCancel.visibility = View.GONE
                    holder.btnToEvaluate.visibility = View.GONE
                    holder.btnConfirmReceipt.visibility = View.GONE
                }
                "3" -> {
                    holder.tvOrderState.text = "待收货"
                    holder.btnPay.visibility = View.GONE
                    holder.btnPayCancel.visibility = View.GONE
                    holder.btnToEvaluate.visibility = View.GONE
                    holder.btnConfirmReceipt.visibility = View.VISIBLE
                    holder.btnConfirmReceipt.setOnClickListener {
                        // The order's commonId is passed as the labelId of the receipt request.
                        confirmReceipt(bean.id, bean.commonId)
                    }
                }
                "4" -> {
                    holder.tvOrderState.text = "待评价"
                    holder.btnPay.visibility = View.GONE
                    holder.btnPayCancel.visibility = View.GONE
                    holder.btnConfirmReceipt.visibility = View.GONE
                    holder.btnToEvaluate.visibility = View.VISIBLE
                    holder.btnToEvaluate.setOnClickListener {
                        val intents = Intent(context,EvaluateActivity::class.java)
                        intents.putExtra("orderId",bean.id)
                        thisActivity.startActivityForResult(intents, 2)
                    }
                }
                "5" -> {
                    holder.btnPay.visibility = View.GONE
                    holder.btnPayCancel.visibility = View.GONE
                    holder.btnToEvaluate.visibility = View.GONE
                    holder.btnConfirmReceipt.visibility = View.GONE
                    holder.tvOrderState.text = "已完成"
                }
                "6" -> {
                    holder.btnPay.visibility = View.GONE
                    holder.btnPayCancel.visibility = View.GONE
                    holder.btnToEvaluate.visibility = View.GONE
                    holder.btnConfirmReceipt.visibility = View.GONE
                    holder.tvOrderState.text = "售后/退款"
                }
            }
            // A tap anywhere on the row opens the order details screen under the same request code
            // 2.
            view.setOnClickListener {
                val intents = Intent(context, OrderDetailsActivity::class.java)
                intents.putExtra("orderId", bean.id)
                thisActivity.startActivityForResult(intents, 2)
            }
            return view
        }

        /**
         * Caches the row's views, so findViewById runs only when a row is first inflated.
         */
        inner class ViewHolder{
            lateinit var tvOrderNum:TextView
            lateinit var tvOrderState:TextView
            lateinit var tvCourseName:TextView
            lateinit var tvCourseTime:TextView
            lateinit var tvScoreNum:TextView
            lateinit var btnPay:Button
            lateinit var btnPayCancel:Button
            lateinit var btnConfirmReceipt:Button
            lateinit var btnToEvaluate:Button
        }
    }

    /**
     * Shared by all five tabs; it reads the tab position from the view's tag. Since idList[i] is
     * i, a tag from 0 to 4 becomes checkId unchanged. Any other tag leaves checkId as it was, and
     * refreshView runs in every case.
     */
    inner class posOnClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            val pos = view.tag as Int
            if (pos == idList[0]) {
                checkId = idList[0]
            } else if (pos == idList[1]) {
                checkId = idList[1]
            } else if (pos == idList[2]) {
                checkId = idList[2]
            } else if (pos == idList[3]) {
                checkId = idList[3]
            } else if (pos == idList[4]) {
                checkId = idList[4]
            }
            refreshView()
        }
    }

    /**
     * Highlights the tab whose index equals checkId and resets the others to the unselected
     * drawable with black text. It then reloads page 1 of the chosen status.
     */
    fun refreshView() {
        for (i in textViewList!!.indices) {
            if (checkId == i) {
                textViewList!![i].setBackgroundResource(R.drawable.bg_btn_01)
                textViewList!![i].setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                textViewList!![i].setBackgroundResource(R.drawable.weixuanzhong_4)
                textViewList!![i].setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }
        ceOrderpageFirst(1, true)
    }

    /**
     * Only request code 2 is handled. Results 100, 200 and 300 all trigger the same page-1 reload,
     * and any other result leaves the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == 200) {
                ceOrderpageFirst(1, true)
            }
            if (resultCode == 100) {
                ceOrderpageFirst(1, true)
            }
            if (resultCode == 300) {
                ceOrderpageFirst(1, true)
            }
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest value by adding 0.5 before truncating. For
     * example, 7 dp at density 1.5 gives 10.5, plus 0.5 is 11.0, so the result is 11. context must
     * not be null.
     */
    fun dip2px(context: Context?, dpValue: Float): Int {
        val scale = context!!.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

}
