/*
 * Runs a wallet screen that shows the user's withdrawable balance above two paged lists, spending
 * records and withdrawal records, which radio buttons switch between and one SmartRefreshLayout
 * serves. The fields type, page and isRefresh are shared state: type picks which loader the
 * refresh, load-more and onResume handlers call, and page is the one counter both lists advance.
 * Each list has two loaders. The "First" loader shows the blocking WaitingDialog and is used on
 * resume and on tab switch. The other loader ends the pull or load-more animation through
 * finishEvent. The withdraw button forwards the last fetched balance to MyWithdrawalActivity.
 */
package com.easy.test.ui.my.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeUserCurrency
import com.easy.test.bean.RtCurrencyRecordList
import com.easy.test.bean.RtWithdrawalsList
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class MyWalletActivity : BaseActivity() {

    /**
     * Read and written through the Preference delegate under key "userPid". Its value is sent as
     * the last argument of all three requests on this screen.
     */
    var userPid: String by Preference(this, "userPid", "")

    /**
     * Created in onCreate. Both "First" loaders call show() on it, so they must not run before
     * onCreate.
     */
    lateinit var dialog: WaitingDialog

    /**
     * Each loader assigns this field, but their success lambdas test the method parameter of the
     * same name, which shadows it.
     */
    var isRefresh = false

    private var paymentListAdapter: PaymentListAdapter? = null

    /**
     * Stays 0.0 until gerCurrency gets a "000000" response. Tapping withdraw earlier forwards the
     * formatted 0.0.
     */
    var userWithdrawMoney: Double = 0.0

    private var withdrawalListAdapter: WithdrawalListAdapter? = null

    /**
     * One-based page index, shared by both lists. Load-more raises it before requesting. The
     * non-"First" loaders set it back on a failed load-more, so page 3 becomes 4 and, if that
     * request fails, returns to 3.
     */
    var page = 1
    /**
     * Page size sent with every list request.
     */
    var pageSize = 10

    /**
     * Values other than 1 or 2 make the refresh, load-more and onResume handlers request nothing.
     */
    var type = 1 // 1：支出明细，2：提现记录

    /**
     * The dialog is created before initView, so it exists before any listener can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)

        dialog = WaitingDialog(this)

        initView()
    }

    /**
     * Checks the spending-details button to match the default type = 1. All four clickable views
     * route their view id into onClickListener.
     */
    fun initView() {
        findViewById<RadioGroup>(R.id.wallet_group).check(R.id.btn_payment_details)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<RadioButton>(R.id.btn_payment_details).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<RadioButton>(R.id.btn_withdrawal_record).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<TextView>(R.id.Withdrawal).setOnClickListener { v -> onClickListener(v.id) }



        // Both adapters cast their context to MyWalletActivity, so they must be given this
        // activity.
        paymentListAdapter = PaymentListAdapter(this)
        withdrawalListAdapter = WithdrawalListAdapter(this)

        findViewById<ListView>(R.id.list_my_payment).adapter = paymentListAdapter
        findViewById<ListView>(R.id.list_my_withdrawal).adapter = withdrawalListAdapter

        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // A pull always reloads page 1 with isRefresh true. A non-empty result therefore replaces
        // the rows instead of appending to them.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            if (type == 1) gerCurrencyRecordList(1, true)
            if (type == 2) getWithdrawalsList(1, true)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            // The increment happens before the request. Only an error, not an empty page, makes
            // the loader step it back.
            page++
            if (type == 1) gerCurrencyRecordList(page, false)
            if (type == 2) getWithdrawalsList(page, false)

        }
    }

    /**
     * Runs after onCreate and again on every return to this screen, for example back from
     * MyWithdrawalActivity. The balance and the active tab's first page are fetched fresh each
     * time.
     */
    override fun onResume() {
        super.onResume()
        gerCurrency()

        if (type == 1) gerCurrencyRecordListFirst(1, true)
        if (type == 2) getWithdrawalsListFirst(1, true)
    }

    /**
     * Takes a view id, not a View. Switching tabs sets type first, so later refresh and load-more
     * gestures go to the newly shown list.
     */
    fun onClickListener(v: Int) {
        when (v) {
            R.id.btn_payment_details -> {
                type = 1
                gerCurrencyRecordListFirst(1, true)
            }
            R.id.btn_withdrawal_record -> {
                type = 2
                getWithdrawalsListFirst(1, true)
            }
            // The balance travels as the string formatted by getMoneyStr under the extra key
            // "userWithdrawMoney", not as a Double.
            R.id.Withdrawal -> startActivity(
                Intent(
                    this,
                    MyWithdrawalActivity::class.java
                ).putExtra(
                    "userWithdrawMoney", userWithdrawMoney.getMoneyStr()
                )
            )
            R.id.btn_back -> finish()
        }
    }



    //  获取用户钱包
    private fun gerCurrency() {
        // A resultCode of "000000" counts as success. Any other code only shows resultMsg as a
        // toast and leaves the balance unchanged. Transport errors are logged and passed to
        // onError.
        ApiFactory.getApiService(this).gerCurrency(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ ceUserCurrency: RtCeUserCurrency ->
                if (ceUserCurrency.resultCode == "000000") {
                    userWithdrawMoney = ceUserCurrency.data.userCurrency.userWithdrawMoney
                    // Shows the same formatted string that the withdraw button forwards.
                    findViewById<TextView>(R.id.tvMoney).text = userWithdrawMoney.getMoneyStr()
                } else {
                    toast(ceUserCurrency.resultMsg)
                }
            }, { t: Throwable? ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t!!)
            })
    }

    //  交易明细记录 流程一
    private fun gerCurrencyRecordListFirst(pageIndex: Int, isRefresh: Boolean) {
        // Sets the shared page and flag, blocks the screen with the dialog, and swaps list
        // visibility before the request. The other tab's list hides at once, even if the request
        // later fails.
        this.page = pageIndex
        this.isRefresh = isRefresh
        dialog.show()
        findViewById<ListView>(R.id.list_my_withdrawal).visibility = View.GONE
        findViewById<ListView>(R.id.list_my_payment).visibility = View.VISIBLE
        ApiFactory.getApiService(this).gerCurrencyRecordList(pageIndex, pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ list: RtCurrencyRecordList ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (list.resultCode == "000000") {
                    // An empty page shows no_collect_hint, which both lists share, and leaves the
                    // adapter's rows untouched. A non-empty page hides the hint and, when
                    // isRefresh is true, clears the rows before adding the new ones.
                    if (list.data.recordList.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        if (isRefresh) {
                            paymentListAdapter!!.clearDataWithNotify()
                            // Resets only the field. The isRefresh tested here is the method
                            // parameter.
                            this.isRefresh = false
                        }
                        paymentListAdapter!!.addDataAndNotify(list.data.recordList)
                    } else {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.VISIBLE
                    }
                } else {
                    toast(list.resultMsg)
                }
            }) { t: Throwable? ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t!!)
            }
    }

    //  交易明细记录 流程二
    private fun gerCurrencyRecordList(pageIndex: Int, isRefresh: Boolean) {
        // Serves pull-to-refresh and load-more. Unlike the "First" loader, it shows no dialog and
        // ends the gesture through finishEvent. An empty page gives a "no more" toast instead of
        // showing the hint.
        this.page = pageIndex
        this.isRefresh = isRefresh
        findViewById<ListView>(R.id.list_my_withdrawal).visibility = View.GONE
        findViewById<ListView>(R.id.list_my_payment).visibility = View.VISIBLE
        ApiFactory.getApiService(this).gerCurrencyRecordList(pageIndex, pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ list: RtCurrencyRecordList ->
                Log.e("OkHttp", "---交易明细记录 " + list.data.recordList)
                finishEvent()
                if (list.resultCode == "000000") {
                    if (list.data.recordList.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        if (isRefresh) {
                            paymentListAdapter!!.clearDataWithNotify()
                            this.isRefresh = false
                        }
                        paymentListAdapter!!.addDataAndNotify(list.data.recordList)
                    } else {
                        toast("已无更多信息")
                    }
                } else {
                    toast(list.resultMsg)
                }
            }) { t: Throwable? ->
                if (!isRefresh) page = pageIndex - 1
                finishEvent()
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t!!)
            }
    }

    /**
     * Ends both refresh and load-more, each after a 1000 ms delay, because the caller does not
     * record which gesture started the request.
     */
    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    //    获取提现记录
    private fun getWithdrawalsListFirst(pageIndex: Int, isRefresh: Boolean) {
        // Same flow as gerCurrencyRecordListFirst, but for withdrawal records and their adapter.
        // It does not reset the isRefresh field after clearing the rows.
        page = pageIndex
        this.isRefresh = isRefresh
        dialog.show()
        findViewById<ListView>(R.id.list_my_payment).visibility = View.GONE
        findViewById<ListView>(R.id.list_my_withdrawal).visibility = View.VISIBLE
        ApiFactory.getApiService(this).getWithdrawalsList(pageIndex, pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ list: RtWithdrawalsList ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (list.resultCode == "000000") {
                    if (list.data.withdrawalsList.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        if (isRefresh) {
                            withdrawalListAdapter!!.clearDataWithNotify()
                        }
                        withdrawalListAdapter!!.addDataAndNotify(list.data.withdrawalsList)
                    } else {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.VISIBLE
                    }
                } else {
                    toast(list.resultMsg)
                }
            }) { t: Throwable? ->
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t!!)
            }
    }

    //    获取提现记录
    private fun getWithdrawalsList(pageIndex: Int, isRefresh: Boolean) {
        // Same flow as gerCurrencyRecordList for withdrawal records: it ends the gesture through
        // finishEvent, gives a "no more" toast on an empty page, and steps page back after a
        // failed load-more.
        page = pageIndex
        this.isRefresh = isRefresh
        findViewById<ListView>(R.id.list_my_payment).visibility = View.GONE
        findViewById<ListView>(R.id.list_my_withdrawal).visibility = View.VISIBLE
        ApiFactory.getApiService(this).getWithdrawalsList(pageIndex, pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ list: RtWithdrawalsList ->
                finishEvent()
                if (list.resultCode == "000000") {
                    if (list.data.withdrawalsList.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        if (isRefresh) {
                            withdrawalListAdapter!!.clearDataWithNotify()
                        }
                        withdrawalListAdapter!!.addDataAndNotify(list.data.withdrawalsList)
                    } else {
                        toast("已无更多信息")
                    }
                } else {
                    toast(list.resultMsg)
                }
            }) { t: Throwable? ->
                if (!isRefresh) page = pageIndex - 1
                finishEvent()
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t!!)
            }
    }

    /**
     * Binds spending records to rows. getItem, mInflater, clearDataWithNotify and addDataAndNotify
     * come from the project BaseAdapter. The cast below throws ClassCastException if the context
     * is not a MyWalletActivity.
     */
    class PaymentListAdapter(var context: Context) :
        BaseAdapter<RtCurrencyRecordList.CeUserCurrencyRecord>(context) {
        var thisActivity: MyWalletActivity = context as MyWalletActivity
        override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
            val userCurrencyRecord = getItem(position)
            val holder: ViewHolder
            var view = v
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (null == view) {
                holder = ViewHolder()
                // Inflated with a null parent, so the item layout's root is not attached here.
                view = mInflater.inflate(R.layout.item_my_wallet_payment, null)
                holder.tvPaymentTime = view.findViewById(R.id.tv_payment_time)
                holder.tvPaymentType = view.findViewById(R.id.tv_payment_type)
                holder.tvScoreNum = view.findViewById(R.id.score_num)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            holder.tvPaymentTime.text = "支出时间：" + userCurrencyRecord.recDate

            // Category 1 is shown as income with "+" in red, and category 2 as spending with "-"
            // in green. The sub-type picks the label. Any other category leaves the amount and its
            // colour as they were set before.
            if (userCurrencyRecord.operationCategory == 1) {
                when (userCurrencyRecord.incomeType) {
                    1 -> holder.tvPaymentType.text = "邀请用户购买课程分红收益"
                    2 -> holder.tvPaymentType.text = "支付余额退款"
                }
                holder.tvScoreNum.setTextColor(ContextCompat.getColor(context, R.color.color_red7))
                holder.tvScoreNum.text = "+" + userCurrencyRecord.money.getMoneyStr()
            } else if (userCurrencyRecord.operationCategory == 2) {
                when (userCurrencyRecord.consumeType) {
                    1 -> holder.tvPaymentType.text = "购买课堂"
                    2 -> holder.tvPaymentType.text = "购买模考视频解析"
                    3 -> holder.tvPaymentType.text = "提现"
                }
                holder.tvScoreNum.setTextColor(ContextCompat.getColor(context, R.color.color_green1))
                holder.tvScoreNum.text = "-" + userCurrencyRecord.money.getMoneyStr()
            }
            return view!!
        }

        /**
         * Its fields are set in the branch that inflates the view. A holder read back from a tag
         * already has them filled.
         */
        class ViewHolder {
            lateinit var tvPaymentTime: TextView
            lateinit var tvPaymentType: TextView
            lateinit var tvScoreNum: TextView
        }
    }

    /**
     * Binds withdrawal records to rows. The recycling and the cast of context work as in
     * PaymentListAdapter.
     */
    class WithdrawalListAdapter(var context: Context) :
        BaseAdapter<RtWithdrawalsList.CeWithdrawals>(context) {
        var thisActivity: MyWalletActivity = context as MyWalletActivity
        override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
            val withdrawal = getItem(position)
            val holder: ViewHolder
            var view = v
            if (null == view) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_my_wallet_withdrawal, null)
                holder.tvWithdrawalTime = view.findViewById(R.id.tv_withdrawal_time)
                holder.tvWithdrawalType = view.findViewById(R.id.tv_withdrawal_type)
                holder.tvWithdrawalState = view.findViewById(R.id.tv_withdrawal_state)
                holder.tvScoreNum = view.findViewById(R.id.score_num)
                holder.imgType = view.findViewById(R.id.img_type)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            // The withdrawal type picks both the label and the icon: 1, 2 and 3 each have their
            // own pair.
            when (withdrawal.withdrawalsType) {
                1 -> {
                    holder.tvWithdrawalType.text="支付宝提现"
                    holder.imgType.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.zhifubaotixian))
                }
                2 -> {
                    holder.tvWithdrawalType.text="微信提现"
                    holder.imgType.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.weixintixian))


                }
                3 -> {
                    holder.tvWithdrawalType.text="银行卡提现"
                    holder.imgType.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.yinhangkatixian))

                }
            }
            // Uses the plain toString of withdrawalsMoney with ".00" appended, not getMoneyStr.
            // For example, a value that prints as 50 shows as "-50.00".
            holder.tvScoreNum.text = "-" + withdrawal.withdrawalsMoney.toString() + ".00"
            // Status 1 (pending) shows the creation time. Statuses 2 and 3 (completed, rejected)
            // show the audit date instead, each in its own colour.
            when (withdrawal.withdrawalsStatus) {
                1 -> {
                    holder.tvWithdrawalState.setTextColor(ContextCompat.getColor(context, R.color.color_red7))
                    holder.tvWithdrawalState.text = "待审核"
                    holder.tvWithdrawalTime.text = "提现时间：" + withdrawal.createTime
                }
                2 -> {
                    holder.tvWithdrawalState.setTextColor(ContextCompat.getColor(context, R.color.color_blue))
                    holder.tvWithdrawalState.text = "提现完成"
                    holder.tvWithdrawalTime.text = "审核时间：" + withdrawal.auditDate
                }
                3 -> {
                    holder.tvWithdrawalState.setTextColor(ContextCompat.getColor(context, R.color.color_blue3))
                    holder.tvWithdrawalState.text = "提现驳回"
                    holder.tvWithdrawalTime.text = "审核时间：" + withdrawal.auditDate
                }
            }
            return view!!
        }

        class ViewHolder {
            lateinit var tvWithdrawalTime: TextView
            lateinit var tvWithdrawalType: TextView
            lateinit var tvWithdrawalState: TextView
            lateinit var imgType: ImageView
            lateinit var tvScoreNum: TextView
        }
    }
}
