/*
 * Shows only the withdrawal ways that are turned on, fixed at construction. Each setter attaches
 * the caller's listener to one row, while the cancel button is wired here to dismiss. The rows'
 * listeners do not close the dialog.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.easy.test.R
import com.easy.test.databinding.DialogWithdrawalBinding

/**
 * Where to withdraw to: the ways the user has filled in (WeChat, Alipay, bank card), each calling
 * its listener, and cancel.
 */
class WithdrawalDialog(context: Context, wechatShow: Boolean, alipayShow: Boolean, bankShow: Boolean) {
    private val binding = DialogWithdrawalBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    val isShowing: Boolean
        get() = dialog.isShowing

    val window: Window?
        get() = dialog.window

    init {
        // A false flag sets the row to GONE, so it takes no space and cannot be tapped even if a
        // listener is set. With all three false, only cancel is left.
        binding.lineWechat.visibility = if (wechatShow) View.VISIBLE else View.GONE
        binding.lineAlipay.visibility = if (alipayShow) View.VISIBLE else View.GONE
        binding.lineBank.visibility = if (bankShow) View.VISIBLE else View.GONE
        // Cancel needs no caller listener; it just closes the dialog.
        binding.btnShareCancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
    }

    fun setwechatMomentsButton(listener: View.OnClickListener): WithdrawalDialog {
        // Despite its name, this setter wires the WeChat row (lineWechat).
        binding.lineWechat.setOnClickListener(listener)
        return this
    }

    fun setAlipayButton(listener: View.OnClickListener): WithdrawalDialog {
        binding.lineAlipay.setOnClickListener(listener)
        return this
    }

    fun setBankButton(listener: View.OnClickListener): WithdrawalDialog {
        // A tap only calls the listener; the dialog stays open unless the listener dismisses it.
        binding.lineBank.setOnClickListener(listener)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
