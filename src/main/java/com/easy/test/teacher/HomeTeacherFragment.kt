/*
 * Shows a teacher's home screen: a statistics header and a paged list of lesson rows with their
 * live state. initView builds the adapter, wires pull-to-refresh and load-more, and loads page 1.
 * Every load goes through getTeacherInfo, which looks up the teacher by the host activity's
 * userPid, stores teacherId, and only then starts the statistics request and the lesson-list
 * request, so the statistics call never runs with the empty initial id. liveCourseAdapter compares
 * each row's start and end times with the current time to show a pending, live, absent or finished
 * state; entering a live room first asks for camera and microphone permissions, then livestart
 * picks the room kind from roomType.
 */
package com.easy.test.teacher

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction

import cn.jiyikao.js.module.recorded_video.RecordedVideoActivity

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.AppContext
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.app.PermissionListener
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeProductLabelLessonTableList1
import com.easy.test.utils.getMoneyStr
import com.easy.test.utils.glideRound
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.utils.LiveHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.fragment_home_teacher.*

import java.text.SimpleDateFormat
import java.util.Date

class HomeTeacherFragment : BaseFragment() {
    /**
     * Holds the flag of the most recent list request. It is set when the request is issued and
     * cleared once page 1 has replaced the old rows.
     */
    var isRefresh = false

    var teacherId: String = ""
    /**
     * Last page loaded without error. Load-more asks for page + 1, so a failed request leaves this
     * unchanged and the next pull asks for the same page again: after page 2 loads, a failed
     * request for 3 is retried as 3.
     */
    var page = 1
    /**
     * Sent with every list request as the number of rows per page.
     */
    var pageSize = 10

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them.
         */
        fun newInstance(): HomeTeacherFragment {
            val fragment = HomeTeacherFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onActivityCreated. Every request and the adapter read it, so getTeacherInfo must not
     * run before that callback.
     */
    lateinit var thisActivity: TeacherMainActivity
    override fun inflateRootView(inflater: LayoutInflater): View {
        // Inflated without a parent view, so the root's layout_ attributes have no parent to
        // resolve against.
        return inflater.inflate(R.layout.fragment_home_teacher, null)
    }

    lateinit var listAdapter: liveCourseAdapter
    lateinit var inflater: LayoutInflater

    /**
     * Shared by all rows. Only rows with both date strings set are parsed and judged, so each
     * row is compared against its own dates.
     */
    var startTime: Date? = null
    var endTime: Date? = null
    /**
     * Read afresh on each access, so every row's started or ended state is judged against the
     * time the row is drawn.
     */
    val currentTime: Date get() = Date()
    /**
     * Parses the start and end strings of every row. A string that does not match this pattern
     * makes parse throw ParseException from inside getView.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Thirty minutes in milliseconds: 60 * 60 * 1000 / 2 = 1,800,000.
     */
    var halfhour = 60 * 60 * 1000 / 2
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(requireActivity())
        thisActivity = requireActivity() as TeacherMainActivity
        // Runs after inflater and thisActivity are set, because initView and the requests it
        // starts depend on both.
        initView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, page 1 is reloaded with a refresh, replacing whatever
        // rows it showed before.
        if (!hidden) {
            getTeacherInfo(1, true)
        }
    }

    private fun initView() {
        listAdapter = liveCourseAdapter(thisActivity)
        // The back arrow finishes the whole host activity, not just this fragment.
        id_left_back.setOnClickListener(View.OnClickListener { v: View ->
            onClickListener(
                    v.id
            )
        })
        smartRefresh.setRefreshHeader(ClassicsHeader(thisActivity))
        smartRefresh.setRefreshFooter(ClassicsFooter(thisActivity))
        smartRefresh.setOnRefreshListener(OnRefreshListener { refreshLayout: RefreshLayout? ->
            getTeacherInfo(1, true)
        })
        // Load-more is not a refresh, so the rows that arrive are appended rather than replacing
        // the list.
        smartRefresh.setOnLoadMoreListener(OnLoadMoreListener { refreshLayout: RefreshLayout? ->
            getTeacherInfo(page + 1, false)
        })
        getTeacherInfo(1, true)
    }

