/*
 * Backs a ListView with a course's attachments. Each row shows the attachName of the item at its
 * position, and the item id is simply that position.
 */
package com.easy.test.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.easy.test.bean.RtCeLesson
import com.easy.test.databinding.DialogBookItemBinding

/**
 * One row per attachment of a course, showing its name.
 */
class BookAdapter(private val context: Context, private val list: List<RtCeLesson.CeProductLabelAttach>) :
    android.widget.BaseAdapter() {
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): RtCeLesson.CeProductLabelAttach = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is bound again instead of inflated, so any view the ListView
        // passes back must come from this same row layout.
        val binding = if (convertView == null) {
            DialogBookItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            DialogBookItemBinding.bind(convertView)
        }
        binding.textName.text = list[position].attachName
        return binding.root
    }
}
