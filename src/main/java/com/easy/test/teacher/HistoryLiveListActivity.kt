/*
 * Shows a paged list of past live lessons for the stored userPid and lets a row with a token open
 * its playback room. onResume loads page 1 behind a WaitingDialog through
 * getHistoryTableListFirst. Pull-to-refresh and load-more go through getHistoryTableList, which
 * stops the SmartRefreshLayout animations through finishEvent. Both loaders share the page and
 * isRefresh fields: a refresh clears the adapter before adding rows, while load-more only appends.
 * The inner ListAdapter binds each lesson to a recycled row and picks the state label from the
 * token and the end date.
 */
package com.easy.test.teacher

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
import com.easy.test.bean.RtCeProductLabelLessonTableList1
import com.easy.test.utils.glide3
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.utils.LiveHelper
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import java.text.SimpleDateFormat
import java.util.Date

class HistoryLiveListActivity : BaseActivity() {
    /**
     * Read from and written to Preference under the key "userPid", with an empty default, and sent
     * with every list request.
     */
    var userPid: String by Preference(this, "userPid", "")
    lateinit var listAdapter: ListAdapter
    lateinit var dialog: WaitingDialog
    /**
     * Set to true when a page-1 load starts, and cleared once a non-empty response has cleared the
     * adapter.
     */
    var isRefresh: Boolean = false
    /**
     * Captured once when the activity is created, so every row compares its end date against this
     * same fixed instant.
     */
    val currentTime = Date()
    var endTime: Date? = null
    /**
     * 1-based page index, advanced before each load-more request.
     */
    var page:Int = 1
    var pageSize:Int = 10
    /**
     * Must match the format of lessonTableEndDate, since SimpleDateFormat.parse throws
     * ParseException on text it can't read.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_live)
        initView()
        // Created after initView but first shown in onResume, which runs after onCreate, so the
        // lateinit is set by then.
        dialog = WaitingDialog(this)

    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text ="历史直播"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { t -> onClickListener(t.id) }

        //刷新
        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.list_history_live).adapter = this.listAdapter
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // A refresh always restarts at page 1 and passes true, so the next non-empty page replaces
        // the list.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { this.getHistoryTableList(1, true) }
        // After page 1 has loaded, load-more sets page to 2 and requests page 2 with isRefresh
        // false, so those rows are appended.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            page++
            this.getHistoryTableList(page, false)
        }

    }

    /**
     * Each return to the activity reloads page 1 and replaces the list, which also resets page.
     */
    override fun onResume() {
        super.onResume()
        getHistoryTableListFirst(1, true)
    }

