/*
 * Runs a question session over a ViewPager for two kinds of paper, chosen by the "questionType"
 * extra. Type "1" keeps CePastQuestionsVO items in quesList, shown through ItemAdapter. Type "2"
 * keeps CeMockExamQuestionsVo items in mockExamList, shown through MoldItemAdapter, and its "list"
 * mode also runs a countdown. initView must run first, since it creates the lists, adapters and
 * scroller that chooseType and answerQuetionNext dereference. chooseType either fetches the
 * questions from the API or takes them from the intent and jumps to a chosen page. getTime submits
 * the list as JSON and, on success, opens a result screen and finishes.
 */
package com.easy.test.ui.question

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.bean.MoldSubmitJson
import com.easy.test.bean.PastpastSubmitJson
import com.easy.test.bean.RtCeQuestionPast.CePastQuestionsVO
import com.easy.test.bean.RtCeQuestionPast.CeQuestionPast
import com.easy.test.bean.RtMockExam.MockExamVo
import com.easy.test.bean.RtMockExamQuestionList.CeMockExamQuestionsVo
import com.easy.test.task.CONST
import com.easy.test.ui.fragment.question.MoldItemFragment
import com.easy.test.ui.fragment.question.QuestionItemFragment
import com.easy.test.ui.view.question.ViewPagerScroller
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.WaitingDialog
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_question.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class QuestionActivity : FragmentActivity(), View.OnClickListener {
    /**
     * The user id sent with every request and analytics event, read and written through the
     * Preference delegate under key "userPid" with "" as default.
     */
    var userPid: String by Preference(this, "userPid", "")
    lateinit var dialog: WaitingDialog
    /**
     * Page to open when questions arrive through the intent; stays 0 when no "index" extra is
     * given.
     */
    var indexChoose = 0
    var scroller: ViewPagerScroller? = null
    var pagerAdapter: ItemAdapter? = null
    /**
     * When 1, every question gets analysisIsShow set and showSubmit becomes true, which turns off
     * the exit confirmation and the automatic submission at timeout.
     */
    var analysisIsShow = 0
    var quesList: ArrayList<CePastQuestionsVO>? = null
    var ceQuestionPast: CeQuestionPast? = null
    var mockExamList: ArrayList<CeMockExamQuestionsVo>? = null
    var moldpagerAdapter: MoldItemAdapter? = null
    /**
     * Passed in by the caller; 3 picks the make-up analytics event names and is sent in
     * MoldSubmitJson and to the result screen.
     */
    var testState = 0
    var mockExam: MockExamVo? = null

    /**
     * Remaining countdown in seconds, decremented once per handler tick.
     */
    internal var time = 0L
    var examtime = 0L // 毫秒
    /**
     * Captured once when the activity object is built, so getTime measures elapsed time from that
     * moment, not from when the questions loaded.
     */
    val currentTime = Date()
    /**
     * Parses the mock exam startTime and endTime; a string in another pattern makes parse throw.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question)
        initView()
        // A re-created screen gets back the questions that its restored pages read, until they
        // load again.
        if (savedInstanceState != null) {
            quesList = savedInstanceState.getSerializable("quesList") as ArrayList<CePastQuestionsVO>
            mockExamList = savedInstanceState.getSerializable("mockExamList") as ArrayList<CeMockExamQuestionsVo>
        }
        chooseType(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("quesList", quesList)
        outState.putSerializable("mockExamList", mockExamList)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the activity is reused, a new intent reloads type, jump mode and questions through
        // the same path as onCreate.
        chooseType(intent)
    }

    var jumpType = ""
    fun chooseType(intent1: Intent?) {
        createBroadcastReceiver()
        // Both extras are required, since a missing questionType or jumpType throws at the !!. An
        // unmatched type or mode leaves the pager as it was.
        questionType = intent1!!.getStringExtra("questionType")!!
        jumpType = intent1.getStringExtra("jumpType")!!
        analysisIsShow = intent1.getIntExtra("analysisIsShow", 0)
        if (questionType == "1") {
            id_foo_text!!.text = "真题演练"
            when (jumpType) {
                "list" -> {
                    pastId = intent1.getStringExtra("pastId")!!
                    ceQuestionPastdetail(pastId)
                }
                "answer" -> {
                    //跳转第几题
                    indexChoose = intent1.getIntExtra("index", 0)
                    //显示真题列表
                    quesList = intent1.getSerializableExtra("quesList") as ArrayList<CePastQuestionsVO>
                    // The adapter from initView is attached now that quesList holds the passed
                    // questions, because getCount reads that list.
                    viewPager_question.adapter = pagerAdapter
                    answerQuetionNext()
                }
                "answerResult" -> {
                    pastId = intent1.getStringExtra("pastId")!!
                    //跳转第几题
                    indexChoose = intent1.getIntExtra("index", 0)
                    //显示真题列表
                    quesList = intent1.getSerializableExtra("quesList") as ArrayList<CePastQuestionsVO>
                    viewPager_question.adapter = pagerAdapter
                    answerQuetionNext()
                }
            }
        } else if (questionType == "2") {
            when (jumpType) {
                "list" -> {
                    testState = intent1.getIntExtra("testState",0) // 3 补考
                    mockExam = intent1.getSerializableExtra("mockExam") as MockExamVo
                    pastId = mockExam!!.id
                    examtime = dateFormat.parse(mockExam!!.endTime).time - dateFormat.parse(mockExam!!.startTime).time
                    // Inside the exam window the countdown starts from what is left; before the
                    // start or after the end it starts from the full duration. With start
                    // 10:00:00, end 11:00:00 and now 10:15:00, examtime is 3,600,000 ms and time
                    // becomes (3,600,000 − 900,000) / 1000 = 2700 s.
                    time = if (currentTime.time - dateFormat.parse(mockExam!!.startTime).time > 0 && currentTime.time - dateFormat.parse(mockExam!!.endTime).time < 0) {
                        (examtime - (currentTime.time - dateFormat.parse(mockExam!!.startTime).time)) / 1000
                    } else {
                        examtime/1000
                    }
                    // Clearing pending messages first keeps a single tick chain when a new intent
                    // restarts the timer.
                    stopCounter()
                    startCounter()
                    // The questions for this mode load asynchronously, and the pager shows nothing
                    // until the response arrives.
                    getOptionList(pastId)
                }
                "answer" -> {
                    //跳转第几题
                    indexChoose = intent1.getIntExtra("index", 0)
                    // The mock exam list arrives under the same "quesList" key that type 1 uses.
                    mockExamList = intent1.getSerializableExtra("quesList") as ArrayList<CeMockExamQuestionsVo>
                    analysisIsShow = intent1.getIntExtra("analysisIsShow",0)
                    viewPager_question.adapter = moldpagerAdapter
                    answerQuetionNext()
                }
                "answerResult" -> {
                    //跳转第几题
                    indexChoose = intent1.getIntExtra("index", 0)
                    mockExamList = intent1.getSerializableExtra("quesList") as ArrayList<CeMockExamQuestionsVo>
                    analysisIsShow = intent1.getIntExtra("analysisIsShow",0)
                    pastId = intent1.getStringExtra("pastId")!!
                    viewPager_question.adapter = moldpagerAdapter
                    answerQuetionNext()
                }
            }
        }
    }

    var intentFilter = IntentFilter()
    var questionFinishReceiver = QuestionFinishReceiver()
    var questionType = ""

    var showSubmit = false//是否已终交卷
    fun createBroadcastReceiver() {
        // Registers questionFinishReceiver for QUESTION_FINISH as not exported to other apps;
        // onDestroy unregisters it.
        intentFilter.addAction(CONST.QUESTION_FINISH)
        ContextCompat.registerReceiver(this, questionFinishReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    var pastId = ""

    /**
     * Applies analysis display to the current list, refreshes the matching adapter, then moves the
     * pager to indexChoose.
     */
    fun answerQuetionNext() {
        if (analysisIsShow == 1) {   //可以直接查看 所有题目的解析。
            showSubmit = true
        }
        if (questionType == "1") {
            if (analysisIsShow == 1) {
                for (vo in quesList!!)
                    vo.analysisIsShow = analysisIsShow
                // Tells the pager the items changed so it re-reads the count and pages.
                pagerAdapter!!.notifyDataSetChanged()
            }

        } else if (questionType == "2") {
            if (analysisIsShow == 1) {
                for (vo in mockExamList!!)
                    vo.analysisIsShow = analysisIsShow
                moldpagerAdapter!!.notifyDataSetChanged()
            }
        }
        jumpToPage(indexChoose)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.id_left_back -> {
                // Before submission, and with questions loaded, leaving asks for confirmation. The
                // left button submits with the time elapsed since currentTime, and the right
                // button only closes the dialog.
                if (questionType == "1" && !showSubmit && quesList!!.size > 0) {
                    CommonDialog(this@QuestionActivity).builder()
                            .setTitle("是否确认退出考试", 1)
                            .setLeftButton("提交退出") {
                                getTime(currentTime.time)
                            }.setRightButton("继续考试") {
                            }.show()
                } else if (questionType == "2" && !showSubmit && mockExamList!!.size > 0) {
                    CommonDialog(this@QuestionActivity).builder()
                            .setTitle("是否确认退出考试", 1)
                            .setLeftButton("提交退出") {
                                getTime(currentTime.time)
                            }.setRightButton("继续考试") {
                            }.show()
                } else {
                    if (jumpType == "answer") {
                        // Result code 200 goes back to the caller only when the screen was opened
                        // in "answer" mode.
                        setResult(200)
                    }
                    finish()
                }
            }
        }
    }

    fun jumpToPage(index: Int) {
        // The scroller is set up on the pager before the page changes.
        scroller!!.initViewPagerScroll(viewPager_question, index)
        viewPager_question.setCurrentItem(index)
    }

    /* ----------------------- 数据请求相关开始 ------------------------*/
    private fun getOptionList(pastId: String) {
        ApiFactory.getApiService(this).getOptionList(pastId, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (it.resultCode == "000000") {
                        // Replaces the list that moldpagerAdapter counts. On an empty list only a
                        // toast shows and no new adapter is attached.
                        mockExamList = it.data.quesList as ArrayList<CeMockExamQuestionsVo>
                        if (mockExamList!!.isEmpty()) {
                            toast(this, "暂无试题数据", 3000)
                            return@subscribe
                        }
                        val map = HashMap<String, Any>()
                        map["userId"] = userPid
                        map["quesId"] = pastId
                        map["deviceType"] = CONST.DEVICETYPE
                        if (testState == 3) {   //补考
                            MobclickAgent.onEventObject(this,"MoKaoDaSai-beginAnswer-makeUpExamination",map)
                        } else {
                            MobclickAgent.onEventObject(this,"MoKaoDaSai-beginAnswer",map)
                        }
                        // A fresh adapter is attached so the pager drops any pages built while the
                        // list was empty.
                        moldpagerAdapter = MoldItemAdapter(supportFragmentManager)
                        viewPager_question.adapter = moldpagerAdapter
                    } else {
                        toast(this, it.resultMsg)
                    }
                }, {
                    Log.e("OkHttp", "---onResult: $it")
                    onError(this, it)
                })
    }

    private fun ceQuestionPastdetail(pastId: String) {
        ApiFactory.getApiService(this).ceQuestionPastdetail(pastId, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // Logs the list size before the result code is checked.
                    Log.e("OkHttp", "---ceQuestionPastdetail" + it.data.quesList.size)
                    if (it.resultCode == "000000") {
                        // Kept so its bankName can be passed to ResultReportActivity after
                        // submission.
                        ceQuestionPast = it.data.ceQuestionPast
                        quesList = it.data.quesList as ArrayList<CePastQuestionsVO>
                        if (quesList!!.isEmpty()) {
                            toast(this, "暂无试题数据", 3000)
                            return@subscribe
                        }
                        val map = HashMap<String, Any>()
                        map["userId"] = userPid
                        map["quesId"] = pastId
                        map["deviceType"] = CONST.DEVICETYPE
                        MobclickAgent.onEventObject(this,"LiNianZhenTi-beginAnswer",map)
                        pagerAdapter = ItemAdapter(supportFragmentManager)
                        viewPager_question.adapter = pagerAdapter
                    } else {
                        toast(this, it.resultMsg)
                    }
                }, {
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(this, it)
                })
    }
    /* ----------------------- 数据请求相关结束 ------------------------*/

    fun getTime(startTime: Long) {
        // Elapsed seconds since currentTime, formatted by timeChange, are sent as examinationTime
        // by whichever submit call matches questionType.
        val examinationTime1 = timeChange((Date().time - startTime) / 1000)
        if (questionType == "1") {
            ceQuestionPastpastSubmit(pastId, examinationTime1)
        } else if (questionType == "2") {
            meSubmit(pastId, examinationTime1)
        }
    }

    /*  提交真题演练的接口 */
    private fun ceQuestionPastpastSubmit(pastId: String, examinationTime: String) {
        // Gson serializes the whole quesList together with time, paper id and user id into the
        // JSON body.
        val json = PastpastSubmitJson(quesList!!, examinationTime, pastId, userPid)
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(json))
        ApiFactory.getApiService(this).ceQuestionPastpastSubmit(requestBody)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    Log.e("okhttp", "thirdLogin - bean.resultCode" + it.resultCode)
                    // The server message is shown whatever the result code; only a successful
                    // submission moves on to the report.
                    toast(this, it.resultMsg)
                    if (it.resultCode == "000000") {
                        val map = HashMap<String, Any>()
                        map["userId"] = userPid
                        map["quesId"] = pastId
                        map["deviceType"] = CONST.DEVICETYPE
                        MobclickAgent.onEventObject(this,"LiNianZhenTi-endAnswer",map)
                        val intent = Intent(this, ResultReportActivity::class.java)
                        intent.putExtra("quesList", quesList as java.io.Serializable)
                        intent.putExtra("bankName", ceQuestionPast?.bankName)
                        intent.putExtra("examinationTime", examinationTime)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                        // Finishing after starting the report keeps the finished paper off the
                        // back stack.
                        finish()
                    }
                }, {
                    onError(this, it)
                })
    }

    /*  提交 模考大赛的接口 */
    private fun meSubmit(meId: String, examinationTime: String) {
        // 整理选项信息
        var count = 0
        for (vo in mockExamList!!) {
            // Every question is marked to show its analysis before serialization, so both the
            // request and the list passed to MoldResultReportActivity carry analysisIsShow 1.
            vo.analysisIsShow = 1
            // 计数：isRight 为 2 的题目与题型为 3 的题目
            if (vo.isRight.toInt() == 2) {
                count++
            }
            // A question with isRight 2 and quesType 3 is counted once.
            else if (vo.quesType.toInt() == 3) {
                count++
            }
        }
        // The count is sent next to the list, the paper id and testState.
        val json = MoldSubmitJson(mockExamList!!, examinationTime, userPid, count, meId, testState)
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(json))
        ApiFactory.getApiService(this).meSubmit(requestBody)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    toast(this, it.resultMsg)
                    if (it.resultCode == "000000") {  //操作成功
                        val map = HashMap<String, Any>()
                        map["userId"] = userPid
                        map["quesId"] = meId
                        map["deviceType"] = CONST.DEVICETYPE
                        if (testState == 3) {
                            MobclickAgent.onEventObject(this,"MoKaoDaSai-endAnswer-makeUpExamination",map)
                        } else {
                            MobclickAgent.onEventObject(this,"MoKaoDaSai-endAnswer",map)
                        }
                        val intent = Intent(this, MoldResultReportActivity::class.java)  //提交成功，进入结果页
                        intent.putExtra("mockExamList", mockExamList as java.io.Serializable)
                        intent.putExtra("mockExam", mockExam as java.io.Serializable)
                        intent.putExtra("examinationTime", examinationTime)
                        intent.putExtra("testState", testState)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                        finish()
                    }
                }, {
                    onError(this, it)
                })
    }

    private fun initView() {
        // Empty lists here let both adapters' getCount return 0 before any data arrives.
        dialog = WaitingDialog(this)
        quesList = ArrayList()
        mockExamList = ArrayList()
        scroller = ViewPagerScroller(this)
        pagerAdapter = ItemAdapter(supportFragmentManager)
        moldpagerAdapter = MoldItemAdapter(supportFragmentManager)
        id_left_back.setOnClickListener(this)
    }

    /**
     * Each message with what 1 decrements time and hands it to formatLongToTimeStr, which posts
     * the next message, so one message is pending at a time.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                time--
                formatLongToTimeStr(time)
            }
        }
    }

    fun startCounter() {
        // The first tick fires one second after the call.
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    fun stopCounter() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Ticking stops when the formatted string is "00:00:00" or "00:00". For type 2 not yet
     * submitted, reaching zero submits automatically.
     */
    fun formatLongToTimeStr(date: Long?) {
        val str = timeChange(date)
        tv_time.text = str
        if (str != "00:00:00" && str != "00:00") {
            handler.sendEmptyMessageDelayed(1, 1000)
        } else {
            stopCounter()
            if (questionType == "2") {
                if (!showSubmit) {
                    toast(this, "交卷时间已到，正在交卷", 3000)
                    getTime(currentTime.time)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(questionFinishReceiver)
        // Dropping pending ticks keeps handleMessage from touching tv_time or submitting after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    inner class ItemAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Each page gets a new fragment built from the current questionType, pastId,
            // analysisIsShow and jumpType values at the moment it is created.
            return QuestionItemFragment(position, questionType, pastId, analysisIsShow,jumpType)
        }

        override fun getCount(): Int {
            // The page count follows quesList, so reassigning the list and then notifying or
            // reattaching changes the pages.
            return quesList!!.size
        }
    }

    inner class MoldItemAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return MoldItemFragment(position, questionType, pastId, analysisIsShow,jumpType)
        }

        override fun getCount(): Int {
            return mockExamList!!.size
        }
    }

    inner class QuestionFinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Stops the countdown before finishing so no pending tick triggers a submit.
            if (CONST.QUESTION_FINISH == intent!!.action) {
                stopCounter()
                finish()
            }
        }
    }
}
