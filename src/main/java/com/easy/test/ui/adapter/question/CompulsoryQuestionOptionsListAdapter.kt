/*
 * Renders the options of one past-exam question as list rows and colors each row by answer state.
 * getView reuses a per-row ViewHolder and builds per-position red, yellow and white background
 * drawables. It then calls showDate when analysisIsShow is 1, or chooseQuestion otherwise.
 * chooseQuestion reads which rows of lv are checked, writes the chosen option names into
 * ques.myAnswer, scores ques.isRight (1 for no answer, 2 for equal to quesAnswer, 3 for different)
 * and sends a message to the handler. showDate only reads those values to paint picked and correct
 * options yellow or red, and the same ques object is changed in place and returned by upateDate.
 */
package com.easy.test.ui.adapter.question

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.easy.test.R
import com.easy.test.bean.RtCeQuestionCompulsory.CePastQuestionsVO
import com.easy.test.bean.RtCeQuestionCompulsory.CeQuestionOptionVo
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.getCornerRadii

/**
 * quesType 1 gives single-option handling and 2 gives multi-option handling; any other value
 * leaves rows without answer coloring, because neither when block has an else branch.
 */
class CompulsoryQuestionOptionsListAdapter


   (private val mContext: Context,
                                                ques: CePastQuestionsVO, lv: CustomListview,
                                                private val handler: Handler,
                                                quesType: Int, var analysisIsShow: Int) : BaseAdapter() {

    // Changed by chooseQuestion and returned by upateDate, so callers read the user's answer and
    // its score from this object.
    var ques: CePastQuestionsVO
    // Buffer for the comma-joined multi answer; each pass overwrites it starting from the first
    // checked id, so no text from an earlier pass carries over.
    private var myAnswer = ""
    private val lv: ListView
    private var quesType:Int

    private val optionsList: List<CeQuestionOptionVo>
    // Correct option names, split once at construction; for example quesAnswer "A,C" gives
    // ["A","C"], and showDate paints every listed option as correct.
    private var answerList: List<String>

    // Indexed by row position; getView grows each list so that index position exists before
    // chooseQuestion, showDate or oneOptionAnswer reads it.
    var redDrawableList: MutableList<GradientDrawable> = ArrayList()
    var yellowDrawableList: MutableList<GradientDrawable> = ArrayList()
    var whiteDrawableList: MutableList<GradientDrawable> = ArrayList()

    init {
        this.ques = ques

        this.lv = lv
        this.quesType = quesType

        optionsList = ques.options
        answerList = ques.quesAnswer.split(",")


    }

    override fun getCount(): Int {
        return optionsList.size
    }

    override fun getItem(position: Int): Any {
        return optionsList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("WrongConstant")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: ViewHolder
        // A new row is inflated only when there is no view to recycle; the holder is stored in the
        // tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                .inflate(R.layout.question_list_item_option, null)
            holder = ViewHolder()
            holder.ctv = convertView.findViewById<CheckedTextView>(R.id.ctv_name)
            holder.option = convertView.findViewById<TextView>(R.id.tv_option)
            holder.linearLayout = convertView.findViewById<LinearLayout>(R.id.line_option)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val vo = optionsList[position]
        holder.ctv!!.text = vo.optionName
        holder.option!!.text = vo.optionValue
        // Each list gains drawables in getView until it holds one for every position drawn so far.
        // After that the stored drawables are reused by index.
        while (redDrawableList.size <= position) {
            val numberDrawable: GradientDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.red_corners_10) as GradientDrawable
            numberDrawable.cornerRadii = getCornerRadii(mContext, 10f, 10f, 10f, 10f)
            // The height is the row's measured height when the drawable is created; stored
            // drawables are reused by index later and are not resized.
            numberDrawable.setSize(
                R.dimen.d351,
                holder.linearLayout!!.measuredHeight
            )
            redDrawableList.add(numberDrawable)
        }
        while (yellowDrawableList.size <= position) {
            val numberDrawable: GradientDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.golden_corners_10) as GradientDrawable
            numberDrawable.cornerRadii = getCornerRadii(mContext, 10f, 10f, 10f, 10f)
            numberDrawable.setSize(
                R.dimen.d351,
                holder.linearLayout!!.measuredHeight
            )
            yellowDrawableList.add(numberDrawable)
        }
        while (whiteDrawableList.size <= position) {
            val numberDrawable: GradientDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.white_corners_10) as GradientDrawable
            numberDrawable.cornerRadii = getCornerRadii(mContext, 10f, 10f, 10f, 10f)
            numberDrawable.setSize(
                R.dimen.d351,
                holder.linearLayout!!.measuredHeight
            )
            whiteDrawableList.add(numberDrawable)
        }
        // In analysis mode rows are only painted from the stored answer and score; otherwise the
        // current checked state is read and scored.
        if (analysisIsShow == 1) {
            showDate(position, vo, holder)
        } else {
            chooseQuestion(position, vo, holder)
        }
        return convertView
    }

    private fun chooseQuestion(
        position: Int,
        options: CeQuestionOptionVo,
        holder: ViewHolder
    ) {
        val quesAnswer: String = ques.quesAnswer
        when (quesType) {
            1 -> {
                // Restores a saved single answer as yellow before the checked state of lv is
                // looked at.
                if (ques.myAnswer.length > 0) {
                    if (ques.myAnswer == options.optionName) {
                        holder.ctv!!
                            .setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!
                            .setBackground(yellowDrawableList[position])
                    }
                }
                // Example: quesAnswer is "B" and the user checks row "A", so myAnswer becomes "A",
                // isRight becomes 3, the row turns yellow and the handler gets message 2; the
                // return skips the gray branch below.
                if (lv.isItemChecked(position)) {
                    ques.myAnswer = options.optionName
                    if (options.optionName == quesAnswer) {
                        ques.isRight = 2
                    } else {
                        ques.isRight = 3
                    }
                    holder.ctv!!
                        .setBackgroundResource(R.drawable.yellow_corners_20)
                    holder.linearLayout!!
                        .setBackground(yellowDrawableList[position])
                    handler.sendEmptyMessage(2)
                    return
                } else if (lv.checkedItemCount > 0 || ques.myAnswer != options.optionName) {
                    holder.ctv!!
                        .setBackgroundResource(R.drawable.gray_corners_20)
                    holder.linearLayout!!
                        .setBackground(whiteDrawableList[position])
                }
            }

            2 -> {
                if (lv.isItemChecked(position)) {
                    // For a row checked in lv, the view's own checked state toggles the option: an
                    // unchecked view marks it "2" and yellow, a checked view marks it "1" and
                    // gray.
                    if (!holder.ctv!!.isChecked()) {
                        options.checked = "2"
                        holder.ctv!!
                            .setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!
                            .setBackground(yellowDrawableList[position])
                    } else {
                        options.checked = "1"
                        holder.ctv!!
                            .setBackgroundResource(R.drawable.gray_corners_20)
                        holder.linearLayout!!
                            .setBackground(whiteDrawableList[position])
                    }
                    handler.sendEmptyMessage(1)
                } else if (options.checked == "2") {
                    holder.ctv!!
                        .setBackgroundResource(R.drawable.yellow_corners_20)
                    holder.linearLayout!!
                        .setBackground(yellowDrawableList[position])
                } else if (options.checked == "1") {
                    holder.ctv!!
                        .setBackgroundResource(R.drawable.gray_corners_20)
                    holder.linearLayout!!
                        .setBackground(whiteDrawableList[position])
                }
                val list = lv
                    .checkedItemIds
                // No checked ids means the multiple-choice answer is cleared and scored as unanswered.
                val noneChecked = list.size == 0
                if (noneChecked) {
                    ques.myAnswer = ""
                    ques.isRight = 1
                } else {
                    // Builds the comma-separated answer from the checked item ids
                    var index = 0
                    // Ids equal positions because getItemId returns the position, so each id
                    // indexes optionsList directly; ids 0 and 2 over options A, B, C give "A,C",
                    // which scores 2 only if quesAnswer is exactly that string.
                    for (checkedId in list) {
                        if (index == 0) {
                            myAnswer = optionsList[checkedId.toInt()].optionName
                        } else {
                            myAnswer = "$myAnswer,${optionsList[checkedId.toInt()].optionName}"
                        }
                        index++
                    }
                    ques.myAnswer = myAnswer
                    if (ques.myAnswer == ques.quesAnswer) {
                        ques.isRight = 2
                    } else {
                        ques.isRight = 3
                    }
                }
            }
        }
    }

    // Paints rows from the stored myAnswer and isRight alone; it never changes ques.
    private fun showDate(
        position: Int,
        options: CeQuestionOptionVo,
        holder: ViewHolder
    ) {
        when (quesType) {
            1 -> {
                oneOptionAnswer(position, options, holder)
                // After a wrong single pick the correct row is painted yellow too: with answer B
                // and pick A, row A is red and row B is yellow.
                if (ques.quesAnswer == options.optionName) {
                    if (ques.isRight != 2) {
                        holder.ctv!!
                            .setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!
                            .setBackground(yellowDrawableList[position])
                    }
                }
            }
            2 -> {
                // A comma marks more than one pick; each picked name is compared with this row's
                // option name.
                if (ques.myAnswer.contains(",")) {
                    var i = 0
                    for (myanswer in ques.myAnswer.split(",")) {
                        if (myanswer == options.optionName) {
                            if (ques.isRight == 2) {
                                holder.ctv!!
                                    .setBackgroundResource(R.drawable.yellow_corners_20)
                                holder.linearLayout!!
                                    .setBackground(yellowDrawableList[position])
                            } else if (ques.isRight == 3) {
                                // Example: quesAnswer "A,B", myAnswer "A,C" and isRight 3 paint
                                // row A yellow because "A,B" contains "A", and paint row C red.
                                if (ques.quesAnswer.contains(ques.myAnswer.split(",")[i])) {
                                    holder.ctv!!
                                        .setBackgroundResource(R.drawable.yellow_corners_20)
                                    holder.linearLayout!!
                                        .setBackground(yellowDrawableList[position])
                                } else {
                                    holder.ctv!!
                                        .setBackgroundResource(R.drawable.red_corners_20)
                                    holder.linearLayout!!
                                        .setBackground(redDrawableList[position])
                                }
                            }
                        }
                        i++
                    }
                } else {
                    // A multi question with a single pick is painted the same way as a
                    // single-choice answer.
                    oneOptionAnswer(position, options, holder)
                }
                // Unless the whole answer is right, every correct option is painted yellow; in the
                // example above row B turns yellow as well, which shows the missed answer.
                if (ques.isRight != 2) {
                    val size = answerList.size
                    for (index in 0 until size) {
                        if (answerList[index] == options.optionName) {
                            holder.ctv!!
                                .setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout!!
                                .setBackground(yellowDrawableList[position])
                        }
                    }
                }
            }
        }
    }

    private inner class ViewHolder {
        internal var ctv: CheckedTextView? = null
        internal var option: TextView? = null
        internal var linearLayout: LinearLayout? = null
    }

    // Paints only the row the user picked: yellow when it scored 2 and equals quesAnswer, red when
    // it scored 3; all other rows are left unchanged.
    private fun oneOptionAnswer(
        position: Int,
        options: CeQuestionOptionVo,
        holder: ViewHolder
    ) {
        if (ques.myAnswer == options.optionName) {
            if (ques.isRight == 2) {
                if (ques.myAnswer == ques.quesAnswer) {
                    holder.ctv!!
                        .setBackgroundResource(R.drawable.yellow_corners_20)
                    holder.linearLayout!!
                        .setBackground(yellowDrawableList[position])
                }
            } else if (ques.isRight == 3) {
                holder.ctv!!
                    .setBackgroundResource(R.drawable.red_corners_20)
                holder.linearLayout!!
                    .setBackground(redDrawableList[position])
            }
        }
    }


    // Returns the same ques the adapter has been writing answers and scores into.
    fun upateDate(): CePastQuestionsVO {
        return ques
    }

    // ListView.getCheckedItemIds returns ids only when the adapter reports stable ids, so the
    // multi-answer building in chooseQuestion depends on this returning true.
    override fun hasStableIds(): Boolean {
        return true
    }
}
