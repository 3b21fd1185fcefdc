/*
 * Wraps a styled Dialog whose content is the inflated book list. Callers get its ListView through
 * getmListView, set an adapter and call show; they can also change cancelability or dismiss the
 * dialog.
 */
package com.easy.test.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ListView
import com.easy.test.R
import com.easy.test.databinding.DialogBookBinding

/**
 * The list of a course's books and documents (the callers set its adapter).
 */
class ListViewBookDialog(context: Context) {
    private val binding = DialogBookBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    val isShowing: Boolean
        get() = dialog.isShowing

    /**
     * The content is set once at construction, so the list view exists and can take an adapter
     * before show is called.
     */
    init {
        dialog.setContentView(binding.root)
    }

    fun getmListView(): ListView = binding.bookList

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
