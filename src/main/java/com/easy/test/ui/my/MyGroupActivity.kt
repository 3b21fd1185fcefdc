/*
 * Shows a paged list of CeOrder entries filtered by an order status chosen with two radio buttons.
 * Opening the screen or switching tabs goes through ceOrderpageFirst, which shows a waiting dialog
 * and reloads page 1. Pull-to-refresh and load-more go through ceOrderpage, which ends the refresh
 * layout's animations through finishEvent. Both loaders read and write the shared page, isRefresh
 * and orderStatus fields and feed ListAdapter, which recycles rows and opens
 * MyGroupDetailsActivity with the tapped order. A hint layout appears when a load leaves nothing
 * to show.
 */
package com.easy.test.ui.my

import android.annotation.SuppressLint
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
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.CeOrder
import com.easy.test.bean.RtCeOrderList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class MyGroupActivity  : BaseActivity(){
    /**
     * Read through the Preference delegate under key userPid and sent as the last argument of
     * every list request.
     */
    var userPid by Preference(this, "userPid","")
    lateinit var dialog: WaitingDialog
    /**
     * Both loaders set this from their argument, but the response handlers decide whether to clear
     * the list from their captured parameter, not from this field.
     */
    var isRefresh = false
    lateinit var listAdapter: ListAdapter
    /**
     * The 1-based page last requested. Load-more asks for the next one, so after pages 1 and 2 it
     * requests page 3.
     */
    var page=1
    var pageSize=10
    /**
     * The filter sent with each request: 9 while btn_grouping is checked and 5 for btn_finish, the
     * same two values the adapter maps to status labels.
     */
    var orderStatus=9
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_group)
        initView()
    }

    fun initView(){
        findViewById<TextView>(R.id.id_foo_text).text = "我的团购"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { view ->
            onClickListener(view.id)
        }
        findViewById<RadioButton>(R.id.btn_grouping).setOnClickListener { view ->
            onClickListener(view.id)
        }
        findViewById<RadioButton>(R.id.btn_finish).setOnClickListener { view ->
            onClickListener(view.id)
        }
        dialog = WaitingDialog(this)
        listAdapter=ListAdapter(this)
        findViewById<ListView>(R.id.list_my_group).adapter=listAdapter
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // A pull-down restarts at page 1 with isRefresh true, so the old rows stay visible until
        // the response arrives and clears them.
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            ceOrderpage(1,true)
        }
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            // page is advanced before the request is sent, and ceOrderpage stores it again. After
            // a failed load-more the counter is stepped back.
            ceOrderpage(++page,false)
        }
        // Checks the first tab so the UI agrees with the default orderStatus of 9 before the
        // initial load.
        findViewById<RadioGroup>(R.id.line_grouping).check(R.id.btn_grouping)
        // The first load uses the dialog variant rather than the refresh animation.
        ceOrderpageFirst(1,true)
    }
    /**
     * Each tab sets the filter before reloading because the request reads orderStatus when it is
     * built. Loading page 1 with isRefresh true replaces the previous tab's rows.
     */
    fun onClickListener(id: Int){
        when (id) {
            R.id.btn_grouping -> {
                orderStatus=9
                ceOrderpageFirst(1,true)
            }
            R.id.btn_finish -> {
                orderStatus=5
                ceOrderpageFirst(1,true)
            }
            R.id.id_left_back -> {
                finish()
            }
        }
    }
    /**
     * Builds one row per CeOrder. The context must be a MyGroupActivity, because the init block
     * casts it and later uses it to start the detail screen.
     */
    class ListAdapter(context: Context): BaseAdapter<CeOrder>(context) {
        var thisActivity:MyGroupActivity
        var context: Context
        init {
            thisActivity=context as MyGroupActivity
            this.context=context
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var bean= getItem(position)
            var views:View? =null
            var holder:ViewHolder
            // A row is inflated only when there is no view to recycle, and its TextViews are
            // cached in a ViewHolder stored in the view's tag. Recycled rows reuse that holder.
            if (convertView==null){
                holder= ViewHolder()
                views= mInflater.inflate(R.layout.item_my_group, null)
                holder.tvOrderNum =views.findViewById<TextView>(R.id.tv_order_num)
                holder.tvOrderState =views.findViewById<TextView>(R.id.tv_order_state)
                holder.tvCourseName =views.findViewById<TextView>(R.id.tv_course_name)
                holder.tvCourseTime =views.findViewById<TextView>(R.id.tv_course_time)
                holder.tvPrice =views.findViewById<TextView>(R.id.tv_price)
                views?.tag=holder
            } else {
                views = convertView
                holder = views!!.getTag() as ViewHolder
            }
            holder.tvOrderNum.text="订单编号："+bean.orderNum
            holder.tvCourseName.text=bean.commonTitle
            holder.tvCourseTime.text="开课时间："+bean.recDate
            holder.tvPrice.text="¥"+bean.orderCost
            when (bean.orderStatus) {
                "9" -> {
                    holder.tvOrderState.text ="拼团中"
                }
                "5" -> {
                    holder.tvOrderState.text="已完成"
                }
            }
            // The listener is set on every bind so that a recycled row opens the order it now
            // shows. The CeOrder goes into the Intent as the extra named ceOrder.
            views!!.setOnClickListener { view ->
                val i =Intent(thisActivity,MyGroupDetailsActivity::class.java)
                //传递数据
                i.putExtra("ceOrder", bean)
                thisActivity.startActivity(i)
            }
            return views!!
        }
        class ViewHolder{
            lateinit var tvOrderNum:TextView
            lateinit var tvOrderState:TextView
            lateinit var tvCourseName:TextView
            lateinit var tvCourseTime:TextView
            lateinit var tvPrice:TextView
        }
    }
    @SuppressLint("CheckResult")
    private fun ceOrderpage(page:Int, isRefresh:Boolean){
        // The fields are updated before the request so that the failure rollback can compare
        // against the most recent page.
        this.page=page
        this.isRefresh=isRefresh
        ApiFactory.getApiService(this).ceOrderpage(orderStatus,2,page,pageSize,userPid)
            .compose(RxJavaHelper.attach<RtCeOrderList>())
            .subscribe({rt ->
                finishEvent()
                // By this point finishEvent has already stopped the animations. Only the "000000"
                // result code reaches the branch that updates the list.
                if (rt.resultCode == "000000"){
                    // The captured parameter decides here, so a refresh clears the old rows only
                    // once its own data has arrived.
                    if (isRefresh){
                        listAdapter.clearDataWithNotify()
                        this.isRefresh=false
                    }
                    if ((rt.data.ceOrderList).isNotEmpty()) {
                        listAdapter.addDataAndNotify(rt.data.ceOrderList)
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility=View.GONE
                    } else if (page == 1) {
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility=View.VISIBLE
                    }
                }else{
                    // Undoes the load-more advance unless another request has changed page since.
                    // For example, if a load-more to page 3 fails, page returns to 2 and the next
                    // load-more asks for 3 again.
                    if (!isRefresh && this.page == page) this.page = page - 1
                    findViewById<RelativeLayout>(R.id.no_collect_hint).visibility=View.VISIBLE
                    toast(message = rt.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t$t")
                // The same rollback as the result-code failure path, applied to errors raised by
                // the stream itself.
                if (!isRefresh && this.page == page) this.page = page - 1
                onError(t)
                finishEvent()
            })

    }
    @SuppressLint("CheckResult")
    private fun ceOrderpageFirst(page:Int, isRefresh:Boolean){
        this.page=page
        this.isRefresh=isRefresh
        // The dialog, not the refresh header, marks this load. Both callbacks dismiss it only if
        // it is still showing.
        dialog.show()
        ApiFactory.getApiService(this).ceOrderpage(orderStatus,2,page,pageSize,userPid)
            .compose(RxJavaHelper.attach<RtCeOrderList>())
            .subscribe({rt ->
                if (dialog.isShowing){
                    dialog.dismiss()
                }
                if (rt.resultCode == "000000"){
                    if (isRefresh){
                        listAdapter.clearDataWithNotify()
                        this.isRefresh=false
                    }
                    if ((rt.data.ceOrderList).isNotEmpty()) {
                        listAdapter.addDataAndNotify(rt.data.ceOrderList)
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility=View.GONE
                    } else {
                        // Unlike ceOrderpage, any empty result shows the hint here, because every
                        // caller passes page 1.
                        findViewById<RelativeLayout>(R.id.no_collect_hint).visibility=View.VISIBLE
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.no_collect_hint).visibility=View.VISIBLE
                    toast(message = rt.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(t)
                if (dialog.isShowing){
                    dialog.dismiss()
                }
            })

    }
    /**
     * Stops both the refresh and the load-more animations after a 1000 ms delay, whichever gesture
     * started the load. The null check skips this when the layout is not found.
     */
    private fun finishEvent(){
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh)!=null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }
}