    /**
     * 查询教师统计信息
     */
    private fun getTeacherStatisticalInfo() {
        // Statistics are keyed by teacherId, which getTeacherInfo sets just before calling this.
        ApiFactory.getApiService(requireActivity())
                .getTeacherStatisticalInfo(teacherId)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // Any result code other than "000000" shows the server message and leaves the
                    // header as it was.
                    if (it.resultCode != "000000") {
                        toast(it.resultMsg)
                        return@subscribe
                    }

                    val rtTeacherStatisticalInfo = it.data.bean
                    live_time_count.text = rtTeacherStatisticalInfo.totalDuration.toString()
                    live_money_count.text = getMoneyStr(rtTeacherStatisticalInfo.teacherTotalMoney)
                    // Shows today's lesson count over today's total, e.g. 2 and 5 give "2/5".
                    live_time_today.text = rtTeacherStatisticalInfo.thisDayLessonSum.toString() + "/" + rtTeacherStatisticalInfo.thisDaySum.toString()
                }, {
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(requireActivity(), it)
                })
    }

    private fun getLessonTableListByUserId(pageIndex: Int, isRefresh: Boolean) {
        // The parameter shadows the field, so it is copied explicitly so that the field records
        // the request in progress.
        this.isRefresh = isRefresh
        ApiFactory.getApiService(requireActivity())
                .getLessonTableListByUserId(pageIndex, pageSize, thisActivity.userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    Log.e("OkHttp", "---课程表列表(近七日)" + it.data)
                    if (it.resultCode != "000000") {
                        toast(it.resultMsg)
                        return@subscribe
                    }
                    // Stored so the field matches the page actually loaded.
                    this.page = pageIndex
                    // Old rows are dropped only once the first page has arrived, so the list stays
                    // visible during the request. The addDataAndNotify call below, or the notify
                    // for an empty page, redraws it.
                    if (isRefresh) {
                        listAdapter.clearDataWithoutNotify()
                        this.isRefresh = false
                    }
                    // An empty page hides the section title. On a refresh, the list has already
                    // been cleared by then, so an empty page 1 leaves no rows.
                    if (it.data.ceProductLabelLessonTableList.isNotEmpty()) {
                        title_play.visibility = View.VISIBLE
                        listAdapter.addDataAndNotify(it.data.ceProductLabelLessonTableList)
                        // The adapter is attached on the first non-empty page and attached again
                        // on each later one.
                        list_play_plan.adapter = listAdapter
                    } else {
                        title_play.visibility = View.GONE
                        listAdapter.notifyDataSetChanged()
                        toast("已无更多信息")
                    }
                }, {
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(requireActivity(), it)
                })
    }

    fun onClickListener(id: Int) {
        when (id) {
            // Only the back arrow is handled; any other id does nothing.
            R.id.id_left_back -> thisActivity.finish()
        }
    }

    /**
     * Inner class, so rows can reach the fragment's shared date fields, toast and thisActivity.
     * Rows are recycled through a ViewHolder kept in each view's tag.
     */
    inner class liveCourseAdapter(var context: Context) : BaseAdapter<RtCeProductLabelLessonTableList1.CeProductLabelLessonTableVo1>(context) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val bean = getItem(position)
            val holder: ViewHolder?
            if (null == convertView) {
                holder = ViewHolder()
                convertView = mInflater.inflate(R.layout.item_live_course, null)
                holder.tvCourseName = convertView.findViewById(R.id.tv_course_name)
                holder.tvChapterName = convertView.findViewById(R.id.tv_chapter_name)
                holder.tvLiveTime = convertView.findViewById(R.id.tv_live_time)
                holder.tvTeacherName = convertView.findViewById(R.id.tv_teacher_name)
                holder.tvEnterLive = convertView.findViewById(R.id.tv_enter_live)
                holder.tvLiveState = convertView.findViewById(R.id.tv_live_state)
                holder.teacherHead = convertView.findViewById(R.id.img_teacher_head)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.tvCourseName.text = bean.lessonTableName
            holder.tvChapterName.text = bean.lessonName
            holder.tvLiveTime.text = "直播时间：" + bean.lessonTableDate
            holder.tvTeacherName.text = bean.realName
            holder.teacherHead.glideRound(bean.teacherPhoto)
            val state = bean.lessonTableType
            // A recycled view keeps the click handlers and visibility of the row it last showed.
            // Clearing them here stops an earlier row's actions from showing up on rows that match
            // none of the cases below.
            convertView!!.setOnClickListener(null)
            holder.tvLiveState.setOnClickListener(null)
            holder.tvEnterLive.setOnClickListener(null)
            holder.tvEnterLive.visibility = View.GONE
            holder.tvLiveState.visibility = View.GONE
            // Only lesson types 1 and 3 with both dates set get a time-based state. Other rows
            // get only their text fields and photo.
            if ((state == 1 || state == 3) && bean.lessonTableStartDate != "" && bean.lessonTableEndDate != "") {
                if (bean.lessonTableStartDate != "") {
                    // startTime and endTime are overwritten on every row that reaches this point,
                    // so the later comparisons always use this row's own dates.
                    startTime = dateFormat.parse(bean.lessonTableStartDate)
                }
                if (bean.lessonTableEndDate != "") {
                    endTime = dateFormat.parse(bean.lessonTableEndDate)
                }
                //直播已结束;
                if (currentTime.time > endTime!!.time) {
                    if (bean.attendStatus == "1") {
                        if (currentTime.time > endTime!!.time) { //直播已结束;
                            holder.tvEnterLive.visibility = View.GONE
                            holder.tvLiveState.visibility = View.VISIBLE
                            holder.tvLiveState.setTextColor(ContextCompat.getColor(context, R.color.red))
                            holder.tvLiveState.text = "缺课"
                            holder.tvLiveState.setOnClickListener { v: View? -> toast("缺课,暂无记录") }
                            convertView!!.setOnClickListener { toast("缺课,暂无记录") }
                        }
                    } else {
                        if (bean.lessonReplayUrl.isNotEmpty()) {
                            holder.tvEnterLive.visibility = View.GONE
                            holder.tvLiveState.visibility = View.VISIBLE
                            holder.tvLiveState.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                            holder.tvLiveState.text = "直播完成"
                            holder.tvLiveState.setOnClickListener { v: View? ->
                                LiveHelper.setBKCustomDomain(AppContext.instance!!, bean.domain)
                                LiveHelper.enterBKPBRoom(context, bean.roomId, bean.token, "-1",
                                        -1, LiveHelper.setBKHorseLamp()!!)
                            }
                        } else {
                            holder.tvEnterLive.visibility = View.GONE
                            holder.tvLiveState.visibility = View.VISIBLE
                            holder.tvLiveState.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                            holder.tvLiveState.text = "直播完成"
                            holder.tvLiveState.setOnClickListener { v: View? -> toast("暂无回放视频") }
                            convertView!!.setOnClickListener { toast("暂无回放视频") }
                        }
                    }
                }
                // Before the start, the pending label is shown and the whole row answers a tap
                // with a not-yet-started message.
                if (currentTime.time < startTime!!.time) {
                    if (currentTime.time - startTime!!.time < 0) {
                        holder.tvEnterLive.visibility = View.GONE
                        holder.tvLiveState.visibility = View.VISIBLE
                        holder.tvLiveState.setTextColor(ContextCompat.getColor(context, R.color.color_blue1))
                        holder.tvLiveState.text = "待直播"
                        holder.tvLiveState.setOnClickListener { v: View? -> toast("课程暂未开始") }
                        convertView!!.setOnClickListener { toast("课程暂未开始") }
                    }
                }
                // Both ends are inclusive. With start 10:00 and end 11:00, a render at 10:00,
                // 10:30 or 11:00 shows the enter button, while 11:00:01 takes the ended branch
                // instead.
                if (currentTime.time - startTime!!.time >= 0 && currentTime.time - endTime!!.time <= 0) {
                    holder.tvEnterLive.visibility = View.VISIBLE
                    holder.tvLiveState.visibility = View.GONE
                    holder.tvEnterLive.setOnClickListener {
                        if (state == 1 || state == 3) {
                            val types = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            // Each of the three permission callbacks calls livestart, so the room
                            // is entered whatever the user answers.
                            thisActivity.requestRunTimePermission(types, object : PermissionListener {
                                override fun onGranted() {
                                    Log.e(thisActivity.javaClass.name, "========所有权限授权成功==========")
                                    livestart(bean)
                                }

                                override fun onGranted(grantedPermission: List<String>) {
                                    Log.e(thisActivity.javaClass.name, "========授权失败权限集合==========")
                                    livestart(bean)
                                }

                                override fun onDenied(deniedPermission: List<String>) {
                                    Log.e(thisActivity.javaClass.name, "========授权成功权限集合==========")
                                    livestart(bean)
                                }

                            })
                        }
                    }
                }
            }
            return convertView!!
        }

        /**
         * roomType is parsed with toInt, so "4" opens the small room and "2" the regular one. Any
         * other number shows an error toast, and a non-numeric value throws NumberFormatException.
         * Both rooms are entered by teacherCode and domain.
         */
        private fun livestart(bean: RtCeProductLabelLessonTableList1.CeProductLabelLessonTableVo1) {
            if (bean.roomType.isNotEmpty() && bean.roomType.toInt() == 4) {
                // The display name is read from the stored "nickname" preference; it is empty if
                // none was saved.
                var name: String by Preference(context, "nickname", "")
                LiveHelper.enterSmallRoomForCode(context, bean.teacherCode, name, bean.domain)
            } else if (bean.roomType.isNotEmpty() && bean.roomType.toInt() == 2) {
                var name: String by Preference(context, "nickname", "")
                LiveHelper.enterRoomForCode(context, bean.teacherCode, name, bean.domain)
            } else {
                toast("参数有误")
            }
        }

        /**
         * Caches the row's child views so recycled rows are refilled without looking them up
         * again.
         */
        inner class ViewHolder {
            lateinit var tvCourseName: TextView
            lateinit var tvChapterName: TextView
            lateinit var tvLiveTime: TextView
            lateinit var tvTeacherName: TextView
            lateinit var tvEnterLive: TextView
            lateinit var tvLiveState: TextView
            lateinit var teacherHead: CircleImageView
        }

    }

    /**
     * Opens a screen for one lesson by id. Failing result codes return silently without a toast.
     */
    private fun lessonTableInfo(tableId: String) {
        ApiFactory.getApiService(thisActivity)
                .lessonTableInfo(tableId)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (it.resultCode != "000000") {
                        return@subscribe
                    }
                    // Type 1 opens LiveVideoActivity with the whole lesson bean. Every other type
                    // goes on to the isOpen check below.
                    if (it.data.ceProductLabelLessonTable.lessonTableType == 1) {
                        val intent = Intent(thisActivity, LiveVideoActivity::class.java)
                        intent.putExtra("bean", it.data.ceProductLabelLessonTable )
                        startActivity(intent)
                    }
                    else {
                        if (it.data.ceProductLabelLessonTable.isOpen  == 1) { //公开课
                            val sign  = it.data.ceProductLabelLessonTable.sign
                            // The recorded-video screen receives extend3 as its file id, next to
                            // the signature, title and app secret, with "free" set to "0".
                            val fileId = it.data.ceProductLabelLessonTable.extend3
                            val title =  it.data.ceProductLabelLessonTable.lessonTableName
                            val appIdSecret = it.data.ceProductLabelLessonTable.appidSecret

                            val intent = Intent(thisActivity, RecordedVideoActivity::class.java)
                            intent.putExtra("free", "0")
                            intent.putExtra("pSign", sign)
                            intent.putExtra("fileId", fileId)
                            intent.putExtra("title", title)
                            intent.putExtra("appidSecret", appIdSecret)
                            startActivity(intent)
                        } else {
                            // A lesson that is neither type 1 nor open goes to the full-screen
                            // live activity with the whole bean.
                            val intent = Intent(thisActivity, LiveVideoFullActivity::class.java)
                            intent.putExtra("bean", it.data.ceProductLabelLessonTable)
                            startActivity(intent)
                        }
                    }
                }, {
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(thisActivity, it)
                })
    }

    /**
     * The single entry point for loading. pageIndex and isRefresh are passed through unchanged to
     * the list request once the teacher id is known.
     */
    private fun getTeacherInfo(pageIndex: Int, isRefresh: Boolean) {
        val userId = thisActivity.userPid
        ApiFactory.getApiService(thisActivity)
                .getTeacherInfo(userId)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // Called before the result code is checked, so the refresh and load-more
                    // spinners stop on server errors and network errors as well as on success.
                    finishEvent()
                    Log.e("OkHttp", "---查询 教师信息" + it.data)
                    if (it.resultCode != "000000") {
                        toast(it.resultMsg)
                        return@subscribe
                    }
                    // Must be stored before getTeacherStatisticalInfo runs, since that request
                    // reads it.
                    teacherId = it.data.teacherInfo.id
                    getTeacherStatisticalInfo()
                    getLessonTableListByUserId(pageIndex, isRefresh)
                }, {
                    finishEvent()
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(thisActivity, it)
                })
    }

    /**
     * The null check covers a callback that arrives after the fragment's view is gone. Both
     * animations are stopped, each after a 1000 ms delay, whichever gesture started the load.
     */
    private fun finishEvent() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000)
            smartRefresh.finishLoadMore(1000)
        }
    }

    /**
     * Only begins a child-fragment transaction; the caller has to add operations and commit it.
     */
    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }
}
