/*
 * Shows the result report for one finished compulsory exam. onCreate reads the exam and its
 * question list from the launching Intent, then updateData counts correct answers and fills a grid
 * of numbered cards whose colors follow each question's isRight value. The analysis button and
 * each grid card log the same Umeng event and open QuestionBankActivity with the same list,
 * analysisIsShow set to 1 and a start index. That index is 0 for the button and the card's
 * position for a card. Both click paths read ceQuestionCompulsorySub and quesList, which onCreate
 * sets before any view is wired.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtCeQuestionCompulsory
import com.easy.test.bean.RtCeQuestionCompulsorySubList
import com.easy.test.task.CONST
import com.easy.test.widget.TiledGridView
import com.umeng.analytics.MobclickAgent

/**
 * 必考报告页面
 */
class CompulsoryResultReportActivity : Activity() {
    var ceQuestionCompulsorySub: RtCeQuestionCompulsorySubList.CeQuestionCompulsorySub? = null
    var quesList: ArrayList<RtCeQuestionCompulsory.CePastQuestionsVO>? = null
    var adapter: MyAdapter? = null
    /**
     * Counter filled only by updateData and never reset, so it is right only while updateData runs
     * once per activity, as onCreate does.
     */
    private var RightNum = 0
    var pastId = ""
    /**
     * Delegated to Preference under the key "userPid" with "" as default, and read each time an
     * analytics event is built.
     */
    var userPid by Preference(this, "userPid", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)

        // Both extras must be present: the casts target non-null types, so a missing extra throws
        // here instead of giving null.
        ceQuestionCompulsorySub = intent.getSerializableExtra("CeQuestionCompulsorySub") as RtCeQuestionCompulsorySubList.CeQuestionCompulsorySub
        quesList = intent.getSerializableExtra("quesList") as ArrayList<RtCeQuestionCompulsory.CePastQuestionsVO>
        findViewById<TextView>(R.id.text_report_name).text = ceQuestionCompulsorySub!!.compulsorySubName
        findViewById<TextView>(R.id.tv_examination_time).text = intent.getStringExtra("examinationTime")
        // quesList itself is passed, so the flags updateData sets stay on the objects that later
        // go into the outgoing Intents.
        updateData(quesList!!)
        initView()
    }

    private fun initView() {
        findViewById<Button>(R.id.button_text_analysis).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }
    }

    //当前对应试的获取数据
    private fun updateData(updatequesList: MutableList<RtCeQuestionCompulsory.CePastQuestionsVO>) {
        // Marks every question with analysisIsShow = 1 and counts it as right when isRight is 2,
        // or when quesType is 3 whatever isRight holds. Example: isRight values 2, 3, 1 with the
        // second question of type 3 give RightNum = 2.
        updatequesList.forEach {
            it.analysisIsShow = 1
            if (it.isRight == 2) {
                RightNum++
            }
            if (it.quesType.toInt() == 3 && it.isRight != 2) {
                RightNum++
            }
        }
        findViewById<TextView>(R.id.tv_right_num).text = RightNum.toString()
        // With the example above the two fields read "2" and "/3", so the total comes from the
        // list size, not from the counter.
        findViewById<TextView>(R.id.tv_num).text = "/" + quesList!!.size

        adapter = MyAdapter(this)
        adapter!!.addDataAndNotify(quesList!!)
        findViewById<TiledGridView>(R.id.answer_report_grid).adapter = adapter
    }

    /**
     * Shared by both top-level click handlers; an id other than the two listed does nothing.
     */
    fun onClickListener(id: Int) {
        when (id) {
            //左上角返回键
            R.id.id_left_back -> {

                finish()
            }
            R.id.button_text_analysis -> {
                // quesId carries the exam's id, not a single question's, so the event is the same
                // whichever card or button is tapped.
                val maps: MutableMap<String, Any> = HashMap()
                maps["userId"] = userPid
                maps["quesId"] = ceQuestionCompulsorySub!!.id
                maps["deviceType"] = CONST.DEVICETYPE
                MobclickAgent.onEventObject(
                        this,
                        "BiKaoTiKu-checkParsing",
                        maps
                )
                val intent = Intent(this, QuestionBankActivity::class.java)
                intent.putExtra("quesList", quesList)
                // Index 0 starts the review at the first question; grid cards pass their own
                // position instead.
                intent.putExtra("index", 0)
                intent.putExtra("analysisIsShow", 1)
                intent.putExtra("CeQuestionCompulsorySub", ceQuestionCompulsorySub)
                intent.putExtra("jumpType", "answerResult")
                startActivity(intent)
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

    /**
     * Inner class so each card can read the activity's quesList, userPid and
     * ceQuestionCompulsorySub when it is tapped.
     */
    inner class MyAdapter(val context: Context) : BaseAdapter<RtCeQuestionCompulsory.CePastQuestionsVO>(this@CompulsoryResultReportActivity) {

        override fun getView(position: Int, opt_view: View?, viewGroup: ViewGroup): View? {
            val temp_view: View
            var item: RtCeQuestionCompulsory.CePastQuestionsVO = getItem(position)
            // Reuses the recycled card when one is given and inflates a new one only otherwise, so
            // every branch below must reset text and colors.
            if (opt_view == null) {
                temp_view = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.answer_card_item, null)
            } else {
                temp_view = opt_view
            }
            val answerNum = temp_view.findViewById<TextView>(R.id.tv_answer_num)
            val answerCardBg = temp_view.findViewById<RelativeLayout>(R.id.answer_card_bg)

            answerNum.text = (position + 1).toString()

            answerNum.gravity = Gravity.CENTER
            // isRight 1 gives black text on gray, 2 white on purple, 3 white on red.
            when (item.isRight) {
                1 ->
                {
                    answerNum.setTextColor(ContextCompat.getColor(context, R.color.black))
                    answerCardBg.setBackgroundResource(R.drawable.gray_corners_35)
                }
                2 ->
                {
                    answerNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                    answerCardBg.setBackgroundResource(R.drawable.purple_corners_35)
                }
                3 ->
                {
                    answerNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                    answerCardBg.setBackgroundResource(R.drawable.red_corners_35)
                }
            }
            // Type 3 questions are always drawn purple, matching updateData, which counts them as
            // right.
            if (item.quesType.toInt() == 3) {
                answerCardBg.setBackgroundResource(R.drawable.purple_corners_35)
                answerNum.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            // The listener is set again on every bind so a recycled card opens the question at its
            // current position, not the one it first showed.
            temp_view.setOnClickListener {
                val maps: MutableMap<String, Any> = HashMap()
                maps["userId"] = userPid
                maps["quesId"] = ceQuestionCompulsorySub!!.id
                maps["deviceType"] = CONST.DEVICETYPE
                MobclickAgent.onEventObject(
                        context,
                        "BiKaoTiKu-checkParsing",
                        maps
                )
                val intent = Intent(context, QuestionBankActivity::class.java)
                intent.putExtra("quesList", quesList)
                intent.putExtra("index", position)
                intent.putExtra("CeQuestionCompulsorySub", ceQuestionCompulsorySub)
                intent.putExtra("jumpType", "answerResult")
                intent.putExtra("analysisIsShow", 1)
                startActivity(intent)

            }

            return temp_view
        }
    }
}
