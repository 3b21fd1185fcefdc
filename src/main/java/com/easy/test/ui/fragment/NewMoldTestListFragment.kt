/*
 * Shows a paged list of mock exams for one direction id, fetched through ApiFactory, and lets each
 * row open MoldTestDetailsActivity with extras chosen from the row's state. Two loaders share the
 * page, isRefresh, currentTime and mockExamList fields. getMockExamListFirst runs on creation when
 * logged in and whenever the fragment is shown again, with a waiting dialog. getMockExamList
 * serves the SmartRefreshLayout pull and load-more gestures and ends them through finishEvent.
 * Both feed rows to the inner ListAdapter, whose getView compares currentTime with each exam's
 * parsed start and end times to pick the button shown. onActivityCreated must run before any load,
 * since it sets the activity, dialog and adapter the loaders use.
 */
package com.easy.test.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtMockExamList
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.question.MoldTestDetailsActivity
import com.easy.test.utils.toast
import com.easy.test.widget.WaitingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.text.SimpleDateFormat
import java.util.Date

class NewMoldTestListFragment : BaseFragment() {
    /**
     * Next page to request, starting at 1; load-more raises it before the request, and a failed
     * load-more moves it back by one.
     */
    var page:Int = 1
    var pageSize:Int = 10
    /**
     * Records the last requested mode; the response handlers read the method parameter of the same
     * name, not this field.
     */
    var isRefresh = false
    lateinit var listAdapter: ListAdapter
    /**
     * Taken again at each load; every row's status is measured against the instant its list was
     * loaded, so a reload after an exam starts or ends shows its new state.
     */
    var currentTime = Date()
    lateinit var inflater: LayoutInflater
    /**
     * Holds the rows in adapter order; the row click listeners read ids from it by position, so it
     * must stay in step with the adapter's data.
     */
    var mockExamList: ArrayList<RtMockExamList.MockExamVo>? = null
    lateinit var thisActivity: MainActivity
    lateinit var dialog: WaitingDialog
    @SuppressLint("SimpleDateFormat")
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Scratch values rewritten for every row in getView, so they only hold the times of the row
     * bound most recently.
     */
    var startTime: Date? = null
    var endTime: Date? = null
    var type = 0
    /**
     * Filled from the pid argument, or from the activity's threeDirectionId when it is still empty
     * at load time.
     */
    var directionId: String = ""

