/*
 * Shows one class's lesson timetable to a teacher and opens live sessions, replays or videos from
 * it. onCreate reads the class from the starting intent, builds the list with pull-to-refresh and
 * load-more, and fetches the teacher profile. Every onResume reloads page 1 behind a waiting
 * dialog, while gestures use a loader that ends the gesture animation instead. Both loaders share
 * page, pageSize and the adapter, replacing rows on page-1 loads and appending otherwise. The
 * adapter classifies live rows by comparing the bind time with each row's start and end, and a tap
 * either toasts, fetches lesson details to pick a player, or opens a live screen.
 */
package com.easy.test.teacher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.jpush.im.android.api.ChatRoomManager

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.CeTeacherBank
import com.easy.test.bean.RtCeProductLabelList
import com.easy.test.bean.RtUserTableList
import com.easy.test.tVLive.TVLiveTeacherActivity
import com.easy.test.ui.chat.LeaveChatRoomBasicCallbackImpl
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 班级课程详情页面
 */
class TeacherClassDetailsActivity : BaseActivity() {

    /**
     * Created in onCreate, before the first onResume shows it. Only getTableListFirst shows and
     * dismisses it.
     */
    lateinit var dialog: WaitingDialog

    /**
     * Read and written through Preference under the key "userPid", with an empty string as the
     * default. It is sent as the user id with both the timetable request and the teacher-info
     * request.
     */
    var userPid: String by Preference(this, "userPid", "")

