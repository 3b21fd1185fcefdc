/*
 * Builds a waiting dialog by chaining calls: builder() replaces the dialog and binding, setTitle
 * and setCloseButton fill them, and show() displays them. Because builder() swaps both fields, the
 * chain must start there. The close listener runs before the dialog closes.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.WheatWaitDialogBinding

/**
 * Shown while a student is asked to join the microphone; its close button calls the listener
 * (which withdraws the request), then closes the dialog. A touch outside does not close it.
 */
class WheatWaitDialog(private val context: Context) {
    // made again by builder(); these let dismiss() and isShowing work before it
    private var dialog = Dialog(context, R.style.AlertDialogStyle)
    private var binding = WheatWaitDialogBinding.inflate(LayoutInflater.from(context))

    val isShowing: Boolean
        get() = dialog.isShowing

    /**
     * Call this first: it replaces binding and dialog, so setTitle or setCloseButton called
     * earlier act on views that are then dropped.
     */
    fun builder(): WheatWaitDialog {
        binding = WheatWaitDialogBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.setContentView(binding.root)
        // A touch outside does not close it; the close button or dismiss() must.
        dialog.setCanceledOnTouchOutside(false)
        return this
    }

    /**
     * name is the student asked.
     */
    fun setTitle(name: String): WheatWaitDialog {
        // The name goes into a fixed sentence: "A" becomes "等待 A 接受连麦...".
        binding.wheatWaitText.text = "等待 $name 接受连麦..."
        return this
    }

    fun setCloseButton(listener: View.OnClickListener): WheatWaitDialog {
        binding.btnClose.setOnClickListener {
            // The listener runs before dismiss(), so it still finds the dialog showing.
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