    /**
     * Copies its arguments into the fields, then requests one page. Inside the callbacks,
     * isRefresh and page are the parameters. If a load-more call fails, page goes back to page -
     * 1: a failed request for page 3 leaves page at 2, so the next pull asks for page 3 again.
     */
    private fun getHistoryTableList(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this).getHistoryTableList(page, pageSize,userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Runs before the result code is checked, so the refresh and load-more animations
                // end on any response.
                finishEvent()
                Log.e("OkHttp","---ceQuestionPastpage"+it.data.ceProductLabelLessonTableList)
                // Only the code "000000" updates the list; any other code shows resultMsg. An
                // empty page keeps the current rows and only shows a toast, even on a refresh.
                if ("000000" == it.resultCode) {
                    if (it.data.ceProductLabelLessonTableList.isNotEmpty()) {
                        if (isRefresh) {
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        listAdapter.addDataAndNotify(it.data.ceProductLabelLessonTableList)
                    } else toast("已无更多信息")
                } else toast(it.resultMsg)
            }, { t ->
                  if (!isRefresh) this.page = page - 1
                  Log.e("OkHttp", "---onResult: t$t")
                  onError(t)
                  finishEvent()
            })
    }

    /**
     * Makes the same request as getHistoryTableList but shows a modal dialog instead of the pull
     * animations, so it never calls finishEvent and never rolls page back.
     */
    private fun getHistoryTableListFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this).getHistoryTableList(page, pageSize,userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({
                Log.e("OkHttp","---ceQuestionPastpage"+it.data.ceProductLabelLessonTableList)
                // Dismissed in both callbacks, and only while it is still showing.
                if(dialog.isShowing)dialog.dismiss()
                if (it.resultCode == "000000") {
                    if (it.data.ceProductLabelLessonTableList.isNotEmpty()) {
                        if (isRefresh) {
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        listAdapter.addDataAndNotify(it.data.ceProductLabelLessonTableList)
                    } else toast("已无更多信息")
                } else toast(it.resultMsg)
            }, { t ->
                  if(dialog.isShowing)dialog.dismiss()
                  Log.e("OkHttp", "---onResult: t$t")
                  onError(t)
            })
    }


    /**
     * Only the back button is handled; any other id is ignored.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()
            else -> return
        }
    }

    /**
     * Finishes both states, because one callback serves refresh and load-more alike; the null
     * check covers a layout that lacks the view.
     */
    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    /**
     * An inner class, so rows can reach the activity's endTime, currentTime, dateFormat,
     * application and toast.
     */
    inner class ListAdapter(context: Context) : BaseAdapter<RtCeProductLabelLessonTableList1.CeProductLabelLessonTableVo1>(context) {

        var context:Context = context
        var thisActivity: HistoryLiveListActivity = context as HistoryLiveListActivity

        /**
         * Inflates a row and caches its views in a ViewHolder tag only when no recycled view is
         * given; otherwise it reuses the holder from the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val bean = getItem(position)
            val holder:ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_live_course, null)
                holder.tvCourseName = convertView!!.findViewById(R.id.tv_course_name)
                holder.tvChapterName = convertView.findViewById(R.id.tv_chapter_name)
                holder.tvLiveTime  = convertView.findViewById(R.id.tv_live_time)
                holder.tvTeacherName  = convertView.findViewById(R.id.tv_teacher_name)
                holder.tvEnterLive  = convertView.findViewById(R.id.tv_enter_live)
                holder.tvLiveState  = convertView.findViewById(R.id.tv_live_state)
                holder.teacherHead  = convertView.findViewById(R.id.img_teacher_head)
                convertView.tag = holder

            } else {
                holder = convertView.tag as ViewHolder
            }

            holder.tvCourseName.text =bean.lessonTableName
            holder.tvChapterName.text = bean.lessonName
            holder.tvLiveTime.text ="直播时间："+bean.lessonTableDate

            // endTime is an activity field shared by every row; a row whose end date is empty
            // has none.
            endTime = if(bean.lessonTableEndDate != "")
            {
                dateFormat.parse(bean.lessonTableEndDate)
            } else null
            // A non-empty token marks a lesson with playback: the label uses the main color, and a
            // tap sets the domain and enters the room with roomId and token.
            if (bean.token.isNotEmpty()){
                holder.tvLiveState.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                holder.tvLiveState.text ="直播完成"
                holder.tvLiveState.setOnClickListener {
                    LiveHelper.setBKCustomDomain(application,bean.domain)
                    // The !! throws if setBKHorseLamp returns null.
                    LiveHelper.enterBKPBRoom(context, bean.roomId, bean.token, "-1", -1, LiveHelper.setBKHorseLamp()!!)
                }

            }else
            {
                // Without a token, an end time before currentTime gives a positive difference and
                // the red absence label: an end one hour earlier yields 3600000 ms. An end time
                // that is missing or still ahead leaves the label text and color unset here.
                if(endTime != null && currentTime.time - endTime!!.time > 0 ){
                    holder.tvLiveState.setTextColor(ContextCompat.getColor(context, R.color.color_red1))
                    holder.tvLiveState.text ="缺课"
                }
                // Rows without a token show the no-replay toast when tapped, whether or not they
                // are marked absent.
                holder.tvLiveState.setOnClickListener {
                    toast("暂无回放视频")
                }
            }
            holder.teacherHead.glide3(bean.teacherPhoto)
            holder.tvTeacherName.text = bean.realName
            return convertView
        }

        /**
         * Cached in the row's tag, so findViewById runs only once per inflated row.
         */
        inner class ViewHolder {
            lateinit var tvCourseName: TextView
            lateinit var tvChapterName: TextView
            lateinit var tvLiveTime: TextView
            lateinit var tvTeacherName: TextView
            lateinit var tvEnterLive: TextView
            lateinit var tvLiveState: TextView
            lateinit var teacherHead: ImageView

        }
    }

}
