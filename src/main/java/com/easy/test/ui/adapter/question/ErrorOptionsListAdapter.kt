/*
 * Binds one question's options to a list, colours each row by whether it was picked and whether it
 * is right, and writes the result back into the question object. getView reuses rows through a
 * ViewHolder and grows the three per-position drawable lists up to the row's position. It then
 * hands off to setDate, which reads the ListView's checked state and updates each option's checked
 * flag, myAnswer, and the question's myAnswer and isRight. While the list is enabled, setDate
 * posts message 1 or 2 to the handler, and upateDate returns the same updated question object.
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
import com.easy.test.bean.RtPlatformQuestionErrorList
import com.easy.test.ui.view.question.CustomListview
import com.easy.test.utils.getCornerRadii

class ErrorOptionsListAdapter(
    private val mContext: Context,
    var queslist: RtPlatformQuestionErrorList.CePlatformQuestionsVo,
    lv: CustomListview,
    private val handler: Handler
) :
    BaseAdapter() {
    private val optionsList: List<RtPlatformQuestionErrorList.CeQuestionOption>
    /**
     * Built by setDate from the picked options; for multiple choice it becomes a comma-joined
     * string of option names in checked-id order.
     */
    var myAnswer: String = ""
    private val lv: ListView
    /**
     * Set once the number of checked rows equals the number of correct answers. Nothing resets it,
     * so from then on multiple-choice rows skip the per-pick colouring and only show the answer
     * view.
     */
    private var isShowAnswer = false
    /**
     * Indexed by row position, with one drawable per position per colour, so each row's background
     * is its own instance.
     */
    var redDrawableList: MutableList<GradientDrawable> = ArrayList()
    var yellowDrawableList: MutableList<GradientDrawable> = ArrayList()
    var whiteDrawableList: MutableList<GradientDrawable> = ArrayList()

    init {
        this.lv = lv
        optionsList = queslist.options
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

    /**
     * A ListView's getCheckedItemIds only returns ids when the adapter reports stable ids, and
     * setDate relies on that list; because getItemId returns the position, each id equals a row
     * position.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder

        // A fresh row caches its child views in its tag; a recycled row reads them back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wrong_list_item_option, null)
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
            val redDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.red_corners_10) as GradientDrawable?
            redDrawable!!.cornerRadii = getCornerRadii(
                mContext,
                10f, 10f, 10f, 10f
            )
            redDrawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            redDrawableList.add(redDrawable)
        }
        while (yellowDrawableList.size <= position) {
            val yellowDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.golden_corners_10) as GradientDrawable?
            yellowDrawable!!.cornerRadii = getCornerRadii(
                mContext,
                10f, 10f, 10f, 10f
            )
            yellowDrawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            yellowDrawableList.add(yellowDrawable)
        }
        while (whiteDrawableList.size <= position) {
            val whiteDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.white_corners_10) as GradientDrawable?
            whiteDrawable!!.cornerRadii = getCornerRadii(
                mContext,
                10f, 10f, 10f, 10f
            )
            whiteDrawable.setSize(R.dimen.d351, holder.linearLayout!!.measuredHeight)
            whiteDrawableList.add(whiteDrawable)
        }

        setDate(position, options, holder)

        return convertView!!
    }

    private inner class ViewHolder {
        internal var ctv: CheckedTextView? = null
        internal var option: TextView? = null
        internal var linearLayout: LinearLayout? = null
    }

    private fun setDate(
        position: Int,
        options: RtPlatformQuestionErrorList.CeQuestionOption,
        holder: ViewHolder
    ) {

        val quesAnswer = queslist.quesAnswer
        // Types other than 1 and 2 leave the row with its text and no colouring from here.
        when (queslist.quesType.toInt()) {
            1 -> {  //单选
                // The ListView's checked state decides the pick, not options.checked. The flag is
                // rewritten on every bind: "1" for the picked row and "2" for the rest.
                if (lv.isItemChecked(position)) {
                    options.checked = "1"
                    myAnswer = options.optionName
                    queslist.myAnswer = myAnswer
                } else {
                    options.checked = "2"
                }
                if (options.checked == "1") {
                    if (options.optionName == quesAnswer) {//答案正确
                        holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!.background = yellowDrawableList[position]
                        queslist.isRight = 2

                    } else {  //答案不正确
                        holder.ctv!!.setBackgroundResource(R.drawable.red_corners_20)
                        holder.linearLayout!!.background = redDrawableList[position]
                        queslist.isRight = 3
                    }
                    // Message 1 reports a single-choice answer. Message 2 is used for multiple
                    // choice.
                    // only while the list takes picks: the report lays the page out again, which would report again without end
                    if (lv.isEnabled) handler.sendEmptyMessage(1)
                }
                // Once a wrong answer exists, the right option is also turned yellow. isRight is
                // set while binding the picked row, so this only takes effect for rows bound after
                // it.
                if (myAnswer.isNotEmpty()) {
                    if (queslist.isRight == 3) {
                        if (options.optionName == quesAnswer) {//答案正确
                            holder.linearLayout!!.background = yellowDrawableList[position]
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        }
                    }
                }
            }
            2 -> {// 多选
                // The count of correct answers, e.g. "A,C" gives 2; it decides when the
                // multiple-choice question counts as answered.
                val strings =
                    queslist.quesAnswer
                        .split(",")
                if (!isShowAnswer) {
                    if (lv.isItemChecked(position)) {
                        // For a row checked in the list, the CheckedTextView's own checked state
                        // picks the look: not checked gives yellow and flag "2", checked gives
                        // grey and flag "1".
                        if (!holder.ctv!!.isChecked) {
                            options.checked = "2"
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout!!.background = yellowDrawableList[position]
                        } else {
                            options.checked = "1"
                            holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                            holder.linearLayout!!.background = whiteDrawableList[position]
                        }
                        if (lv.isEnabled) handler.sendEmptyMessage(2)
                    } else {
                        // Rows not checked in the list redraw from the stored flag, so a recycled
                        // view takes this option's colour rather than the previous one's.
                        if (options.checked == "2") {
                            holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                            holder.linearLayout!!.background = yellowDrawableList[position]
                        } else if (options.checked == "1") {
                            holder.ctv!!.setBackgroundResource(R.drawable.gray_corners_20)
                            holder.linearLayout!!.background = whiteDrawableList[position]
                        }
                    }
                }
                // For "A,C", the second pick makes checkedItemCount 2 and the answer is shown.
                if (lv.checkedItemCount == strings.size) {
                    isShowAnswer = true
                    val checkedIds = lv.checkedItemIds
                    for (i in checkedIds.indices) {
                        // Since ids are positions, this matches the current row against each
                        // checked one.
                        if (checkedIds[i].toInt() == position) {
                            // A substring test on the whole answer string, so "A" matches inside
                            // "A,C".
                            if (queslist.quesAnswer.contains(options.optionName)) {
                                holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                                holder.linearLayout!!.background = yellowDrawableList[position]
                            } else {
                                holder.ctv!!.setBackgroundResource(R.drawable.red_corners_20)
                                holder.linearLayout!!.background = redDrawableList[position]
                            }
                            // The first checked id restarts myAnswer and later ones append. With
                            // ids [0, 2] for options A and C, binding row 0 gives "A" and binding
                            // row 2 gives "A,C", so the full string needs the rows bound in that
                            // order.
                            myAnswer = if (i == 0) {
                                options.optionName
                            } else {
                                "$myAnswer,${options.optionName}"
                            }
                        }
                    }
                    // Correct options turn yellow whether picked or not, so the whole answer is
                    // shown.
                    if (queslist.quesAnswer.contains(options.optionName)) {
                        holder.ctv!!.setBackgroundResource(R.drawable.yellow_corners_20)
                        holder.linearLayout!!.background = yellowDrawableList[position]
                    }
                    // isRight is only graded when an earlier bind has already stored myAnswer on
                    // the question. The comparison is exact, so the order and separators must
                    // match quesAnswer.
                    if (queslist.myAnswer.isNotEmpty()) {
                        if (myAnswer == queslist.quesAnswer) {//答案正确
                            queslist.isRight = 2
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

    /**
     * Returns the same question object the adapter has been updating, with myAnswer, isRight and
     * the option flags as setDate last left them.
     */
    fun upateDate(): RtPlatformQuestionErrorList.CePlatformQuestionsVo {
        return queslist
    }
}
