/*
 * Holds a dialog and its binding, linked once in init. setMoney, setType and the hint setters only
 * change text. The password comes back through the PwdEditText listener, and show() moves focus
 * into the field once the dialog is displayed.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.DialogPayNumBinding
import com.easy.test.ui.view.PwdEditText

/**
 * Asks for the payment password: the amount and the way of paying above a six-box password field;
 * the finish listener gets the password once all six digits are typed.
 */
class PayNumDialog(context: Context) {
    private val binding = DialogPayNumBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    val isShowing: Boolean
        get() = dialog.isShowing

    init {
        dialog.setContentView(binding.root)
        // A touch outside is ignored, so only the close listener or a dismiss() call ends the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
    }

    fun setMoney(money: String): PayNumDialog {
        // The amount is shown as given, with no formatting.
        binding.tvWithdrawalMoney.text = money
        return this
    }

    fun setType(type: String): PayNumDialog {
        binding.tvWithdrawalytype.text = type
        return this
    }

    fun setMoneyHint(hint: String): PayNumDialog {
        binding.tvMoneyHint.text = hint
        return this
    }

    fun setTypeHint(hint: String): PayNumDialog {
        binding.tvTypeHint.text = hint
        return this
    }

    fun setCloseButton(listener: View.OnClickListener): PayNumDialog {
        // The close button does not dismiss by itself; the listener has to.
        binding.btnClose.setOnClickListener(listener)
        return this
    }

    fun setFinish(listener: PwdEditText.OnTextFinishListener): PayNumDialog {
        // This is the only way the typed password leaves the dialog; without it, six digits reach
        // no one.
        binding.editText0.setOnTextFinishListener(listener)
        return this
    }

    fun show() {
        dialog.show()
        // Focus is requested after show(), once the dialog is on screen.
        binding.editText0.setFocus()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
