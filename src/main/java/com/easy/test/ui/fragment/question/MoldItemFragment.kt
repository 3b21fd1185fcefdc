/*
 * Shows one question of a mock exam, taken by index from the hosting QuestionActivity's
 * mockExamList, with its options in a list, an optional image and, in analysis mode, the correct
 * answer and explanation. Its settings live in the fragment arguments, and initView runs once the
 * activity exists, building a MoldOptionsListAdapter that is handed this fragment's handler. When
 * the adapter posts to that handler, the updated question is written back into the activity's
 * list, so other pages and the answer card read the same answers. The buttons either move to the
 * next page, confirm submission on the last question, or open the answer card with the whole list
 * serialized into the intent.
 */
package com.easy.test.ui.fragment.question

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.easy.test.R
import com.easy.test.bean.RtMockExamQuestionList.CeMockExamQuestionsVo
import com.easy.test.ui.adapter.question.MoldOptionsListAdapter
import com.easy.test.ui.question.ImageActivity
import com.easy.test.ui.question.MoldAnswerCardActivity
import com.easy.test.ui.question.QuestionActivity
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.ShadowLayout
import com.easy.test.utils.glide2
import com.easy.test.widget.CommonDialog
import java.io.Serializable

/**
 * 模考题目页面: one question of a mock exam (QuestionActivity's mockExamList at index).
 */
class MoldItemFragment() : Fragment(), View.OnClickListener {
    // The page's settings travel in the arguments, so a page that the system re-creates keeps them.
    val index: Int get() = requireArguments().getInt("index")// 当前题目的位置
    /**
     * The !! makes reading this throw when the fragment was built without a "type" argument; the
     * same holds for pastId and jumpType.
     */
    val type: String get() = requireArguments().getString("type")!!
    private val pastId: String get() = requireArguments().getString("pastId")!!// 模考的Id
    private val analysisIsShow: Int get() = requireArguments().getInt("analysisIsShow")// 是否是解析页面
    /**
     * Only the value "list" turns on the automatic move to the next question in handler.
     */
    val jumpType: String get() = requireArguments().getString("jumpType")!!//跳转类型，list：选中答案后跳转下一题

    /**
     * The no-argument constructor stays for re-creation by the system, so this one only packs the
     * values into the arguments Bundle; its keys must match the getters above, or those getters
     * return 0 or throw.
     */
    constructor(index: Int, type: String, pastId: String, analysisIsShow: Int, jumpType: String) : this() {
        arguments = Bundle().apply {
            putInt("index", index)
            putString("type", type)
            putString("pastId", pastId)
            putInt("analysisIsShow", analysisIsShow)
            putString("jumpType", jumpType)
        }
    }

