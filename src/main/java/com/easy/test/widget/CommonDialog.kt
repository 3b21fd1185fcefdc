/*
 * Builds a two-button confirm dialog by chaining calls: builder() creates the dialog and its view,
 * the setters fill the title and wire the buttons, and show() puts it on screen. The dialog and
 * binding are shared by every method and replaced on each builder() call, so a chain must start
 * with builder().
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.ViewCommonDialogBinding

/**
 * A question with two buttons ("取消" and "确定" unless named); a button calls its listener, then
 * closes the dialog.
 */
class CommonDialog(private val context: Context) {
    // made again by builder(); these let dismiss() and isShowing work before it
    private var dialog = Dialog(context, R.style.AlertDialogStyle)
    private var binding = ViewCommonDialogBinding.inflate(LayoutInflater.from(context))

    val isShowing: Boolean
        get() = dialog.isShowing

    /**
     * Call this before any setter. It swaps in a fresh binding and dialog, so text or listeners
     * set earlier stay on views that are then dropped. Each call also resets both labels to 取消 and
     * 确定.
     */
    fun builder(): CommonDialog {
        binding = ViewCommonDialogBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.setContentView(binding.root)
        binding.btnLeft.text = "取消"
        binding.btnRight.text = "确定"
        return this
    }

    /**
     * type 1 shows the title as the question; any other type shows it as the smaller second line.
     */
    fun setTitle(title: String, type: Int): CommonDialog {
        // Only one of the two title views stays visible. For example, setTitle("退出?", 1) fills
        // txtTitle and hides txtTitle1.
        if (type == 1) {
            binding.txtTitle.text = title
            binding.txtTitle1.visibility = View.GONE
        } else {
            binding.txtTitle1.text = title
            binding.txtTitle.visibility = View.GONE
        }
        return this
    }

    fun setLeftButton(text: String, listener: View.OnClickListener): CommonDialog {
        // An empty text keeps the label builder() set, so setLeftButton("", l) still reads 取消.
        if (text.isNotEmpty()) binding.btnLeft.text = text
        binding.btnLeft.setOnClickListener {
            // The listener runs before dismiss(), so it still sees the dialog open.
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun setRightButton(text: String, listener: View.OnClickListener): CommonDialog {
        if (text.isNotEmpty()) binding.btnRight.text = text
        binding.btnRight.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    /**
     * A touch outside no longer closes the dialog.
     */
    fun setCancel(): CommonDialog {
        dialog.setCanceledOnTouchOutside(false)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
