/*
 * builder() creates the binding and Dialog that every other member uses, so it must be called
 * first. The setters then fill the view and return this for chaining, and show and dismiss act on
 * that dialog.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.ViewAlertdialogBinding

/**
 * A title, a message and two buttons; a button calls its listener, then closes the dialog.
 */
class AlertDialog(private val context: Context) {
    private lateinit var dialog: Dialog
    private lateinit var binding: ViewAlertdialogBinding

    /**
     * Before builder() has run this throws, because dialog is lateinit.
     */
    val isShowing: Boolean
        get() = dialog.isShowing

    /**
     * Each call starts a fresh dialog, losing any earlier texts and listeners.
     */
    fun builder(): AlertDialog {
        binding = ViewAlertdialogBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.setContentView(binding.root)
        return this
    }

    fun setTitle(title: String): AlertDialog {
        binding.txtTitle.text = title
        return this
    }

    fun setMsg(msg: String): AlertDialog {
        binding.txtMsg.text = msg
        return this
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener): AlertDialog {
        binding.btnPos.text = text
        // The listener runs before the dismiss, so if it throws the dialog stays open. A button
        // that was never set up has no click listener here.
        binding.btnPos.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener): AlertDialog {
        binding.btnNeg.text = text
        binding.btnNeg.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
