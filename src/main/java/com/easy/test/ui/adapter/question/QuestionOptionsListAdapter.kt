/*
 * Shows one question's answer options in a list and colours each row by its choice or grading
 * state. getView inflates or reuses a row through ViewHolder and fills in the option's name and
 * value. It makes sure the red, yellow and white background lists hold an entry for the row, then
 * branches on analysisIsShow. When analysisIsShow is 1, showDate colours rows from the answer and
 * grade already stored in ques. Otherwise chooseQuestion reads the ListView's checked state,
 * writes the answer and grade into ques, and sends message 2 (single choice) or 1 (multiple
 * choice) to the handler. ques is changed in place, and upateDate hands it back.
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
import com.easy.test.bean.RtCeQuestionPast
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.getCornerRadii

/**
 * quesType picks the branch in chooseQuestion and showDate: 1 is single choice, 2 is multiple
 * choice, and any other value leaves the row's colours as they were.
 */
class QuestionOptionsListAdapter(
    private val mContext: Context,
    ques: RtCeQuestionPast.CePastQuestionsVO,
    lv: CustomListview,
    handler: Handler,
  private var quesType:Int,
  var analysisIsShow:Int
): BaseAdapter() {
    /**
     * chooseQuestion writes myAnswer and isRight here: 2 means right, 3 means wrong, and 1 is set
     * when a multiple-choice answer is cleared.
     */
    var ques:RtCeQuestionPast.CePastQuestionsVO=ques
    private val lv: ListView =  lv
    /**
     * Read once from the ques passed in, so assigning a new ques later does not change options or
     * answerList.
     */
    private val options=ques.options
    private val handler:Handler =  handler
    /**
     * Scratch buffer for the joined multiple-choice answer; the first checked name replaces it on
     * each rebuild.
     */
    private var myAnswer=""
    /**
     * For example, a quesAnswer of "A,C" gives ["A","C"]; only the wrong-multiple-choice case in
     * showDate reads it.
     */
    private var answerList=ques.quesAnswer.split(",")


    /**
     * Each list is indexed by row position, so yellowDrawableList[position] is that row's own
     * drawable.
     */
    var redDrawableList:MutableList<GradientDrawable> = mutableListOf()
    var yellowDrawableList:MutableList<GradientDrawable> = mutableListOf()
    var whiteDrawableList:MutableList<GradientDrawable> = mutableListOf()


    override fun getCount(): Int {

        return  options.size
    }

    override fun getItem(position: Int): Any {

        return options[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the row index, and the lookup that turns checked ids into options depends on
        // this.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        // The ListView only reports checkedItemIds when the adapter has stable ids, and the
        // multiple-choice branch reads those ids.
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
       // Copied to a var because the convertView parameter cannot be reassigned.
       var convertView2=convertView

        val holder:ViewHolder

        if (convertView2==null){
            convertView2= LayoutInflater.from(mContext).inflate(R.layout.question_list_item_option, null)
            holder = ViewHolder()
            holder.ctv=convertView2!!.findViewById(R.id.ctv_name)
            holder.option=convertView2.findViewById(R.id.tv_option)
            holder.linearLayout=convertView2.findViewById(R.id.line_option)
            convertView2.tag = holder // 将视图持有者保存到转化视图当中

        } else {
            holder = convertView2.tag as ViewHolder// 通过视图持有者直接获取界面对象
        }

        // This local option shadows the options list field; the multiple-choice loop reaches the
        // list through the qualified this.
        val options=options[position]
        holder.ctv!!.text=options.optionName
        holder.option!!.text= options.optionValue

        //动态创建背景
        while (redDrawableList.size <= position){
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.red_corners_10) as GradientDrawable
            // 设置所有角都有相同的圆角半径
            drawable.cornerRadii= mContext.getCornerRadii(10F,10F,10F,10F)
            //设置长宽
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            // Each list gains drawables in getView until it holds one for every position drawn so far.
            // After that the stored drawables are reused by index.
            redDrawableList.add(drawable)
        }

        while (yellowDrawableList.size <= position){
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.golden_corners_10) as GradientDrawable
            // 设置所有角都有相同的圆角半径
            drawable.cornerRadii= mContext.getCornerRadii(10F,10F,10F,10F)
            //设置长宽
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            yellowDrawableList.add(drawable)
        }

        while (whiteDrawableList.size <= position){
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.white_corners_10) as GradientDrawable
            // 设置所有角都有相同的圆角半径
            drawable.cornerRadii= mContext.getCornerRadii(10F,10F,10F,10F)
            //设置长宽
            drawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            whiteDrawableList.add(drawable)
        }

        // Branches between showing a graded answer and recording a new choice.
        if (analysisIsShow==1){//说明不是做题模式是 练习模式
            showDate(position,options,holder)
        }else{
            chooseQuestion(position,options,holder)
        }


        return convertView2
    }

    /**
     * Runs on every row draw, so each redraw of a checked row updates ques and messages the
     * handler again.
     */
    private fun chooseQuestion(position: Int, options: RtCeQuestionPast.CeQuestionOptionVo, holder: ViewHolder) {

        val answer=ques.quesAnswer
        //判断是单选还是多选
        when(quesType){
            1->{//单选
                if (ques.myAnswer.isNotEmpty()){//说明答题卡上面有这道题的答案直接显示
                    if (ques.myAnswer==options.optionName){
                        holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!.background=yellowDrawableList[position]

                    }
                }
                // The checked row overwrites myAnswer and grades it by exact match against
                // quesAnswer, so choosing "B" when the answer is "A" sets isRight to 3.
                if (lv.isItemChecked(position)) {//选择这道题
                    ques.myAnswer=options.optionName //当前选择的答案

                    if (options.optionName==answer){//判断答案是 否正确
                        ques.isRight=2//我做题是正确的
                    }else{
                        ques.isRight=3//我做题是错误的
                    }
                    holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                    holder.linearLayout!!.background=yellowDrawableList[position]
                    handler.sendEmptyMessage(2)//2代表单选
                } else if (ques.myAnswer!=options.optionName) {//不选
                    holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                    holder.linearLayout!!.background=whiteDrawableList[position]
                }
            }
            2->{//多选
                // The CheckedTextView's current checked state decides the toggle: a row showing
                // unchecked is stored as checked 2 and turns yellow, and a row showing checked is
                // stored as 1 and turns grey.
                if (lv.isItemChecked(position)){//勾选当前的选项
                    if(!holder.ctv!!.isChecked){
                        options.checked =2
                        holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!.background=yellowDrawableList[position]
                    }else{
                        options.checked =1
                        holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                        holder.linearLayout!!.background=whiteDrawableList[position]
                    }


                    handler.sendEmptyMessage(1)//1代表多选
                }
                else{//放弃选择的时候更新状态
                    if (options.checked ==2){//当前状态是选中按钮
                        holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!.background=yellowDrawableList[position]
                    }else if (options.checked ==1){//当前状态是未点击
                        holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                        holder.linearLayout!!.background=whiteDrawableList[position]
                    }
                }

                //选出所有的选中状态
                val checkBean = lv.checkedItemIds

                //没有选中项时清空答案
                if (checkBean.isEmpty()){
                    ques.myAnswer=""
                    ques.isRight=1
                }else{
                    // Builds the comma-joined answer in checked-id order from every checked row's
                    // name, so with checked ids [0, 2] named "A" and "C" it is "A,C".
                    for (i in checkBean.indices){
                        val optionName = this@QuestionOptionsListAdapter.options[checkBean[i].toInt()].optionName
                        myAnswer = if(i==0){//第一个元素前面没有，号
                            optionName
                        }else{
                            "$myAnswer,$optionName"
                        }
                    }

                    ques.myAnswer = myAnswer
                    // This is an exact string comparison, so "A,C" only counts as right if
                    // quesAnswer is exactly "A,C", in the same order and with no spaces.
                    if (ques.myAnswer==ques.quesAnswer){
                        ques.isRight=2//我做题是正确的
                    }else{
                        ques.isRight=3//我做题是错误的
                    }
                }


            }

        }

    }


    /**
     * Colours rows for review: your picks are yellow when right and red when wrong, and when you
     * are wrong the correct options are also marked yellow.
     */
    private fun showDate( position: Int,  options: RtCeQuestionPast.CeQuestionOptionVo, holder: ViewHolder){
        when(quesType){
            1->{//单选

                // First colours this row as an answer that holds a single option.
                oneOptionAnswer(position,options,holder)

                // Repeats the yellow mark on the correct option when the question was answered
                // wrong.
                if (ques.quesAnswer==options.optionName){//如果当前是正确答案且答错了 就标记正确答案为黄色
                    if (ques.isRight==3){
                        holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!.background=yellowDrawableList[position]
                    }
                }

            }
            2->{//多选
                // A comma means several options were picked, so each picked name is checked
                // against this row.
                if (ques.myAnswer.contains(",")){//说明答案不单纯
                    val myOptions=ques.myAnswer.split(",")
                   for (s in myOptions) {
                       if (s == options.optionName) {//当前的选项是 我的选项

                           if (ques.isRight ==2) {//当前对应的答案是对的
                               holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                               holder.linearLayout!!.background=yellowDrawableList[position]
                           }else if (ques.isRight ==3){//当前对应的答案是不对的
                               // Uses a substring test on the whole quesAnswer string rather than
                               // on answerList.
                               if (ques.quesAnswer.contains(s)){//答案包含当前的选项
                                   holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                                   holder.linearLayout!!.background=yellowDrawableList[position]
                               }else{//答案不包含这个选项
                                   holder.ctv!!.setBackgroundResource(R.drawable.red_corners_20)
                                   holder.linearLayout!!.background=redDrawableList[position]
                               }
                           }
                       }
                   }
                }else{//另一种情况就是多选题目的答案 只有一个
                    // With no comma, the pick is handled the same way as a single-choice answer.
                    oneOptionAnswer(position,options,holder)
                }
                //多选题做错了
                if (ques.isRight ==3){//我做错了这道多选题
                    for (option in answerList) {//标记正确答案
                        if (option==options.optionName){
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout!!.background=yellowDrawableList[position]
                        }
                    }
                }

            }

        }

    }

    //只有单个答案的处理
    private fun oneOptionAnswer(position: Int, options: RtCeQuestionPast.CeQuestionOptionVo, holder: ViewHolder) {
        // Worked case: myAnswer "B", quesAnswer "A", isRight 3. Row B turns red here, and row A
        // turns yellow in the check below.
        if (ques.myAnswer==options.optionName){//如果当前是我的答案
            if (ques.isRight ==2) {//我做对了
                if (ques.myAnswer==ques.quesAnswer){//做对的答案
                    holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                    holder.linearLayout!!.background=yellowDrawableList[position]
                }
            }else if (ques.isRight ==3){//我做错了
                holder.ctv!!.setBackgroundResource(R.drawable.red_corners_20)
                holder.linearLayout!!.background=redDrawableList[position]
            }
        }
        // The correct option is marked yellow whenever the question is not graded right, including
        // when no answer was given.
        if (ques.quesAnswer==options.optionName&&ques.isRight!=2 ){//没有答对时也标记正确答案
            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
            holder.linearLayout!!.background=yellowDrawableList[position]
        }
    }

    /**
     * Returns the same ques object that chooseQuestion has been updating.
     */
    fun upateDate():RtCeQuestionPast.CePastQuestionsVO{
        return ques
    }


    /**
     * Kept in each row view's tag, so recycled rows skip the findViewById calls.
     */
    private inner class ViewHolder {
        internal var ctv: CheckedTextView? = null
        internal var option:TextView?=null

        internal var linearLayout:LinearLayout?=null

    }
}
