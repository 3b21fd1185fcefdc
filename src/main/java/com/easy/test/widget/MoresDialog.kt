package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.easy.test.R
import com.easy.test.databinding.MainFragmentMoreBinding

/**
 * The "more" menu of a main tab: a title (the tab's type) over four entries and a cancel area.
 */
class MoresDialog(private val context: Context, private val type: String) {
    private lateinit var dialog: Dialog
    private lateinit var binding: MainFragmentMoreBinding

    val isShowing: Boolean
        get() = dialog.isShowing

    fun builder(): MoresDialog {
        binding = MainFragmentMoreBinding.inflate(LayoutInflater.from(context))
        binding.homeTopText1.text = type
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.setContentView(binding.root)
        return this
    }

    fun setButtonView1(listener: View.OnClickListener): MoresDialog {
        binding.homeTopBtn1.setOnClickListener(listener)
        return this
    }

    fun setButtonView2(listener: View.OnClickListener): MoresDialog {
        binding.homeTopBtn2.setOnClickListener(listener)
        return this
    }

    fun setButtonView3(listener: View.OnClickListener): MoresDialog {
        binding.homeTopBtn3.setOnClickListener(listener)
        return this
    }

    fun setButtonView4(listener: View.OnClickListener): MoresDialog {
        binding.homeTopBtn4.setOnClickListener(listener)
        return this
    }

    fun setcancelButton(listener: View.OnClickListener): MoresDialog {
        binding.blackCornersBg.setOnClickListener(listener)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