    companion object{
        /**
         * Stores pid in the arguments so that initView can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(pid: String):NewMoldTestListFragment{
            val fragment = NewMoldTestListFragment()
            val bundle = Bundle()
            bundle.putString("pid", pid)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_mold_test, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.inflater =  LayoutInflater.from(activity);
        // The cast requires the host activity to be MainActivity; the loaders read userPid,
        // threeDirectionId and the login state from it.
        thisActivity = requireActivity() as MainActivity
        dialog = WaitingDialog(thisActivity)
        initView()
    }

    fun initView() {
        mockExamList = ArrayList()
        listAdapter = ListAdapter(requireActivity())
        if (arguments != null) {
            // A missing pid key gives the string "null" through toString, not an empty string, so
            // the threeDirectionId fallback does not apply in that case.
            directionId = requireArguments().getString("pid").toString()
        }
        //为 SmartRefreshLayout 设置刷新Header
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshHeader(ClassicsHeader(thisActivity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setRefreshFooter(ClassicsFooter(thisActivity))
        // A pull always reloads page 1 in refresh mode.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener { getMockExamList(1, true) }
        // page is advanced before the request; e.g. with page 1 this asks for page 2, and the
        // error handler sets it back to 1 if that call fails.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener { getMockExamList(++page, false) }
        // Only a logged-in user gets the first load here; onHiddenChanged reloads without this
        // check.
        if (isLogin()) {
            getMockExamListFirst(1, true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // show
        if (!hidden){
            // Each time the fragment becomes visible again, the list restarts from page 1 with the
            // waiting dialog.
            getMockExamListFirst(1, true)
        }
    }
    /**
     * 模考列表
     */
    @SuppressLint("CheckResult")
    private fun getMockExamListFirst(page: Int, isRefresh: Boolean) {
        currentTime = Date()
        this.page = page
        this.isRefresh = isRefresh
        // Checked on every load, so a threeDirectionId set later on the activity can still fill an
        // empty id.
        if (directionId == ""){
            directionId = thisActivity.threeDirectionId
        }
        // Dismissed in both the success and the error callbacks, each guarded by isShowing.
        dialog.show()
        ApiFactory.getApiService(requireActivity())
            .getNewMockExamList(page, pageSize, thisActivity.userPid, directionId)
            .compose(RxJavaHelper.attach<RtMockExamList>())
            .subscribe({ t: RtMockExamList? ->

                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Only this result code takes the data path; any other code shows the server's
                // resultMsg as a toast.
                if (t!!.resultCode == "000000") {
                    if (isRefresh) {
                        // In refresh mode the adapter's old rows are dropped before the new page
                        // is added.
                        listAdapter.clearDataWithoutNotify()
                        this.isRefresh = false
                    }
                    if (!t.data.mockExamList.isEmpty()) {
                        // Both callers pass refresh mode, so replacing the field with this page
                        // matches the cleared adapter that receives it.
                        mockExamList = t.data.mockExamList as ArrayList<RtMockExamList.MockExamVo>
                        listAdapter.addDataAndNotify(mockExamList as ArrayList<RtMockExamList.MockExamVo>)
                    } else {
                        // An empty page keeps the existing rows and shows a notice instead.
                        toast("已无更多信息")
                    }
                    // The adapter is attached to the ListView after every successful response,
                    // including empty pages.
                    requireView().findViewById<ListView>(R.id.list_mold_test).adapter = listAdapter
                } else {
                    toast(t.resultMsg)
                }
                // Runs after every response that reaches this callback, whatever the result code,
                // and prompts for login when the activity reports no session.
                if (!thisActivity.islogin()){
                    thisActivity.loginDialog()
                }
            }) { t -> if (dialog.isShowing) {
                // Network or parsing errors only close the dialog and log; page and rows stay as
                // they were.
                dialog.dismiss()
            }
                Log.e("OkHttp", "---onResult: t$t")
            }
    }

    /**
     * 模考列表
     */
    @SuppressLint("CheckResult")
    private fun getMockExamList(page: Int, isRefresh: Boolean) {
        currentTime = Date()
        this.page = page
        this.isRefresh = isRefresh
        if (directionId == ""){
            directionId = thisActivity.threeDirectionId
        }
        ApiFactory.getApiService(requireActivity())
            .getNewMockExamList(page, pageSize, thisActivity.userPid, directionId)
            .compose(RxJavaHelper.attach<RtMockExamList>())
            .subscribe({ t: RtMockExamList? ->
                finishEvent()
                // Both gestures have already been ended by finishEvent before the result is
                // checked.
                if (t!!.resultCode == "000000") {
                    if (!t.data.mockExamList.isEmpty()) {
                        if (isRefresh) {
                            // Here the clear happens only when the new page has rows, so a refresh
                            // that returns nothing keeps the old list; the field and the adapter
                            // are both cleared so that positions stay aligned.
                            mockExamList!!.clear()
                            listAdapter.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        // The accumulated list, not just this page, is passed to the adapter; e.g.
                        // after pages 1 and 2 with pageSize 10 it holds 20 rows.
                        mockExamList!!.addAll(t.data.mockExamList)
                        listAdapter.addDataAndNotifyclear(mockExamList!!)
                    } else {
                        toast("已无更多信息")
                    }
                } else {
                    toast(t.resultMsg)
                }
                if (!thisActivity.islogin()){
                    thisActivity.loginDialog()
                }
            }) { t ->
                if (!isRefresh) this.page = page - 1
                // The page rollback above applies only to load-more, so the next gesture asks for
                // the same page again.
                finishEvent()
                Log.e("OkHttp", "---onResult: t$t")
            }
    }
    private fun finishEvent() {
        if ( requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null){
            // Finishes both refresh and load-more because this method serves both gestures; 1000
            // is passed as the delay argument SmartRefreshLayout takes before closing.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }
    /**
     * Declared inner so getView can reach the fragment's mockExamList, time fields, dateFormat and
     * startActivity.
     */
    inner class ListAdapter(context: Context) : BaseAdapter<RtMockExamList.MockExamVo>(context) {
        var context: Context

        init {
            this.context = context
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var viewItem = convertView
            val item = getItem(position)
            val holder: ViewHolder
            // Views are inflated and looked up only for a new row; a recycled convertView reuses
            // the holder stored in its tag.
            if (convertView == null) {
                holder = ViewHolder()
                viewItem = mInflater!!.inflate(
                    R.layout.item_mold_test,
                    null
                )
                holder.tvMoldName = viewItem.findViewById(R.id.tv_mold_name)
                holder.tvMoldTime = viewItem.findViewById(R.id.tv_mold_time)
                holder.tvMoldPersonNum = viewItem.findViewById(R.id.tv_mold_person_num)
                holder.btnJoinTest = viewItem.findViewById(R.id.btn_join_test)// 立即报名
                holder.tvscoreNum = viewItem.findViewById(R.id.score_num)// xx 分，第x名
                holder.btnState = viewItem.findViewById(R.id.btn_state)
                holder.btnWaitExam = viewItem.findViewById(R.id.btn_wait_exam)
                viewItem.tag = holder
            } else {
                holder = viewItem!!.tag as ViewHolder
            }
            holder.tvMoldName.text = item.examName
            holder.tvMoldTime.text = "开考时间：" + item.startTime
            holder.tvMoldPersonNum.text = "参与人数：" + item.examUserCount
            // Parsed on every bind, so the fragment-level startTime and endTime describe this row
            // for the checks below.
            startTime = dateFormat.parse(item.startTime)
            endTime = dateFormat.parse(item.endTime)
            // userState 1 picks a display from mockStatus, and userState 2 shows the sign-up
            // button; any other value sets no visibility or listener here.
            when(item.userState){
                1->{
                    when(item.mockStatus){
                        "2"->{
                            // Both mockStatus branches show the score text, hide all buttons and
                            // open details with testState 2 or 3 respectively, from the score and
                            // from the whole row.
                            holder.tvscoreNum.visibility = View.VISIBLE
                            // e.g. a score of 85 with topNum 3 renders as 85分 | 第3名.
                            holder.tvscoreNum.text = item.score.toString() + "分" + " | 第"+ item.topNum +"名"
                            holder.btnState.visibility = View.GONE
                            holder.btnWaitExam.visibility = View.GONE
                            holder.btnJoinTest.visibility = View.GONE

                            holder.tvscoreNum.setOnClickListener(View.OnClickListener {
                                val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                // The id is read from mockExamList by position at click time, not
                                // from item.
                                intent.putExtra("id", mockExamList!![position].id)
                                intent.putExtra("examState", "查看解析")
                                intent.putExtra("testState", 2)
                                startActivity(intent)
                            })
                            viewItem!!.setOnClickListener(View.OnClickListener {
                                val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                intent.putExtra("id", mockExamList!![position].id)
                                intent.putExtra("examState", "查看解析")
                                intent.putExtra("testState", 2)
                                startActivity(intent)
                            })
                        }
                        "3"->{
                            holder.tvscoreNum.visibility = View.VISIBLE
                            holder.tvscoreNum.text = item.score.toString() + "分"
                            holder.btnState.visibility = View.GONE
                            holder.btnWaitExam.visibility = View.GONE
                            holder.btnJoinTest.visibility = View.GONE
                            holder.tvscoreNum.setOnClickListener(View.OnClickListener {
                                val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                intent.putExtra("id", mockExamList!![position].id)
                                intent.putExtra("examState", "查看解析")
                                intent.putExtra("testState", 3)
                                startActivity(intent)
                            })
                            viewItem!!.setOnClickListener(View.OnClickListener {
                                val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                intent.putExtra("id", mockExamList!![position].id)
                                intent.putExtra("examState", "查看解析")
                                intent.putExtra("testState", 3)
                                startActivity(intent)
                            })
                        }
                        else->{
                            // 等待开考
                            if (currentTime.time - startTime!!.time < 0) {
                                // Reached when the list was loaded before the exam's start; e.g.
                                // start 10:00 and a load at 09:30 give a negative difference.
                                holder.btnWaitExam.visibility = View.VISIBLE
                                // Every branch sets all four status views because a recycled row
                                // may still show the views of another state.
                                holder.tvscoreNum.visibility = View.GONE
                                holder.btnState.visibility = View.GONE
                                holder.btnJoinTest.visibility = View.GONE
                                holder.btnWaitExam.setOnClickListener(View.OnClickListener {
                                    val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("testState", 2)
                                    intent.putExtra("examState", "等待开考")
                                    startActivity(intent)
                                })
                                viewItem!!.setOnClickListener(View.OnClickListener {
                                    val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("testState", 2)
                                    intent.putExtra("examState", "等待开考")
                                    startActivity(intent)
                                })
                            }
                            // 参加考试
                            if (currentTime.time - startTime!!.time >= 0 && currentTime.time - endTime!!.time < 0 ) {
                                // Reached when start <= load time < end; e.g. start 10:00, end
                                // 12:00 and a load at 11:00 give 11:00 − 10:00 ≥ 0 and 11:00 −
                                // 12:00 < 0.
                                holder.btnState.visibility = View.VISIBLE
                                holder.btnState.text = "参加考试"
                                holder.tvscoreNum.visibility = View.GONE
                                holder.btnWaitExam.visibility = View.GONE
                                holder.btnJoinTest.visibility = View.GONE

                                holder.btnState.setOnClickListener(View.OnClickListener {
                                    val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("examState", "参加考试")
                                    intent.putExtra("testState", 2)
                                    startActivity(intent)
                                })
                                viewItem!!.setOnClickListener(View.OnClickListener {
                                    val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("examState", "参加考试")
                                    intent.putExtra("testState", 2)
                                    startActivity(intent)
                                })
                            }
                            // 前往补考
                            if (currentTime.time - endTime!!.time > 0) {
                                // Reached once the load time is past the end; this is the only
                                // time-based branch that sends testState 3.
                                holder.btnState.visibility = View.VISIBLE
                                holder.btnState.text = "前往补考"
                                holder.tvscoreNum.visibility = View.GONE
                                holder.btnWaitExam.visibility = View.GONE
                                holder.btnJoinTest.visibility = View.GONE

                                holder.btnState.setOnClickListener(View.OnClickListener {
                                    val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("examState", "前往补考")
                                    intent.putExtra("testState", 3)
                                    startActivity(intent)
                                })
                                viewItem!!.setOnClickListener(View.OnClickListener {
                                    val intent = Intent(context, MoldTestDetailsActivity::class.java)
                                    intent.putExtra("id", mockExamList!![position].id)
                                    intent.putExtra("examState", "前往补考")
                                    intent.putExtra("testState", 3)
                                    startActivity(intent)
                                })
                            }
                        }
                    }
                }
                2->{
                    // 立即报名
                    holder.btnJoinTest.visibility = View.VISIBLE
                    holder.tvscoreNum.visibility = View.GONE
                    holder.btnState.visibility = View.GONE
                    holder.btnWaitExam.visibility = View.GONE
                    // Both the button and the whole row open details with testState 2.
                    holder.btnJoinTest.setOnClickListener(View.OnClickListener {
                        val intent = Intent(context, MoldTestDetailsActivity::class.java)
                        intent.putExtra("id", mockExamList!![position].id)
                        intent.putExtra("examState", "立即报名")
                        intent.putExtra("testState", 2)
                        startActivity(intent)
                    })
                    viewItem!!.setOnClickListener(View.OnClickListener {
                        val intent = Intent(context, MoldTestDetailsActivity::class.java)
                        intent.putExtra("id", mockExamList!![position].id)
                        intent.putExtra("examState", "立即报名")
                        intent.putExtra("testState", 2)
                        startActivity(intent)
                    })
                }
            }
            // The userState branches above set a listener on the row, replacing any listener left
            // from the row's earlier use.
            return viewItem!!
        }

        /**
         * Holds the row's views so that findViewById runs only when a row is first inflated.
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
