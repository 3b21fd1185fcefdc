/*
 * Links the share layout to a dialog once in init. Each setter wires one button to the caller's
 * listener, and none of them closes the dialog, so listeners call dismiss() themselves.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.easy.test.R
import com.easy.test.databinding.DialogShareBinding

/**
 * Share to WeChat, WeChat Moments, QQ or QZone, or cancel; each button calls its listener.
 */
class ShareDialog(context: Context?) {
    private val binding = DialogShareBinding.inflate(LayoutInflater.from(context))
    /**
     * The context must not be null: the dialog is built with context!!, which throws
     * NullPointerException.
     */
    private val dialog = Dialog(context!!, R.style.AlertDialogStyle)

    val isShowing: Boolean
        get() = dialog.isShowing

    /**
     * Gives callers the dialog's window, for example to change its gravity or size before show().
     * It is null when the dialog has none.
     */
    val window: Window?
        get() = dialog.window

    init {
        dialog.setContentView(binding.root)
    }

    fun setwechatButton(listener: View.OnClickListener): ShareDialog {
        // Only the listener runs on a tap; the dialog stays open until dismiss() is called.
        binding.btnWechat.setOnClickListener(listener)
        return this
    }

    fun setwechatMomentsButton(listener: View.OnClickListener): ShareDialog {
        binding.btnWechatMoments.setOnClickListener(listener)
        return this
    }

    fun setQQButton(listener: View.OnClickListener): ShareDialog {
        binding.btnQQ.setOnClickListener(listener)
        return this
    }

    fun setQZoneButton(listener: View.OnClickListener): ShareDialog {
        binding.btnQZone.setOnClickListener(listener)
        return this
    }

    fun setcancelButton(listener: View.OnClickListener): ShareDialog {
        // The cancel button is wired like the others, so it closes nothing unless its listener
        // calls dismiss().
        binding.btnShareCancel.setOnClickListener(listener)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
