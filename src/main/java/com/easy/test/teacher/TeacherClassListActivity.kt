/*
 * Shows the signed-in teacher's classes as a paged list that can be pulled to refresh or to load
 * more. Each resume reloads page 1 behind a WaitingDialog, while pull gestures go through a second
 * loader that stops the SmartRefreshLayout animations instead. Both loaders write the shared page
 * and isRefresh fields and feed successful pages into ListAdapter, which clears its rows first
 * when a refresh is in progress. Each row compares the class's start and end dates with the
 * activity's creation time to pick a status label, and a tap opens TeacherClassDetailsActivity
 * with that row's bean.
 */
package com.easy.test.teacher

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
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
import com.easy.test.bean.RtCeProductLabelList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class TeacherClassListActivity : BaseActivity() {

    /**
     * Last page requested; load-more raises it before sending and the failure path lowers it
     * again.
     */
    var page = 1
    var pageSize = 10//默认
    var startTime: Date? = null
    var endTime: Date? = null
    /**
     * The callbacks read their own isRefresh parameter, which shadows this field, so this field
     * only records the latest request.
     */
    var isRefresh = false
    /**
     * Read through the Preference delegate under key userPid with an empty-string default, and
     * sent with every list request.
     */
    var userPid by Preference(this, "userPid", "")
    /**
     * Captured once per activity instance, so row states do not move forward on later resumes.
     */
    val currentTime = Date()
    /**
     * lessonStartDate and lessonEndDate must match this pattern; otherwise parse throws a
     * ParseException while a row is being bound.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_class)
        // Must run before onResume, because the loaders use the lateinit dialog and listAdapter
        // that initView assigns.
        initView()


    }


    lateinit var listAdapter: ListAdapter
    lateinit var dialog: WaitingDialog

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "我的班级"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v: View -> onClickListener(v.id) }

        this.dialog = WaitingDialog(this)
        this.listAdapter = ListAdapter(this)
        findViewById<ListView>(R.id.list_teacher_class).adapter = listAdapter

        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // 刷新监听。
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { refreshLayout ->
            ceQuestionPastpage(1, true)
        }
        // The prefix ++ stores the new page before the call, so from page 2 the request asks for
        // page 3.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener { refreshLayout ->
            ceQuestionPastpage(++page, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen with isRefresh true, so the list is replaced, not
        // appended; if page 1 comes back empty, the old rows stay and only a toast appears.
        ceQuestionPastpageFirst(1, true)
    }

    /**
     * 点击监听方法
     * */
    @SuppressLint("SetTextI18n")
    fun onClickListener(id: Int) {
        if (id == R.id.id_left_back) finish()
    }

    private fun ceQuestionPastpageFirst(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        dialog.show()
        ApiFactory.getApiService(this).getTeacherClassList(page, pageSize, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ list ->
                    if (dialog.isShowing) dialog.dismiss()
                    // Only resultCode "000000" counts as success; any other code shows resultMsg.
                    if (list.resultCode == "000000") {
                        // An empty page leaves page at its raised value and shows the no-more-data
                        // toast.
                        if (list.data.ceProductLabelList.isNotEmpty()) {
                            if (isRefresh) {
                                listAdapter.clearDataWithoutNotify()
                                this.isRefresh = false
                            }
                            listAdapter.addDataAndNotify(list.data.ceProductLabelList)
                        } else {
                            toast("已无更多信息")
                        }
                    } else toast(list.resultMsg)
                },
                        { t ->
                            Log.e("OkHttp", "---onResult: t$t")
                            onError(t)
                            if (dialog.isShowing) dialog.dismiss()
                        })
    }

    /**
     * Serves both pull gestures; finishEvent replaces the dialog handling of the first-load
     * variant.
     */
    private fun ceQuestionPastpage(page: Int, isRefresh: Boolean) {
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this).getTeacherClassList(page, pageSize, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ list ->
                    finishEvent()
                    if (list.resultCode == "000000") {
                        if (list.data.ceProductLabelList.isNotEmpty()) {
                            if (isRefresh) {
                                listAdapter.clearDataWithoutNotify()
                                this.isRefresh = false
                            }
                            listAdapter.addDataAndNotify(list.data.ceProductLabelList)
                        } else {
                            toast("已无更多信息")
                        }
                    } else toast(list.resultMsg)
                },
                        { t ->
                            Log.e("OkHttp", "---onResult: t$t")
                            onError(t)
                            // Only load-more rolls back: a failed request for page 3 sets page to
                            // 2, so the next pull asks for 3 again, while refresh keeps page at 1.
                            if (!isRefresh) this.page = page - 1
                            finishEvent()
                        })
    }

    /**
     * Ends both the refresh and the load-more animation, each with a 1000 argument, because this
     * method is not told which gesture started the request.
     */
    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    inner class ListAdapter(context: Context) : BaseAdapter<RtCeProductLabelList.CeProductLabel>(context) {
        var context = context
        /**
         * The cast requires that the adapter be built with this activity, as initView does.
         */
        var thisActivity = context as TeacherClassListActivity

        @SuppressLint("InflateParams", "SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val bean = getItem(position)
            var view = convertView
            val holder: ListAdapter.ViewHolder
            // A new row inflates the layout and keeps the layout's own state text and colours in
            // the holder, so recycled rows can be reset to them.
            if (view == null) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_teacher_class, null)
                holder.tvClassNum = view.findViewById<TextView>(R.id.tv_class_num)
                holder.tvClassState = view.findViewById<TextView>(R.id.btn_class_state)
                holder.tvClassTime = view.findViewById<TextView>(R.id.tv_class_time)
                holder.tvClassName = view.findViewById<TextView>(R.id.tv_class_name)
                holder.stateText = holder.tvClassState.text
                holder.stateColors = holder.tvClassState.textColors
                view.tag = holder
            } else holder = view.tag as ViewHolder

            holder.tvClassNum.text = "班级编号：" + bean.classNo + "班"
            // Keeps the first 11 characters, which are the yyyy-MM-dd part and the space after it;
            // an empty date stays empty.
            holder.tvClassTime.text = bean.lessonStartDate.take(11) + "至" + bean.lessonEndDate.take(11) + "共" + bean.extend1 + "课时"
            holder.tvClassName.text = bean.extend2
            // `startTime` and `endTime` are activity fields, set for each row; a row with an empty
            // date has none and shows no state that needs it.
            startTime = if (bean.lessonStartDate != "") dateFormat.parse(bean.lessonStartDate) else null
            endTime = if (bean.lessonEndDate != "") dateFormat.parse(bean.lessonEndDate) else null
            // Resets the default first; otherwise a recycled view would keep the label of the row
            // it last showed.
            holder.tvClassState.setTextColor(holder.stateColors)
            holder.tvClassState.text = holder.stateText
            // In progress needs start ≤ now < end; for example, with now at 10:00, start at 09:00
            // and end at 11:00, the first difference is ≥0 and the second is <0.
            if (startTime != null && endTime != null && currentTime.time - startTime!!.time >= 0 && currentTime.time - endTime!!.time < 0) {
                holder.tvClassState.setTextColor(ContextCompat.getColor(context, R.color.colorMain))
                holder.tvClassState.text = "进行中"
            }
            // Ended needs the end to be strictly before now; when now equals the end, neither
            // branch fires and the default label stays.
            if (endTime != null && currentTime.time - endTime!!.time > 0) {
                holder.tvClassState.setTextColor(ContextCompat.getColor(context, R.color.color_red1))
                holder.tvClassState.text = "已结束"
            }

            // Set again on each bind, so a recycled view opens the bean of its current position,
            // passed as Serializable under key CeProductLabel.
            view!!.setOnClickListener {
                context.startActivity(Intent(context, TeacherClassDetailsActivity::class.java)
                        .putExtra("CeProductLabel", bean as Serializable))
            }
            return view
        }

        /**
         * Stored in the row view's tag, so the four lookups run only when a row is first inflated.
         */
        inner class ViewHolder {
            lateinit var tvClassNum: TextView
            lateinit var tvClassName: TextView
            lateinit var tvClassTime: TextView
            lateinit var tvClassState: TextView
            lateinit var stateText: CharSequence
            lateinit var stateColors: ColorStateList

        }

    }
}
