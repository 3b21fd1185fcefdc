/*
 * Shows a teacher's wallet: the withdrawable balance at the top and two paged lists, currency
 * records and withdrawal records, with one list visible at a time according to the selected radio
 * tab. The fields type, page and isRefresh are shared by the four loader methods. type picks which
 * loader the pull-to-refresh and load-more callbacks call, page holds the last requested page, and
 * isRefresh marks a page-1 load that clears the adapter before appending. The First loaders show
 * the WaitingDialog for tab switches and onResume, while the other two end the SmartRefreshLayout
 * animations instead. Every resume also refetches the balance, which the Withdrawal button passes
 * on.
 */
package com.easy.test.teacher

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
import com.easy.test.bean.RtTeacherCurrencyRecordList
import com.easy.test.bean.RtWithdrawalsList
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class TeacherWalletActivity : BaseActivity() {
    private lateinit var paymentListAdapter: PaymentListAdapter
    private lateinit var withdrawalListAdapter: WithdrawalListAdapter
    /**
     * Each loader sets this from its argument, and the success callbacks reset it to false after
     * clearing. The clear itself is decided by each loader's parameter of the same name, not by
     * this field.
     */
    var isRefresh= false
    lateinit var dialog: WaitingDialog
    /**
     * Last requested page, starting at 1. Load-more pre-increments it, and the non-First loaders'
     * error callbacks step it back when the request was not a refresh.
     */
    var page=1
    /**
     * Rows requested per page, sent to both list endpoints.
     */
    var pageSize=10
    /**
     * 1 selects the currency record list and 2 the withdrawal list; onClickListener assigns only
     * these values. For any other value the refresh, load-more and onResume branches do nothing.
     */
    var type=1
    /**
     * Balance taken from getTeacherCurrency. It stays 0.0 until that call returns, so a Withdrawal
     * tap before then passes the formatted zero.
     */
    var userWithdrawMoney=0.0
    var teacherId=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        dialog = WaitingDialog(this)
        // The !! makes onCreate throw if the starting intent lacks a teacherId string extra; every
        // request below sends this id.
        teacherId=intent.getStringExtra("teacherId")!!
        initView()
    }
    fun initView(){
        // Checking the payment tab matches type's initial value 1, so the checked tab and the list
        // loaded in onResume agree.
        findViewById<RadioGroup>(R.id.wallet_group).check(R.id.btn_payment_details)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<RadioButton>(R.id.btn_payment_details).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<RadioButton>(R.id.btn_withdrawal_record).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<TextView>(R.id.Withdrawal).setOnClickListener { v->onClickListener(v.id) }
        // The adapters are created once, and the loaders later clear and append to them. A hidden
        // list keeps its rows, so switching tabs shows the old rows until a non-empty page 1
        // replaces them.
        paymentListAdapter = PaymentListAdapter(this)
        withdrawalListAdapter= WithdrawalListAdapter(this)
        findViewById<ListView>(R.id.list_my_payment).adapter = paymentListAdapter
        findViewById<ListView>(R.id.list_my_withdrawal).adapter = withdrawalListAdapter
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter (ClassicsFooter(this))
        // Pull-down reloads page 1 of the current tab with isRefresh true, so that adapter is
        // emptied and refilled once rows arrive.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            //下拉刷新
            if (type==1){
                teacherCurrencyRecordList(1, true)
            }else if (type==2){
                teacherWithdrawalsList(1, true)
            }
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            //上拉加载更多
            if (type==1){
                // ++page raises the field before the call, for example from 1 to 2, and the loader
                // stores that value again. If the request fails, its error callback sets page back
                // to 1.
                teacherCurrencyRecordList(++page, false)
            }else if (type==2){
                teacherWithdrawalsList(++page, false)
            }
        }
    }

    /**
     * Runs after onCreate and on every return to this screen, for example from
     * TeacherWithdrawalActivity. It reloads page 1 of the current tab behind the dialog and
     * refreshes the balance.
     */
    override fun onResume() {
        super.onResume()
        if (type==1){
            teacherCurrencyRecordListFirst(1, true)
        }else if (type==2){
            teacherWithdrawalsListFirst(1, true)
        }
        getTeacherCurrency()
    }
    fun onClickListener(id:Int){
        when(id){
            R.id.btn_payment_details ->{
                // type is set before loading so that later pull and load-more gestures target the
                // newly selected list. page restarts at 1, and the tab's adapter is cleared when
                // rows arrive.
                type=1
                teacherCurrencyRecordListFirst(1,true)
            }
            R.id.btn_withdrawal_record ->{
                type=2
                teacherWithdrawalsListFirst(1,true)
            }
            R.id.btn_back ->{
                finish()
            }
            R.id.Withdrawal ->{
                // The balance is sent as a string already formatted by getMoneyStr, together with
                // the teacherId.
                startActivity(Intent(this,TeacherWithdrawalActivity::class.java)
                    .putExtra("userWithdrawMoney",getMoneyStr(userWithdrawMoney))
                    .putExtra("teacherId",teacherId)
                )
            }
        }
    }

    /**
     * 消费明细记录
     */
    private fun teacherCurrencyRecordListFirst(page: Int, isRefresh : Boolean) {
        // Makes the same request and handles the result like teacherCurrencyRecordList, but it
        // shows the blocking dialog and does not touch the refresh layout. An empty page shows the
        // placeholder here instead of a toast.
        this.page = page
        this.isRefresh=isRefresh
        dialog.show()
        // The payment list becomes visible before the data arrives, so it shows whatever rows the
        // adapter already holds.
        findViewById<ListView>(R.id.list_my_withdrawal).visibility=View.GONE
        findViewById<ListView>(R.id.list_my_payment).visibility=View.VISIBLE
        ApiFactory.getApiService(this).teacherCurrencyRecordList(page, pageSize, teacherId)
                .compose(RxJavaHelper.attach())
                .subscribe({list->
                    Log.e("OkHttp", "---交易明细记录 "+list.data.recordList)
                    if (dialog.isShowing) dialog.dismiss()
                    // Rows are appended only when resultCode equals "000000"; any other code shows
                    // resultMsg and leaves the list unchanged.
                    if (list.resultCode == "000000") {
                        if (list.data.recordList.isNotEmpty()) {
                            findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                            // On a refresh, rows from earlier pages are dropped just before the
                            // new ones are added, so after a successful page-1 load the adapter
                            // holds exactly that page.
                            if (isRefresh) {
                                paymentListAdapter.clearDataWithNotify()
                                this.isRefresh=false
                            }
                            paymentListAdapter.addDataAndNotify(list.data.recordList)

                        } else {
                            // An empty page 1 shows the no_collect_hint placeholder; the adapter
                            // is not cleared, so any previous rows stay in it.
                            findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.VISIBLE
                        }
                    } else {
                        toast(list.resultMsg)
                    }
                },{t->
                    if (dialog.isShowing) dialog.dismiss()
                    Log.e("OkHttp", "---onResult: t$t")
                    onError(this, t)
                })
    }

    /**
     * 交易明细记录
     */
    private fun teacherCurrencyRecordList(page: Int, isRefresh : Boolean) {
        // Used by pull-to-refresh and load-more. Rows are added as in
        // teacherCurrencyRecordListFirst, but an empty page only shows a toast and never the
        // placeholder.
        this.page = page
        this.isRefresh = isRefresh
        findViewById<ListView>(R.id.list_my_withdrawal).visibility=View.GONE
        findViewById<ListView>(R.id.list_my_payment).visibility=View.VISIBLE
        ApiFactory.getApiService(this).teacherCurrencyRecordList(page, pageSize, teacherId)
            .compose(RxJavaHelper.attach())
            .subscribe({list->
                Log.e("OkHttp", "---交易明细记录 "+list.data.recordList)
                // finishEvent ends both the refresh and the load-more animation, whichever one
                // started this request.
                finishEvent()
                if (list.resultCode == "000000") {
                    if (list.data.recordList.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        if (isRefresh) {
                            paymentListAdapter.clearDataWithNotify()
                            this.isRefresh=false
                        }
                        paymentListAdapter.addDataAndNotify(list.data.recordList)

                    } else {
                        // On an empty page the rows already shown stay and only a toast appears.
                        // page keeps the incremented value, so if page 3 comes back empty, the
                        // next load-more asks for page 4.
                        toast("已无更多信息")
                    }
                } else {
                    toast(list.resultMsg)
                }
            },{t->
                if (!isRefresh) this.page = page - 1
                // The line above undoes the load-more increment: a failed request for page 3
                // leaves page at 2, so the next pull-up asks for 3 again. A failed refresh leaves
                // page at 1.
                finishEvent()
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            })
    }
    /**
     * 提现点击列表
     */
    private fun teacherWithdrawalsList(page: Int, isRefresh : Boolean) {
        // Withdrawal counterpart of teacherCurrencyRecordList, called from the refresh and
        // load-more callbacks when type is 2.
        this.page = page
        this.isRefresh = isRefresh
        findViewById<ListView>(R.id.list_my_payment).visibility=View.GONE
        findViewById<ListView>(R.id.list_my_withdrawal).visibility=View.VISIBLE
        ApiFactory.getApiService(this).teacherWithdrawalsList(page, pageSize, teacherId)
            .compose(RxJavaHelper.attach())
            .subscribe({list->
                Log.e("OkHttp", "---提现记录 "+list.data.withdrawalsList.size)
                finishEvent()
                if (list.resultCode == "000000") {
                    if (list.data.withdrawalsList.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        if (isRefresh) {
                            withdrawalListAdapter.clearDataWithNotify()
                            this.isRefresh=false
                        }
                        withdrawalListAdapter.addDataAndNotify(list.data.withdrawalsList)
                    } else {
                        toast("已无更多信息")
                    }
                } else {
                    toast(list.resultMsg)
                }
            },{t->
                if (!isRefresh) this.page = page - 1
                finishEvent()
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            })
    }
    /**
     * 提现点击列表
     */
    private fun teacherWithdrawalsListFirst(page: Int, isRefresh : Boolean) {
        // Withdrawal counterpart of teacherCurrencyRecordListFirst. Unlike it, an empty result
        // shows a toast rather than the no_collect_hint placeholder.
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        findViewById<ListView>(R.id.list_my_payment).visibility=View.GONE
        findViewById<ListView>(R.id.list_my_withdrawal).visibility=View.VISIBLE
        ApiFactory.getApiService(this).teacherWithdrawalsList(page, pageSize, teacherId)
            .compose(RxJavaHelper.attach())
            .subscribe({list->
                Log.e("OkHttp", "---提现记录 "+list.data.withdrawalsList.size)
                // The dialog is dismissed before resultCode is checked, so it closes on every
                // response as well as on errors.
                if (dialog.isShowing) dialog.dismiss()
                if (list.resultCode == "000000") {
                    if (list.data.withdrawalsList.isNotEmpty()) {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility = View.GONE
                        if (isRefresh) {
                            withdrawalListAdapter.clearDataWithNotify()
                            this.isRefresh=false
                        }
                        withdrawalListAdapter.addDataAndNotify(list.data.withdrawalsList)
                    } else {
                        toast("已无更多信息")
                    }
                } else {
                    toast(list.resultMsg)
                }
            },{t->
                if (dialog.isShowing) dialog.dismiss()
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            })
    }
    /**
     * Fetches the balance independently of the lists. When resultCode matches, it stores
     * teacherWithdrawMoney for the Withdrawal button and shows it in tvMoney through getMoneyStr;
     * otherwise it toasts resultMsg.
     */
    private fun getTeacherCurrency(){
        ApiFactory.getApiService(this).getTeacherCurrency(teacherId)
            .compose(RxJavaHelper.attach())
            .subscribe({info->
                if(info.resultCode == "000000") {
                    userWithdrawMoney=info.data.currencyInfo.teacherWithdrawMoney
                    findViewById<TextView>(R.id.tvMoney).text = getMoneyStr(userWithdrawMoney)
                }else{
                    toast(info.resultMsg)
                }

            },{e->
                Log.e("OkHttp", "---onResult: getTeacherCurrency$e")
                onError(this, e)
            })
    }
    private fun finishEvent() {
        // Called from both non-First loaders on success and on failure. Each of the two calls
        // below passes a 1000 ms delay.
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000);
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000);
        }
    }
    /**
     * Binds currency records into item_my_wallet_payment rows. It reuses convertView with the
     * ViewHolder stored in its tag, so inflation and findViewById run only for new rows.
     */
    class PaymentListAdapter(context: Context) : BaseAdapter<RtTeacherCurrencyRecordList.CeTeacherCurrencyRecord>(context) {
        var context:Context= context
        /**
         * This cast requires the adapter to be built with a TeacherWalletActivity; any other
         * Context throws ClassCastException on construction.
         */
        var thisActivity: TeacherWalletActivity = context as TeacherWalletActivity
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val view: View
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_my_wallet_payment, null)
                holder.tvPaymentTime = view.findViewById(R.id.tv_payment_time)
                holder.tvPaymentType=view.findViewById(R.id.tv_payment_type)
                holder.tvScoreNum=view.findViewById(R.id.score_num)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            holder.tvPaymentTime.text = "支出时间："+item.recDate
            // Category 1 is shown as income: the label comes from consumeType 1 or 2, and
            // incomeMoney appears in red with a plus sign. Category 2 shows the same incomeMoney
            // field in green with a minus sign.
            if (item.operationCategory==1){
                when(item.consumeType)
                {
                    1->holder.tvPaymentType.text = "授课分红"
                    2->holder.tvPaymentType.text = "课时费"
                }
                holder.tvScoreNum.setTextColor(ContextCompat.getColor(context, R.color.color_red7))
                holder.tvScoreNum.text =  "+" + getMoneyStr(item.incomeMoney)
            }
            else if (item.operationCategory==2){
                // The if has no braces, so only the label depends on expendType 1. The green color
                // and the minus amount apply to every category-2 row.
                if (item.expendType==1)
                holder.tvPaymentType.text = "提现"
                holder.tvScoreNum.setTextColor(ContextCompat.getColor(context, R.color.color_green1))
                holder.tvScoreNum.text =  "-" +  getMoneyStr(item.incomeMoney)
            }
            return view
        }
        class ViewHolder {
            lateinit var tvPaymentTime : TextView
            lateinit var tvPaymentType : TextView
            lateinit var tvScoreNum : TextView
        }
    }
    /**
     * Binds withdrawal records into item_my_wallet_withdrawal rows, with the same convertView and
     * ViewHolder reuse as PaymentListAdapter. withdrawalsType picks the label and icon, and
     * withdrawalsStatus picks the state text, its color and which timestamp is shown.
     */
    class WithdrawalListAdapter(context: Context) : BaseAdapter<RtWithdrawalsList.CeWithdrawals>(context) {
        var context:Context= context
        var thisActivity: TeacherWalletActivity = context as TeacherWalletActivity
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val view: View
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_my_wallet_withdrawal, null)
                holder.tvWithdrawalTime = view.findViewById(R.id.tv_withdrawal_time)
                holder.tvWithdrawalType=view.findViewById(R.id.tv_withdrawal_type)
                holder.tvWithdrawalState=view.findViewById(R.id.tv_withdrawal_state)
                holder.tvScoreNum=view.findViewById(R.id.score_num)
                holder.imgType=view.findViewById(R.id.img_type)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            when(item.withdrawalsType){
                1->{holder.tvWithdrawalType.text = "支付宝提现"
                    holder.imgType.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.zhifubaotixian))}
                2->{holder.tvWithdrawalType.text = "微信提现"
                    holder.imgType.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.weixintixian))}
                3->{holder.tvWithdrawalType.text="银行卡提现"
                    holder.imgType.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.yinhangkatixian))}
            }


            // Plain string concatenation appends a literal .00 to withdrawalsMoney's string form
            // instead of formatting it with getMoneyStr. An integer value of 50 would display as
            // -50.00.
            holder.tvScoreNum.text =  "-" + item.withdrawalsMoney+".00"
            // Status 1 shows createTime, while statuses 2 and 3 show updateTime, each with its own
            // state text and color.
            when(item.withdrawalsStatus){
                1->{
                    holder.tvWithdrawalState.setTextColor(ContextCompat.getColor(context, R.color.color_red7))
                    holder.tvWithdrawalState.text = "待审核"
                    holder.tvWithdrawalTime.text = "提现时间："+item.createTime}
                2->{
                    holder.tvWithdrawalState.setTextColor(ContextCompat.getColor(context, R.color.color_blue))
                    holder.tvWithdrawalState.text = "提现完成"
                    holder.tvWithdrawalTime.text = "提现时间："+item.updateTime}
                3->{holder.tvWithdrawalState.setTextColor(ContextCompat.getColor(context, R.color.color_blue3))
                    holder.tvWithdrawalState.text = "提现驳回"
                    holder.tvWithdrawalTime.text = "提现时间："+item.updateTime}
            }
            return view
        }
        class ViewHolder {
            lateinit var tvWithdrawalTime : TextView
            lateinit var tvWithdrawalType : TextView
            lateinit var tvWithdrawalState : TextView
            lateinit var tvScoreNum : TextView
            lateinit var imgType :ImageView
        }
    }

}
