/*
 * Feeds an ExpandableListView with letter groups from group and city rows from child, matched by
 * index, so child must hold one list per group. isSelect records one group and child position and
 * redraws. getChildView colours only that row blue, and -1 in both positions means no row is
 * marked.
 */
package com.easy.test.ui.citys

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.easy.test.bean.CityList
import com.easy.test.databinding.ItemCity1Binding
import com.easy.test.databinding.ListGroupItemBinding

/**
 * The cities grouped under their initials; the city picked last shows highlighted.
 */
class CityAdapter(
    private val context: Context,
    private val group: List<String>?,
    private val child: ArrayList<ArrayList<CityList.CityInfo>>
) : BaseExpandableListAdapter() {
    private var selectGroup = -1
    private var selectChild = -1

    fun isSelect(groupPosition: Int, childPosition: Int) {
        selectGroup = groupPosition
        selectChild = childPosition
        notifyDataSetChanged()
    }

    /**
     * A null group list shows as an empty list.
     */
    override fun getGroupCount(): Int = group?.size ?: 0

    /**
     * Reads child directly, so child needs an entry for every group index.
     */
    override fun getChildrenCount(groupPosition: Int): Int = child[groupPosition].size

    override fun getGroup(groupPosition: Int): Any = group!![groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = child[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids repeat across groups; with stable ids off, the list does not rely on them.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on each call, and convertView is not reused.
        val binding = ListGroupItemBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.name.text = group!![groupPosition]
        return binding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemCity1Binding.inflate(LayoutInflater.from(context), parent, false)
        binding.itemCityNameTv.text = child[groupPosition][childPosition].cityName
        val selected = groupPosition == selectGroup && childPosition == selectChild
        // After isSelect(2, 0), the first city of the third group shows in #2F7BF6 and all others
        // in black.
        binding.itemCityNameTv.setTextColor(if (selected) Color.parseColor("#2F7BF6") else Color.BLACK)
        return binding.root
    }
}
