/*
 * Shows a paged list of push message records fetched from the API for the stored userPid, with
 * pull-to-refresh and load-more. onResume reloads page 1 behind a waiting dialog through
 * getMsgListFirst, while swipe gestures go through getMsgList, which ends the refresh and
 * load-more animations instead of using the dialog. Both request paths share the page and
 * isRefresh fields. A refresh clears the adapter before appending, a load-more only appends, and
 * an empty page shows a toast. Tapping a row opens a news or course screen depending on the
 * record's push type.
 */
package com.easy.test.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtPushRecord
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_chat_list.*

class ChatListActivity : BaseActivity() {

    lateinit var listAdapter: ListAdapter

    lateinit var dialog: WaitingDialog

    // Holds the last requested page number, and each request writes it before calling the API.
    var page = 1
    var pageSize = 10
    // Set by each request and cleared once a successful refresh has emptied the adapter.
    var isRefresh = false  //刷新

    // Read through the Preference delegate under key "userPid" with an empty default, and sent
    // with every list request.
    var userPid: String by Preference(this@ChatListActivity, "userPid", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_list)
        dialog = WaitingDialog(this)
        initView()
    }

    fun initView() {
        id_foo_text.text = "消息"
        id_left_back.setOnClickListener { v -> onClickListener(v.id) }
        listAdapter = ListAdapter(this@ChatListActivity)
        list_Chat.adapter = listAdapter

        smartRefresh.setRefreshHeader(ClassicsHeader(this))
        smartRefresh.setRefreshFooter(ClassicsFooter(this))
        smartRefresh.setOnRefreshListener { getMsgList(1, true) }
        // ++page increments before the call, so with page 2 shown the next load-more asks for page
        // 3; getMsgList rolls this back on failure.
        smartRefresh.setOnLoadMoreListener { getMsgList(++page, false) }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, so returning from a detail screen replaces the list
        // rather than appending to it.
        getMsgListFirst(1, true)
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
        }
    }

    // Shows the waiting dialog and dismisses it on success or error, but never touches the
    // smartRefresh indicators.
    private fun getMsgListFirst(num: Int, isRefresh: Boolean) {
        this@ChatListActivity.page = num
        this@ChatListActivity.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this@ChatListActivity).getMsgList(num, pageSize, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // Only this result code counts as success; any other code toasts the server's
                    // resultMsg and leaves the list unchanged.
                    if (it.resultCode == "000000") {
                        //刷新
                        if (isRefresh) {
                            // Clearing waits for the response, so the old rows stay visible until
                            // a successful refresh replaces them.
                            listAdapter.clearDataWithNotify()
                            this@ChatListActivity.isRefresh = false
                        }
                        // An empty page keeps the current rows and only shows the no-more-data
                        // toast.
                        if (it.data.pushRecordList.isNotEmpty()) {
                            listAdapter.addDataAndNotify(it.data.pushRecordList)
                        } else {
                            toast("已无更多信息")
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                }, {
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(it)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                })
    }

    // Used by the swipe gestures: no dialog is shown, and finishEvent stops the indicators on both
    // outcomes.
    private fun getMsgList(num: Int, isRefresh: Boolean) {
        this@ChatListActivity.page = num
        this@ChatListActivity.isRefresh = isRefresh
        ApiFactory.getApiService(this@ChatListActivity).getMsgList(num, pageSize, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    finishEvent()
                    if (it.resultCode == "000000") {
                        //刷新
                        if (isRefresh) {
                            listAdapter.clearDataWithNotify()
                            this@ChatListActivity.isRefresh = false
                        }
                        if (it.data.pushRecordList.isNotEmpty()) {
                            listAdapter.addDataAndNotify(it.data.pushRecordList)
                        } else {
                            toast("已无更多信息")
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                }, {
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(it)
                    // Here isRefresh is the parameter, not the field. For example, with page 3
                    // shown, load-more sets page to 4 and fails, so page returns to 3 and the next
                    // load-more asks for page 4 again.
                    if (!isRefresh) this@ChatListActivity.page = num - 1
                    finishEvent()
                })
    }

    // Both finishes are called because the caller doesn't track which gesture started the request;
    // 1000 is the delay in milliseconds before the indicator closes.
    private fun finishEvent() {
        smartRefresh.finishRefresh(1000)
        smartRefresh.finishLoadMore(1000)
    }

    // Binds push records to rows, caching each row's views in a ViewHolder stored in the view's
    // tag.
    class ListAdapter(var context: Context) : BaseAdapter<RtPushRecord.PushRecord>(context) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var holder: ViewHolder? = null
            var view = convertView
            val bean = getItem(position)
            // Only new rows are inflated and looked up; recycled rows take their holder back from
            // the tag.
            if (convertView == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_chat, null)
                holder.tvInfo = view.findViewById(R.id.tv_info)
                holder.tvTime = view.findViewById(R.id.tv_info_time)
                holder.tvTitle = view.findViewById(R.id.tv_info_title)
                holder.state = view.findViewById(R.id.state)
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder?
            }

            holder!!.tvTitle.text = bean.pushTitle
            holder.tvTime.text = bean.pushDate
            holder.tvInfo.text = bean.pushContent

            // The listener is set on every bind, replacing a recycled row's old one so the click
            // uses this position's bean; push types other than "2" and "3" do nothing.
            view?.setOnClickListener {
                when (bean.pushType) {
                    "2" -> {
                        val intent = Intent(context, NewsActivity::class.java)
                        intent.putExtra("code", 1)
                        intent.putExtra("newsId", bean.relationId)
                        context.startActivity(intent)
                    }
                    "3" -> {
                        val intent = Intent(context, CourseDetailsNewActivity::class.java)
                        intent.putExtra("labelId", bean.relationId)
                        intent.putExtra("type", "")
                        context.startActivity(intent)
                    }
                }
            }
            return view!!
        }

        class ViewHolder {
            lateinit var tvTitle: TextView
            lateinit var tvTime: TextView
            lateinit var tvInfo: TextView
            lateinit var state: ImageView
        }
    }
}
