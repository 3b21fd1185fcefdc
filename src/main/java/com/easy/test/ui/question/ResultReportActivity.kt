/*
 * Shows the result report for a finished past-paper test: a right-answer count over the total, and
 * a grid of numbered answer cards coloured by result. The questions come either straight from the
 * launching Intent (type "1") or from a server request by pastId (type "2"). Both paths end in
 * updateData, which tallies right answers and binds the list to the grid's adapter. The analysis
 * button and each grid card log the same analytics event and open QuestionActivity with the full
 * list, a start index and analysis turned on.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtCeQuestionPast
import com.easy.test.task.CONST
import com.easy.test.utils.onError
import com.easy.test.widget.TiledGridView
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

class ResultReportActivity : Activity() {


    /**
     * Running tally of right answers; updateData adds to it and nothing resets it.
     */
    private var RightNum = 0
    var adapter: MyAdapter? = null
    var ceQuestionPast: RtCeQuestionPast.CeQuestionPast? = null
    var quesList: java.util.ArrayList<RtCeQuestionPast.CePastQuestionsVO>? = null
    /**
     * Set only on the type "2" path; analytics events and QuestionActivity launches send it as it
     * stands.
     */
    var pastId: String = ""
    var type: String = ""
    /**
     * Delegated to Preference under the key "userPid" with default "", so each read goes through
     * that store; it is sent with the detail request and every analytics event.
     */
    var userPid: String by Preference(this, "userPid", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report)

        // The non-null assertion throws if the extra is absent. Any value other than "1" or "2"
        // leaves the list and both labels unset.
        type = intent.getStringExtra("type")!!
        if (type == "1") {
            // Unchecked cast: the caller must have put this extra as a serializable ArrayList of
            // CePastQuestionsVO.
            quesList = intent.getSerializableExtra("quesList")
                    as java.util.ArrayList<RtCeQuestionPast.CePastQuestionsVO>
            findViewById<TextView>(R.id.text_report_name).text = intent.getStringExtra("bankName")
            findViewById<TextView>(R.id.tv_examination_time).text =
                    intent.getStringExtra("examinationTime")

            updateData(quesList!!)
        } else if (type == "2") {
            pastId = intent.getStringExtra("pastId")!!
            ceQuestionPastdetail(pastId)
        }

        // Runs right after the request is started, not after it returns, so on the type "2" path
        // the buttons work before any data has arrived.
        initView()
    }

    /**
     * On resultCode "000000" it stores the header and the question list, fills the grid through
     * updateData and sets the name and total-time labels. Any other code shows resultMsg in a
     * toast. A request error is logged and passed to onError.
     */
    private fun ceQuestionPastdetail(pastId: String) {
        ApiFactory.getApiService(this).ceQuestionPastdetail(pastId, userPid)
                .compose(RxJavaHelper.attach()).subscribe({
                    Log.e("OkHttp", "---onResult: bean.data" + it.data)
                    if (it.resultCode == "000000") {
                        ceQuestionPast = it.data.ceQuestionPast
                        quesList = it.data.quesList as java.util.ArrayList<RtCeQuestionPast.CePastQuestionsVO>
                        updateData(quesList!!)
                        findViewById<TextView>(R.id.text_report_name).text = ceQuestionPast!!.bankName
                        findViewById<TextView>(R.id.tv_examination_time).text =
                                it.data.ceQuestionPastUserLog.totalTime
                    } else {
                        Toast.makeText(this, it.resultMsg, Toast.LENGTH_SHORT).show()
                    }

                }, {
                    Log.e("OkHttp", "---onResult: t" + it)
                    this.onError(it)
                })
    }

    private fun initView() {
        findViewById<Button>(R.id.button_text_analysis).setOnClickListener {
            onClickListener(it.id)
        }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }
    }

    /**
     * Marks every question with analysisIsShow = 1 before counting. For example, three questions
     * with isRight 2, isRight 3, and isRight 1 with quesType 3 give a count of 2 and the labels
     * "2" and "/3". The total comes from the quesList field, not from the parameter; both callers
     * pass that same list.
     */
    private fun updateData(updatequesList: List<RtCeQuestionPast.CePastQuestionsVO>) {
        for (vo in updatequesList) {
            vo.analysisIsShow = 1
            // A question counts as right when isRight is 2; any question whose quesType is 3 also
            // counts as right, whatever its isRight, but only once.
            if (vo.isRight == 2)
                RightNum++
            else if (vo.quesType.toInt() == 3)
                RightNum++

        }
        findViewById<TextView>(R.id.tv_right_num).text = RightNum.toString()
        findViewById<TextView>(R.id.tv_num).text = "/" + quesList!!.size
        // A new adapter is built on each call, replacing the one the grid held.
        adapter = MyAdapter(this)

        adapter!!.addDataAndNotify(quesList!!)

        findViewById<TiledGridView>(R.id.answer_report_grid).adapter = adapter
    }

    /**
     * Dispatches by view id; an id not listed here does nothing.
     */
    fun onClickListener(i: Int) {
        when (i) {
            R.id.button_text_analysis -> {
                var map: HashMap<String, Any> = HashMap()
                map.put("userId", userPid)
                map.put("quesId", pastId)
                map.put("deviceType", CONST.DEVICETYPE)
                MobclickAgent.onEventObject(this, "LiNianZhenTi-checkParsing", map)
                val intent = Intent(this@ResultReportActivity, QuestionActivity::class.java)
                intent.putExtra("quesList", quesList)
                intent.putExtra("index", 0)
                intent.putExtra("questionType", "1")
                intent.putExtra("analysisIsShow", 1)//1显示解析
                intent.putExtra("jumpType", "answerResult")
                intent.putExtra("pastId", pastId)
                // Opens the first question (index 0) with request code 1, the same code the grid
                // cards use.
                startActivityForResult(intent, 1)
            }

            R.id.id_left_back -> finish()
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
     * Draws one numbered card per question, in list order, in the report grid.
     */
    inner class MyAdapter(val context: Context) : BaseAdapter<RtCeQuestionPast.CePastQuestionsVO>(this@ResultReportActivity) {


        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)

            var convertView = convertView

            if (convertView == null) {
                // A layout is inflated only when the grid has no recycled view to reuse.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_card_item, null)
            }

            val textView = convertView!!.findViewById<TextView>(R.id.tv_answer_num)
            val relativeLayout = convertView!!.findViewById<RelativeLayout>(R.id.answer_card_bg)

            textView!!.text = (position + 1).toString()
            textView!!.gravity = Gravity.CENTER
            // isRight 1 gives grey with black text, 2 gives purple with white, and 3 gives red
            // with white. Any other value keeps whatever colours a recycled view already had.
            when (item.isRight) {
                1 -> {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    relativeLayout.setBackgroundResource(R.drawable.gray_corners_35)
                }
                2 -> {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    relativeLayout.setBackgroundResource(R.drawable.purple_corners_35)
                }
                3 -> {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    relativeLayout.setBackgroundResource(R.drawable.red_corners_35)
                }
            }
            // A quesType of 3 overrides the colours to purple, whatever isRight is, which matches
            // how updateData counts it.
            if (item.quesType!!.toInt() == 3) {
                relativeLayout.setBackgroundResource(R.drawable.purple_corners_35)
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            // The listener is set again on each bind and replaces the last one, so a recycled card
            // opens the question at its current position.
            convertView!!.setOnClickListener {
                var map: HashMap<String, Any> = HashMap()
                map.put("userId", userPid)
                map.put("quesId", pastId)
                map.put("deviceType", CONST.DEVICETYPE)
                MobclickAgent.onEventObject(context, "LiNianZhenTi-checkParsing", map)
                val intent = Intent(context, QuestionActivity::class.java)
                intent.putExtra("quesList", quesList)
                intent.putExtra("index", position)
                intent.putExtra("questionType", "1")
                intent.putExtra("analysisIsShow", 1)//1显示解析
                intent.putExtra("jumpType", "answerResult")
                intent.putExtra("pastId", pastId)
                startActivityForResult(intent, 1)
            }
            return convertView
        }
    }


}
