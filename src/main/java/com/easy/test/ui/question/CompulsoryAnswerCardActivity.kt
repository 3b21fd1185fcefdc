/*
 * Shows the answer card for a compulsory question set as a panel at the bottom of the screen: a
 * grid with one numbered cell per question passed in the intent, coloured by answered state and,
 * in review, by result. The analysisIsShow extra picks the mode. In mode 0, submit opens a
 * confirmation dialog, then the elapsed time is computed and the answers are posted. On success it
 * opens the result report, broadcasts QUESTION_FINISH and closes. Tapping a cell reopens
 * QuestionBankActivity at that question.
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
import com.easy.test.bean.CompulsorySubmitJson
import com.easy.test.bean.RtCeQuestionCompulsory.CePastQuestionsVO
import com.easy.test.bean.RtCeQuestionCompulsorySubList.CeQuestionCompulsorySub
import com.easy.test.task.CONST
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.onError
import com.easy.test.utils.timeChange
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.TiledGridView
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class CompulsoryAnswerCardActivity : Activity(),View.OnClickListener {
    /**
     * Answer start time in milliseconds, read only in mode 0; getTime subtracts it from the
     * current time.
     */
    private var startTime = 0L
    /**
     * Read and written through the Preference delegate under key "userPid", defaulting to an empty
     * string; it is sent in the submit body and in the analytics event.
     */
    var userPid by Preference(this, "userPid", "")
    var adapter: MyAdapter? = null
    var quesList = ArrayList<CePastQuestionsVO>()
    var examinationTime = ""  //考试时间
    var ceQuestionCompulsorySub: CeQuestionCompulsorySub? = null
    /**
     * 0 means answering with submit available, 1 means review with the submit panel hidden; the
     * value is also forwarded when a cell is tapped.
     */
    var analysisIsShow = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.easy.test.R.layout.activity_answer_card)

        val params = window.attributes // 获取对话框当前的参数值
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM) // 设置重力
        window.attributes = params
        window.decorView.setPadding(0, 0, 0, 0)

        quesList = intent.getSerializableExtra("quesList") as ArrayList<CePastQuestionsVO>
        // Only lists longer than 25 questions set the half-screen height; 25 or fewer keep the
        // wrap-content height.
        if(quesList.size > 25){
            //根据答题卡显示情况调整显示高度
            params.height = (resources.displayMetrics.heightPixels) / 2
        }
        analysisIsShow =  intent.getIntExtra("analysisIsShow",0)
        when(analysisIsShow){
            0 -> {
                startTime = intent.getLongExtra("startTime",0L)
                //获取真题化详情
                ceQuestionCompulsorySub = intent.getSerializableExtra("CeQuestionCompulsorySub") as CeQuestionCompulsorySub
            }
            // In mode 1 ceQuestionCompulsorySub stays null; compulsorySubmit dereferences it with
            // !!, and that method is reached only through the submit button hidden here.
            1 -> {
                findViewById<ShadowLayout>(R.id.line_submit).visibility = View.GONE
            }
        }
        initView()
    }

    private fun initView(){
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        adapter = MyAdapter(this)
        adapter!!.addDataAndNotify(quesList)
        findViewById<TiledGridView>(R.id.answer_grid).adapter = adapter

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.btn_submit -> {
                // Submission happens only after confirming: the left button does nothing and the
                // right one calls getTime, which then submits.
                CommonDialog(this).builder()
                    .setTitle("是否确认提交试卷",1)
                    .setLeftButton(""){}
                    .setRightButton(""){getTime(startTime)}
                    .show()

            }
        }
    }


    /**
     * Elapsed seconds are truncated to whole seconds: a start 95,400 ms ago gives 95. timeChange
     * turns this into examinationTime before compulsorySubmit runs, so the report receives it.
     */
    fun getTime(startTime : Long){
        //练习结束，统计所用的时间，提交 考试时间（秒）
        examinationTime = timeChange((Date().time - startTime)/1000)
        compulsorySubmit()
    }

    private fun compulsorySubmit() {
        val compulsoryId = ceQuestionCompulsorySub!!.compulsoryId
        val id = ceQuestionCompulsorySub!!.id
        val compulsorySubmitJson = CompulsorySubmitJson(compulsoryId, id, this.quesList,userPid)
        // Gson serialises compulsoryId, id, the full question list and userPid into the JSON
        // request body.
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(compulsorySubmitJson))
        ApiFactory.getApiService(this).compulsorySubmit(body)
            .compose(RxJavaHelper.attach())
            .subscribe(
                { past ->
                    toast(this, past.resultMsg)
                    // Every reply's message is toasted, but only result code "000000" counts as
                    // success. Any other code leaves the card open, and request failures go to
                    // onError.
                    if (past.resultCode == "000000") {
                        val eventParams = HashMap<String, Any>()
                        eventParams["userId"] = userPid
                        eventParams["quesId"] = ceQuestionCompulsorySub!!.id
                        eventParams["deviceType"] = CONST.DEVICETYPE
                        MobclickAgent.onEventObject(this, "BiKaoTiKu-endAnswer", eventParams)
                        var intent = Intent(this@CompulsoryAnswerCardActivity,CompulsoryResultReportActivity::class.java)
                        intent.putExtra("quesList",quesList)
                        intent.putExtra("CeQuestionCompulsorySub",ceQuestionCompulsorySub!!)
                        intent.putExtra("examinationTime",examinationTime)
                        // The report is started before finish so it takes over from this panel,
                        // and the broadcast lets any receiver registered for CONST.QUESTION_FINISH
                        // react.
                        startActivity(intent)
                        sendInfo()
                        finish()
                    }
                },
                { e-> onError(this,e) }
            )
    }

    fun sendInfo() {
        var i = Intent()
        i.action = CONST.QUESTION_FINISH
        sendBroadcast(i)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the analytics library can track this screen's session.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Builds one grid cell per question, reusing convertView when the grid supplies one and
     * otherwise inflating answer_card_item.
     */
    inner class MyAdapter(val context: Context) : BaseAdapter<CePastQuestionsVO>(this@CompulsoryAnswerCardActivity) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val question = getItem(position)
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.easy.test.R.layout.answer_card_item, null)
            }
            val answerNum = convertView!!.findViewById<TextView>(com.easy.test.R.id.tv_answer_num)
            // Cells are numbered from 1, so position 0 shows "1".
            answerNum.text = (position + 1).toString()
            answerNum.gravity = Gravity.CENTER
            val backgroundImage =
                convertView.findViewById<RelativeLayout>(com.easy.test.R.id.answer_card_bg)
            //回答过问题
            if(question.myAnswer.length > 0){
                backgroundImage.setBackgroundResource(com.easy.test.R.drawable.purple_corners_35)
            }else {
                answerNum.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            //做过题之后，显示结果
            if(question.analysisIsShow == 1){
                when(question.isRight){
                    1 ->{
                        answerNum.setTextColor(ContextCompat.getColor(context, R.color.black))
                        backgroundImage.setBackgroundResource(com.easy.test.R.drawable.gray_corners_35)
                    }
                    2 ->{
                        answerNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                        backgroundImage.setBackgroundResource(com.easy.test.R.drawable.purple_corners_35)
                    }
                    3 ->{
                        answerNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                        backgroundImage.setBackgroundResource(com.easy.test.R.drawable.red_corners_35)
                    }
                }
            }
            // Opens the question screen at this position, passing the whole list, the mode and the
            // question set, and tags the launch with jumpType "answerCard".
            convertView.setOnClickListener {
                val intent = Intent(context,QuestionBankActivity::class.java)
                intent.putExtra("quesList",quesList)
                intent.putExtra("index",position)
                intent.putExtra("analysisIsShow",analysisIsShow)
                intent.putExtra("CeQuestionCompulsorySub",ceQuestionCompulsorySub)
                intent.putExtra("jumpType","answerCard")
                context.startActivity(intent)
            }

            return convertView
        }
    }



}
