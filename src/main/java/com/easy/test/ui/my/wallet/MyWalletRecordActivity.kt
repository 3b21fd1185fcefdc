/*
 * Shows a paged wallet transaction list for the user whose pid is held in preferences, fetched
 * through the API service and drawn by the nested ListAdapter. Every return to the foreground
 * reloads page 1 behind a waiting dialog, while pull-to-refresh and load-more go through a second
 * fetch path that closes the refresh layout's animations instead. Both fetch paths write the
 * shared page and isRefresh fields before the request and read them again in the callbacks, so the
 * field values decide which page the next load-more asks for.
 */
package com.easy.test.ui.my.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.TransRecordList.Record
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class MyWalletRecordActivity : BaseActivity() {
    lateinit var dialog: WaitingDialog
    /**
     * Read and written through the Preference delegate under the key "userPid"; each request sends
     * its current value.
     */
    var userPid by Preference(this@MyWalletRecordActivity, "userPid", "")
    /**
     * One-based index of the last page requested; load-more bumps it before fetching and
     * getRecordList winds it back when a load-more fails.
     */
    var page = 1
    var pageSize = 10
    /**
     * When true, the next non-empty successful response clears the adapter before appending, so a
     * reload replaces the rows instead of adding to them.
     */
    var isRefresh = false
    lateinit var listAdapter: ListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet_record)
        dialog = WaitingDialog(this@MyWalletRecordActivity)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).setText("交易明细")
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { view -> onClickListener(view.getId()) }
        listAdapter = ListAdapter(this);
        findViewById<ListView>(R.id.listView).setAdapter(listAdapter);

        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(
            ClassicsHeader(this)
        )
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(
            ClassicsFooter(this)
        )
        //刷新
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            // Refresh always restarts from page 1 and asks for the adapter to be replaced.
            getRecordList(1, true)
        }
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            // Pre-increment stores the new page before the call, e.g. page 2 becomes 3 and page 3
            // is requested.
            getRecordList(++page, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back to this screen reloads the
        // first page.
        getRecordListFirst(1, true)
    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> finish()
        }
    }


    @SuppressLint("CheckResult")
    private fun getRecordList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh

        ApiFactory.getApiService(this).getWalletTransRecdList(this.page, this.pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ response ->
                finishEvent()
                // Only resultCode "000000" counts as success; any other code shows resultMsg as a
                // toast.
                if (response.resultCode == "000000") {
                    if (response.data.transRecdList.isNotEmpty()) { //非空数据
                        // Inside the lambda, isRefresh is the parameter and this.isRefresh is the
                        // field, so the check uses the mode of this call while the field is reset
                        // for later calls.
                        if (isRefresh) {
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        listAdapter.addDataAndNotify(response.data.transRecdList)
                    } else {
                        toast("已无更多信息")
                    }
                } else {
                    toast(response.resultMsg)
                    // A failed load-more undoes the pre-increment, e.g. a failure on page 3 sets
                    // page back to 2, so the next pull asks for page 3 again.
                    if (!isRefresh) this.page = page - 1
                }
            }){ throwable->
                onError(this, throwable)
                if (!isRefresh) this.page = page - 1
                finishEvent()
            }
    }

    @SuppressLint("CheckResult")
    private fun getRecordListFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()

        ApiFactory.getApiService(this).getWalletTransRecdList(this.page, this.pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ response ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (response.resultCode == "000000") {
                    if (response.data.transRecdList.isNotEmpty()) { //非空数据
                        if (isRefresh) {
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        listAdapter.addDataAndNotify(response.data.transRecdList)
                    } else {
                        toast("已无更多信息")
                    }
                } else {
                    toast(response.resultMsg)
                }
            }){ throwable->
                onError(this, throwable)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
    }

    private fun finishEvent() {
        // Guards against the layout lookup returning null, such as when the content view has no
        // smartRefresh view.
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            // Both calls run whichever action started the fetch, each asking for its animation to
            // end after 1000 ms.
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }

    }

    /**
     * Draws Record rows using the data list and mInflater from BaseAdapter; the activity fills it
     * through clearDataWithoutNotify and addDataAndNotify.
     */
    class ListAdapter(context: Context) : BaseAdapter<Record>(context) {

        var context: Context = context

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val singleBean: Record = getItem(position)
            val holder: ViewHolder
            val rowView: View
            if (convertView == null) { // if it's not recycled, initialize some attributes
                holder = ViewHolder()
                rowView = mInflater.inflate(R.layout.item_wallet_record, null)
                holder.tvExplain = rowView.findViewById<TextView>(R.id.tvExplain);
                holder.tvMoney = rowView.findViewById<TextView>(R.id.tvMoney);
                holder.tvCoin = rowView.findViewById<TextView>(R.id.tvCoin);
                holder.tvTime = rowView.findViewById<TextView>(R.id.tvTime);

                // The holder kept in the row's tag lets a recycled convertView skip the four
                // findViewById lookups.
                rowView.tag = holder
            } else {
                rowView = convertView
                holder = rowView.tag as ViewHolder
            }
            holder.tvExplain.setText(singleBean.transactionTypeString)
            var moneyStr = getMoneyStr(singleBean.transactionMoney)
            holder.tvMoney.setText(moneyStr);
            // Appends a fixed suffix to the coin count, so the row shows the count and then the
            // suffix.
            holder.tvCoin.setText("${singleBean.transCoin}票");
            holder.tvTime.setText(singleBean.createDate);
            return rowView
        }


        class ViewHolder {
            lateinit var tvExplain: TextView
            lateinit var tvMoney: TextView
            lateinit var tvCoin: TextView
            lateinit var tvTime: TextView
        }
    }


    private fun getTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }
}
