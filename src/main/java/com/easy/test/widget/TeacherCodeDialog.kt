/*
 * The dialog and binding are lateinit and created only by builder(). setImg, setButton, show,
 * dismiss and isShowing all need that call first. The button listener runs before the dialog
 * closes itself.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.ViewTeacherCodeDialogBinding
import com.easy.test.utils.glide2

/**
 * The teacher's QR code after a course is bought, with a button on to the course; the button
 * calls its listener, then closes the dialog.
 */
class TeacherCodeDialog(private val context: Context) {
    /**
     * Until builder() has run, reading either field, even through isShowing, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog
    private lateinit var binding: ViewTeacherCodeDialogBinding

    val isShowing: Boolean
        get() = dialog.isShowing

    fun builder(): TeacherCodeDialog {
        binding = ViewTeacherCodeDialogBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.setContentView(binding.root)
        return this
    }

    /**
     * url is the code image's full address.
     */
    fun setImg(url: String): TeacherCodeDialog {
        // The image goes through the project's glide2 extension, not the glide one used by
        // CouponDialog.
        binding.imgQrCode.glide2(url)
        return this
    }

    fun setButton(text: String, listener: View.OnClickListener): TeacherCodeDialog {
        // The text is set even when empty; no default label is kept.
        binding.btnGo.text = text
        binding.btnGo.setOnClickListener {
            // The listener runs first, then the dialog dismisses, so the listener still finds it
            // showing.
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
