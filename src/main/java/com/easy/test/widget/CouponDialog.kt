/*
 * Wraps a plain Dialog around the coupon layout, which is set once at construction. The setters
 * only load the image and wire clicks, so they can be chained in any order before or after show().
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.DialogCouponBinding
import com.easy.test.utils.glide

/**
 * The home pop-up: an image that can be tapped, and a close button.
 */
class CouponDialog(context: Context) {
    private val binding = DialogCouponBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    val isShowing: Boolean
        get() = dialog.isShowing

    init {
        dialog.setContentView(binding.root)
    }

    /**
     * url is the image's full address.
     */
    fun setImage(url: String): CouponDialog {
        binding.couponImage.glide(url)
        return this
    }

    fun setCloseButton(listener: View.OnClickListener): CouponDialog {
        // The close button only calls the listener. Closing is left to it, through dismiss().
        binding.btnClose.setOnClickListener(listener)
        return this
    }

    fun setImageButton(listener: View.OnClickListener): CouponDialog {
        // Taps on the image go to this listener alone; the dialog stays open unless the listener
        // dismisses it.
        binding.couponImage.setOnClickListener(listener)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
