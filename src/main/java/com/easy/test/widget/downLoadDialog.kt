/*
 * Reuses the waiting layout with caller-given text. init links it to a dialog that ignores outside
 * touches, so only dismiss() ends it.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.easy.test.R
import com.easy.test.databinding.DialogWaitingBinding

/**
 * Shows what is being done (downloading, clearing) until dismissed; a touch outside does not
 * close it.
 */
class downLoadDialog(context: Context) {
    private val binding = DialogWaitingBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    val isShowing: Boolean
        get() = dialog.isShowing

    init {
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
    }

    fun setTitle(text: String): downLoadDialog {
        // The text replaces the whole line, for example "清理中..." in place of the layout's own
        // text.
        binding.textLoad.text = text
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
