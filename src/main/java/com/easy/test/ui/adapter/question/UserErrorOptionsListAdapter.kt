/*
 * Backs a list of answer options for one review question, colouring each row by whether it was
 * picked and whether it matches the stored correct answer. getView inflates or reuses a row
 * through ViewHolder and makes sure rounded background drawables exist for that position. It then
 * hands off to setDate, which reads the ListView's checked state to mark options, writes the
 * user's answer and right/wrong flag onto the shared question object, and posts a message to the
 * handler. Single choice (type 1) judges on each pick; multiple choice (type 2) waits until the
 * number of checked rows equals the number of comma-separated correct answers, then reveals the
 * colours. Callers read the updated question back through upateDate.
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
import com.easy.test.bean.RtUserErrorQuestionsVoList.CeQuestionOption
import com.easy.test.bean.RtUserErrorQuestionsVoList.UserErrorQuestionsVo
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.getCornerRadii

class UserErrorOptionsListAdapter(
    private val mContext: Context,
    var queslist: UserErrorQuestionsVo,//单个题目信息
    lv: CustomListview,
    private val handler: Handler
) : BaseAdapter() {
    /**
     * For single choice this holds the last picked option name; for multiple choice it is built up
     * across getView calls as the comma-joined names of checked rows, then copied into
     * queslist.myAnswer.
     */
    var myAnswer = ""
    /**
     * Taken once from queslist.options in init, so assigning a new queslist later leaves this
     * list, and getCount, unchanged.
     */
    private val optionsList: List<CeQuestionOption>  //单个题目的所有选项信息列表
    private val  lv: ListView
    /**
     * Indexed by row position; setDate reads these lists by position, so getView must run its fill
     * loops before calling it.
     */
    var redDrawableList: MutableList<GradientDrawable> = ArrayList()
    var yellowDrawableList: MutableList<GradientDrawable> = ArrayList()
    var whiteDrawableList: MutableList<GradientDrawable> = ArrayList()
    /**
     * Set to true once the checked count reaches the answer count; nothing here resets it, so
     * afterwards multiple-choice rows skip the tap-following branch and show only the reveal
     * colours.
     */
    private var isShowAnswer = false
    override fun getCount(): Int {
        return optionsList.size
    }

    override fun getItem(position: Int): Any {
        return optionsList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Together with getItemId returning the position, this makes lv.checkedItemIds report row
     * positions, which setDate compares directly with position.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view : View
        val holder : ViewHolder
        // A fresh row looks up its child views once and keeps them in the tag; a reused row reads
        // them back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.wrong_list_item_option, null)
            holder = ViewHolder()
            holder.ctv = view.findViewById<CheckedTextView>(R.id.ctv_name)
            holder.option = view.findViewById<TextView>(R.id.tv_option)
            holder.linearLayout = view.findViewById<LinearLayout>(R.id.line_option)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val options = optionsList[position]
        holder.ctv!!.setText(options.optionName)
        holder.option!!.setText(options.optionValue)
        // Each list gains drawables in getView until it holds one for every position drawn so far.
        // After that the stored drawables are reused by index.
        while (redDrawableList.size <= position){//给红色背景赋值
            val drawable: GradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.red_corners_10) as GradientDrawable
            drawable.cornerRadii = getCornerRadii(mContext, 10f, 10f,10f,10f)
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            redDrawableList.add(drawable)
        }
        while (yellowDrawableList.size <= position){//给黄色背景赋值
            val drawable: GradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.golden_corners_10) as GradientDrawable
            drawable.cornerRadii = getCornerRadii(mContext, 10f, 10f,10f,10f)
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            yellowDrawableList.add(drawable)
        }
        while (whiteDrawableList.size <= position){//默认白色背景
            val drawable: GradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.white_corners_10) as GradientDrawable
            drawable.cornerRadii = getCornerRadii(mContext, 10f, 10f,10f,10f)
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            whiteDrawableList.add(drawable)
        }

