/*
 * Binds the options of one question to rows of a ListView and colours each row from that list's
 * checked state. getView inflates or reuses a row through a ViewHolder and grows three
 * per-position drawable lists (red, golden, white). It then hands off to setDate, which grades the
 * pick, writes myAnswer and isRight into the shared question object and posts a message to the
 * handler while the list is enabled. Type 1 grades a single pick at once. Type 2 waits until the
 * number of checked rows equals the number of comma-separated answers, and after that isShowAnswer
 * stays set.
 */
package com.easy.test.ui.search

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
import com.easy.test.bean.RtCeQuestionVoList
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.getCornerRadii
import java.util.ArrayList

/**
 * lv is kept in a private field by init, and the rows come from queslist.options as read at
 * construction.
 */
class SearchOptionsListAdapter(private val mContext: Context, var queslist: RtCeQuestionVoList.CeMockExamQuestionsVo, lv: CustomListview, private val handler: Handler) :
    BaseAdapter() {
    override fun getCount(): Int {
        return optionsList.size
    }

    override fun getItem(position: Int): Any {
        return optionsList[position]
    }

    /**
     * The id equals the position, so setDate can compare entries of lv.checkedItemIds directly
     * with a row position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * ListView.getCheckedItemIds only reports ids when the adapter declares stable ids, and the
     * type 2 grading reads those ids.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: SearchOptionsListAdapter.ViewHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wrong_list_item_option, null)
            // One holder per inflated row, stored as the view's tag, so a recycled row skips the
            // findViewById lookups.
            holder = ViewHolder()
            holder.ctv = convertView.findViewById(R.id.ctv_name)
            holder.option = convertView.findViewById(R.id.tv_option)
            holder.linearLayout = convertView.findViewById(R.id.line_option)
            convertView.tag = holder
        } else {
            holder = convertView.tag as SearchOptionsListAdapter.ViewHolder
        }
        val option = optionsList[position]
        holder.ctv.text = option.optionName
        holder.option.text = option.optionValue
        // Each list gains drawables in getView until it holds one for every position drawn so far.
        // After that the stored drawables are reused by index.
        while (redDrawableList.size <= position) {
            val drawable = ContextCompat.getDrawable(
                mContext, R.drawable.red_corners_10
            ) as GradientDrawable
            drawable.cornerRadii = getCornerRadii(mContext, 10f, 10f, 10f, 10f)
            // The height used is whatever the row last measured, which is 0 for a row that was
            // just inflated.
            drawable.setSize(R.dimen.d351, holder.linearLayout.measuredHeight)
            redDrawableList.add(drawable)
        }
        while (yellowDrawableList.size <= position) {
            val drawable =
                ContextCompat.getDrawable(mContext, R.drawable.golden_corners_10) as GradientDrawable
            drawable.cornerRadii = getCornerRadii(mContext, 10f, 10f, 10f, 10f)
            drawable.setSize(R.dimen.d351, holder.linearLayout.measuredHeight)
            yellowDrawableList.add(drawable)
        }
        while (whiteDrawableList.size <= position) {
            val drawable = ContextCompat.getDrawable(
                mContext, R.drawable.white_corners_10
            ) as GradientDrawable
            drawable.cornerRadii = getCornerRadii(mContext, 10f, 10f, 10f, 10f)
            drawable.setSize(R.dimen.d351, holder.linearLayout.measuredHeight)
            whiteDrawableList.add(drawable)
        }
        // Runs after the three lists cover this position, so setDate can index them by position.
        setDate(position, option, holder)
        return convertView!!
    }

    private fun setDate(
        position: Int,
        options: RtCeQuestionVoList.CeQuestionOption,
        holder: SearchOptionsListAdapter.ViewHolder
    ) {
        val quesAnswer = queslist.quesAnswer
        when (queslist.quesType.toInt()) {
            1 -> {
                // In type 1, checked 1 marks the picked option and 2 any other; the picked name
                // becomes the answer on both this adapter and the question.
                if (lv.isItemChecked(position)) {
                    options.checked = 1
                    myAnswer = options.optionName
                    queslist.myAnswer=myAnswer
                } else {
                    options.checked = 2
                }
                // A pick equal to the answer turns golden and sets isRight "2"; any other pick
                // turns red and sets "3".
                if (options.checked == 1) {
                    if (options.optionName == quesAnswer) {
                        holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout.background = yellowDrawableList[position]
                        queslist.isRight = "2"
                    } else {
                        holder.ctv.setBackgroundResource(R.drawable.red_corners_20)
                        holder.linearLayout.background = redDrawableList[position]
                        queslist.isRight = "3"
                    }
                    // only while the list takes picks: the report lays the page out again, which would report again without end
                    if (lv.isEnabled) handler.sendEmptyMessage(1)
                }
                // After a wrong pick, the row holding the right option is also painted golden;
                // with answer "B" and pick "A", row A is red and row B golden.
                if (myAnswer.isNotEmpty() && queslist.isRight=="3") {
                    if (options.optionName == quesAnswer) {
                        holder.linearLayout.background = yellowDrawableList[position]
                        holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                    }
                }
            }
            2 -> {
                // The number of parts is the number of picks needed, e.g. "A,C" gives 2.
                val quesAnswers = quesAnswer.split(",")
                // Before grading, a checked position takes its colour from the CheckedTextView's
                // current state: unchecked gives golden and checked=2, checked gives gray/white
                // and checked=1.
                if (!isShowAnswer) {
                    if (lv.isItemChecked(position)) {
                        if (!holder.ctv.isChecked) {
                            options.checked = 2
                            holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout.background = yellowDrawableList[position]
                        } else {
                            options.checked = 1
                            holder.ctv.setBackgroundResource(R.drawable.gray_corners_20)
                            holder.linearLayout.background = whiteDrawableList[position]
                        }
                        if (lv.isEnabled) handler.sendEmptyMessage(2)
                    } else {
                        // Rows the list does not report as checked are redrawn from the stored
                        // checked flag, so their look survives recycling.
                        if (options.checked == 2) {
                            holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout.background = yellowDrawableList[position]
                        } else if (options.checked == 1) {
                            holder.ctv.setBackgroundResource(R.drawable.gray_corners_20)
                            // Resizes the reused white drawable to the row's current measured
                            // height before attaching it.
                            whiteDrawableList[position].setSize(R.dimen.d351, holder.linearLayout.measuredHeight)
                            holder.linearLayout.background = whiteDrawableList[position]
                        }
                    }
                }
                // Grading starts once the pick count equals the answer count; isShowAnswer then
                // skips the pre-grading branch on every later draw.
                if (lv.checkedItemCount == quesAnswers.size) {
                    isShowAnswer = true
                    val checkedItemIds = lv.checkedItemIds
                    var i = 0
                    val length = checkedItemIds.size
                    while (i < length) {
                        val checkedItemId = checkedItemIds[i]
                        // myAnswer builds up across getView calls: with checked ids [0,2] and
                        // names "A","C", row 0 (i=0) sets "A" and row 2 (i=1) appends to give
                        // "A,C".
                        if (checkedItemId.toInt() == position) {
                            // contains is a substring test on the whole answer string, not on the
                            // split parts.
                            if (queslist.quesAnswer
                                    .contains(options.optionName)
                            ) {
                                holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                                holder.linearLayout.background = yellowDrawableList[position]
                            } else {
                                holder.ctv.setBackgroundResource(R.drawable.red_corners_20)
                                holder.linearLayout.background = redDrawableList[position]
                            }
                            myAnswer = if (i == 0) {
                                options.optionName
                            } else {
                                "$myAnswer,${options.optionName}"
                            }
                        }
                        i++
                    }
                    // Every correct option turns golden whether or not it was picked, while a
                    // wrong pick keeps the red set above.
                    if (queslist.quesAnswer
                            .contains(options.optionName)
                    ) {
                        holder.ctv.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout.background = yellowDrawableList[position]
                    }
                    // This reads queslist.myAnswer from before this call, since the new value is
                    // assigned only below, and the test is an exact, order-sensitive string
                    // compare.
                    if (queslist.myAnswer.isNotEmpty()) {
                        if (myAnswer == queslist.quesAnswer) {
                            queslist.isRight = "2"
                        } else {
                            queslist.isRight = "3"
                        }
                    }
                    queslist.myAnswer = myAnswer
                    if (lv.isEnabled) handler.sendEmptyMessage(2)
                }
            }
        }
    }

    private inner class ViewHolder {
        internal lateinit var ctv: CheckedTextView
        internal lateinit var option: TextView
        internal lateinit var linearLayout: LinearLayout
    }

    /**
     * Set once the required number of picks is reached and never cleared here.
     */
    private var isShowAnswer = false
    private val optionsList: List<RtCeQuestionVoList.CeQuestionOption>
    /**
     * Indexed by row position and filled lazily in getView.
     */
    var redDrawableList: MutableList<GradientDrawable> = ArrayList()
    var yellowDrawableList: MutableList<GradientDrawable> = ArrayList()
    var whiteDrawableList: MutableList<GradientDrawable> = ArrayList()
    private val lv: ListView
    /**
     * Holds one name for type 1, or comma-joined picked names in checked-id order for type 2, and
     * is copied into queslist.myAnswer.
     */
    var myAnswer = ""

    /**
     * Returns the same question object that setDate writes the answer and grading into.
     */
    fun upateDate(): RtCeQuestionVoList.CeMockExamQuestionsVo {
        return queslist
    }

    init {
        this.lv = lv
        optionsList = queslist.options
    }
}
