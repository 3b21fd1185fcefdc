/*
 * The binding and dialog are made in the constructor, so the setters can be chained at once, and
 * the window is pinned to the bottom edge. Each setter wraps its listener so that a tap runs it
 * and then dismisses the dialog.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.ChoosePhotoBinding

/**
 * Take a photo, choose one from the album, or cancel, at the bottom of the screen; a choice calls
 * its listener, then closes the dialog.
 */
class ChoosePhotoDialog(context: Context) {
    private val binding = ChoosePhotoBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    /**
     * True from show until a button tap or dismiss closes the dialog.
     */
    val isShowing: Boolean
        get() = dialog.isShowing

    init {
        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.BOTTOM)
    }

    fun setPhotoButton(listener: View.OnClickListener): ChoosePhotoDialog {
        // A button whose setter is never called does nothing when tapped. A listener that throws
        // leaves the dialog open.
        binding.takePhoto.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun setChooseButton(listener: View.OnClickListener): ChoosePhotoDialog {
        binding.photoChoose.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun setCancelButton(listener: View.OnClickListener): ChoosePhotoDialog {
        binding.photoCancel.setOnClickListener {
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