//        答案变色
        setDate(position, options, holder)
        return view
    }

    /**
     * Applies the colours for one row and records the answer state on queslist as a side effect of
     * drawing, so results depend on which rows get drawn and in what order.
     */
    private fun setDate(position: Int, options: CeQuestionOption, holder: ViewHolder) {
        val answer = queslist.quesAnswer //正确答案
        // Only types 1 and 2 are handled; any other value leaves a reused row with whatever
        // background it last had.
        val type = queslist.quesType.toInt()
        when (type) {//单选
            1 -> {
                // In single choice "1" means picked and "2" means not, which is the opposite of
                // the multiple-choice flags below.
                if (lv.isItemChecked(position)) {//选中了打1
                    options.checked = "1"
                    myAnswer = options.optionName//我的答案
                    queslist.myAnswer = myAnswer
                } else {//取消选中了打2
                    options.checked = "2"
                }
                if (options.checked == "1") {//选中
                    // The option name is compared with the whole answer string; for example, with
                    // answer "B", picking row B gives yellow and isRight 2, while picking row A
                    // gives red and isRight 3.
                    if (options.optionName == answer) {//答对了
                        holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)//选中
                        holder.linearLayout!!.background = yellowDrawableList[position]
                        queslist.isRight = 2//对
                    } else {
                        holder.ctv!!.setBackgroundResource(R.drawable.red_corners_20)
                        holder.linearLayout!!.background = redDrawableList[position]
                        queslist.isRight = 3//错
                    }
                    // only while the list takes picks: the report lays the page out again, which would report again without end
                    if (lv.isEnabled) handler.sendEmptyMessage(1)//更新
                }
                // Once a pick has been recorded and judged wrong, the correct row is also painted
                // yellow, so the red pick and the right option show together.
                if (myAnswer.isNotEmpty()) {  //选择题已做过
                    if (queslist.isRight == 3) {//做错了
                        if (options.optionName == answer) {
                            holder.linearLayout!!.background = yellowDrawableList[position]
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        }
                    }

                }
            }
            2 -> {
//                多选
                val arrayAnswer =
                    queslist.quesAnswer.split(",")//正确答案数组
//                获取选中的位置
                if (!isShowAnswer) {
                    // Here "2" means selected and "1" means unselected; which one a tapped row
                    // gets depends on the CheckedTextView's current checked state.
                    if (lv.isItemChecked(position)) { //item被选中
                        if (!holder.ctv!!.isChecked) {//勾选
                            options.checked = "2"//选中并对回传字段赋值
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout!!.background = yellowDrawableList[position]
                        } else {//取消勾选
                            options.checked = "1"//未选中
                            holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                            holder.linearLayout!!.background = whiteDrawableList[position]
                        }
                        if (lv.isEnabled) handler.sendEmptyMessage(2) //更新
                    }else {//不选中
                        // Rows not checked in the list fall back on their stored flag, so a row
                        // redrawn after scrolling keeps the colour from its last tap.
                        if (options.checked =="2"){//选中的数据回显
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout!!.background = yellowDrawableList[position]
                        }else if (options.checked == "1"){
                            holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                            whiteDrawableList[position].setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
                            holder.linearLayout!!.background = whiteDrawableList[position]
                        }
                    }
                }

//                提交答案
                if (lv.checkedItemCount == arrayAnswer.size) {//答案长度相等
                    isShowAnswer = true //来标记是否显示答案
                    val checkedItemIds = lv.checkedItemIds //出于选中状态的item的 position数组
                    for (i in checkedItemIds.indices) {
                        if (checkedItemIds[i].toInt() == position) {
                            // This is a substring test: "A,C".contains("A") is true, so any name
                            // appearing in the answer text counts as correct.
                            if (queslist.quesAnswer.contains(options.optionName) ) {
                                holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                                holder.linearLayout!!.background =
                                    yellowDrawableList[position]
                            } else {
                                holder.ctv!!.setBackgroundResource(R.drawable.red_corners_20)
                                holder.linearLayout!!.background = redDrawableList[position]
                            }
                            // With checked ids [0, 2] and options A and C, drawing row 0 sets "A"
                            // (i is 0), then drawing row 2 appends to give "A,C".
                            myAnswer = if (i == 0) {
                                options.optionName
                            } else {
                                myAnswer + "," + options.optionName
                            }
                        }
                    }

                    // Correct options turn yellow even when they were not picked, which reveals
                    // the full answer.
                    if (queslist.quesAnswer.contains(options.optionName)) {
                        holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!.background = yellowDrawableList[position]
                    }

                    //判断对错
                    if (queslist.myAnswer.isNotEmpty()) {
                        // The answers are compared as whole strings, so the joined names must
                        // match quesAnswer in the same order and separators; "C,A" does not equal
                        // "A,C".
                        if (myAnswer == queslist.quesAnswer) {
                            queslist.isRight = 2//对
                        } else {
                            queslist.isRight = 3
                        }
                    }
                    queslist.myAnswer = myAnswer
                    if (lv.isEnabled) handler.sendEmptyMessage(2)
                }
            }
        }
    }

    private inner class ViewHolder {
        internal var ctv: CheckedTextView? = null //多选
        internal var option //答案文字
                : TextView? = null
        internal var linearLayout //布局
                : LinearLayout? = null
    }

    /**
     * Returns the same question object that setDate has been writing myAnswer and isRight into.
     */
    fun upateDate(): UserErrorQuestionsVo {
        return queslist
    }

    /**
     * Assigns the two vals declared without initialisers; the CustomListview argument is kept as a
     * plain ListView for its checked-state queries.
     */
    init {
        optionsList = queslist.options //赋值
        this.lv = lv
    }
}
