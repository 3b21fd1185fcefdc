/*
 * Backs a ListView with the live room's users. Each row shows a user's nickname and the same fixed
 * label on its button, and the item id is the row's position.
 */
package com.easy.test.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.easy.test.bean.RtLivingroomUserList
import com.easy.test.databinding.DialogWheatItemBinding

/**
 * One row per user in the live room, showing the nickname, to pick whom to connect with.
 */
class ScaleUserAdapter(private val context: Context, private val list: List<RtLivingroomUserList.LivingroomUserVo>) :
    android.widget.BaseAdapter() {
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): RtLivingroomUserList.LivingroomUserVo = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // When the ListView passes back a recycled row, it is bound again instead of inflating a
        // new one.
        val binding = if (convertView == null) {
            DialogWheatItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            DialogWheatItemBinding.bind(convertView)
        }
        binding.textName.text = list[position].nickname
        // Binding here sets only the button's text; any click handling for it must be set up
        // elsewhere.
        binding.btnSend.text = "连麦"
        return binding.root
    }
}
