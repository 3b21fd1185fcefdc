/*
 * Shows the tracking history of one order as a list. onCreate reads orderId and code from the
 * intent, initView wires the list adapter and pull-to-refresh, and getLogistics fetches the
 * traces. Each fetch, at start-up or from a pull, first stops the refresh indicator and then
 * either replaces every row in ListAdapter or shows the server's message. Request errors go to
 * onError.
 */
package com.easy.test.ui.my.user

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.LogisticInfoList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LogisticActivity : BaseActivity(){

    lateinit var listAdapter: ListAdapter
    var page = 1
    var pageSize = 100
    var isRefresh = false
    var code = 0
    var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistic_record)
        // The !! throws NullPointerException when the launching intent has no "orderId" extra, so
        // callers must always supply it.
        orderId = intent.getStringExtra("orderId")!!
        code = intent.getIntExtra("code", 0)
        initView()
    }
    fun initView(){
        findViewById<TextView>(R.id.id_foo_text).text = "物流信息"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener({ v -> onClickListener(v.id) })

        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.listView).adapter = listAdapter
            findViewById<ListView>(R.id.listView).setOnItemClickListener { parent, view, position, id ->
                }
        // Pulling down reruns the same fetch, and load-more is turned off, as getLogistics takes
        // no page argument.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { getLogistics() }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setEnableLoadMore(false)
        getLogistics()
    }
    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> this@LogisticActivity.finish()
        }
    }

    class ListAdapter(var context: Context) : BaseAdapter<LogisticInfoList.Info>(context) {
        /**
         * The cast requires that the adapter be created with a LogisticActivity as its context.
         */
        var thisActivity: LogisticActivity = context  as LogisticActivity

        class ViewHolder {
            lateinit var tvTime: TextView
            lateinit var tvContent: TextView
        }

        /**
         * Rows are recycled through the ViewHolder in the view's tag, and each bind writes the
         * trace's AcceptTime and AcceptStation.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var dto = getItem(position)
            var holder: ViewHolder
            var view: View
            if (convertView == null) {
                holder = ViewHolder()
                view = this.mInflater.inflate(R.layout.item_logistic_record, null)
                holder.tvTime = view.findViewById(R.id.tvTime)
                holder.tvContent = view.findViewById(R.id.tvContent)
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view = convertView
            }

            holder.tvTime.text = dto.AcceptTime
            holder.tvContent.text = dto.AcceptStation

            return view
        }
    }

    //完成刷新
    private fun finishEvent() {
        // Both finish calls run, so the indicator stops whichever state the layout is in.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore()
    }
    /**
     * 获取物流
     */
    fun getLogistics() {
        ApiFactory.getApiService(this)
                .getLogistics(orderId)
                .compose(RxJavaHelper.attach(this))
                .subscribe({
                    finishEvent()
                    // Only resultCode "000000" counts as success; the list is cleared first, so a
                    // refresh replaces the traces rather than appending them.
                    if (it.resultCode == "000000") {
                        listAdapter.clearDataWithNotify()
                        listAdapter.addDataFirstAndNotify(it.data.Traces)
                    } else {
                        toast(it.resultMsg)
                    }
                }, {
                    // The indicator is stopped on failure too, so a pull-to-refresh never stays
                    // spinning.
                    finishEvent()
                    onError(this,it)
                })
    }

}