    /**
     * Page number of the last timetable request, starting at 1. Load-more increments it before
     * requesting, and a failed load-more puts it back: if page 2 fails, page returns to 1 and the
     * next load-more asks for 2 again.
     */
    var page = 1
    /**
     * Rows requested per page, passed unchanged with every timetable request.
     */
    var pageSize = 10
    /**
     * Set to the current instant each time a live row is bound. Every row status below is judged
     * against it, including reloads from onResume.
     */
    val currentTime = Date()
    /**
     * Pattern that every non-empty lesson start or end date must match when getView parses it.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var halfhour = Integer.parseInt((1000 * 60 * 30).toString()) //半个小时的毫秒数
    /**
     * Shared with startTime by all rows. getView overwrites both before it classifies each live
     * row, so they only hold meaning while that row is being bound.
     */
    var endTime: Date? = null
    var startTime: Date? = null
    /**
     * Built in initView. It must exist before onResume triggers the first load, because both
     * loaders write into it.
     */
    lateinit var listAdapter: ListAdapter
    /**
     * Set to the requested replace flag when a load starts and cleared once a replace-all load has
     * cleared the list. A load that returns no rows, or that fails, leaves it at its starting
     * value.
     */
    var isRefresh = false
    /**班级信息*/
    var ceProductLabel: RtCeProductLabelList.CeProductLabel? = null
    /**
     * Filled by getTeacherInfo_2 when the teacher-info request succeeds, and null until then.
     */
    var teacherInfo: CeTeacherBank.TeacherInfo? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_class_details)
        // The non-null cast means the starting intent must carry a "CeProductLabel" extra, or this
        // line throws. It is read before initView, which needs the class number for the title.
        ceProductLabel = intent.getSerializableExtra("CeProductLabel") as RtCeProductLabelList.CeProductLabel
        dialog = WaitingDialog(this)
        initView()
        // The teacher profile is fetched once per creation. The timetable itself is loaded from
        // onResume.
        getTeacherInfo_2()
    }

    /**
     * Sets the title to the class number followed by 班 and wires the back button. Pull-to-refresh
     * reloads page 1 and replaces every row, while load-more appends the next page.
     */
    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = ceProductLabel!!.classNo + "班"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.list_my_course_details).adapter = listAdapter
        val smartRefresh = findViewById<SmartRefreshLayout>(R.id.smartRefresh)
        smartRefresh.setRefreshHeader(ClassicsHeader(this))
        smartRefresh.setRefreshFooter(ClassicsFooter(this))
        smartRefresh.setOnRefreshListener { getTableList(1, true) }
        // The ++page advances the shared counter before the call, so the request asks for the
        // following page. getTableList rolls it back if the request fails.
        smartRefresh.setOnLoadMoreListener { getTableList(++page, false) }
    }

    /**
     * Dispatches clicks by view id. Only the back button is handled, and it closes the screen.
     */
    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the rows are refetched from page 1 and replaced
        // each time, for example after coming back from a live session.
        getTableListFirst(1, true)
    }

    /**
     * 获取课程表列表，显示加载框
     */
    private fun getTableListFirst(pageNo: Int, isReplaceAll: Boolean) {
        // Same request and result handling as getTableList, but it shows the waiting dialog and
        // dismisses it in both callbacks instead of ending the gesture animations. A failure here
        // does not roll page back.
        page = pageNo
        isRefresh = isReplaceAll
        dialog.show()
        ApiFactory.getApiService(this)
            .getTableList(ceProductLabel!!.id, page, pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe(
                { t ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // "000000" is the only result code treated as success. Any other code shows
                    // the server's resultMsg as a toast.
                    if (t.resultCode == "000000") {
                        val data = t.data.tableList
                        // An empty page leaves the current rows in place, even on a replace-all
                        // load, and only shows a toast that there is no more data.
                        if (data.isNotEmpty()) {
                            if (isReplaceAll) {
                                // Clearing without a notify means the list redraws once, when
                                // addDataAndNotify adds the new rows.
                                listAdapter.clearDataWithoutNotify()
                                isRefresh = false
                            }
                            listAdapter.addDataAndNotify(data)
                        } else {
                            toast("已无更多信息")
                        }
                    } else {
                        toast(t.resultMsg)
                    }
                },
                { t ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this, t)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            )
    }

    /**
     * 获取课程表列表
     */
    private fun getTableList(pageNo: Int, isReplaceAll: Boolean) {
        // Serves pull-to-refresh and load-more. It ends both gesture animations first in either
        // outcome, then replaces or appends rows exactly as getTableListFirst does.
        page = pageNo
        isRefresh = isReplaceAll
        ApiFactory.getApiService(this)
            .getTableList(ceProductLabel!!.id, page, pageSize, userPid)
            .compose(RxJavaHelper.attach())
            .subscribe(
                { t ->
                    finishEvent()
                    if (t.resultCode == "000000") {
                        val data = t.data.tableList
                        if (data.isNotEmpty()) {
                            if (isReplaceAll) {
                                listAdapter.clearDataWithoutNotify()
                                isRefresh = false
                            }
                            listAdapter.addDataAndNotify(data)
                        } else {
                            toast("已无更多信息")
                        }
                    } else {
                        toast(t.resultMsg)
                    }
                },
                { t ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this, t)
                    // Undoes the increment made by the load-more listener, so the failed page is
                    // requested again next time. A refresh keeps page at 1.
                    if (!isReplaceAll) page = pageNo - 1
                    finishEvent()
                }
            )
    }

    /**
     * 关闭刷新和加载更多
     */
    private fun finishEvent() {
        // Looks the layout up again rather than keeping the reference from initView. Both finishes
        // are sent because the caller does not know which gesture started the load, and each is
        // given a 1000 ms delay.
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    /**
     * 获取课程数据详情
     */
    private fun lessonTableInfo(courseTableId: String?) {
        // Fetches the full details for a row id and opens a player with them, passing the lesson
        // as "bean". A result code other than "000000" does nothing visible.
        ApiFactory.getApiService(this)
            .lessonTableInfo(courseTableId)
            .compose(RxJavaHelper.attach())
            .subscribe(
                { t ->
                    if (t.resultCode == "000000") {
                        // The type comes from the detail response, not from the tapped row. Type 1
                        // opens LiveVideoActivity and any other value opens LiveVideoFullActivity.
                        if (t.data.ceProductLabelLessonTable.lessonTableType == 1) {
                            val intent = Intent(this, LiveVideoActivity::class.java)
                            intent.putExtra("bean", t.data.ceProductLabelLessonTable)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, LiveVideoFullActivity::class.java)
                            intent.putExtra("bean", t.data.ceProductLabelLessonTable)
                            startActivity(intent)
                        }
                    }
                },
                { t ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this, t)
                }
            )
    }


    /**
     * On success, stores the profile for userPid in teacherInfo. On any other result code, shows
     * the server message as a toast.
     */
    private fun getTeacherInfo_2() {
        ApiFactory.getApiService(this)
            .getTeacherInfo(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe(
                { t ->
                    if (t.resultCode == "000000") {
                        teacherInfo = t.data.teacherInfo
                    } else {
                        toast(t.resultMsg)
                    }
                },
                { t ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    onError(this, t)
                }
            )
    }


    /**
     * Binds RtUserTableList.CeUserLessonTableVo rows. As an inner class it reads the activity's
     * shared date fields, formatter and ceProductLabel, and it calls the activity's toast and
     * lessonTableInfo.
     */
    inner class ListAdapter(context: Context) :
        BaseAdapter<RtUserTableList.CeUserLessonTableVo>(context) {

        var context: Context = context
        /**
         * The cast requires the adapter to be built with this activity as its context, as initView
         * does.
         */
        var thisActivity = context as TeacherClassDetailsActivity
        /**
         * Holds the index text of the row bound most recently.
         */
        var index = ""

        /**
         * Reuses convertView and its ViewHolder when one is given, and otherwise inflates a new
         * row. Because views are recycled, each branch below resets the text and listeners it
         * relies on.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            var view: View
            val holder: ViewHolder
            if (null == convertView) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_my_course_details, null)
                holder.tvCourseIndex = view.findViewById(R.id.tv_course_index)
                holder.tvCourseName = view.findViewById(R.id.tv_course_name)
                holder.tvTeacherName = view.findViewById(R.id.tv_teacher_name)
                holder.tvCourseTime = view.findViewById(R.id.tv_course_time)
                holder.tvCourseState = view.findViewById(R.id.tv_course_state)
                holder.lineCourseTable = view.findViewById(R.id.line_course_table)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }

            // Numbering is one-based and two digits: position 0 gives "01", 8 gives "09" and 9
            // gives "10".
            index = if (position < 9) {
                "0" + (position + 1)
            } else {
                (position + 1).toString()
            }
            holder.tvCourseIndex.text = index
            holder.tvCourseName.text = item.lessonTableName
            // Types outside 1 to 4 match no branch, so only the index and the name are set for
            // them.
            when (item.lessonTableType) {
                /**直播类课程*/
                1, 3 -> {
                    currentTime.time = System.currentTimeMillis()
                    /**直播开始时间*/
                    if (item.lessonTableStartDate != "") {
                        // Start and end times live on the activity, not the row: an empty date
                        // string leaves the time unset for this row. A non-empty
                        // value must match "yyyy-MM-dd HH:mm:ss" or parse throws ParseException.
                        startTime = dateFormat.parse(item.lessonTableStartDate)
                    } else {
                        startTime = null
                    }
                    /**直播结束时间*/
                    if (item.lessonTableEndDate != "") {
                        endTime = dateFormat.parse(item.lessonTableEndDate)
                    } else {
                        endTime = null
                    }
                    holder.tvTeacherName.text = item.realName
                    holder.tvCourseTime.text = item.lessonTableDate
                    // Clearing the status text and both listeners first keeps a recycled view from
                    // showing the previous row's status. If none of the three checks below
                    // matches, for example when both dates are empty, the row shows no status and
                    // ignores taps.
                    holder.tvCourseState.text = ""
                    holder.tvCourseState.setOnClickListener(null)
                    view.setOnClickListener(null)
                    /**已结束*/
                    if (endTime != null && currentTime.time > endTime!!.time) {
                        /**缺课*/
                        if (item.attendStatus == "1") {
                            if (currentTime.time > endTime!!.time) {
                                holder.tvCourseState.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.red
                                    )
                                )
                                holder.tvCourseState.text = "缺课"
                                holder.tvCourseState.setOnClickListener {
                                    toast("缺课，无记录")
                                }
                                view.setOnClickListener {
                                    toast("缺课，无记录")
                                }
                            }
                        } else if (item.lessonReplayUrl.isNotEmpty()) {
                            holder.tvCourseState.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_blue4
                                )
                            )
                            holder.tvCourseState.text = "查看回放"
                            holder.tvCourseState.setOnClickListener {
                                lessonTableInfo(item.id)
                            }
                            view.setOnClickListener {
                                lessonTableInfo(item.id)
                            }
                        } else {
                            holder.tvCourseState.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red
                                )
                            )
                            holder.tvCourseState.text = "暂无回放"
                            holder.tvCourseState.setOnClickListener {
                                toast("暂无回放视频")
                            }
                            view.setOnClickListener {
                                toast("暂无回放视频")
                            }
                        }
                    }
                    /**未开始*/
                    if (startTime != null && currentTime.time < startTime!!.time) {
                        if (currentTime.time - startTime!!.time < 0) {
                            holder.tvCourseState.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_blue1
                                )
                            )
                            holder.tvCourseState.text = "未开始"
                            holder.tvCourseState.setOnClickListener {
                                toast("课程暂未开始")
                            }
                            view.setOnClickListener {
                                toast("课程暂未开始")
                            }
                        }
                    }
                    /**已开始未结束*/
                    if (startTime != null && endTime != null && (currentTime.time - startTime!!.time >= 0) && (currentTime.time - endTime!!.time <= 0)) {
                        holder.tvCourseState.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorMain
                            )
                        )
                        holder.tvCourseState.text = "进入直播"
                        // The status text and the whole row get the same handler, which checks the
                        // captured row's type when tapped. Type 1 leaves the chat room numbered by
                        // groupId, then opens LiveTeacherActivity with the row and the class
                        // labelCode. Type 3 opens TVLiveTeacherActivity with the row only.
                        holder.tvCourseState.setOnClickListener {
                            when (item.lessonTableType) {
                                1 -> {
                                    /**离开聊天室*/
                                    ChatRoomManager.leaveChatRoom(
                                        item.groupId.toLong(),
                                        LeaveChatRoomBasicCallbackImpl()
                                    )
                                    val intent = Intent(context, LiveTeacherActivity::class.java)
                                    intent.putExtra("courseTable", item)
                                    intent.putExtra(
                                        "labelCode",
                                        ceProductLabel!!.labelCode
                                    )
                                    context.startActivity(intent)
                                }
                                3 -> {
                                    val intent =
                                        Intent(context, TVLiveTeacherActivity::class.java)
                                    intent.putExtra("courseTable", item)
                                    context.startActivity(intent)
                                }
                            }

                        }
                        view.setOnClickListener {
                            when (item.lessonTableType) {
                                1 -> {
                                    /**离开聊天室*/
                                    ChatRoomManager.leaveChatRoom(
                                        item.groupId.toLong(),
                                        LeaveChatRoomBasicCallbackImpl()
                                    )
                                    val intent = Intent(context, LiveTeacherActivity::class.java)
                                    intent.putExtra("courseTable", item)
                                    intent.putExtra(
                                        "labelCode",
                                        ceProductLabel!!.labelCode
                                    )
                                    context.startActivity(intent)
                                }
                                3 -> {
                                    val intent =
                                        Intent(context, TVLiveTeacherActivity::class.java)
                                    intent.putExtra("courseTable", item)
                                    context.startActivity(intent)
                                }
                            }

                        }
                    }
                }
                /**点播类课程*/
                2, 4 -> {
                    // On-demand rows show no teacher or time and have no date check. Only the
                    // replay URL decides between opening the video and showing a toast.
                    holder.tvTeacherName.text = ""
                    holder.tvCourseTime.text = ""
                    if (item.lessonReplayUrl.isNotEmpty()) {
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.color_blue4))
                        holder.tvCourseState.text = "查看视频"
                        holder.tvCourseState.setOnClickListener {
                            lessonTableInfo(item.id)
                        }
                        view.setOnClickListener {
                            lessonTableInfo(item.id)
                        }
                    } else {
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.tvCourseState.text = "暂无视频"
                        holder.tvCourseState.setOnClickListener {
                            toast("暂无视频")
                        }
                        view.setOnClickListener {
                            toast("暂无视频")
                        }
                    }
                }
            }
            return view
        }

        /**
         * Caches a row's child views so a recycled row skips findViewById. It is filled once, when
         * the row is inflated.
         */
        inner class ViewHolder {
            lateinit var tvCourseIndex: TextView
            lateinit var tvCourseName: TextView
            lateinit var tvTeacherName: TextView
            lateinit var tvCourseTime: TextView
            lateinit var tvCourseState: TextView
            lateinit var lineCourseTable: LinearLayout
        }


    }
}
