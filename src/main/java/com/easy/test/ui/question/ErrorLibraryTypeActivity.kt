/*
 * Shows the error-library entries for one direction and opens the wrong-question screen for the
 * entry that is tapped. onCreate reads the direction id and name from the Intent, and initView
 * wires up the list, the back button and pull-to-refresh. Every onResume reloads the list behind a
 * blocking waiting dialog. A pull-down runs the same request without the dialog and ends the
 * refresh animation through finishEvent. Both loaders replace the adapter's rows on success and
 * show a toast on an empty list or a failed reply. ListAdapter binds each entry's name and error
 * count and starts WrongQuestionActivity with that entry's id when its row is tapped.
 */
package com.easy.test.ui.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.easy.test.bean.RtBookChapterList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class ErrorLibraryTypeActivity : BaseActivity() {
    lateinit var listAdapter: ListAdapter
    /**
     * Set on each request and set back to false after a successful refresh; the success handlers
     * branch on the method parameter of the same name, not on this field.
     */
    var isRefresh: Boolean = false
    //等待框
    lateinit var dialog: WaitingDialog
    var dirId: String = ""
    var directionName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error_library_type)
        // The !! makes the activity crash at start if either extra is missing from the launching
        // Intent.
        dirId = intent.getStringExtra("dirId")!!
        directionName = intent.getStringExtra("directionName")!!
        dialog = WaitingDialog(this)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = directionName
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v -> onClickListener(v.id) }
        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.list_error_library_type).adapter = listAdapter
        //刷新加载
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // A pull-down reloads the whole list with isRefresh true, so the old rows are replaced and
        // not added to.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            getBookChapterList(true, dirId)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on first start and again on every return, such as when WrongQuestionActivity
        // closes, so the counts shown are fetched again; passing true clears the old rows so they
        // are not duplicated.
        getBookChapterListFirst(true, dirId)
    }

    fun onClickListener(viewId: Int) {
        when (viewId) {
            R.id.id_left_back -> {
                this.finish()
            }
        }
    }

    /**
     * Sends the same request and handles the list the same way as getBookChapterList, but shows
     * the waiting dialog and dismisses it in both outcomes instead of closing the refresh layout.
     */
    private fun getBookChapterListFirst(isRefresh: Boolean, dirId: String) {
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this).getBookChapterList(dirId)
                .compose(RxJavaHelper.attach())
                .subscribe({ bean ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // Only "000000" counts as success; any other code shows the server's message
                    // and leaves the list unchanged.
                    if (bean.resultCode == "000000") {
                        if (isRefresh) {
                            // Clears without notifying so the list redraws once, when the new rows
                            // are added.
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        if (bean.data.chapterList.isNotEmpty()) {
                            listAdapter.addDataAndNotify(bean.data.chapterList)
                        } else {
                            // An empty chapter list adds no rows and only shows a toast.
                            toast("已无更多信息")
                        }
                    } else {
                        toast(bean.resultMsg)
                    }
                }, { t ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    Log.e("OkHttp", "---onResult: t$t")
                    onError(this, t)
                })
    }
    /**
     * 获取错题列表
     */
    private fun getBookChapterList(isRefresh: Boolean, dirId: String) {
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this).getBookChapterList(dirId)
                .compose(RxJavaHelper.attach())
                .subscribe({ bean ->
                    Log.e("OkHttp", "---onResult: bean.data" + bean.data + "dirId" + dirId)
                    // Called first in both outcomes so the pull-to-refresh header stops whether or
                    // not the reply is usable.
                    finishEvent()
                    if (bean.resultCode == "000000") {
                        if (isRefresh) {
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        if (bean.data.chapterList.isNotEmpty()) {
                            listAdapter.addDataAndNotify(bean.data.chapterList)
                        } else {
                            toast("已无更多信息")
                        }
                    } else {
                        toast(bean.resultMsg)
                    }
                }, { t ->
                    finishEvent()
                    Log.e("OkHttp", "---onResult: t$t")
                    onError(this, t)
                })
    }

    /**
     * Closes both the header and footer animations after a 1000 ms delay, but only if the layout
     * contains the refresh view.
     */
    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    class ListAdapter(var context: Context) : BaseAdapter<RtBookChapterList.BookVo>(context) {

        /**
         * A new row is inflated with its two TextViews cached in a ViewHolder kept as the view
         * tag, and a recycled row reuses that holder.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val bean = getItem(position)
            val holder: ViewHolder?
            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_error_library_type, null)
                holder.tvTypeName = convertView!!.findViewById(R.id.tv_type_name)
                holder.tvSequence = convertView.findViewById(R.id.tv_sequence)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.tvTypeName.text = bean.directionName
            holder.tvSequence.text = bean.errorCount
            // The listener is set again on every bind so that a recycled row opens the entry now
            // at this position, not the one it showed before.
            convertView.setOnClickListener {
                val intent = Intent(context, WrongQuestionActivity::class.java)
                // Uses the same extra keys this activity reads, so the next screen gets this
                // entry's id as its dirId.
                intent.putExtra("type", 1)
                intent.putExtra("dirId", bean.id)
                intent.putExtra("directionName", bean.directionName)
                context.startActivity(intent)
            }


            return convertView
        }

        class ViewHolder {
            lateinit var tvTypeName: TextView
            lateinit var tvSequence: TextView
        }
    }

}
