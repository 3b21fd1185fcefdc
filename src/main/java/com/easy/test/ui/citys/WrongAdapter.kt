/*
 * Feeds an ExpandableListView with one group per entry of list, titled with its bank name. Each
 * group has one child per item of that entry's userCompulsorySubErrorVoList, showing the item's
 * bank name and error count. Positions serve as ids, and rows are inflated anew on each call, with
 * convertView unused.
 */
package com.easy.test.ui.citys

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.easy.test.bean.RtCompulsoryErrorVoLis
import com.easy.test.databinding.ItemWrongQuestionBinding
import com.easy.test.databinding.ItemWrongQuestionTypeBinding

/**
 * The wrong questions of the must-do banks: each bank, then its subjects with their error counts.
 */
class WrongAdapter(
    private val context: Context,
    private val list: List<RtCompulsoryErrorVoLis.UserCompulsoryErrorVo>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = list.size

    /**
     * The child count comes straight from each entry's sub-list, so an empty sub-list gives a
     * group with nothing under it.
     */
    override fun getChildrenCount(groupPosition: Int): Int = list[groupPosition].userCompulsorySubErrorVoList.size

    override fun getGroup(groupPosition: Int): Any = list[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        list[groupPosition].userCompulsorySubErrorVoList[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids repeat between groups; with hasStableIds false they are not treated as unique.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemWrongQuestionTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.wrongQuestionType.text = list[groupPosition].bankName
        return binding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemWrongQuestionBinding.inflate(LayoutInflater.from(context), parent, false)
        val sub = list[groupPosition].userCompulsorySubErrorVoList[childPosition]
        binding.tvQuestionName.text = sub.bankName
        // Shows a label followed by the count: an errorCount of 3 gives 错题数量：3.
        binding.tvQuestionNum.text = "错题数量：${sub.errorCount}"
        return binding.root
    }
}
