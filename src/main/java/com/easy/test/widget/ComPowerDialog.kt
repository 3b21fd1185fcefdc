/*
 * builder() creates the binding and dialog and fills in the default button texts. It must precede
 * every other call, because they use lateinit fields. setTitle fills both texts and decides
 * whether an outside touch cancels; the button setters attach listeners that run and then dismiss.
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.ViewPowerDialogBinding

/**
 * Explains a permission before it is asked for: a title, what it is for, and two buttons ("取消"
 * and "去开启" unless named), each calling its listener, then closing the dialog.
 */
class ComPowerDialog(private val context: Context) {
    private lateinit var dialog: Dialog
    private lateinit var binding: ViewPowerDialogBinding

    val isShowing: Boolean
        get() = dialog.isShowing

    fun builder(): ComPowerDialog {
        binding = ViewPowerDialogBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.setContentView(binding.root)
        binding.btnLeft.text = "取消"
        binding.btnRight.text = "去开启"
        return this
    }

    /**
     * type 1 keeps the dialog open on a touch outside it.
     */
    fun setTitle(title: String, msg: String, type: Int): ComPowerDialog {
        binding.tvTextTop.text = title
        binding.tvTextBottom.text = msg
        // Any type other than 1 lets an outside touch cancel. The back key still cancels in every
        // case, because setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(type != 1)
        return this
    }

    fun setLeftButton(text: String, listener: View.OnClickListener): ComPowerDialog {
        // An empty text keeps the default, so setLeftButton("", l) still shows 取消.
        if (text.isNotEmpty()) binding.btnLeft.text = text
        binding.btnLeft.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun setRightButton(text: String, listener: View.OnClickListener): ComPowerDialog {
        // Same rule as the left button: an empty text keeps 去开启.
        if (text.isNotEmpty()) binding.btnRight.text = text
        binding.btnRight.setOnClickListener {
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
