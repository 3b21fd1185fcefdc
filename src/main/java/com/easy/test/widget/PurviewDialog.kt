/*
 * Fills the two texts and pins the dialog to the top of the window, all at construction. It has no
 * controls of its own, so callers end it with dismiss().
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.easy.test.R
import com.easy.test.databinding.MainFragmentPurviewBinding

/**
 * Tells at the top of the screen why a permission is being asked for, while the system asks.
 */
class PurviewDialog(context: Context, title: String, message: String) {
    private val binding = MainFragmentPurviewBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    val isShowing: Boolean
        get() = dialog.isShowing

    init {
        binding.tvTextTop.text = title
        binding.tvTextBottom.text = message
        dialog.setContentView(binding.root)
        // If the dialog has no window, the gravity is skipped and the dialog keeps its style's
        // position.
        dialog.window?.setGravity(Gravity.TOP)
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
