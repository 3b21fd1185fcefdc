/*
 * Wraps a styled Dialog around a list layout that has a close button. Callers reach the ListView
 * (mListView and getmListView return the same view) and tvCancle, attach their own adapter and
 * handlers, and then show or dismiss the dialog.
 */
package com.easy.test.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ListView
import android.widget.TextView
import com.easy.test.R
import com.easy.test.databinding.DialogWheatBinding

/**
 * A list to pick from (the callers set its adapter and item clicks) with a cancel button.
 */
class ListViewDialog(context: Context) {
    private val binding = DialogWheatBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)
    val mListView: ListView = binding.studentList
    /**
     * Nothing here attaches a click handler to this button, so tapping it does nothing until a
     * caller sets one.
     */
    val tvCancle: TextView = binding.btnClose

    val isShowing: Boolean
        get() = dialog.isShowing

    init {
        dialog.setContentView(binding.root)
    }

    fun getmListView(): ListView = mListView

    fun setCancelable(cancel: Boolean) {
        dialog.setCancelable(cancel)
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
