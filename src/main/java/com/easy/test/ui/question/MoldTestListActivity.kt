/*
 * Shows the mock exam contest list for one of three tabs and opens MoldTestDetailsActivity for the
 * row that is tapped. onResume and tab switches call getMockExamListFirst, which shows the waiting
 * dialog, clears the adapter and attaches it to the ListView. Pull-to-refresh and load-more go
 * through getMockExamList, which only closes the SmartRefreshLayout indicators. Both send page,
 * pageSize, userPid, directionId and type, and both stamp currentTime before the request. The
 * inner ListAdapter reads currentTime and the activity's mockExamList, so mockExamList must hold
 * the rows in the adapter's order for a tap to send the right id.
 */
package com.easy.test.ui.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.BaseAdapter
import com.easy.test.app.Preference
import com.easy.test.bean.RtMockExamList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.text.SimpleDateFormat
import java.util.Date

//模考大赛列表
class MoldTestListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Current page number. Load-more raises it before asking for the next page, and a failed
     * load-more lowers it again.
     */
    var page = 1
    /**
     * Rows asked for per page, sent with every request.
     */
    var pageSize = 10
    /**
     * Set by each load and put back to false once a refresh result has cleared the rows. The
     * response handlers read their own parameter of the same name, not this field.
     */
    var isRefresh: Boolean = false
    lateinit var listAdapter: ListAdapter
    /**
     * Rows behind the adapter. Click handlers in ListAdapter look up the exam id here by position,
     * not through the adapter.
     */
    var mockExamList: ArrayList<RtMockExamList.MockExamVo>? = null
    var userPid: String by Preference(this@MoldTestListActivity, "userPid", "")
    var twoDirectionId: String by Preference(this@MoldTestListActivity, "twoDirectionId", "")
    var threeDirectionId: String by Preference(this@MoldTestListActivity, "threeDirectionId", "")
    /**
     * Filled in onCreate from threeDirectionId if set, else from twoDirectionId. When both are
     * empty it stays empty and is sent that way.
     */
    var directionId: String = ""
    /**
     * Tab sent as type: 1 in progress, 2 ended, 3 completed. It starts at 1 to match btn_ing,
     * which initView checks.
     */
    var type: Int = 1
    /**
     * Parsed again for each row in getView and overwritten by the next row, so these only hold the
     * times of the row drawn last.
     */
    var startTime: Date? = null
    var endTime: Date? = null
    /**
     * Taken again at each load. Every row decides between waiting, in progress and make-up by
     * comparing against the instant its list was loaded, not against the time the row is drawn.
     */
    var currentTime = Date()
    /**
     * Shown only by getMockExamListFirst and dismissed by either of its handlers.
     */
    lateinit var dialog: WaitingDialog

    /**
     * Every startTime and endTime from the server must match this pattern; otherwise parse throws
     * ParseException while the row is drawn.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mold_test)
        dialog = WaitingDialog(this)
        // The first non-empty id wins. For example, threeDirectionId "" and twoDirectionId "12"
        // gives directionId "12".
        when {
            threeDirectionId.isNotEmpty() -> directionId = "${threeDirectionId}"
            twoDirectionId.isNotEmpty() -> directionId = "${twoDirectionId}"
        }
        initView()

    }

    fun initView() {
        mockExamList = ArrayList()
        listAdapter = ListAdapter(this)
        findViewById<TextView>(R.id.id_foo_text).text = "模考大赛"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener(this)
        findViewById<RadioButton>(R.id.btn_ing).setOnClickListener(this)
        findViewById<RadioButton>(R.id.btn_end).setOnClickListener(this)
        findViewById<RadioButton>(R.id.btn_finish).setOnClickListener(this)
        // 下拉刷新，上拉加载更多列表
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(this))
        // Pull-down always restarts at page 1 and asks the handler to drop the old rows.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { getMockExamList(1, true) }
        // ++page moves the field forward before the request; the error handler moves it back.
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener { getMockExamList(++page, false) }
        // Checked before the listener is set, so this first check starts no load; onResume does
        // the first load.
        findViewById<RadioGroup>(R.id.mold_Group).check(R.id.btn_ing)
        findViewById<RadioGroup>(R.id.mold_Group).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.btn_ing -> type = 1//进行中
                R.id.btn_end -> type = 2//已结束
                R.id.btn_finish -> type = 3//已完成
            }
            // Any tab change restarts at page 1 with the waiting dialog, replacing the rows of the
            // previous tab.
            getMockExamListFirst(1, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads page 1 of the current tab from scratch.
        getMockExamListFirst(1, true)
    }

    private fun getMockExamListFirst(page: Int, isRefresh: Boolean) {
        currentTime = Date()
        this.page = page
        this.isRefresh = isRefresh
        // Only this path blocks the screen with the dialog; refresh and load-more use the layout's
        // own indicators.
        dialog.show()
        ApiFactory.getApiService(this@MoldTestListActivity).getMockExamList(page, pageSize, userPid, directionId, type)
            .compose(RxJavaHelper.attach())
            .subscribe({ list ->
                if (dialog.isShowing) dialog.dismiss()
                if (list.resultCode == "000000") {
                    if (isRefresh) {
                        // Clears before adding so a tab switch replaces rows instead of appending.
                        // mockExamList itself is not cleared here; it is replaced below.
                        listAdapter.clearDataWithoutNotify()
                        this.isRefresh = false
                    }
                    if (list.data.mockExamList.isNotEmpty()) {
                        // mockExamList now points at the response's own list, so later addAll
                        // calls in getMockExamList append to that object.
                        mockExamList = list.data.mockExamList as ArrayList<RtMockExamList.MockExamVo>
                        listAdapter.addDataAndNotify(mockExamList!!)
                    } else {
                        // After a refresh the adapter is already cleared, and it is still attached
                        // below, so an empty result leaves the list with no rows.
                        toast("已无更多信息")
                    }
                    // The adapter reaches the ListView only here. Refresh and load-more rely on an
                    // earlier successful call having attached it.
                    findViewById<ListView>(R.id.list_mold_test).adapter = listAdapter
                } else {
                    // Any resultCode other than "000000" counts as failure: the server message is
                    // shown and the rows stay as they were.
                    toast(list.resultMsg)
                }

            }, { t ->
                if (dialog.isShowing) dialog.dismiss()
                Log.e("OkHttp", "---onResult: t" + t)
                // Network and parsing errors are passed to onError after the dialog is closed.
                onError(this@MoldTestListActivity, t)
            })
    }

    private fun getMockExamList(page: Int, isRefresh: Boolean) {
        currentTime = Date()
        this.page = page
        this.isRefresh = isRefresh
        ApiFactory.getApiService(this@MoldTestListActivity).getMockExamList(page, pageSize, userPid, directionId, type)
            .compose(RxJavaHelper.attach())
            .subscribe({ list ->
                finishEvent()
                if (list.resultCode == "000000") {
                    if (list.data.mockExamList.isNotEmpty()) {
                        // Old rows are cleared only when new rows arrived, so a pull-down that
                        // returns nothing keeps the list as it was.
                        if (isRefresh) {
                            mockExamList!!.clear()
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        // New rows are appended to mockExamList first, then the whole list is
                        // handed to the adapter, which keeps both in the same order.
                        mockExamList!!.addAll(list.data.mockExamList)
                        listAdapter.addDataAndNotifyclear(mockExamList!!)
                    } else {
                        toast("已无更多信息")
                    }
                } else {
                    toast(list.resultMsg)
                }

            }, { t ->
                if (!isRefresh) this.page = page - 1
                finishEvent()
                Log.e("OkHttp", "---onResult: t" + t)
                onError(this@MoldTestListActivity, t)
            })
    }

    /**
     * One handler serves both gestures, so both indicators are finished, each after a 1000 ms
     * delay.
     */
    private fun finishEvent() {
        if (findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }

    override fun onClick(v: View?) {
        // Only the back icon is handled. The radio buttons also land here, but tab changes come
        // through the group listener.
        when (v!!.id) {
            R.id.id_left_back -> finish()
        }
    }

    //模考大赛列表适配器
    inner class ListAdapter(var context: Context) : BaseAdapter<RtMockExamList.MockExamVo>(context) {

        var thisActivity: MoldTestListActivity = context as MoldTestListActivity

        /**
         * Reuses inflated rows through ViewHolder. Every branch sets the visibility of all four
         * action widgets and resets the click listeners, because a recycled row keeps the state of
         * the row it showed before.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view: View?
            var holder: ViewHolder
            val item = getItem(position)
            if (null == convertView) {
                holder = ViewHolder()
                view = mInflater.inflate(R.layout.item_mold_test, null)
                holder.tvMoldName = view.findViewById(R.id.mold_name)
                holder.tvMoldTime = view.findViewById(R.id.start_time)
                holder.tvMoldPersonNum = view.findViewById(R.id.person_num)
                holder.btnJoinTest = view.findViewById(R.id.btn_join_test)

                holder.tvscoreNum = view.findViewById(R.id.score_num)
                holder.btnState = view.findViewById(R.id.btn_state)
                holder.btnWaitExam = view.findViewById(R.id.btn_wait_exam)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            holder.tvMoldName.text = item.examName
            holder.tvMoldTime.text = "开考时间：${item.startTime}"
            holder.tvMoldPersonNum.text = "参与人数：${item.examUserCount}"
            // Both times are parsed for every row, even for rows whose status never reads them.
            startTime = dateFormat.parse(item.startTime)
            endTime = dateFormat.parse(item.endTime)
            when (item.userState) {//1已报名|2未报名
                1 -> {

                    // Status "2" and "3" show a score. Any other status is settled by comparing
                    // currentTime with this row's start and end.
                    when (item.mockStatus) {
                        "2" -> {
                            holder.tvscoreNum.visibility = View.VISIBLE
                            // Shows score and rank and opens the details with testState 2.
                            holder.tvscoreNum.text = "${item.score}分 | 第${item.topNum}名"
                            holder.btnState.visibility = View.GONE
                            holder.btnWaitExam.visibility = View.GONE
                            holder.btnJoinTest.visibility = View.GONE
                            holder.tvscoreNum.setOnClickListener {
                                var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                // position is captured when the row is drawn and indexes
                                // mockExamList, so that list must match the adapter when the tap
                                // happens.
                                intent.putExtra("id", mockExamList!![position].id)
                                intent.putExtra("examState", "查看解析")
                                intent.putExtra("testState", 2)
                                startActivity(intent)
                            }
                            // The whole row opens the same screen with the same extras as its
                            // button.
                            view!!.setOnClickListener {
                                var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                intent.putExtra("id", mockExamList!![position].id)
                                intent.putExtra("examState", "查看解析")
                                intent.putExtra("testState", 2)
                                startActivity(intent)
                            }
                        }
                        "3" -> {
                            holder.tvscoreNum.visibility = View.VISIBLE
                            // Shows the score without a rank and opens the details with testState
                            // 3.
                            holder.tvscoreNum.text = "${item.score}分"
                            holder.btnState.visibility = View.GONE
                            holder.btnWaitExam.visibility = View.GONE
                            holder.btnJoinTest.visibility = View.GONE
                            holder.tvscoreNum.setOnClickListener {
                                var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                intent.putExtra("id", mockExamList!![position].id)
                                intent.putExtra("examState", "查看解析")
                                intent.putExtra("testState", 3)
                                startActivity(intent)
                            }
                            view!!.setOnClickListener {
                                var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                intent.putExtra("id", mockExamList!![position].id)
                                intent.putExtra("examState", "查看解析")
                                intent.putExtra("testState", 3)
                                startActivity(intent)
                            }
                        }
                        else -> {
                            // Example: start 10:00, loaded at 09:30. 09:30 minus 10:00 is below
                            // zero, so the row shows the waiting button.
                            if (currentTime.time - startTime!!.time < 0) {//待考
                                holder.btnWaitExam.visibility = View.VISIBLE
                                holder.tvscoreNum.visibility = View.GONE
                                holder.btnState.visibility = View.GONE
                                holder.btnJoinTest.visibility = View.GONE
                                holder.btnWaitExam.setOnClickListener {
                                    var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("testState", 2)
                                    intent.putExtra("examState", "等待开考")
                                    startActivity(intent)
                                }
                                view!!.setOnClickListener {
                                    var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("testState", 2)
                                    intent.putExtra("examState", "等待开考")
                                    startActivity(intent)
                                }
                            }
                            // Example: start 10:00, end 12:00, loaded at 11:00. 11:00 minus 10:00
                            // is at least 0 and 11:00 minus 12:00 is below 0, so the row offers to
                            // join with testState 2.
                            if (currentTime.time - startTime!!.time >= 0 && currentTime.time - endTime!!.time < 0) {//进行中
                                holder.btnState.visibility = View.VISIBLE
                                holder.btnState.text = "参加考试"
                                holder.tvscoreNum.visibility = View.GONE
                                holder.btnWaitExam.visibility = View.GONE
                                holder.btnJoinTest.visibility = View.GONE
                                holder.btnState.setOnClickListener {
                                    var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("examState", "参加考试")
                                    intent.putExtra("testState", 2)
                                    startActivity(intent)
                                }
                                view!!.setOnClickListener {
                                    var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("examState", "参加考试")
                                    intent.putExtra("testState", 2)
                                    startActivity(intent)
                                }
                            }
                            // Example: end 12:00, loaded at 13:00. 13:00 minus 12:00 is above 0,
                            // so the row offers a make-up exam with testState 3.
                            if (currentTime.time- endTime!!.time > 0) {//补考
                                holder.btnState.visibility = View.VISIBLE
                                holder.btnState.text = "前往补考"
                                holder.tvscoreNum.visibility = View.GONE
                                holder.btnWaitExam.visibility = View.GONE
                                holder.btnJoinTest.visibility = View.GONE
                                holder.btnState.setOnClickListener {
                                    var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("examState", "前往补考")
                                    intent.putExtra("testState", 3)
                                    startActivity(intent)
                                }
                                view!!.setOnClickListener {
                                    var intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("examState", "前往补考")
                                    intent.putExtra("testState", 3)
                                    startActivity(intent)
                                }
                            }
                        }

                    }
                }
                2 -> {//未报名
                    // A row whose user has not registered shows only the sign-up button, whatever
                    // its times or status.
                    holder.btnJoinTest.visibility = View.VISIBLE
                    holder.tvscoreNum.visibility = View.GONE
                    holder.btnState.visibility = View.GONE
                    holder.btnWaitExam.visibility = View.GONE

                    holder.btnJoinTest.setOnClickListener {
                        var intent = Intent(context, MoldTestDetailsActivity::class.java)
                        intent.putExtra("id", mockExamList!![position].id)
                        intent.putExtra("examState", "立即报名")
                        intent.putExtra("testState", 2)
                        startActivity(intent)
                    }
                    view!!.setOnClickListener {
                        var intent = Intent(context, MoldTestDetailsActivity::class.java)
                        intent.putExtra("id", mockExamList!![position].id)
                        intent.putExtra("examState", "立即报名")
                        intent.putExtra("testState", 2)
                        startActivity(intent)
                    }
                }

            }

            // view is set on both the inflate path and the recycle path, so it is not null here.
            return view!!
        }

        /**
         * Holds the view lookups made once per inflated row, stored in the row's tag and read back
         * when the row is recycled.
         */
        inner class ViewHolder {
            lateinit var tvMoldName: TextView
            lateinit var tvMoldTime: TextView
            lateinit var tvMoldPersonNum: TextView
            lateinit var btnJoinTest: Button
            lateinit var tvscoreNum: TextView
            lateinit var btnState: Button
            lateinit var btnWaitExam: Button
        }

    }
}
