/*
 * Shows coupons in one screen, in one of three modes picked by the "type" extra. In "my" mode it
 * pages the user's coupons from the server and supports pull-to-refresh and load-more. In "pay"
 * mode it lists coupons passed in by the caller, lets the user select one, and returns that choice
 * in a result intent with code 100. In "couponHome" mode it fetches one coupon's details and
 * offers a claim button. All three adapters inflate the same item layout. The six selection fields
 * are written by the pay adapter's row clicks and read by the back, confirm and back-press
 * handlers.
 */
package com.easy.test.ui.my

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
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtCoupon
import com.easy.test.bean.RtUserCouponList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class MyCouponsActivity : BaseActivity() {
    lateinit var listAdapterPay: ListAdapterPay
    lateinit var listAdapter: ListAdapter
    lateinit var homeListAdapter: HomeListAdapter
    /**
     * Assigned only when type is "pay"; the other modes never read it, and reading it before
     * assignment throws.
     */
    lateinit var couponList: ArrayList<RtUserCouponList.Data>
    lateinit var homeCouponList: ArrayList<RtCoupon.Coupon>
    /**
     * Read through the Preference delegate under the key "userPid", with an empty string as the
     * default; it is sent with the list and claim requests.
     */
    var userPid: String by Preference(this, "userPid", "")
    var type=""
    /**
     * Holds the couponId of the selected coupon in pay mode, with "" meaning nothing is selected;
     * ListAdapterPay compares every row against it to draw the check mark.
     */
    var chooseId=""
    var labelId=""
    /**
     * In couponHome mode this is the id used to fetch the details; in pay mode it mirrors chooseId
     * so the caller gets the selection under both keys.
     */
    var couponsId=""
    var minMoney=0.0 //最小金额
    var couponCost=0.0 //优惠金额
    /**
     * Holds the selected coupon's couponType as an Int, and 0 when nothing is selected.
     */
    var chooseType=0
    /**
     * Current 1-based page of the "my" list; load-more raises it before the request and a failed
     * load-more lowers it again.
     */
    var page = 1
    var pageSize = 10
    var isRefresh = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupons)
        // The caller must supply "type"; if the extra is missing, the !! throws before the layout
        // is used.
        type = intent.getStringExtra("type")!!
        if (type=="pay"){
            // Unchecked cast: the caller must pass an ArrayList of RtUserCouponList.Data as the
            // serializable extra.
            couponList = intent.getSerializableExtra("couponList") as ArrayList<RtUserCouponList.Data>
            chooseId = intent.getStringExtra("chooseId")!!
        }else if (type=="couponHome"){
            couponsId = intent.getStringExtra("couponsId")!!
            getCouponInfo()
        }
        // Must be created before initView, because in "my" mode initView calls
        // getMyCouponListFirst, which shows this dialog at once.
        dialog = WaitingDialog(this)
        initView()
    }
    /**
     * Builds all three adapters and homeCouponList whatever the mode, then wires the views for the
     * current type; any other type gets only the back button.
     */
    fun initView(){
        listAdapterPay = ListAdapterPay(this)
        listAdapter = ListAdapter(this)
        homeListAdapter = HomeListAdapter(this)
        homeCouponList= ArrayList()
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v -> onClickListener(v.id) }
        when (type) {
            "my" -> {
                findViewById<TextView>(R.id.id_foo_text).text = "优惠券"
                findViewById<LinearLayout>(R.id.btn_get_coupons).visibility = View.GONE
                // The first page loads behind the waiting dialog rather than the refresh header,
                // so an empty result can show the no-coupons hint.
                getMyCouponListFirst(1, false)
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
                    // A refresh asks for page 1 with isRefresh true, so old rows are cleared only
                    // when a non-empty page arrives, not before the request.
                    getMyCouponList(1, true)
                }
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
                    // The page rises before the call; if it fails, getMyCouponList's error branch
                    // puts it back. For example, 2 becomes 3, and a failure returns it to 2.
                    page += 1
                    getMyCouponList(page, false)
                }
            }
            "pay" -> {
                findViewById<TextView>(R.id.id_foo_text).text = "选择优惠券"
                findViewById<TextView>(R.id.id_right_text).text="确定"
                findViewById<TextView>(R.id.id_right_text).setOnClickListener { v -> onClickListener(v.id) }
                findViewById<LinearLayout>(R.id.btn_get_coupons).visibility = View.GONE
                // The pay list comes entirely from the intent, so no request is made in this mode.
                findViewById<ListView>(R.id.list_my_coupons).adapter = listAdapterPay
                listAdapterPay.addDataAndNotify(couponList)
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
            }
            "couponHome" -> {
                findViewById<TextView>(R.id.id_foo_text).text = "优惠券详情"
                findViewById<LinearLayout>(R.id.btn_get_coupons).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_coupons).setOnClickListener { v -> onClickListener(v.id) }
            }
        }
    }
    /**
     * Loads the coupon named by couponsId. On result "000000" it replaces homeCouponList with that
     * single coupon and attaches homeListAdapter; any other code shows the server message.
     */
    private fun getCouponInfo() {
        ApiFactory.getApiService(this).getCouponInfo(couponsId).compose(RxJavaHelper.attach()).subscribe({
            Log.e("OkHttp", "getCouponInfo $it")
            if (it.resultCode == "000000") {
                homeCouponList.clear()
                homeCouponList.add(it.data.couponInfo)
                homeListAdapter.addDataAndNotify(homeCouponList)
                findViewById<ListView>(R.id.list_my_coupons).adapter = homeListAdapter
            } else {
                toast(it.resultMsg)
            }
        }, {
            Log.e("OkHttp", "getCouponInfo $it")
            this@MyCouponsActivity.onError(it)
        })
    }
    private fun getCouponOfUser() {
        // Needs getCouponInfo to have succeeded first. Until then homeCouponList is empty and a tap
        // does nothing, although the claim button is visible from initView on.
        val coupon = homeCouponList.firstOrNull() ?: return
        // The server message is shown whatever the result; the screen closes only on "000000".
        ApiFactory.getApiService(this).getCouponOfUser(coupon.id,userPid).compose(RxJavaHelper.attach()).subscribe({
            toast(it.resultMsg)
            if (it.resultCode == "000000") {
                finish()
            }
        }, {
            this@MyCouponsActivity.onError(it)
        })
    }
    /**
     * The page and isRefresh parameters shadow the fields of the same names. The fields are
     * written first so later gestures and the error branch can compare against them, while the
     * lambdas read the parameters.
     */
    private fun getMyCouponList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this).getMyCouponList(page,pageSize,userPid).compose(RxJavaHelper.attach()).subscribe({
            finishEvent()
            if (it.resultCode == "000000") {
                // An empty page only shows a toast, and on a refresh the existing rows stay as
                // they were.
                if (it.data.isNotEmpty()) {
                    findViewById<RelativeLayout>(R.id.no_coupons_hint).visibility = View.GONE
                    if (isRefresh) {
                        listAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    listAdapter.addDataAndNotify(it.data)
                    // The adapter is attached only if not already attached, so later pages extend
                    // the list without setting the adapter again.
                    if (findViewById<ListView>(R.id.list_my_coupons).adapter !== listAdapter)
                        findViewById<ListView>(R.id.list_my_coupons).adapter = listAdapter
                }else{
                    toast("已无更多信息")
                }
            } else {
                toast(it.resultMsg)
            }
        }, {
            finishEvent()
            // This rolls back a failed load-more only if no newer request has moved the page
            // since. For example, a request for page 3 that fails while this.page is still 3 sets
            // the page back to 2. Refresh failures leave the page unchanged.
            if (!isRefresh && this.page == page) {
                this.page = page - 1
            }
            Log.e("OkHttp", "---onResult: t$it")
            this@MyCouponsActivity.onError(it)
        })
    }
    /**
     * Works like getMyCouponList but uses the waiting dialog instead of the refresh indicators. It
     * shows the no-coupons hint on an empty first page, always attaches the adapter, and leaves
     * the page alone on failure.
     */
    private fun getMyCouponListFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this).getMyCouponList(page,pageSize,userPid).compose(RxJavaHelper.attach()).subscribe({
            if (dialog.isShowing) dialog.dismiss()
            if (it.resultCode == "000000") {
                if (it.data.isNotEmpty()) {
                    findViewById<RelativeLayout>(R.id.no_coupons_hint).visibility = View.GONE
                    if (isRefresh) {
                        listAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    listAdapter.addDataAndNotify(it.data)
                    findViewById<ListView>(R.id.list_my_coupons).adapter = listAdapter
                }else{
                    findViewById<RelativeLayout>(R.id.no_coupons_hint).visibility = View.VISIBLE
                }
            } else {
                toast(it.resultMsg)
            }
        }, {
            if (dialog.isShowing) dialog.dismiss()
            Log.e("OkHttp", "---onResult: t$it")
            this@MyCouponsActivity.onError(it)
        })
    }
    /**
     * Ends both the refresh and load-more animations after 1000 ms. Both callbacks call it, so
     * whichever gesture started the request stops spinning.
     */
    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }
    /**
     * Dispatches the clicks of the claim button, the header back arrow and the header confirm text
     * by view id.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.btn_coupons -> {
                getCouponOfUser()
            }
            //返回
            R.id.id_left_back -> {
                // Only pay mode returns a result from the back arrow; in the other modes the
                // screen just finishes without setting one.
                if (type=="pay"){
                    val intent = Intent()
                    intent.putExtra("minMoney", minMoney)
                    intent.putExtra("couponCost", couponCost)
                    intent.putExtra("chooseId", chooseId)
                    intent.putExtra("couponsId", couponsId)
                    intent.putExtra("chooseType", chooseType)
                    intent.putExtra("labelId", labelId)
                    this.setResult(100, intent)
                }
                finish()
            }
            // Confirm is wired only in pay mode; it returns the current selection, or the empty
            // values if nothing is selected.
            R.id.id_right_text -> {
                val intent = Intent()
                intent.putExtra("minMoney", minMoney)
                intent.putExtra("couponCost", couponCost)
                intent.putExtra("chooseId", chooseId)
                intent.putExtra("couponsId", couponsId)
                intent.putExtra("chooseType", chooseType)
                intent.putExtra("labelId", labelId)
                this.setResult(100, intent)
                finish()
            }
        }
    }

    /**
     * Unlike the header back arrow, the system back action sets result 100 with the selection
     * fields in every mode.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("minMoney", minMoney)
        intent.putExtra("couponCost", couponCost)
        intent.putExtra("chooseId", chooseId)
        intent.putExtra("couponsId", couponsId)
        intent.putExtra("chooseType", chooseType)
        intent.putExtra("labelId", labelId)
        this.setResult(100, intent)
        super.onBackPressed()
    }

    /**
     * Created in onCreate before initView and used only by getMyCouponListFirst.
     */
    lateinit var dialog:WaitingDialog
    /**
     * Renders the pay-mode rows with a selection indicator; tapping a row selects it or, if it is
     * already selected, clears the selection, so at most one coupon is chosen.
     */
    inner class ListAdapterPay(var context: Context) : BaseAdapter<RtUserCouponList.Data>(context) {
        var thisActivity: MyCouponsActivity = context as MyCouponsActivity
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val bean = getItem(position)
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_my_coupons, null)
                holder.lineAll = convertView.findViewById(R.id.lineAll)
                holder.tvCouponsType = convertView.findViewById(R.id.tv_coupons_type)
                holder.tvCouponsTime = convertView.findViewById(R.id.tv_coupons_time) // 优惠卷说明
                holder.tvCouponsScope = convertView.findViewById(R.id.tv_coupons_scope) // 适用范围
                holder.tvCouponsMoney = convertView.findViewById(R.id.tv_coupons_money) // 优惠卷金额
                holder.imgChooseState = convertView.findViewById(R.id.choose_state) // 选中状态
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.imgChooseState.visibility = View.VISIBLE
            // A row shows the checked image only when chooseId equals its couponId; an empty
            // chooseId leaves every row unchecked.
            if (chooseId == "") {
                holder.imgChooseState.setBackgroundResource(R.drawable.weixuanzhong)
            } else if (chooseId == bean.couponId) {
                holder.imgChooseState.setBackgroundResource(R.drawable.check_true)
            } else {
                holder.imgChooseState.setBackgroundResource(R.drawable.weixuanzhong)
            }
            // Tapping the selected row resets all six fields to their empty values. Tapping
            // another row copies its values and replaces the earlier choice. For example, with
            // chooseId "" a tap on coupon "A" sets chooseId to "A", and a second tap sets it back
            // to "".
            holder.lineAll.setOnClickListener {
                if (chooseId == bean.couponId) {
                    chooseId = ""
                    couponsId= ""
                    chooseType=0
                    labelId=""
                    minMoney=0.0
                    couponCost=0.0
                } else {
                    chooseId = bean.couponId
                    couponsId= bean.couponId
                    // couponType must parse as an Int, and minMoney and couponCost as Doubles, or
                    // the tap throws.
                    chooseType=bean.couponType.toInt()
                    labelId=bean.labelId
                    minMoney=bean.minMoney.toDouble()
                    couponCost=bean.couponCost.toDouble()
                }
                // Redraws every visible row, so the previously checked row loses its mark.
                notifyDataSetChanged()
            }
            holder.tvCouponsTime.text = bean.validEndDate
            holder.tvCouponsMoney.text = "¥" + bean.couponCost
            // This default scope text remains for any couponType other than "1" or "2", which the
            // when below overrides.
            holder.tvCouponsScope.text = "全平台(满" + bean.minMoney + "减" + bean.couponCost + ")"
            when (bean.couponType) {
                "1" -> {
                    holder.tvCouponsScope.text = "全平台(满" + bean.minMoney + "减" + bean.couponCost + ")"
                    holder.tvCouponsType.text = "满减劵"
                    holder.tvCouponsMoney.setBackgroundResource(R.drawable.huang)
                }
                "2" -> {
                    holder.tvCouponsScope.text = "仅限" + bean.labelName
                    holder.tvCouponsType.text = "指定产品劵"
                    holder.tvCouponsMoney.setBackgroundResource(R.drawable.lan)
                }
            }
            // Comes after the type branch so the grey background for status "3" wins over the type
            // colour.
            if (bean.couponStatus == "3") {
                holder.tvCouponsMoney.setBackgroundResource(R.drawable.hui)
            }
            return convertView!!
        }
        inner class ViewHolder {
            lateinit var tvCouponsScope: TextView
            lateinit var tvCouponsTime: TextView
            lateinit var tvCouponsType: TextView
            lateinit var tvCouponsMoney: TextView
            lateinit var imgChooseState: ImageView
            lateinit var lineAll: LinearLayout
        }
    }
    /**
     * Renders the "my" list read-only, with the same layout and text rules as the pay adapter but
     * no click handling; the choose_state image is looked up but never changed.
     */
    inner class ListAdapter(var context: Context) : BaseAdapter<RtUserCouponList.Data>(context) {
        var thisActivity: MyCouponsActivity = context as MyCouponsActivity
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val bean = getItem(position)
            val holder: ViewHolder
            val view: View
            if (convertView==null){
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_my_coupons, null)
                holder.tvCouponsType = view.findViewById(R.id.tv_coupons_type)
                holder.tvCouponsTime = view.findViewById(R.id.tv_coupons_time) // 优惠卷说明
                holder.tvCouponsScope = view.findViewById(R.id.tv_coupons_scope) // 适用范围
                holder.tvCouponsMoney = view.findViewById(R.id.tv_coupons_money) // 优惠卷金额
                holder.imgChooseState = view.findViewById(R.id.choose_state) // 选中状态
                view.tag = holder
            }else{
                holder = convertView.tag as ViewHolder
                view=convertView
            }
            holder.tvCouponsTime.text = bean.validEndDate
            holder.tvCouponsMoney.text = "¥" + bean.couponCost
            // The default scope here is the label text, while the pay adapter defaults to the
            // full-platform text.
            holder.tvCouponsScope.text = "仅限" + bean.labelName
            when (bean.couponType) {
                "1" -> {
                    holder.tvCouponsScope.text = "全平台(满" + bean.minMoney + "减" + bean.couponCost + ")"
                    holder.tvCouponsType.text = "满减劵"
                    holder.tvCouponsMoney.setBackgroundResource(R.drawable.huang)
                }
                "2" -> {
                    holder.tvCouponsScope.text = "仅限" + bean.labelName
                    holder.tvCouponsType.text = "指定产品劵"
                    holder.tvCouponsMoney.setBackgroundResource(R.drawable.lan)
                }
            }
            if (bean.couponStatus == "3") {
                holder.tvCouponsMoney.setBackgroundResource(R.drawable.hui)
            }
            return view
        }
        inner class ViewHolder {
            lateinit var tvCouponsScope: TextView
            lateinit var tvCouponsTime: TextView
            lateinit var tvCouponsType: TextView
            lateinit var tvCouponsMoney: TextView
            lateinit var imgChooseState: ImageView
        }
    }
    /**
     * Renders the single fetched coupon for couponHome mode. Its couponType and couponStatus are
     * compared as Ints, not Strings, and the time line is built from validDay instead of an end
     * date.
     */
    inner class HomeListAdapter(var context: Context) : BaseAdapter<RtCoupon.Coupon>(context) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val bean = getItem(position)
            val holder: ViewHolder
            val view: View
            if (convertView == null) {
                holder = ViewHolder()
                view =mInflater.inflate(R.layout.item_my_coupons, null)
                holder.tvCouponsType = view.findViewById(R.id.tv_coupons_type)
                holder.tvCouponsTime = view.findViewById(R.id.tv_coupons_time) // 优惠卷说明
                holder.tvCouponsScope = view.findViewById(R.id.tv_coupons_scope) // 适用范围
                holder.tvCouponsMoney = view.findViewById(R.id.tv_coupons_money) // 优惠卷金额
                holder.imgChooseState = view.findViewById(R.id.choose_state) // 选中状态
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view=convertView
            }
            // The line is built from validDay; a value of 7 puts 7 between the two text parts.
            holder.tvCouponsTime.text = "领取后" + bean.validDay + "天内使用"
            holder.tvCouponsMoney.text = "¥" + bean.couponCost
            holder.tvCouponsScope.text = "全平台(满" + bean.minMoney + "减" + bean.couponCost + ")"
            when (bean.couponType) {
                1 -> {
                    holder.tvCouponsScope.text = "全平台(满" + bean.minMoney + "减" + bean.couponCost + ")"
                    holder.tvCouponsType.text = "满减劵"
                    holder.tvCouponsMoney.setBackgroundResource(R.drawable.huang)
                }
                2 -> {
                    holder.tvCouponsScope.text = "仅限" + bean.labelName
                    holder.tvCouponsType.text = "指定产品劵"
                    holder.tvCouponsMoney.setBackgroundResource(R.drawable.lan)
                }
            }
            if (bean.couponStatus == 3) {
                holder.tvCouponsMoney.setBackgroundResource(R.drawable.hui)
            }
            return view
        }
        inner class ViewHolder {
            lateinit var tvCouponsScope: TextView
            lateinit var tvCouponsTime: TextView
            lateinit var tvCouponsType: TextView
            lateinit var tvCouponsMoney: TextView
            lateinit var imgChooseState: ImageView
        }
        /**
         * Initialised after getView in source order but still at construction; the cast throws if
         * the context is not a MyCouponsActivity.
         */
        var thisActivity: MyCouponsActivity = context as MyCouponsActivity
    }
}
