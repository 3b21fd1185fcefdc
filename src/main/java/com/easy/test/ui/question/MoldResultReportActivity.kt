/*
 * Shows a mock exam's result report: a right-answer count, the total, and a grid of numbered
 * answer cells. Taps lead to text analysis, video analysis, a top-100 list, or back to the exam
 * details. onCreate reads the exam and a mode from the intent. For type "1" the question list
 * comes in the intent, and for type "2" getOptionList fetches it; either way updateData counts
 * right answers and binds MyAdapter. getMockExamVoById replaces mockExam and productLabel with the
 * server copy, which later taps read. Locked analysis goes through a CommonDialog to
 * buyAnalysisByCore, which re-fetches the exam when it succeeds.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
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
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.app.BaseAdapter
import com.easy.test.bean.RtMockExam
import com.easy.test.bean.RtMockExamQuestionList
import com.easy.test.task.CONST
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.CommonDialog
import com.easy.test.widget.TiledGridView
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MoldResultReportActivity : Activity() {

    /**
     * Only updateData increments this, and nothing resets it, so each call adds to the running
     * total.
     */
    private var rightNum = 0
    var mockExamList: ArrayList<RtMockExamQuestionList.CeMockExamQuestionsVo>? = null
    var mockExam: RtMockExam.MockExamVo? = null

    /**
     * Stays null until getMockExamVoById succeeds, and the video-analysis button checks it.
     */
    var productLabel: RtMockExam.CeProductLabel? = null

    var type = ""

    var adapter: MyAdapter? = null

    /**
     * Delegated to Preference under the key "userPid" with an empty default; every request and
     * analytics event sends this value.
     */
    var userPid by Preference(this, "userPid", "")

    /**
     * drawableyi goes on the text-analysis button when buyStatus is 2 or after a purchase
     * succeeds; drawablewei goes on it for other non-empty buyStatus values.
     */
    lateinit var drawableyi: Drawable
    lateinit var drawablewei: Drawable
    /**
     * When this is 3, the analytics events use the "-makeUpExamination" names; it is also
     * forwarded to the video and top-100 screens.
     */
    var testState: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_mold)
        testState = intent.getIntExtra("testState", 0)
        // The "type" and "mockExam" extras are required: a missing one makes the `!!` or the cast
        // throw here.
        type = intent.getStringExtra("type")!!
        mockExam = intent.getSerializableExtra("mockExam") as RtMockExam.MockExamVo

        // This shows the exam score until updateData overwrites the same view with the
        // right-answer count.
        findViewById<TextView>(R.id.tv_examination_score).text = "${mockExam?.score}分"

        drawableyi = ContextCompat.getDrawable(this, R.drawable.jiexi_xuanzhong)!!
        drawablewei = ContextCompat.getDrawable(this, R.drawable.jiexi)!!

        // Runs in both modes, so mockExam may be replaced while the type "2" branch below still
        // reads the intent's copy.
        getMockExamVoById()
        if (type == "1") {
            mockExamList =
                intent.getSerializableExtra("mockExamList") as ArrayList<RtMockExamQuestionList.CeMockExamQuestionsVo>

            findViewById<TextView>(R.id.tv_examination_time).text =
                intent.getStringExtra("examinationTime")

            updateData(mockExamList!!)
        } else if (type == "2") {
            getOptionList(mockExam!!.id)

            findViewById<TextView>(R.id.text_report_name).text =
                mockExam!!.examName

            findViewById<TextView>(R.id.tv_examination_time).text =
                mockExam!!.whenStr

            //1未购买 2已购买
            if (mockExam!!.buyStatus.isNotEmpty()) {
                // buyStatus must be numeric here, or toInt() throws.
                if (mockExam!!.buyStatus.toInt() == 2) {
                    findViewById<Button>(R.id.button_text_analysis).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        drawableyi, null, null
                    )
                } else {
                    findViewById<Button>(R.id.button_text_analysis).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        drawablewei, null, null
                    )
                }
            }

        }
        initView()
    }

    /**
     * Fetches the exam by its id. On result code "000000" it stores the returned label and exam
     * and refreshes the title. Any other code shows resultMsg as a toast, and network errors go to
     * onError.
     */
    private fun getMockExamVoById() {
        ApiFactory.getApiService(this).getMockExamVoById(
            mockExam!!.id,
            userPid
        ).compose(RxJavaHelper.attach()).subscribe({
            if (it.resultCode == "000000") {
                productLabel = it.data.productLabel
                mockExam = it.data.mockExamVo

                findViewById<TextView>(R.id.text_report_name).text =
                    mockExam!!.examName
            } else {
                this.toast(it.resultMsg)
            }
        }, {
            Log.e(
                "OkHttp",
                "---onResult: t" + it
            )
            this.onError(it)
        })
    }

    private fun getOptionList(pastId: String) {
        ApiFactory.getApiService(this).getOptionList(pastId, userPid).compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    // The list is cast to ArrayList so it can later be passed to QuestionActivity
                    // as a Serializable extra.
                    mockExamList = it.data.quesList as ArrayList<RtMockExamQuestionList.CeMockExamQuestionsVo>?
                    updateData(mockExamList!!)
                } else {
                    this.toast(it.resultMsg)
                }
            }, {
                Log.e(
                    "OkHttp",
                    "---onResult: $it"
                )
                this.onError(it)
            })
    }

    /**
     * All four clickable views go to the same onClickListener dispatcher, keyed by view id.
     */
    private fun initView() {
        findViewById<Button>(R.id.button_video_analysis).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.button_text_analysis).setOnClickListener { onClickListener(it.id) }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<TextView>(R.id.tv_top_100).setOnClickListener { onClickListener(it.id) }
    }

    private fun updateData(updatemockExamList: MutableList<RtMockExamQuestionList.CeMockExamQuestionsVo>) {
        for (i in updatemockExamList.indices) {
            //从这里跳转默认为可以直接进行解析
            updatemockExamList[i].analysisIsShow = 1
            // Each question counts as right when isRight is "2", and type 3 questions always count
            // once as right. For example, 10 questions with 6 marked "2" and one other of type 3 show
            // "7" and "/10". Both fields must be numeric strings, or toInt() throws.
            if (updatemockExamList[i].isRight.toInt() == 2) rightNum++
            //题型3一律计为答对
            if (updatemockExamList[i].quesType.toInt() == 3 && updatemockExamList[i].isRight.toInt() != 2) rightNum++
        }
        findViewById<TextView>(R.id.tv_right_num).text = "$rightNum"
        findViewById<TextView>(R.id.tv_examination_score).text = "$rightNum"
        // The total comes from mockExamList rather than the parameter; both callers pass that same
        // list.
        findViewById<TextView>(R.id.tv_num).text = "/${mockExamList!!.size}"
        // A new adapter is built on each call and given the whole list, replacing any earlier one.
        adapter = MyAdapter(this)
        adapter!!.addDataAndNotify(mockExamList!!)
        findViewById<TiledGridView>(R.id.answer_report_grid).adapter = adapter
    }

    /**
     * Colours each numbered cell by result and opens QuestionActivity at that question, unless the
     * analysis purchase dialog applies.
     */
    inner class MyAdapter(val context: Context) :
        BaseAdapter<RtMockExamQuestionList.CeMockExamQuestionsVo>(this@MoldResultReportActivity) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)

            // convertView is reused, so every branch below resets both text colour and background;
            // otherwise a recycled cell would keep the previous question's colours.
            val toView = convertView ?: LayoutInflater.from(mContext).inflate(R.layout.answer_card_item, null)
            val textView = toView.findViewById<TextView>(R.id.tv_answer_num)
            val relativeLayout = toView.findViewById<RelativeLayout>(R.id.answer_card_bg)
            textView.text = "${position + 1}"
            textView.gravity = Gravity.CENTER

            // isRight "2" gives a purple cell, "3" gives red, and any other value gives gray with
            // black text.
            if (item.isRight == "2") {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                relativeLayout.setBackgroundResource(R.drawable.purple_corners_35)
            } else if (item.isRight == "3") {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                relativeLayout.setBackgroundResource(R.drawable.red_corners_35)
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                relativeLayout.setBackgroundResource(R.drawable.gray_corners_35)
            }
            // This runs after the isRight branch, so a type 3 cell is always purple, matching how
            // updateData counts it as right.
            if (item.quesType.toInt() == 3) {
                relativeLayout.setBackgroundResource(R.drawable.purple_corners_35)
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            // If buyStatus is non-empty, isQuestionAnalysis is 1 and buyStatus is 1, the tap opens
            // the points dialog and stops. Otherwise it logs an event and opens the analysis at
            // this cell's position.
            toView.setOnClickListener {
                //1未购买 2已购买
                if (mockExam!!.buyStatus.isNotEmpty()) {
                    //是否免费查看解析 1免费
                    if (mockExam!!.isQuestionAnalysis == 1) {
                        if (mockExam!!.buyStatus.toInt() == 1) {
                            showAnalysis(mockExam!!.questionAnalysisIntegral.toString())
                            return@setOnClickListener
                        }
                    }
                }
                val map = HashMap<String, Any>()
                map["userId"] = userPid
                map["quesId"] = mockExam!!.id
                map["deviceType"] = CONST.DEVICETYPE
                map["parseIntegral"] = mockExam!!.questionAnalysisIntegral.toString()
                if (testState == 3) {
                    MobclickAgent.onEventObject(context, "MoKaoDaSai-checkParsing-makeUpExamination", map)
                } else {
                    MobclickAgent.onEventObject(context, "MoKaoDaSai-checkParsing", map)
                }
                val intent = Intent(context, QuestionActivity::class.java)
                intent.putExtra("quesList", mockExamList as Serializable?)
                intent.putExtra("index", position)
                intent.putExtra("questionType", "2")
                intent.putExtra("analysisIsShow", 1)
                intent.putExtra("pastId", mockExam!!.mockId)
                intent.putExtra("jumpType", "answerResult")
                // Unlike the button, this starts QuestionActivity at this cell's position (for
                // example, cell "4" passes index 3).
                startActivityForResult(intent, 1)
            }
            return toView
        }
    }

    fun onClickListener(i: Int) {
        when (i) {
            R.id.button_video_analysis -> {
                // A tap before getMockExamVoById returns, or when the label id is null or empty,
                // only shows a toast.
                if (productLabel?.id != null) {
                    if (productLabel!!.id != "") {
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
                        // The label id and exam id are joined with "&", for example "12&34"; type
                        // becomes "moldVideo&3" when testState is 3.
                        intent.putExtra("labelId", "${productLabel!!.id}&${mockExam!!.id}")
                        intent.putExtra("type", "moldVideo&$testState")
                        startActivity(intent)
                    } else {
                        toast("该模考暂无视频解析")
                    }
                } else {
                    toast("该模考暂无视频解析")
                }
            }
            R.id.button_text_analysis -> {
                //1未购买 2已购买
                if (mockExam!!.buyStatus.isNotEmpty()) {
                    //是否免费查看解析 1免费
                    if (mockExam!!.isQuestionAnalysis == 1) {
                        // The same gate as the grid cells: this opens the purchase dialog and
                        // returns without opening the analysis.
                        if (mockExam!!.buyStatus.toInt() == 1) {
                            showAnalysis(mockExam!!.questionAnalysisIntegral.toString())
                            return
                        }
                    }
                }
                val map = HashMap<String, Any>()
                map["userId"] = userPid
                map["quesId"] = mockExam!!.id
                map["deviceType"] = CONST.DEVICETYPE
                map["parseIntegral"] = mockExam!!.questionAnalysisIntegral.toString()
                if (testState == 3) {
                    MobclickAgent.onEventObject(this, "MoKaoDaSai-checkParsing-makeUpExamination", map)
                } else {
                    MobclickAgent.onEventObject(this, "MoKaoDaSai-checkParsing", map)
                }
                val intent = Intent(this, QuestionActivity::class.java)
                intent.putExtra("quesList", mockExamList as Serializable?)
                // Opens the analysis at the first question, with the same list and extras a grid
                // cell sends.
                intent.putExtra("index", 0)
                intent.putExtra("questionType", "2")
                intent.putExtra("analysisIsShow", 1)
                intent.putExtra("pastId", mockExam!!.mockId)
                intent.putExtra("jumpType", "answerResult")
                startActivityForResult(intent, 1)
            }
            R.id.id_left_back -> {
                // Back opens MoldTestDetailsActivity with the exam id and then finishes this
                // screen, rather than only finishing.
                val intent = Intent(this, MoldTestDetailsActivity::class.java)
                intent.putExtra("id", mockExam!!.id)
                intent.putExtra("examState", "查看解析")
                startActivity(intent)
                finish()
            }
            R.id.tv_top_100 -> {
                startActivity(
                    Intent(this, MoldTop100Activity::class.java)
                        .putExtra("mockExam", mockExam!! as Serializable)
                        .putExtra("testState", testState)
                )
            }
        }
    }

    /**
     * Both buttons have empty labels; the left one does nothing, and the right one starts the
     * purchase with the same points value shown in the title.
     */
    private fun showAnalysis(score: String) {
        CommonDialog(this).builder()
            .setTitle("是否使用${score}积分兑换解析", 1)
            .setLeftButton("") {
                // 取消
            }
            .setRightButton("") {
                //确定,立即购买
                buyAnalysisByCore(score)
            }.show()
    }

    /**
     * 通过积分购买模考的解析
     */
    private fun buyAnalysisByCore(score: String) {
        // Each field is sent as its own RequestBody part, and the score string goes unchanged from
        // questionAnalysisIntegral.
        val map = HashMap<String, RequestBody>()
        map["score"] = score.toRequestBody()
        map["userId"] = userPid.toRequestBody()
        map["id"] = mockExam!!.id.toRequestBody()
        ApiFactory.getApiService(this).buyAnalysisByCore(map).compose(RxJavaHelper.attach(this))
            .subscribe({
                // resultMsg is shown as a toast whatever the result code.
                this.toast(it.resultMsg)
                if (it.resultCode == "000000") {
                    findViewById<Button>(R.id.button_text_analysis).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        drawableyi, null, null
                    )

                    // Re-fetching replaces mockExam, so the next gate check reads the server's
                    // buyStatus instead of the stale one.
                    getMockExamVoById()
                }
            }, {
                this.onError(it)
            })
    }

    /**
     * MobclickAgent onResume and onPause are paired so the analytics session matches this screen's
     * visible time.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
