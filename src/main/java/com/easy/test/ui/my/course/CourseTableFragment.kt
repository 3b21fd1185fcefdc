/*
 * Shows a course's lesson timetable as a list inside CourseDetailsNewActivity, taking its rows
 * from the host activity's tbleFragmentData and choosing a state label and a click action for each
 * row. Live lessons (types 1 and 3) are classified by comparing the fragment's creation-time clock
 * with each row's parsed start and end dates, and lead into replay or live rooms through
 * LiveHelper. On-demand lessons (types 2 and 4) fetch lesson details through ApiFactory and open
 * one of three video activities. If the recorded-video screen is opened through the result
 * launcher and returns code 200, the host's isEval flag is set and a scoring dialog is shown.
 */
package com.easy.test.ui.my.course

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import cn.jiyikao.js.module.recorded_video.RecordedVideoActivity
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.AppContext
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeProductLabelLessonTable
import com.easy.test.bean.RtUserTableList
import com.easy.test.teacher.LiveVideoActivity
import com.easy.test.teacher.LiveVideoFullActivity
import com.easy.test.utils.LiveHelper
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.CourseScoreDialog
import com.easy.test.widget.TiledListView
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import rx.functions.Action1

class CourseTableFragment : BaseFragment() {
    var isRefresh = false
    lateinit var listAdapter: ListAdapter
    /**
     * Scratch values rewritten by getView for each live row; they only hold the dates of the row
     * most recently bound.
     */
    var startTime: Date? = null
    var endTime: Date? = null
    /**
     * Captured once when the fragment object is constructed, so every row's state is judged
     * against that instant and not against the clock when the row is drawn.
     */
    val currentTime = Date()
    /**
     * Set in initView; the cast there throws ClassCastException if the fragment is hosted by any
     * other activity type.
     */
    lateinit var thisActivity : CourseDetailsNewActivity
    var page = 1
    var pageSize = 10
    /**
     * Parses the row date strings; text in any other layout makes parse throw a ParseException
     * inside getView.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    companion object {
        // Attaches an empty arguments Bundle, so the fragment carries no per-instance arguments.
        fun newInstance(): CourseTableFragment {
            val newFragment =
                CourseTableFragment()
            val bundle = Bundle()
            newFragment.arguments = bundle
            return newFragment
        }
    }

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_course_table, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because initView calls requireView(), which throws while the fragment's view
        // has not yet been created.
        initView()
    }

    fun initView() {
        thisActivity = requireActivity() as CourseDetailsNewActivity
        listAdapter = ListAdapter(requireActivity())
        // The list is filled once from data the host activity already holds; this fragment makes
        // no request for the list itself.
        listAdapter.addDataAndNotify(thisActivity.tbleFragmentData)
        val tiledListView = requireView().findViewById<TiledListView>(R.id.listView_course_table)
        tiledListView.setAdapter(listAdapter)
    }

    //子fragment事务
    private val transaction: FragmentTransaction
        get() = childFragmentManager.beginTransaction()

    inner class ListAdapter(var context: Context) : BaseAdapter<RtUserTableList.CeUserLessonTableVo>(
        context
    ) {
        // Casting the context is valid only because initView passes requireActivity(), which is a
        // CourseDetailsNewActivity.
        var thisActivity: CourseDetailsNewActivity = context as CourseDetailsNewActivity
        var index: String = ""
        @SuppressLint("ViewHolder", "InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?) : View{
            var convertView: View? = convertView
            var holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                convertView = mInflater!!.inflate(R.layout.item_course_table1, null)
                holder.tvCourseIndex = convertView!!.findViewById(R.id.tv_course_index)
                holder.tvCourseName = convertView.findViewById(R.id.tv_course_name)
                holder.tvTeacherName = convertView.findViewById(R.id.tv_teacher_name)
                holder.tvCourseTime = convertView.findViewById(R.id.tv_course_time)
                holder.tvCourseState = convertView.findViewById(R.id.tv_course_state)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            val bean = getItem(position)

            //课时
            index = if(position<9) "0${position+1}" else "${position+1}"
            holder.tvCourseIndex.text = index
            //课时名称
            holder.tvCourseName.text = bean.lessonTableName
            //类型 1、3为直播，2、4为点播
            when(bean.lessonTableType){
                1,3->{
                    // startTime and endTime are fragment fields shared by every row. An empty date
                    // string clears the value, and the checks below skip a state whose date is
                    // missing.
                    startTime = if (bean.lessonTableStartDate != "") dateFormat.parse(bean.lessonTableStartDate) else null
                    endTime = if (bean.lessonTableEndDate != "") dateFormat.parse(bean.lessonTableEndDate) else null
                    // A recycled row may still carry the label and listener of another lesson, so
                    // both are cleared first; if none of the three time checks below matches, the
                    // row stays blank and does nothing on click.
                    holder.tvCourseState.text = ""
                    convertView.setOnClickListener(null)
                    //课程讲师
                    holder.tvTeacherName.text = bean.realName
                    //课程时间
                    holder.tvCourseTime.text = bean.lessonTableDate

                    //视频回放
                    //判断当前时间
                    if (endTime != null && this@CourseTableFragment.currentTime.time > endTime!!.time) {
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.color_blue4))
                        if (bean.token.isNotEmpty()) {
                            // free == 0 hides the label, and the click only shows a toast; any
                            // other value shows the free-trial label and enters the replay room.
                            if (bean.free==0) {
                                holder.tvCourseState.text = ""
                            } else {
                                holder.tvCourseState.text = "免费试听"
                            }

                            convertView.setOnClickListener {
                                if (bean.free==0) {
                                    toast("不能试听")
                                } else {
                                    // The custom domain is set before the room is entered, so the
                                    // playback room call runs with the row's domain.
                                    LiveHelper.setBKCustomDomain(
                                        AppContext.instance!!,
                                        bean.domain
                                    )
                                    LiveHelper.enterBKPBRoom(
                                        context,
                                        bean.roomId,
                                        bean.token,
                                        "-1",
                                        -1,
                                        LiveHelper.setBKHorseLamp()!!
                                    )
                                }
                            }
                        } else {
                            holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.red))
                            holder.tvCourseState.text = "暂无回放"
                            convertView.setOnClickListener { toast("暂无回放视频") }
                        }
                    }

                    //未开始
                    if (startTime != null && this@CourseTableFragment.currentTime.time - startTime!!.time < 0) {
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.color_blue1))
                        holder.tvCourseState.text = "未开始"
                    }

                    //进入直播
                    if (startTime != null && endTime != null && this@CourseTableFragment.currentTime.time - startTime!!.time >= 0 && this@CourseTableFragment.currentTime.time - endTime!!.time <= 0) {
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                        if (bean.free==0) {
                            holder.tvCourseState.text = ""
                        } else {
                            holder.tvCourseState.text = "进入直播"
                        }

                        convertView.setOnClickListener {
                            if (bean.free==0) toast("购买后方可观看")
                            else {
                                // roomType is a numeric string: 4 enters a small room, 2 enters a
                                // regular room, and an empty string or any other number does
                                // nothing. A non-numeric value makes parseInt throw inside the
                                // click handler.
                                if (bean.roomType.isNotEmpty()) {
                                    if (Integer.parseInt(bean.roomType)==4){
                                        // The display name comes from the Preference delegate
                                        // keyed "nickname", with "" as its default, and is read
                                        // only when the click happens.
                                        val name: String by Preference(context, "nickname", "")
                                        LiveHelper.enterSmallRoomForCode(
                                            context,
                                            bean.studentCode,
                                            name,
                                            bean.domain
                                        )
                                    }else if(Integer.parseInt(bean.roomType)==2){
                                        val name: String by Preference(context, "nickname", "")
                                        LiveHelper.enterRoomForCode(
                                            context,
                                            bean.studentCode,
                                            name,
                                            bean.domain
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                2,4->{
                    // Cleared because a recycled row may still show the teacher and time of a live
                    // lesson.
                    holder.tvTeacherName.text = ""
                    holder.tvCourseTime.text = ""
                    //视频回放
                    if (bean.lessonReplayUrl.isNotEmpty()) {
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.color_blue4))
                        // The free-trial label is set first and then blanked for free == 0, so
                        // paid rows show no label but still respond to clicks with a toast.
                        holder.tvCourseState.text = "免费试听"
                        if (bean.free==0) {
                            holder.tvCourseState.text = ""
                        }
                        convertView.setOnClickListener {
                            //进入回放详情
                            if (bean.free==0) {
                                toast("不能试听")
                            }else{
                                // Free rows fetch the lesson details by id before any video screen
                                // opens, so the chosen screen depends on the server's answer.
                                lessonTableInfo(bean.id)
                            }
                        }
                    } else {
                        holder.tvCourseState.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.tvCourseState.text = "暂无视频"
                        convertView.setOnClickListener { toast("暂无视频") }
                    }
                }else-> {
                }
            }

            return convertView
        }

        /**
         *获取回播详情
         */
        private fun lessonTableInfo(id: String) {
            // Requests the lesson details and routes on the result: type 1 opens
            // LiveVideoActivity; otherwise isOpen == 1 opens RecordedVideoActivity with playback
            // extras, and any other isOpen opens LiveVideoFullActivity. A resultCode other than
            // "000000" is ignored without feedback.
            val lessonTableInfoObservable =
                ApiFactory.getApiService(thisActivity!!)
                    .lessonTableInfo(id)
                    .compose(RxJavaHelper.attach())
            lessonTableInfoObservable.subscribe(
                Action1<RtCeProductLabelLessonTable> { rtCeProductLabelLessonTable ->
                    if (rtCeProductLabelLessonTable.resultCode == "000000") {
                        if (rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.lessonTableType == 1) {
                            val intent = Intent(thisActivity, LiveVideoActivity::class.java)
                            intent.putExtra(
                                "bean",
                                rtCeProductLabelLessonTable.data.ceProductLabelLessonTable as Serializable
                            )
                            this@CourseTableFragment.startActivity(intent)
                        } else {
                            if (rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.isOpen == 1) {
                                val sign =
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.sign
                                val fileId =
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.extend3
                                val title =
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.lessonTableName
                                val appidSecret =
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.appidSecret
                                val seeTime =
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.seeTime
                                val isOver =
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.isOver
                                val labelId =
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.labelId
                                val `void` =
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.id
                                val intent = Intent(
                                    thisActivity,
                                    RecordedVideoActivity::class.java
                                )
                                // seeTime and isOver are sent as strings, while labelId and the
                                // lesson id keep their own types.
                                intent.putExtra("seeTime", seeTime.toString())
                                intent.putExtra("isOver", isOver.toString())
                                intent.putExtra("labelId", labelId)
                                intent.putExtra("void", `void`)
                                intent.putExtra("pSign", sign)
                                intent.putExtra("fileId", fileId)
                                intent.putExtra("title", title)
                                intent.putExtra("appidSecret", appidSecret)
                                // When the host's isEval is 0, the screen is opened through the
                                // launcher so its result can trigger the scoring dialog, and the
                                // lesson's own free value is passed. Once isEval is set, it opens
                                // without a result and always with free "0".
                                if (thisActivity!!.isEval==0){
                                    intent.putExtra("free",rtCeProductLabelLessonTable.data.ceProductLabelLessonTable.free.toString())
                                    launcher.launch(intent)
                                }else{
                                    intent.putExtra("free","0")
                                    startActivity(intent)
                                }
                            } else {
                                val intent = Intent(
                                    thisActivity,
                                    LiveVideoFullActivity::class.java
                                )
                                intent.putExtra(
                                    "bean",
                                    rtCeProductLabelLessonTable.data.ceProductLabelLessonTable as Serializable
                                )
                                this@CourseTableFragment.startActivity(intent)
                            }
                        }
                    }
                },
                Action1<Throwable> { throwable: Throwable ->
                    Log.e("OkHttp", "---onResult: t$throwable")
                    onError(thisActivity!!, throwable)
                }
            )
        }

        // Holds the five TextViews found once per inflated row; lateinit is safe because getView
        // assigns every field before the holder is stored in the tag.
        inner class ViewHolder {
            lateinit var tvCourseIndex: TextView
            lateinit var tvCourseName: TextView
            lateinit var tvTeacherName: TextView
            lateinit var tvCourseTime: TextView
            lateinit var tvCourseState: TextView
        }
    }
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. The callback uses thisActivity, which exists by then, since
     * launches only happen from rows built after initView.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 200) {
                // Setting isEval to 1 makes later recorded-video opens skip the launcher path, so
                // the scoring dialog appears at most once per host activity.
                thisActivity!!.isEval = 1
              val courseScoreDialog = CourseScoreDialog(
                    thisActivity,thisActivity!!.labelId
                )
                // The dialog's right and left buttons are given the listener and listenerLeft
                // fields, so changing those fields changes what the buttons do.
                courseScoreDialog.builder()
                    .setRightButton(listener)
                    .setLeftButton(listenerLeft).setCancel().show()

            }
        }
    var listener=View.OnClickListener {
    }
    var listenerLeft=View.OnClickListener {
    }
}
