/*
 * Shows one mock exam's details and drives a single action button whose label doubles as the
 * exam's state. The starting state and exam id come from the launching intent or from onNewIntent.
 * The details are fetched again on every onResume, and the success code "000000" decides whether
 * the UI is filled in. A click is routed by the button's current text to sign-up, waiting, the
 * result report or the question screen. After a successful sign-up, the button's state is
 * recomputed by comparing the current time with the exam's parsed start and end times.
 */
package com.easy.test.ui.question

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.RtMockExam
import com.easy.test.task.CONST
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_mold_test_details.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import okhttp3.RequestBody

class MoldTestDetailsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Backed by a stored preference under the key userPid, with an empty-string default; it is
     * sent as the user id in both requests.
     */
    var userPid: String by Preference(this, "userPid", "")
    var mockExam: RtMockExam.MockExamVo? = null
    var productLabel: RtMockExam.CeProductLabel? = null
    var id: String = ""
    var examState: String = ""
    var testState: Int = 0         //测验是否是补考  3代表补考
    /**
     * Captured once when the activity is constructed, so the sign-up time checks compare against
     * that moment rather than the moment of the click.
     */
    val currentTime = Date()
    /**
     * The exam's startTime and endTime strings are parsed with this pattern into epoch
     * milliseconds.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var startTime: Long = 0
    var endTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mold_test_details)
        // The non-null assertions make the activity throw if the launcher omits the id or
        // examState extras.
        id = intent.getStringExtra("id")!!
        examState = intent.getStringExtra("examState")!!
        testState = intent.getIntExtra("testState", 0)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the button in case it was left disabled, then reloads the exam so the details
        // are fresh after returning from another screen.
        btn_fill_exam.isEnabled = true
        getMockExamVoById()
        MobclickAgent.onResume(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces id and examState and reloads, but keeps the current testState because that
        // extra is not read here.
        id = intent!!.getStringExtra("id")!!
        examState = intent.getStringExtra("examState")!!
        getMockExamVoById()
    }

    private fun getMockExamVoById() {
        ApiFactory.getApiService(this).getMockExamVoById(id, userPid)
                .compose(RxJavaHelper.attach())
                .subscribe({ mock ->
                    if (mock.resultCode == "000000") {
                        mockExam = mock.data.mockExamVo
                        productLabel = mock.data.productLabel
                        // The parsed times are kept for applyMockExam, which uses them to pick the
                        // button's next state after sign-up.
                        startTime = dateFormat.parse(mockExam!!.startTime).time
                        endTime = dateFormat.parse(mockExam!!.endTime).time
                        btn_fill_exam.text = examState
                        tv_mold_name.text = mockExam!!.examName
                        tv_mold_time.text = "开考时间：" + mockExam!!.startTime
                        tv_mold_person_num.text = "参与人数：${mockExam!!.examUserCount}人"
                        tv_test_shows.text = mockExam!!.examSummarize
                        // A value of 1 turns on the video-analysis entry; any other value hides
                        // the analysis row.
                        if (mockExam!!.isVideoAnalysis == 1) {
                            text_learn.visibility = View.VISIBLE
                            text_analysis.text = productLabel!!.extend2
                            // Installed on each successful load, this replaces the activity-level
                            // listener set in initView, which has no branch for this view anyway.
                            text_learn!!.setOnClickListener {
                                if (examState == "查看解析") {
                                    val map = HashMap<String, Any>()
                                    map["userId"] = userPid
                                    map["quesId"] = mockExam!!.id
                                    map["deviceType"] = CONST.DEVICETYPE
                                    if (testState == 3) {
                                        MobclickAgent.onEventObject(this, "MoKaoDaSai-checkLiveParsing-makeUpExamination", map)
                                    } else {
                                        MobclickAgent.onEventObject(this, "MoKaoDaSai-checkLiveParsing", map)
                                    }
                                    val intent = Intent(this, CourseDetailsNewActivity::class.java)
                                    // Packs both ids into one extra separated by "&", for example
                                    // label 12 and exam 34 give "12&34"; type likewise carries
                                    // testState, e.g. "moldVideo&3".
                                    intent.putExtra("labelId", "${productLabel!!.id}&${mockExam!!.id}")
                                    intent.putExtra("type", "moldVideo&${testState}")
                                    startActivity(intent)
                                } else {
                                    toast("未参加考试，不能查看解析")
                                }
                            }
                        } else {
                            line_analysis.visibility = View.GONE
                        }
                    } else {
                        toast(mock.resultMsg)
                    }
                },
                        { t ->
                            Log.e("OkHttp", "---onResult: t$t")
                            onError(t)
                        })
    }

    fun initView() {
        text_learn.setOnClickListener(this)
        btn_fill_exam.setOnClickListener(this)
        id_left_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.id_left_back -> finish()
            R.id.btn_fill_exam -> {
                // The button's text is the state machine, so these literals must match the
                // examState values the launcher sends and those set in applyMockExam.
                if (btn_fill_exam.text == "立即报名") {
                    applyMockExam(mockExam!!.id)
                } else if (btn_fill_exam.text == "等待开考") {
                    toast("耐心等待开考")
                } else if (btn_fill_exam.text == "查看解析") {
                    val intent = Intent(this,MoldResultReportActivity::class.java)
                    intent.putExtra("type", "2")
                    intent.putExtra("mockExam",mockExam)
                    intent.putExtra("testState",testState)
                    startActivity(intent)
                } else if (btn_fill_exam.text == "参加考试") {
                    val intent = Intent(this, QuestionActivity::class.java)
                    intent.putExtra("questionType", "2")
                    intent.putExtra("jumpType", "list")
                    intent.putExtra("mockExam", mockExam!!)
                    intent.putExtra("analysisIsShow", 0)
                    intent.putExtra("testState",testState)
                    startActivity(intent)
                } else if(btn_fill_exam.text == "前往补考") {
                    // Sets the activity's testState to the make-up value before handing it on, so
                    // later analytics events in this activity are also tagged as make-up.
                    testState = 3
                    val intent = Intent(this, QuestionActivity::class.java)
                    intent.putExtra("questionType", "2")
                    intent.putExtra("jumpType", "list")
                    intent.putExtra("mockExam",mockExam!!)
                    intent.putExtra("analysisIsShow", 0)
                    intent.putExtra("testState",testState)
                    startActivity(intent)
                }
            }
        }
    }

    /*
    * 报名摸考
    * */
    private fun applyMockExam(mockId: String) {
        // Kept disabled until the request finishes, whether it succeeds or fails, so repeated taps
        // cannot submit duplicate sign-ups.
        btn_fill_exam.isEnabled = false
        val map = HashMap<String, RequestBody>()
        // Each field is sent as a RequestBody with no media type.
        map["mockExamId"] = RequestBody.create(null, mockId)
        map["userId"] = RequestBody.create(null, userPid)
        ApiFactory.getApiService(this).applyMockExam(map)
                .compose(RxJavaHelper.attach(this))
                .subscribe({
                    btn_fill_exam.isEnabled = true
                    toast(it.resultMsg)
                    // Only a successful sign-up from the sign-up state changes anything. For
                    // example, with a start of 10:00, an end of 12:00 and currentTime at 11:00,
                    // the start difference is at least zero and the end difference is negative, so
                    // the state becomes take-exam. At 09:00 it becomes wait, and at 13:00 it
                    // becomes make-up.
                    if (it.resultCode == "000000" && examState == "立即报名") {
                        if (currentTime.time - startTime < 0) {
                            btn_fill_exam.text = "等待开考"
                            examState = "等待开考"
                        }
                        if (currentTime.time - endTime > 0) {
                            btn_fill_exam.text = "前往补考"
                            examState = "前往补考"
                        }
                        if (currentTime.time - startTime >= 0 && currentTime.time - endTime < 0) {
                            btn_fill_exam.text = "参加考试"
                            examState = "参加考试"
                        }
                    }
                },
                        {
                            // Re-enabling the button on failure lets the user retry the sign-up.
                            btn_fill_exam.isEnabled = true
                            onError(it)
                        })
    }

    override fun onPause() {
        super.onPause()
        // Paired with the onResume call so the analytics session for this page is closed.
        MobclickAgent.onPause(this)
    }
}
