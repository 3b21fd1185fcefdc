/*
 * Creates the dialog and binding only in builder(), which also makes the close button dismiss the
 * dialog. show, dismiss and isShowing all depend on builder() having run.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.easy.test.R
import com.easy.test.databinding.DialogWheatBinding

/**
 * The list of students asking to join the teacher's microphone, with a close button.
 */
class WheatDialog(private val context: Context) {
    /**
     * Both fields are lateinit, so any use before builder() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog
    private lateinit var binding: DialogWheatBinding

    val isShowing: Boolean
        get() = dialog.isShowing

    fun builder(): WheatDialog {
        binding = DialogWheatBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.setContentView(binding.root)
        // The close button needs no listener from the caller; it just dismisses.
        binding.btnClose.setOnClickListener { dialog.dismiss() }
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
