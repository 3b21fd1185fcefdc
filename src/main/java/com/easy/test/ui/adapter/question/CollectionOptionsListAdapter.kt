/*
 * A BaseAdapter that draws one question's options as list rows and colours each row from the
 * ListView's checked state and the question's answer. It also writes the result back into the
 * question. getView reuses a ViewHolder and grows three per-position lists of rounded red, golden
 * and white drawables up to the current row, then hands off to setDate to choose backgrounds. For
 * quesType 1, the checked row is compared with quesAnswer and isRight becomes "2" or "3". For
 * quesType 2, rows toggle between golden and white until the number of checked rows equals the
 * number of comma-separated answers; then the joined answer is graded and isShowAnswer stops
 * further toggling. Results go out as handler messages 1 or 2 while the list is enabled.
 */
package com.easy.test.ui.adapter.question

import android.content.Context
import android.graphics.drawable.Drawable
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
 * @description :选项列表适配器
 */
class CollectionOptionsListAdapter(mContext: Context, queslist:RtMockExamQuestionList.CeMockExamQuestionsVo, lv: CustomListview, handler: Handler) : BaseAdapter() {
    /**
     * 上下文
     */
    private val mContext: Context
    /**
     * 查看答案
     */
    private var isShowAnswer:Boolean = false
    /**
     * ListView
     */
    private val lv: ListView
    /**
     * 题目数据
     */
    lateinit var queslist:RtMockExamQuestionList.CeMockExamQuestionsVo
    /**
     * Initializers run in declaration order, so this reads the constructor parameter, not the
     * property, which the init block below assigns only later; the rows are fixed to this option
     * list.
     */
    private val optionsList: List<RtMockExamQuestionList.CeQuestionOption> = queslist!!.options

    /**
     * 构造函数，传入上下文、题目、ListView和Handler
     */
    init {
        this.queslist = queslist
        this.mContext = mContext
        this.lv = lv
    }
    /**
     * 我的答案
     */
    var myAnswer:String = ""
    /**
     * Indexed by row position and filled lazily in getView, so setDate can index any row that has
     * been drawn.
     */
    var redDrawableList:MutableList<GradientDrawable> = mutableListOf()
    var yellowDrawableList:MutableList<GradientDrawable> = mutableListOf()
    var whiteDrawableList:MutableList<GradientDrawable> = mutableListOf()



    /**用于通知答题状态的Handler*/
    private val handler: Handler = handler


    override fun getCount(): Int {
        return optionsList.size
    }