    /**
     * Set in initView by toInt on quesType, which throws if that text is not a number; 1 and 2 get
     * click handling below, 3 only its label, and any other value neither.
     */
    var questionType: Int = 0 // 当前题目类型：1、单项选择 2、多项选择 3、简答题
    /**
     * Assigned in onActivityCreated, so initView and handleMessage depend on that call having run;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var thisActivity: QuestionActivity
    var adapter: MoldOptionsListAdapter? = null
    var ques: CeMockExamQuestionsVo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.question_pager_item, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException unless the host is QuestionActivity, whose
        // mockExamList everything below reads.
        thisActivity = activity as QuestionActivity
        initView()
    }

    /**
     * The options adapter posts here after a choice changes: the answer goes back into the
     * activity's list; code 2 also moves on to the next question when opened from a list.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The question is taken back from the adapter after a change and stored at this page's
            // index; mockExamList must be non-null and hold at least index + 1 items.
            ques = adapter!!.upateDate()
            thisActivity.mockExamList!![index] = ques!!
            // Only code 2 with a non-empty answer and jumpType "list" advances, e.g. on index 4 it
            // asks for page 5; other codes just save the answer.
            if (msg.what == 2 && ques!!.myAnswer.isNotEmpty() && jumpType == "list")
                thisActivity.jumpToPage(index + 1)
        }
    }

    fun initView() {
        // Reading from the activity's list means a rebuilt page shows whatever answer the handler
        // saved there earlier.
        ques = thisActivity.mockExamList!![index]
        questionType = ques!!.quesType.toInt()
        val lvOptions = requireView().findViewById<CustomListview>(R.id.lv_options)
        adapter = MoldOptionsListAdapter(requireContext(), ques!!, lvOptions, handler, questionType, analysisIsShow)
        lvOptions.adapter = adapter

        // Display numbers are 1-based: index 0 of a 20-item list shows "1" and "/20", and the
        // description starts with "1. ".
        requireView().findViewById<TextView>(R.id.tv_sequence).text = "" + (index + 1)
        requireView().findViewById<TextView>(R.id.tv_total_count).text = "/" + thisActivity.mockExamList!!.size
        requireView().findViewById<TextView>(R.id.tv_description).text = (index + 1).toString() + ". " + ques!!.quesName

        val image = requireView().findViewById<ImageView>(R.id.tv_image)
        // An empty quesImg hides the image view; otherwise a tap opens ImageActivity with the same
        // path under "imagepath".
        if (ques!!.quesImg.isNotEmpty()) {
            image.glide2(ques!!.quesImg)
            image.setOnClickListener {
                val intent = Intent(activity, ImageActivity::class.java)
                intent.putExtra("imagepath", ques!!.quesImg)
                startActivity(intent)
            }
        } else {
            image.visibility = View.GONE
        }

        val next = requireView().findViewById<Button>(R.id.btn_next_question)
        val submit = requireView().findViewById<Button>(R.id.btn_submit)
        if (analysisIsShow == 1) {
            // 解析: the answers, no navigation, no changes
            requireView().findViewById<ShadowLayout>(R.id.line_answer_analysis).visibility = View.VISIBLE
            next.visibility = View.GONE
            submit.visibility = View.GONE
            // Disabling the list stops option taps, so the answers shown stay as recorded.
            lvOptions.isEnabled = false
            // Short-answer questions hide the right-answer line; the other types show the user's
            // answer, or the unanswered title when myAnswer is empty, beside quesAnswer.
            if (questionType == 3) {
                requireView().findViewById<TextView>(R.id.right_answer).visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(ques!!.myAnswer)) {
                    requireView().findViewById<TextView>(R.id.tv_my_answer_title).text = "/本题未答"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_my_answer_title).text = "/我的答案"
                    requireView().findViewById<TextView>(R.id.tv_my_answer).text = ques!!.myAnswer
                }
                requireView().findViewById<TextView>(R.id.tv_ques_answer).text = ques!!.quesAnswer
            }
            requireView().findViewById<TextView>(R.id.tv_analysis).text = ques!!.questionAnalysis
        } else if (index == thisActivity.mockExamList!!.size - 1) {
            //最后一题，显示提交按钮
            next.visibility = View.GONE
            // In exam mode the last page, whatever its type, shows only submit; confirming the
            // dialog calls getTime with the activity's currentTime value, and the left button does
            // nothing.
            submit.visibility = View.VISIBLE
            submit.setOnClickListener {
                CommonDialog(thisActivity).builder().setTitle("是否确认提交试卷", 1).setLeftButton("") {}
                        .setRightButton("") { thisActivity.getTime(thisActivity.currentTime.time) }.show()
            }
        } else if (questionType != 1) {
            // Remaining exam-mode case: a middle page of type 2 or 3 gets a next button; a
            // single-choice middle page has neither button set here.
            next.visibility = View.VISIBLE
            submit.visibility = View.GONE
            next.setOnClickListener { thisActivity.jumpToPage(index + 1) }
        }

        val typeText = requireView().findViewById<TextView>(R.id.tv_question_type)
        when (questionType) {
            1 -> {
                typeText.text = "单项选择题"
                // Single choice: checking a row replaces the previous check, and
                // notifyDataSetChanged redraws the options with the new state.
                lvOptions.choiceMode = AbsListView.CHOICE_MODE_SINGLE
                lvOptions.setOnItemClickListener { _, _, position, _ ->
                    lvOptions.setItemChecked(position, true)
                    adapter!!.notifyDataSetChanged()
                }
            }
            2 -> {
                typeText.text = "多项选择题"
                lvOptions.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
                lvOptions.setOnItemClickListener { _, _, position, _ ->
                    //已选中的选项再次点击时取消选中
                    if (ques!!.options[position].checked == "2") {
                        ques!!.options[position].checked = "1"
                        lvOptions.setItemChecked(position, false)
                    } else {
                        lvOptions.setItemChecked(position, true)
                    }
                    adapter!!.notifyDataSetChanged()
                }
            }
            3 -> typeText.text = "简答题"
        }
        requireView().findViewById<View>(R.id.radio_card).setOnClickListener(this)
        requireView().findViewById<View>(R.id.radio_analysis).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Outside analysis mode this tab only shows a toast; in analysis mode the tap does
            // nothing here.
            R.id.radio_analysis -> if (analysisIsShow != 1) Toast.makeText(context, "考试模式下,解析不可用", Toast.LENGTH_SHORT).show()
            //答题卡
            R.id.radio_card -> {
                val intent = Intent(thisActivity, MoldAnswerCardActivity::class.java)
                // Exam mode adds the exam object, start time and test state; both modes pass the
                // flag, the whole question list and pastId. The Serializable casts throw
                // ClassCastException if those values are not serializable.
                if (analysisIsShow != 1) {
                    intent.putExtra("mockExam", thisActivity.mockExam as Serializable)
                    intent.putExtra("startTime", thisActivity.currentTime.time)
                    intent.putExtra("testState", thisActivity.testState)
                }
                intent.putExtra("analysisIsShow", analysisIsShow)
                intent.putExtra("quesList", thisActivity.mockExamList as Serializable)
                intent.putExtra("pastId", pastId)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops messages still queued, so handleMessage does not run on a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
    }
}
