/*
 * Shows the past-paper questions from the intent as a grid of numbered cells in a window docked to
 * the bottom of the screen. Each cell is coloured by whether the question was answered or, when
 * the item is flagged for analysis, by its isRight value. Tapping a cell reopens QuestionActivity
 * at that question and closes the card. Outside review mode, a submit button asks for
 * confirmation, then turns the time since the startTime extra into a duration, posts the answers
 * as JSON and, on result code "000000", logs an analytics event, opens ResultReportActivity,
 * broadcasts QUESTION_FINISH and finishes. quesList, pastId and analysisIsShow, all set in
 * onCreate, are shared by the submit path and the adapter.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.PastpastSubmitJson
import com.easy.test.bean.RtCeQuestionPast
import com.easy.test.task.CONST
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.TiledGridView
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 》》错题
 * 》》答题
 * 》》解析
 */
class AnswerCardActivity : Activity(), View.OnClickListener {
    /**
     * Stored in preferences and read at submit time for both the request body and the analytics
     * map.
     */
    var userPid: String by Preference(this, "userPid", "")
    var adapter: MyAdapter? = null
    /**
     * A value of 1 means review mode: submit is hidden and bankName and startTime are not read.
     */
    var analysisIsShow: Int = 0
    /**
     * Stays 0 in review mode, where getTime is never reached because the submit bar is gone.
     */
    private var startTime = 0L
    var quesList = arrayListOf<RtCeQuestionPast.CePastQuestionsVO>()
    var pastId = ""
    var bankName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_card)
        val window = this.window
        // Makes the window full width, sized to its content and pinned to the bottom with no
        // padding.
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.attributes = lp
        window.decorView.setPadding(0, 0, 0, 0)

        // Unchecked cast; a missing or differently typed extra makes this line throw.
        quesList = intent.getSerializableExtra("quesList") as ArrayList<RtCeQuestionPast.CePastQuestionsVO>
        if (quesList.size > 25) {
            val display = resources.displayMetrics
            lp.height = display.heightPixels / 2
        }
        // Required in every mode; a missing extra throws here.
        pastId = intent.getStringExtra("pastId")!!
        analysisIsShow = intent.getIntExtra("analysisIsShow", 0)
        if (analysisIsShow != 1) {
            // Required outside review mode, because the result screen is given this name after
            // submission.
            bankName = intent.getStringExtra("bankName")!!
            startTime = intent.getLongExtra("startTime", 0)
        } else {
            findViewById<ShadowLayout>(R.id.line_submit).visibility = View.GONE
        }
        initView()
    }

    private fun initView() {
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        adapter = MyAdapter(this)
        // Data is loaded before the adapter is attached to the grid.
        adapter!!.addDataAndNotify(quesList)
        findViewById<TiledGridView>(R.id.answer_grid).adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The left button's handler is empty and only the right button starts submission.
            R.id.btn_submit -> CommonDialog(this).builder().setTitle("是否确认提交试卷", 1)
                    .setLeftButton("") {  }
                    .setRightButton("") {
                        getTime(startTime)
                    }.show()
        }
    }

    fun getTime(startTime: Long) {
        val endTime = Date().time
        // Whole seconds since startTime: a start at 10:00:00.000 and an end at 10:05:30.500 give
        // 330500 ms / 1000 = 330, because integer division drops the fraction.
        val time = (endTime - startTime!!) / 1000
        ceQuestionPastpastSubmit(pastId!!, timeChange(time))
    }

    /**
     * 提交试卷
     *
     * @param pastOrderId 试卷ID
     */
    private fun ceQuestionPastpastSubmit(pastOrderId: String, examinationTime: String) {
        // The request carries the whole question list with its answers, the formatted duration,
        // the paper id and the user id.
        val ceQuestionPastpastSubmit = PastpastSubmitJson(quesList, examinationTime, pastOrderId, userPid)

        val type = "application/json".toMediaTypeOrNull()
        val gson = Gson()
        val forumJson = gson.toJson(ceQuestionPastpastSubmit)
        // Posts the Gson output as the raw request body with an application/json content type.
        val body = RequestBody.create(type, forumJson)
        ApiFactory.getApiService(this).ceQuestionPastpastSubmit(body)
                .compose(RxJavaHelper.attach())
                .subscribe({
                    // The server message is shown for every response, success or not.
                    toast(it.resultMsg)

                    //用户提交试卷埋点
                    if (it.resultCode == "000000"){
                    val map = hashMapOf<String,Any>()
                    map.put("userId", userPid)
                    map.put("quesId",pastOrderId)
                    map.put("deviceType", CONST.DEVICETYPE)
                    MobclickAgent.onEventObject(this@AnswerCardActivity,"LiNianZhenTi-endAnswer",map)


                    val intent = Intent(this, ResultReportActivity::class.java)
                    // The result screen gets the same list, bank name and duration that were
                    // submitted.
                    intent.putExtra("quesList", quesList as Serializable)
                    intent.putExtra("bankName", bankName)
                    intent.putExtra("examinationTime", examinationTime)
                    intent.putExtra("type", "1")
                    startActivity(intent)
                    // The broadcast is sent after the result screen is launched and before this
                    // card finishes.
                    sendInfo()
                    finish()}
                }) { onError(it) }
    }

    fun sendInfo() {
        val intent = Intent()
        // Carries only the action with no extras, so receivers learn only that a paper finished.
        intent.action = CONST.QUESTION_FINISH
        sendBroadcast(intent)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause below so the analytics session brackets each time this screen is
        // visible.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * An inner class, so it can read quesList and analysisIsShow and call finish on the activity.
     */
    inner class MyAdapter(context: Context) : BaseAdapter<RtCeQuestionPast.CePastQuestionsVO>(this@AnswerCardActivity) {
        val context: Context

        init {
            this.context = context
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            var convertView = convertView

            // No view holder is used, so both views are looked up again on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_card_item, null)
            }
            val tv_answer_num = convertView!!.findViewById<TextView>(R.id.tv_answer_num)
            val answer_card_bg = convertView!!.findViewById<RelativeLayout>(R.id.answer_card_bg)

            // Numbering starts at 1, so position 0 shows "1".
            tv_answer_num.text = (position + 1).toString()
            tv_answer_num.gravity = Gravity.CENTER
            if (item.myAnswer.isNotEmpty()) {
                answer_card_bg.setBackgroundResource(R.drawable.purple_corners_35)
            } else {
                tv_answer_num.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            // Uses each item's own analysisIsShow; isRight values other than 1, 2 or 3 keep the
            // colours set above.
            if (item.analysisIsShow == 1) {
                when (item.isRight) {
                    1 -> {
                        tv_answer_num.setTextColor(ContextCompat.getColor(context, R.color.black))
                        answer_card_bg.setBackgroundResource(R.drawable.gray_corners_35)
                    }
                    2 -> {
                        tv_answer_num.setTextColor(ContextCompat.getColor(context, R.color.white))
                        answer_card_bg.setBackgroundResource(R.drawable.purple_corners_35)
                    }
                    3 -> {
                        tv_answer_num.setTextColor(ContextCompat.getColor(context, R.color.white))
                        answer_card_bg.setBackgroundResource(R.drawable.red_corners_35)
                    }
                }
            }
            convertView.setOnClickListener {
                val intent = Intent(context, QuestionActivity::class.java)
                // Passes the full list and the tapped index, so the question screen can open at
                // that question and still move between all of them.
                intent.putExtra("quesList", quesList as Serializable)
                intent.putExtra("index", position)
                intent.putExtra("questionType", "1")
                intent.putExtra("analysisIsShow", analysisIsShow)
                intent.putExtra("jumpType", "answer")
                context.startActivity(intent)
                // The card closes after launching, so going back from the question screen does not
                // return to it.
                finish()
            }


            return convertView
        }
    }
}