    override fun getItem(position: Int): Any {
        return optionsList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * ListView.getCheckedItemIds returns ids only when the adapter reports stable ids; setDate
     * relies on those ids, which getItemId makes equal to positions.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView: View? = convertView
        val holder: ViewHolder
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wrong_list_item_option, null)
            holder = ViewHolder()
            //获取到对应wrong_list_item_option.xml文件中的控件
            holder.ctv = convertView.findViewById(R.id.ctv_name)
            holder.option = convertView.findViewById(R.id.tv_option)
            holder.linearLayout = convertView.findViewById(R.id.line_option)
            convertView.setTag(holder)

        }else {
            // A recycled row carries its holder in the tag set when it was first inflated.
            holder = convertView.getTag() as ViewHolder
        }
        //getItem(position)相当于optionsList.get(position)，用一个对象接受代表，第position条的选项
        val options: RtMockExamQuestionList.CeQuestionOption=getItem(position) as RtMockExamQuestionList.CeQuestionOption
        //options对象中存取到值赋给对应的内容
        holder.ctv.setText(options.optionName)

        holder.option!!.setText(options.optionValue)
        // Adds entries until the list reaches this position, e.g. a first call for position 3 on
        // an empty list adds four drawables.
        while (redDrawableList.size <= position){
            //设置错误答案的背景
            val wrongDrawable: Drawable = ContextCompat.getDrawable(mContext, R.drawable.red_corners_10)!!
            redDrawableList.add((wrongDrawable as GradientDrawable).apply {
              cornerRadii = mContext.getCornerRadii(radius_top_left = 10f, radius_top_right = 10f, radius_bottom_right = 10f, radius_bottom_left = 10f)
                setSize( R.dimen.d351,holder.linearLayout.measuredHeight)      //在drawable中无法获取其长宽信息--- 所以存入集合中进行处理

            })
        }

        while (yellowDrawableList.size <= position){
            //设置正确答案的背景
            val yellowDrawable: Drawable = ContextCompat.getDrawable(mContext, R.drawable.golden_corners_10)!!
            yellowDrawableList.add((yellowDrawable as GradientDrawable).apply {
                cornerRadii = mContext.getCornerRadii(radius_top_left = 10f, radius_top_right = 10f, radius_bottom_right = 10f, radius_bottom_left = 10f)
                setSize( R.dimen.d351,holder.linearLayout.measuredHeight)      //在drawable中无法获取其长宽信息--- 所以存入集合中进行处理

            })
        }

        while (whiteDrawableList.size <= position){
            //设置默认的白色背景
            val whiteDrawable: Drawable = ContextCompat.getDrawable(mContext, R.drawable.white_corners_10)!!
            whiteDrawableList.add((whiteDrawable as GradientDrawable).apply {
                cornerRadii = mContext.getCornerRadii(radius_top_left = 10f, radius_top_right = 10f, radius_bottom_right = 10f, radius_bottom_left = 10f)
                setSize( R.dimen.d351,holder.linearLayout.measuredHeight)      //在drawable中无法获取其长宽信息--- 所以存入集合中进行处理

            })

        }


        // Runs after the three lists reach this position, so the indexing in setDate stays in
        // bounds.
        setDate(position,options,holder)

        return convertView
    }

    /**
     * Chooses this row's colours by question type, updates the option's checked flag, and writes
     * myAnswer and isRight into the question; types other than 1 and 2 get no colouring.
     */
    private fun setDate(position: Int, options: RtMockExamQuestionList.CeQuestionOption,
                        holder: ViewHolder) {
        //获取答案
        var ans:String = queslist!!.quesAnswer

        /**对单选多选判断*/
        when(queslist.quesType.toInt()){
            1->{
                val new_ans = ans

                //listView.isItemChecked(position) 判断这条item是否被选中
                if(lv.isItemChecked(position)){
                    // For single choice, "1" means picked and "2" means not picked.
                    options.checked = "1"
                    myAnswer = options.optionName
                    queslist.myAnswer = myAnswer

                }else{
                    options.checked = "2"
                }

               //答题选中 ui处理
                if(options.checked.equals("1")){
                    // Compares the whole answer string, e.g. with answer "B": picking "B" paints
                    // golden and sets isRight "2", while picking "C" paints red and sets "3".
                    if (options.optionName.equals(new_ans) ) {
                        holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout.background =yellowDrawableList[position]
                        queslist.isRight = "2"
                    }else{
                        holder.ctv.setBackgroundResource(R.drawable.red_corners_20)
                        holder.linearLayout.background =redDrawableList[position]
                        queslist.isRight = "3"
                    }
                    // only while the list takes picks: the report lays the page out again, which would report again without end
                    if (lv.isEnabled) handler.sendEmptyMessage(1)

                }
                //答错时重新标出正确答案
                if (myAnswer.isNotEmpty() && queslist.isRight.toInt() == 3 && options.optionName.equals(new_ans)){
                    // Fires only once the picked row has been drawn and set myAnswer; a correct
                    // row drawn earlier is recoloured on a later redraw.
                    holder.linearLayout.background =yellowDrawableList[position]
                    holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                }
            }
            2->{
                // For example, "A,C" gives two entries, so grading starts once two rows are
                // checked.
                val new_ans = ans.split (",")
                //listView.isItemChecked(position) 判断这条item是否被选中
                if(!isShowAnswer){
                    // Toggling happens only before the answer has been shown; after that, checked
                    // rows keep the colours set by grading.
                    if(lv.isItemChecked(position)){
                        // The colour follows the CheckedTextView's own checked flag. Here "2"
                        // marks a golden (selected) row and "1" a white one, the reverse of single
                        // choice.
                        if (!holder.ctv.isChecked) {
                            options.checked = "2"
                            holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout.background =yellowDrawableList[position]
                        }else{
                            options.checked = "1"
                            holder.ctv.setBackgroundResource(R.drawable.gray_corners_20)
                            holder.linearLayout.background =whiteDrawableList[position]
                        }
                        if (lv.isEnabled) handler.sendEmptyMessage(2)

                    }else{
                        // Rows not checked in the list keep the colour their stored flag names.
                        if ((options.checked .equals("2"))){
                            holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout.background =yellowDrawableList[position]
                        }else if ((options.checked .equals("1"))){
                            holder.ctv.setBackgroundResource(R.drawable.gray_corners_20)
                            holder.linearLayout.background =whiteDrawableList[position]
                        }
                    }
                }
                // Once this holds, isShowAnswer stays true for the adapter's lifetime.
                if(lv.checkedItemCount == new_ans.size){

                    isShowAnswer = true
                    // Ids equal positions, so a match finds this row, and i is its rank among the
                    // checked ids.
                    val checkedItemPositions = lv.checkedItemIds;
                    for ( i in checkedItemPositions.indices){
                        if (checkedItemPositions[i].toInt() == position){
                            //设置pos的CheckedTextView的背景为黄色圆角
                         if (queslist!!.quesAnswer.contains(options.optionName)){
                             holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                             holder.linearLayout.background =yellowDrawableList[position]
                         }else{
                             holder.ctv.setBackgroundResource(R.drawable.red_corners_20)
                             holder.linearLayout.background =redDrawableList[position]
                         }

                            // myAnswer is built across getView calls: the first checked id
                            // restarts it and later ones append. For example, checked rows A and C
                            // drawn in order give "A", then "A,C".
                            myAnswer = if(i === 0) options.optionName else myAnswer +"," + options.optionName
                        }
                    }


                    //正确选项标为黄色
                    if ( queslist.quesAnswer.contains(options.optionName)){
                        holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout.background =yellowDrawableList[position]

                    }
                    //已有作答时判断对错
                    if (queslist!!.myAnswer.isNotEmpty()){
                        if (myAnswer == queslist!!.quesAnswer){
                            queslist.isRight = "2"
                        }else{
                            queslist.isRight = "3"
                        }

                    }
                    queslist.myAnswer = myAnswer
                    if (lv.isEnabled) handler.sendEmptyMessage(2)
                }

            }
        }
    }
    /**
     * Inner class; one is created per inflated row and stored in its tag.
     */
    private inner class ViewHolder {
        /**
         * ctv待选选项的序号，比如A，B，C，D
         */
        internal lateinit var ctv: CheckedTextView
        /**
         * 选项内容
         */
        internal lateinit var option: TextView

        /**
         * 整行选项对象
         */
        internal lateinit var linearLayout:LinearLayout

    }

    /**
     * Returns the same question object the adapter has been writing myAnswer and isRight into.
     */
    fun upateDate(): RtMockExamQuestionList.CeMockExamQuestionsVo {
        return queslist
    }
}
