/*
 * Shows a paged list of news items from the API in a ListView with pull-to-refresh and load-more,
 * and opens NewsActivity for a tapped item. onResume reloads page 1 through getRecordListFirst,
 * which blocks the screen with a WaitingDialog. The refresh and load-more gestures go through
 * getRecordList, which instead ends the SmartRefreshLayout animations. Both loaders write the
 * shared page and isRefresh fields. A successful refresh clears the adapter before appending the
 * new rows, while other loads only append.
 */
package com.easy.test.ui.homemodule

import android.content.Context
import android.content.Intent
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
import com.easy.test.bean.NewsList
import com.easy.test.utils.glide2
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class NewsListActivity : BaseActivity() {

    lateinit var listAdapter: ListAdapter
    var page = 1
    var pageSize = 10
    /**
     * Backed by Preference under the key "userPid", with an empty string as the default.
     */
    var userPid:String by Preference(this, "userPid", "")
    /**
     * When true, the next non-empty successful result replaces the rows instead of appending to
     * them; it is reset to false once the clear has happened.
     */
    var isRefresh = false


    /**
     * Created in onCreate, so it already exists when onResume first calls getRecordListFirst.
     */
    lateinit var dialog: WaitingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vcr_list)

        dialog = WaitingDialog(this)
        initView()
    }

    fun initView() {

        findViewById<TextView>(R.id.id_foo_text).text = "资讯"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }

        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.listView).adapter = listAdapter
        // Passes code 1 and the tapped row's id to NewsActivity.
        findViewById<ListView>(R.id.listView).setOnItemClickListener { adapterView, view,position , l ->
            val info = listAdapter.getItem(position)
            val intent=Intent(this,NewsActivity::class.java)
            intent.putExtra("code", 1)
            intent.putExtra("newsId",info.id)
            startActivity(intent)
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // A pull-down always restarts from page 1 and marks the result to replace the current
        // rows.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            getRecordList(1, true)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            // The page is advanced before the request; if the request fails, getRecordList steps
            // it back, e.g. 3 becomes 4, then fails back to 3, so the next pull asks for page 4
            // again.
            page++
            getRecordList(page, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so coming back from NewsActivity resets paging
        // and reloads the first page.
        getRecordListFirst(1, true)
    }

    fun onClickListener(i: Int) {
        when (i) {
            R.id.id_left_back -> {
                finish()
            }
        }
    }


    /**
     * Inside both callbacks, isRefresh is this parameter rather than the field, so the rollback in
     * the error branch depends on which gesture made the call.
     */
    private fun getRecordList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this).getNewsList(
            page,
            pageSize
        ).compose(
            RxJavaHelper.attach()
        ).subscribe({

            finishEvent()

            if (it.resultCode == "000000") {
                // An empty page changes no rows and only shows a toast, so a refresh that returns
                // nothing keeps the old list.
                if (it.data.genNewsList.isNotEmpty()) {
                    if (isRefresh) {
                        // The clear is followed directly by addDataAndNotify, so the adapter is
                        // notified once, after the new rows are in.
                        listAdapter.clearDataWithoutNotify()
                        this.isRefresh = false
                    }
                    listAdapter.addDataAndNotify(it.data.genNewsList)
                } else {
                    toast("已无更多信息")
                }
            } else {
                toast(it.resultMsg)
            }
        }, {
            // Only load-more calls roll the page back; a failed refresh leaves page at 1.
            if (!isRefresh) this.page = page - 1
            this.onError(it)
            finishEvent()
        })
    }


    /**
     * Same request and result handling as getRecordList, but progress is shown through the dialog,
     * and a failure does not change page.
     */
    private fun getRecordListFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this).getNewsList(
            page,
            pageSize
        ).compose(
            RxJavaHelper.attach()
        ).subscribe({
            // The isShowing check keeps dismiss from running on a dialog that is already closed.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            if (it.resultCode == "000000") {
                if (it.data.genNewsList.isNotEmpty()) {
                    if (isRefresh) {
                        listAdapter.clearDataWithoutNotify()
                        this.isRefresh = false
                    }
                    listAdapter.addDataAndNotify(it.data.genNewsList)
                } else {
                    toast("已无更多信息")
                }
            } else {
                toast(it.resultMsg)
            }
        }, {
            this.onError(it)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        })
    }

    /**
     * Ends both the refresh and load-more indicators after 1000 ms, whichever one is active, only
     * when the layout can be found.
     */
    private fun finishEvent(){
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh)!=null){
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    /**
     * Fragment 事务
     */
    private fun getTransaction(): FragmentTransaction {
        // 获得 Fragment 管理器
        val fm = supportFragmentManager
        // 获得事务对象
        val ft = fm.beginTransaction()
        return ft
    }

    class ListAdapter(var context: Context) :
        BaseAdapter<NewsList.Info>(context) {

        class ViewHolder {
            lateinit var imgTitle: ImageView
            lateinit var tvTitle: TextView
            lateinit var tvContent: TextView
            lateinit var tvTime: TextView
        }

        /**
         * Inflates item_news only when no recycled view is given, and stores the looked-up
         * children in its tag, so recycled rows skip findViewById.
         */
        override fun getView(i: Int, view: View?, parent: ViewGroup?): View {
            val item = getItem(i)
            val holder: ViewHolder
            val convertView: View
            if (view == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_news, null)
                holder.imgTitle = convertView.findViewById(R.id.imgTitle)
                holder.tvTitle = convertView.findViewById(R.id.tvTitle)
                holder.tvContent = convertView.findViewById(R.id.tvContent)
                holder.tvTime = convertView.findViewById(R.id.tvTime)
                convertView.tag = holder
            } else {
                convertView = view
                holder = convertView.tag as ViewHolder
            }
            // Loads the item's newsImg into the row image through the glide2 extension.
            holder.imgTitle.glide2(item.newsImg)

            holder.tvTitle.text = item.title
            holder.tvTime.text = item.newsTime
            return convertView
        }
    }

}
