/*
 * Shows a bottom-anchored answer card with one numbered cell per mock-exam question, and submits
 * the exam. onCreate reads the question list from the intent. When analysisIsShow is 0 it also
 * reads the exam, start time and test state; otherwise it hides the submit bar. MyAdapter colours
 * each cell from myAnswer, analysisIsShow and isRight, and tapping a cell reopens QuestionActivity
 * at that index. Submitting runs through a confirm dialog, then getTime, then meSubmit, which
 * posts the answers as JSON and, on success, logs an event, opens the result report, broadcasts
 * and finishes.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.MoldSubmitJson
import com.easy.test.bean.RtMockExam
import com.easy.test.bean.RtMockExamQuestionList
import com.easy.test.task.CONST
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.TiledGridView
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 答题卡
 */
class MoldAnswerCardActivity : Activity(), View.OnClickListener {
    /**
     * Stored preference value, sent both in the submit JSON and in the analytics event map.
     */
    var userPid by Preference(this, "userPid", "")

    var adapter: MyAdapter? = null
    /**
     * 0 means the exam is in progress and can be submitted; any other value only reviews answers
     * with the submit bar hidden.
     */
    var analysisIsShow = 0
    var mockExam: RtMockExam.MockExamVo? = null
    /**
     * Assigned in onCreate before initView runs, so every later reader sees the list passed in the
     * intent.
     */
    lateinit var quesList: ArrayList<RtMockExamQuestionList.CeMockExamQuestionsVo>
    private var startTime: Long = 0
    var testState = 0
    var pastId = ""
    var examinationTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_card)
        val window = window
        val wlp = window.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.attributes = wlp
        window.decorView.setPadding(0, 0, 0, 0)
        // If the extra is absent the cast of null to a non-null list throws, so callers must
        // always pass quesList.
        quesList = intent.getSerializableExtra("quesList") as ArrayList<RtMockExamQuestionList.CeMockExamQuestionsVo>
        if (quesList.size > 25) {
            wlp.height = resources.displayMetrics.heightPixels / 2
        }
        // The !! makes a missing pastId crash here; the value later becomes meId in the submit
        // request.
        pastId = intent.getStringExtra("pastId")!!
        analysisIsShow = intent.getIntExtra("analysisIsShow", 0)
        if (analysisIsShow == 0) {
            // Only read in exam mode, so in review mode mockExam stays null and is forwarded as a
            // nullable extra.
            mockExam = intent.getSerializableExtra("mockExam") as RtMockExam.MockExamVo
            startTime = intent.getLongExtra("startTime", 0)
            testState = intent.getIntExtra("testState", 0)
        } else {
            findViewById<View>(R.id.line_submit).visibility = View.GONE
        }
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.btn_submit).setOnClickListener(this)

        adapter = MyAdapter(this)
        adapter!!.addDataAndNotify(quesList)
        findViewById<TiledGridView>(R.id.answer_grid).adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                val self = this
                // The left button's handler is empty, so only the right button starts submission,
                // using the startTime read in onCreate.
                CommonDialog(self).builder().setTitle("是否确认提交试卷", 1)
                        .setLeftButton("") { v -> }
                        .setRightButton("") { v -> self.getTime(self.startTime) }
                        .show()
            }
        }

    }

    /**
     * 获取答题时间
     * @param start
     */
    fun getTime(start: Long) {
        // Elapsed milliseconds become whole seconds before formatting, e.g. start 125,400 ms
        // before now gives 125 seconds passed to timeChange.
        examinationTime = timeChange((Date().time - start) / 1000)
        meSubmit(pastId, examinationTime)
    }

    /**
     * 提交试卷
     * @param meId
     * @param duration
     */
    private fun meSubmit(meId: String, duration: String) {
        var rightCount = 0
        for (vo in quesList) {
            // The flag is set on the shared list objects before the request, so it stays 1 even
            // when submission fails, and the report screen receives it.
            vo.analysisIsShow = 1 // 1显示解析
            // parseInt throws NumberFormatException for a non-numeric isRight or quesType.
            // Example: isRight values "2", "3", "3" with quesTypes 1, 3, 1 give rightCount 2.
            if (Integer.parseInt(vo.isRight) == 2) {
                rightCount += 1
            }
            // Questions of quesType 3 add one to rightCount whatever their isRight value, once.
            else if (Integer.parseInt(vo.quesType) == 3) {
                rightCount += 1
            }
        }
        val json = MoldSubmitJson(quesList, duration, userPid, rightCount, meId, testState)
        // The whole question list, the duration string, userPid, rightCount, meId and testState
        // are serialized together as the JSON request body.
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(json))
        val self=this
        ApiFactory.getApiService(this).meSubmit(body)
                .compose(RxJavaHelper.attach())
                .subscribe({ model ->
                    toast(self, model.resultMsg)
                    // Any other resultCode only shows the toast above and leaves this screen open
                    // for another attempt.
                    if (model.resultCode == "000000") {
                        val map = HashMap<String, Any>()
                        map["userId"] = userPid
                        map["quesId"] = meId
                        map["deviceType"] = CONST.DEVICETYPE

                        // testState 3 selects the make-up event name; every other state logs the
                        // normal end-of-answer event.
                        if (testState == 3) { // 补考
                            MobclickAgent.onEventObject(self, "MoKaoDaSai-endAnswer-makeUpExamination", map)
                        } else { // 正常考试
                            MobclickAgent.onEventObject(self, "MoKaoDaSai-endAnswer", map)
                        }
                        val intent = Intent(self, MoldResultReportActivity::class.java)
                        intent.putExtra("mockExamList", quesList as Serializable)
                        intent.putExtra("mockExam", mockExam as Serializable?)
                        intent.putExtra("examinationTime", examinationTime)
                        intent.putExtra("testState", testState)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                        // The broadcast goes out after the report activity is started and before
                        // this screen finishes.
                        sendInfo()
                        finish()
                    }
                }, {
                    e->
                    onError(self,e)
                })


    }

    /**
     * 答题卡适配
     */
    inner class MyAdapter(private val context: Context) : BaseAdapter<RtMockExamQuestionList.CeMockExamQuestionsVo>(this@MoldAnswerCardActivity) {
        override fun getView(position: Int, convertView_: View?, parent: ViewGroup): View? {
            var convertView = convertView_
            val item = getItem(position)
            if (convertView == null) {
                // Inflating with a null parent means the item layout's own root layout params are
                // not applied from the grid.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_card_item, null)
                // Keeps the layout's own colours so a reused row can be put back to them.
                val freshText = convertView.findViewById<TextView>(R.id.tv_answer_num)
                freshText.tag = freshText.textColors
                val freshBg = convertView.findViewById<RelativeLayout>(R.id.answer_card_bg)
                freshBg.tag = freshBg.background?.constantState
            }
            val textView = convertView!!.findViewById<TextView>(R.id.tv_answer_num)
            val relativeLayout = convertView.findViewById<RelativeLayout>(R.id.answer_card_bg)
            textView.text = (position + 1).toString()
            textView.gravity = Gravity.CENTER
            if (item.myAnswer.isNotEmpty()) {
                // A row always passes through the inflate branch once, so the tag cast finds the
                // saved ColorStateList; answered cells keep the layout's text colour on a purple
                // background.
                textView.setTextColor(textView.tag as ColorStateList)
                relativeLayout.setBackgroundResource(R.drawable.purple_corners_35)
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                relativeLayout.background = (relativeLayout.tag as Drawable.ConstantState?)?.newDrawable()
            }
            // In analysis mode this overrides the answered/unanswered styling: "2" gives white
            // text on purple, "3" white on red, anything else black on gray.
            if (item.analysisIsShow == 1) { // 1,显示解析
                val isRight = item.isRight
                if (isRight == "2") {   // 2为正确选项
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    relativeLayout.setBackgroundResource(R.drawable.purple_corners_35)
                } else if (isRight == "3") { // 3为错误选项
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    relativeLayout.setBackgroundResource(R.drawable.red_corners_35)
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    relativeLayout.setBackgroundResource(R.drawable.gray_corners_35)
                }
            }
            val self = this@MoldAnswerCardActivity
            val adapter=this;
            // The listener is set again on every bind, so a reused row always opens the question
            // at its current position.
            convertView.setOnClickListener { v ->
                val intent = Intent(context, QuestionActivity::class.java)
                intent.putExtra("quesList", self.quesList  as Serializable)
                intent.putExtra("index", position)
                intent.putExtra("questionType", "2")
                intent.putExtra("analysisIsShow", self.analysisIsShow)
                intent.putExtra("jumpType","answer")
                adapter.context.startActivity(intent)
                // The card closes after launching QuestionActivity, so it is not left on the back
                // stack.
                finish()
            }
            return convertView
        }

    }

    override fun onResume() {
        super.onResume()
        // Umeng session tracking is paired with onPause below to measure time on this screen.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 发送广播
     */
    fun sendInfo() {
        val intent = Intent()
        // Sent with only the action set and no extras.
        intent.action = CONST.QUESTION_FINISH
        sendBroadcast(intent)
    }
}
