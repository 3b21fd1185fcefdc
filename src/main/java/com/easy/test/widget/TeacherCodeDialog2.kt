/*
 * Builds the dialog and binding at construction and links them in init. The setters load the QR
 * image and wire the close button, and show() and dismiss() act on the same dialog.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.ViewTeacherCodeDialog2Binding
import com.easy.test.utils.glide2

/**
 * The class group's QR code with a close button.
 */
class TeacherCodeDialog2(context: Context) {
    private val binding = ViewTeacherCodeDialog2Binding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    val isShowing: Boolean
        get() = dialog.isShowing

    init {
        // Because the content is set here, setImage can be called before or after show().
        dialog.setContentView(binding.root)
    }

    /**
     * url is the code image's full address.
     */
    fun setImage(url: String): TeacherCodeDialog2 {
        binding.couponImage.glide2(url)
        return this
    }

    fun setCloseButton(listener: View.OnClickListener): TeacherCodeDialog2 {
        // The close button only calls the listener, which must call dismiss() to close the dialog.
        binding.btnClose.setOnClickListener(listener)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
