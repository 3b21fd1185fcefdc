/*
 * Shows the user's points record in a pull-to-refresh list that is filled page by page from the
 * server API. initView wires the refresh layout so that pulling down reloads page 1 and replaces
 * the rows, and loading more asks for the next page and appends it. The first load shows a waiting
 * dialog. Later loads end the layout's refresh or load-more animation instead. The page and
 * isRefresh fields are shared between the request methods and their callbacks, and ListAdapter
 * draws each record as income or expense.
 */
package com.easy.test.ui.my

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtUserCurrencyIntegralRecordList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class MyScoreRecordActivity : BaseActivity() {

    lateinit var dialog : WaitingDialog
    lateinit var listAdapter : ListAdapter
    var isRefresh=false
    /**
     * Read from the stored preference under "userPid", with an empty default, and sent as the user
     * id in every request.
     */
    var userPid by Preference(this,"userPid","")
    /**
     * The page most recently requested. A refresh sets it back to 1, and each load-more raises it
     * by one before its request is made.
     */
    var page:Int=1
    var pageSize:Int=10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_score_record)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text="积分明细"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        dialog= WaitingDialog(this)
        listAdapter = ListAdapter(this)

        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            // A pull-down always restarts from page 1 with the refresh flag on, so the old rows
            // are cleared once the response arrives.
            getIntegralRecordList(1,true)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            // The prefix increment changes the field before the call, so after the first load the
            // first load-more asks for page 2.
            getIntegralRecordList(++page,false)
        }
        // The initial load goes through the dialog-based method because no refresh animation is
        // running yet.
        getIntegralRecordListFirst(1,true)
    }


    fun onClickListener(id:Int){
        when (id) {
            R.id.id_left_back -> finish()
        }
    }

    /**
     * 第一次请求
     */
    private fun getIntegralRecordListFirst(page : Int,isRefresh : Boolean){
        // Storing the starting page here lets the load-more listener continue counting from it.
        this.page=page
        this.isRefresh=isRefresh
        dialog.show()
        ApiFactory.getApiService(this)
            .getIntegralRecordList(userPid,1,10)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if(dialog.isShowing)
                    dialog.dismiss()
                if(it.resultCode=="000000"){
                    // Old rows are cleared only inside a successful response, so a failed refresh
                    // leaves the current list on screen.
                    if(isRefresh) {
                        listAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    // An empty page appends nothing and only shows a toast. The page counter is
                    // not moved back in that case.
                    if(it.data.RtUserCurrencyIntegralRecordList.isNotEmpty()){
                        listAdapter.addDataAndNotify(it.data.RtUserCurrencyIntegralRecordList)
                    }else {
                        toast("已无更多信息")
                    }
                    // The list gets its adapter only after the first response has been handled.
                    findViewById<ListView>(R.id.list_my_score_record).adapter=listAdapter
                }else{
                    toast(it.resultMsg)
                }
            },{
                if(dialog.isShowing)
                    dialog.dismiss()
                Log.e("OkHttp", "---onResult: ${"t"+it.toString()}",)
                onError(this, it)
            })

    }
    /**
     * 请求
     */
    private fun getIntegralRecordList(page : Int,isRefresh : Boolean){
        this.page=page
        this.isRefresh=isRefresh
        ApiFactory.getApiService(this)
            .getIntegralRecordList(userPid,page, pageSize)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Runs on both success and error so that the refresh or load-more animation always
                // stops.
                finishEvent()
                if(it.resultCode=="000000"){
                    if(isRefresh) {
                        listAdapter.clearDataWithNotify()
                        this.isRefresh = false
                    }
                    if(it.data.RtUserCurrencyIntegralRecordList.isNotEmpty()){
                        listAdapter.addDataAndNotify(it.data.RtUserCurrencyIntegralRecordList)
                    }else {
                        toast("已无更多信息")
                    }
                    // Attaches the adapter only if no earlier response has already attached it.
                    if(findViewById<ListView>(R.id.list_my_score_record).adapter!==listAdapter)
                        findViewById<ListView>(R.id.list_my_score_record).adapter=listAdapter
                }else{
                    toast(it.resultMsg)
                }
            },{
                finishEvent()
                // On a failed load-more, the counter steps back so the next swipe asks for the
                // same page again. For example, if page 3 fails, page becomes 2 and the next
                // load-more requests 3 again. This happens only if no other request has changed
                // the counter meanwhile.
                if (!isRefresh && this.page == page) this.page = page - 1
                Log.e("OkHttp", "---onResult: ${"t"+it.toString()}",)
                onError(this, it)
            })
    }

    private fun finishEvent() {
        // Ends both states, each after 1000 ms, so a single call covers whichever one was active.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.let {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }


    class ListAdapter(var context: Context) : BaseAdapter<RtUserCurrencyIntegralRecordList.CeUserCurrencyIntegralRecord>(context) {
        /**
         * The cast throws if the adapter is built with a context that is not this activity.
         */
        var thisActivity=context as MyScoreRecordActivity
        class ViewHolder{
            lateinit var tvWithdrawalTime : TextView
            lateinit var tvWithdrawalType : TextView
            lateinit var tvScoreNum : TextView

        }
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item=getItem(position)
            var holder : ViewHolder
            val view : View
            // New rows are inflated once and keep their views in a holder on the tag, while
            // recycled rows reuse that holder.
            if(convertView==null){
                holder=ViewHolder()
                view=mInflater.inflate(R.layout.item_my_detail,null)
                holder.tvWithdrawalTime=view.findViewById(R.id.tv_withdrawal_time)
                holder.tvWithdrawalType=view.findViewById(R.id.tv_coupons_type)
                holder.tvScoreNum=view.findViewById(R.id.score_num)
                view.tag=holder
            }else{
                view=convertView
                holder=convertView.tag as ViewHolder
            }
            // 1 --收入 2 --支出
            when(item.operationCategory){
                1->{
                    holder.tvWithdrawalTime.text="收入时间：${item.recDate}"
                    holder.tvScoreNum.setTextColor(ContextCompat.getColor(context, R.color.color_red7))
                    // The amount is the balance change. For example, old 100 and new 120 shows
                    // "+20".
                    holder.tvScoreNum.text="+${item.newMoney-item.oldMoney}"
                    // 1-- 签到 2 --练题 3 -- 看直播 4 ---购买产品 5---邀请新用户
                    when(item.incomeType){
                        1->{holder.tvWithdrawalType.text="签到"}
                        2->{holder.tvWithdrawalType.text="练题"}
                        3->{holder.tvWithdrawalType.text="看直播"}
                        4->{holder.tvWithdrawalType.text="购买产品"}
                        5->{holder.tvWithdrawalType.text="邀请新用户"}
                    }
                }
                2-> {
                    holder.tvWithdrawalTime.text="支出时间：${item.recDate}"
                    holder.tvScoreNum.setTextColor(ContextCompat.getColor(context, R.color.color_green1))
                    // Written as old minus new so that the number stays positive. For example, old
                    // 120 and new 100 shows "-20".
                    holder.tvScoreNum.text="-${item.oldMoney-item.newMoney}"
                    // 1-- 试题解析 2 --模考补考 3 -- 兑换积分商品
                    when(item.consumeType){
                        1->{holder.tvWithdrawalType.text="试题解析"}
                        2->{holder.tvWithdrawalType.text="模考补考"}
                        3->{holder.tvWithdrawalType.text="兑换积分商品"}
                    }
                }
            }
            return view
        }
    }
}
