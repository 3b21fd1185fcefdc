/*
 * Shows a paged list of user messages fetched from the API service, with pull-to-refresh and
 * load-more both calling getMsgList. Each successful response either replaces the rows (refresh,
 * page 1) or appends to them. The page field tracks the last requested page, so load-more can step
 * forward and a failed load-more can step back. Tapping a row asks the server to mark that message
 * read through readMsg.
 */
package com.easy.test.ui.chat

import android.content.Context
import android.os.Bundle
import android.util.Log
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
import com.easy.test.bean.MsgList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MsgListActivity : BaseActivity() {
    /**
     * Whether the request in flight should replace the existing rows; it is cleared once a refresh
     * has applied its data.
     */
    var isRefresh = false
    /**
     * Last page requested; load-more increments it before the call, so from page 2 the next
     * request asks for page 3.
     */
    var page = 1
    var pageSize = 10
    lateinit var listAdapter: ListAdapter
    /**
     * User id read from preferences and sent with every message request; it defaults to empty.
     */
    var userPid: String by Preference(this, "userPid", "");

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_list)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the screen comes back to the front, so returning to it shows
        // the server's current list.
        getMsgList(1, true)
    }

    fun initView() {
        this@MsgListActivity.findViewById<TextView>(R.id.id_foo_text).text = "通知消息"
        this@MsgListActivity.findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }
        listAdapter = ListAdapter(this)
        this@MsgListActivity.findViewById<ListView>(R.id.listView).adapter = listAdapter
        this@MsgListActivity.findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            getMsgList(1, true)
        }
        this@MsgListActivity.findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener{
            // The field is incremented here, then stored again by getMsgList, which lowers it if
            // the request fails.
            getMsgList(++page, false)
        }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()
        }
    }

    private fun getMsgList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        // Inside the response lambdas, page and isRefresh are the parameters, which shadow the
        // fields; this.page and this.isRefresh are the fields.
        ApiFactory.getApiService(this)
                .getUserMessage(this.page, pageSize, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // Both spinners are stopped on every outcome, so neither refresh nor load-more
                    // stays stuck.
                    finishEvent()
                    if (it.resultCode == "000000") {
                        Log.e("XXXX","XXXXXXXXXXXXXXXXXXXXXX=" +it.data.messageList.size)
                        // An empty page leaves the existing rows in place, even on refresh, and
                        // only shows a toast.
                        if (it.data.messageList.size != 0) {
                            if (isRefresh) {
                                // Clearing without notify and then adding with notify redraws the
                                // list once.
                                listAdapter.clearDataWithoutNotify()
                                this.isRefresh = false
                            }
                            listAdapter.addDataAndNotify(it.data.messageList)
                        } else {
                            toast("已无更多信息")
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                }, {
                    onError(this, it)
                    // A failed load-more rolls the page back. For example, if the request for page
                    // 3 fails, page returns to 2, so the next load-more asks for page 3 again. A
                    // refresh keeps page 1.
                    if (!isRefresh) {
                        this.page = page - 1
                    }
                    finishEvent()
                })
    }

    private fun readMsg(msgId: String) {
        ApiFactory.getApiService(this)
                .readMessage(msgId)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // Only a failing result code is reported; on success nothing is shown and the
                    // row's dot is not redrawn here.
                    if (it.resultCode != "000000") {
                        toast(it.resultMsg)
                    }
                }, {
                    onError(this, it)
                })
    }

    private fun finishEvent() {
        // Ends both refresh and load-more, because the caller does not track which one started the
        // request.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore()
    }

    private fun getTransaction(): FragmentTransaction {
        return this@MsgListActivity.supportFragmentManager.beginTransaction()
    }

    class ListAdapter(var context: Context) : BaseAdapter<MsgList.Msg>(context) {
        /**
         * The cast requires the adapter to be created with a MsgListActivity; any other Context
         * throws ClassCastException here.
         */
        var thisActivity = context as MsgListActivity
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ViewHolder
            val bean = getItem(position)
            // A recycled row reuses the ViewHolder stored in its tag, so the child views are
            // looked up only when a row is first inflated.
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_msg, null)
                holder.tvTitle = view.findViewById(R.id.tvTitle)
                holder.imgUnRead = view.findViewById(R.id.imgUnRead)
                holder.tvTime = view.findViewById(R.id.tvTime)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            holder.tvTitle.text = bean.content
            holder.tvTime.text = bean.createDate
            // Status "1" shows the red dot and "2" a white background; any other value keeps
            // whatever background the recycled view already had.
            when (bean.messageStatus) {
                "1" -> {
                    holder.imgUnRead.setBackgroundResource(R.drawable.icon_red_dot)
                }
                "2" -> {
                    holder.imgUnRead.setBackgroundResource(R.color.white)
                }
            }
            // The listener is set again on each bind, so a recycled row marks its current message
            // as read, not the one it showed before.
            view.setOnClickListener {
                thisActivity.readMsg(bean.id)
            }
            return view
        }

        /**
         * Holds a row's child views, found once when the row is inflated.
         */
        class ViewHolder() {
            lateinit var tvTitle: TextView
            lateinit var imgUnRead: ImageView
            lateinit var tvTime: TextView
        }
    }
}
