/*
 * Binds the options of one exam question to ListView rows and colours each row either as a pending
 * choice or, when analysisIsShow is 1, as a marked result. In answer mode getView reads the
 * ListView's checked state through chooseQuestion. It writes the built answer and a right/wrong
 * flag back into the shared mockExam object, and for multi-choice into each option's checked
 * field, then posts an empty message to the handler. In result mode getView goes through showDate
 * and oneOptionAnswer, which only read mockExam and choose yellow, red or the default background.
 * Callers get the changed question back through upateDate.
 */
package com.easy.test.ui.adapter.question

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
import com.easy.test.bean.RtMockExamQuestionList
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.getCornerRadii

/**
 * 公共选项的适配器
 */
class MoldOptionsListAdapter(
    private val mContext: Context,
    var mockExam: RtMockExamQuestionList.CeMockExamQuestionsVo,
    lv: CustomListview, private val handler: Handler, private val quesType: Int,
    var analysisIsShow: Int
) : BaseAdapter() {
    /**
     * Taken from mockExam once in init; giving mockExam a new value later leaves the rows bound to
     * this list.
     */
    private val optionsList: List<RtMockExamQuestionList.CeQuestionOption>
    private val lv: ListView
    /**
     * Scratch buffer for the multi-choice answer; whenever any id is checked it is restarted from
     * the first checked id, so nothing from an earlier pass carries over.
     */
    private var myAnswer = ""
    /**
     * Per-position row backgrounds, filled lazily in getView; all three lists grow to the same
     * size, so any position already drawn is a valid index in each.
     */
    var redDrawableList: MutableList<GradientDrawable> = ArrayList()
    var yellowDrawableList: MutableList<GradientDrawable> = ArrayList()
    var whiteDrawableList: MutableList<GradientDrawable> = ArrayList()

    init {
        optionsList = mockExam.options
        this.lv = lv
    }

    override fun getCount(): Int {
        return optionsList.size
    }

    override fun getItem(position: Int): Any {
        return optionsList[position]
    }

    /**
     * Ids equal positions. Because hasStableIds returns true, ListView can report checkedItemIds,
     * and chooseQuestion turns those ids straight back into indexes into optionsList.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.question_list_item_option,null )
            holder = ViewHolder()
            holder.ctv = convertView.findViewById<CheckedTextView>(R.id.ctv_name)
            holder.option = convertView.findViewById<TextView>(R.id.tv_option)
            holder.linearLayout = convertView.findViewById<LinearLayout>(R.id.line_option)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val options = optionsList[position]

        holder.ctv!!.text = options.optionName
        holder.option!!.text = options.optionValue

        // Each list gains drawables in getView until it holds one for every position drawn so far.
        // After that the stored drawables are reused by index.
        while (redDrawableList.size <= position) {
             // The cast needs the drawable resource to be a shape (GradientDrawable); any other
             // drawable type throws ClassCastException here.
             var  drawable =ContextCompat.getDrawable(mContext,R.drawable.red_corners_10 ) as GradientDrawable
            drawable.cornerRadii = getCornerRadii(
                mContext,
                10f,
                10f,
                10f,
                10f
            )
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            redDrawableList.add(drawable)

        }
        while (yellowDrawableList.size <= position) {
            val drawable =ContextCompat.getDrawable(mContext,R.drawable.golden_corners_10) as GradientDrawable
            drawable.cornerRadii = getCornerRadii(
                mContext,
                10f,
                10f,
                10f,
                10f
            )
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            yellowDrawableList.add(drawable)
        }
        while (whiteDrawableList.size <= position) {
            val drawable = ContextCompat.getDrawable(mContext,R.drawable.white_corners_10)as GradientDrawable
            drawable.cornerRadii = getCornerRadii(
                mContext,
                10f,
                10f,
                10f,
                10f
            )
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            whiteDrawableList.add(drawable)

        }


        // analysisIsShow 1 selects the read-only result colouring; any other value keeps the row
        // in answer mode, where drawing the row can change mockExam.
        if (analysisIsShow == 1) {
            //点击了解析开始显示正确与否的答案和选项状态
            showDate(position,options, holder)
        } else {
            chooseQuestion(position, options, holder)
        }

        return convertView!!
    }

    /**
     * 用户选择题库答案
     * @param position int
     * @param options RtMockExamQuestionList.CeQuestionOption
     * @param holder ViewHolder
     */
    private fun chooseQuestion(
        position: Int,
        options: RtMockExamQuestionList.CeQuestionOption,
        holder: ViewHolder
    ) {
        val quesAnswer = mockExam.quesAnswer

        // Single choice (quesType 1) stores the tapped option name as the answer; multi-choice
        // (quesType 2) joins every checked option. Any other quesType leaves the row's background
        // as it was.
        if (quesType == 1) {   //单选题目
            if (mockExam.myAnswer.isNotEmpty() && mockExam.myAnswer == options.optionName) { //用户上次做的记录
                holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                holder.linearLayout!!.background=yellowDrawableList[position]
            }

            // Each time a checked row is drawn, the answer and isRight are set again and message 2
            // is sent again, so the handler can receive the same choice more than once.
            if (lv.isItemChecked(position)) { //用户从新选择的布局
                mockExam.myAnswer = options.optionName //设置记录答案
                if (options.optionName == quesAnswer) {
                    mockExam.isRight = "2"
                } else {
                    mockExam.isRight = "3"
                }
                holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                holder.linearLayout!!.background=yellowDrawableList[position]
                handler.sendEmptyMessage(2)
            } else {
                holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                holder.linearLayout!!.background=whiteDrawableList[position]
            }
        } else if (quesType == 2) { //多选题库
            if (lv.isItemChecked(position)) {
                // options.checked keeps the multi-choice state on the data item itself; the else
                // branch below reads it back for rows the ListView does not report as checked.
                if (!holder.ctv!!.isChecked) {
                    options.checked = "2"
                    holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                    holder.linearLayout!!.background=yellowDrawableList[position]
                } else {
                    options.checked = "1"
                    holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                    holder.linearLayout!!.background=whiteDrawableList[position]
                }
                handler.sendEmptyMessage(1)  //多选题发送消息告诉activity的底部布局根据用户选择情况显示
            } else { //用户上次做的记录
                if (options.checked == "2") {
                    holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                    holder.linearLayout!!.background=yellowDrawableList[position]
                } else if (options.checked == "1") {
                    holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                    holder.linearLayout!!.background=whiteDrawableList[position]
                }
            }

            // Each id is a position because getItemId returns the position, so it indexes
            // optionsList directly.
            val checkIds = lv.checkedItemIds
            // With nothing checked, the answer is cleared and isRight is reset to "1", a value
            // distinct from the "2"/"3" right/wrong values set below.
            if (checkIds.isEmpty()) { //当用户都取消选择时，执行此处代码
                mockExam.myAnswer = ""
                mockExam.isRight = "1"
            } else {
                checkIds.forEachIndexed { index, id ->
                    // The answer string is rebuilt from every checked row's name. For example,
                    // with checked ids [0, 2] and names A and C it is "A,C". The result is compared
                    // with quesAnswer as an exact string, so both the order and the comma
                    // separator matter.
                    myAnswer = if (index == 0)optionsList[id.toInt()].optionName  else myAnswer + "," + optionsList[id.toInt()].optionName
                }
                mockExam.myAnswer = myAnswer
                if (mockExam.myAnswer == mockExam.quesAnswer) { //记录下是否答对
                    mockExam.isRight = "2"
                } else {
                    mockExam.isRight = "3"
                }
            }
        }
    }

    /**
     * 点击了解析显示用户选择的和系统的答案
     * @param position int
     * @param options RtMockExamQuestionList.CeQuestionOption
     * @param holder ViewHolder
     */
    private fun showDate(
        position: Int,
        options: RtMockExamQuestionList.CeQuestionOption,
        holder: ViewHolder
    ) {
        // The colours are layered: later assignments in this method overwrite earlier ones, so the
        // last matching rule wins for a row.
        if (quesType == 1) {
            oneOptionAnswer(position,options, holder) //单选解析答案样式
            if (mockExam.quesAnswer == options.optionName && mockExam.isRight == "3") {  //答错时标记正确答案
                holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)  //正确答案样式
                holder.linearLayout!!.background = yellowDrawableList[position]
            }
        } else if (quesType == 2) {
            // For example, quesAnswer "A,C" gives ["A","C"], which the correction loop at the end
            // of this branch uses.
            val quesSplit =  mockExam.quesAnswer.split(",").toTypedArray()//参考答案拆分
            // An answer containing a comma is checked option by option; a single picked option
            // falls through to the single-choice rules in oneOptionAnswer.
            if ( mockExam.myAnswer.contains(",")) {
                val myAnswerSplit =  mockExam.myAnswer.split(",").toTypedArray() //获取自己的答案拆分
                for (k in myAnswerSplit.indices) {
                    if (myAnswerSplit[k] == options.optionName) {
                        // isRight must be numeric here; toInt throws NumberFormatException on an
                        // empty or non-numeric value.
                        if ( mockExam.isRight.toInt() == 2) { //用户回答正确设置为黄色
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)  //正确答案样式
                            holder.linearLayout!!.background=yellowDrawableList[position]
                        } else if (mockExam.isRight.toInt() == 3) { //回答错误设置种类
                            // contains is a substring test on the whole answer string. Example:
                            // quesAnswer "A,C" with myAnswer "A,B" colours A yellow and B red,
                            // then the loop below also turns C yellow.
                            if (mockExam.quesAnswer.contains(myAnswerSplit[k])){ //用户的部分正确的单独选择设置为黄色
                                holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)  //正确答案样式
                                holder.linearLayout!!.background = yellowDrawableList[position]
                            }else{
                                holder.ctv!!.setBackgroundResource(R.drawable.red_corners_20)  //错误答案的颜色
                                holder.linearLayout!!.background = redDrawableList[position]
                            }
                        }
                    }
                }
            } else {
                // Example: myAnswer "A", quesAnswer "A,C" and isRight "3" first paint A red here.
                // The loop below then repaints both A and C yellow, because both are in quesSplit.
                oneOptionAnswer(position, options, holder) //如果用户只选了一个答案，按照单选来处理
            }

            // 单独处理正确答案
            if ( mockExam.isRight.isNotEmpty()) {
                if ( mockExam.isRight.toInt() == 3) { //答错时标记正确答案
                    for (aQuesSplit in quesSplit) {
                        if (aQuesSplit == options.optionName) { //该选项属于正确答案，标记黄色
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)  //正确答案样式
                            holder.linearLayout!!.background = yellowDrawableList[position]
                        }
                    }
                }
            }

        }
    }


    /**
     * 单选给没答的给正确答案填充颜色
     * @param position int
     * @param options RtMockExamQuestionList.CeQuestionOption
     * @param holder ViewHolder
     */
    private fun oneOptionAnswer(
        position: Int,
         options: RtMockExamQuestionList.CeQuestionOption,
        holder: ViewHolder
    ) {
        // Only the row whose name equals myAnswer gets the user's colour; yellow also needs
        // myAnswer to equal quesAnswer, and red needs isRight "3".
        if ( mockExam.myAnswer == options.optionName) {  //用户回答的
            // As above, isRight must parse as an integer whenever this row matches myAnswer.
            if (mockExam.isRight.toInt() == 2) { //用户回答正确设置为黄色
                if ( mockExam.myAnswer ==  mockExam.quesAnswer) {
                    holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)  //正确答案样式
                    holder.linearLayout!!.background = yellowDrawableList[position]
                }
            } else if (mockExam.isRight.toInt() == 3) { //回答错误设置种类
                holder.ctv!!.setBackgroundResource(R.drawable.red_corners_20)  //错误答案的颜色
                holder.linearLayout!!.background = redDrawableList[position]
            }
        }
        // The correct option turns yellow whenever isRight is not "2", including when nothing was
        // answered, so an unanswered question still shows its answer.
        if ( mockExam.quesAnswer == options.optionName &&  mockExam.isRight!= "2") { //没得分的正确答案  //标记正确答案
            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)  //正确答案样式
            holder.linearLayout!!.background = yellowDrawableList[position]
        }
    }

    /**
     * 获取更新数据
     * @return RtMockExamQuestionList.CeMockExamQuestionsVo
     */
    fun upateDate(): RtMockExamQuestionList.CeMockExamQuestionsVo {
        // Returns the same object the adapter has been changing, so it carries every answer
        // written by chooseQuestion.
        return mockExam
    }

    /**
     * 内部容器
     * @property ctv CheckedTextView
     * @property option TextView
     */
    private inner class ViewHolder {
        /**
         * Set once right after inflation in getView and kept while the row is recycled, which is
         * why the callers dereference these fields with !!.
         */
        internal var ctv: CheckedTextView? = null
        internal var option: TextView? = null
        internal var linearLayout: LinearLayout? = null
    }
}
