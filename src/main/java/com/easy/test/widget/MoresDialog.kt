/*
 * Is itself a Dialog, so show() and dismiss() come from the platform class. The constructor fills
 * the title and sets the layout, and the setters only wire clicks.
 */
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
class MoresDialog(context: Context, type: String) : Dialog(context, R.style.AlertDialogStyle) {
    private val binding = MainFragmentMoreBinding.inflate(LayoutInflater.from(context))

    init {
        // The type string is shown exactly as passed, as the menu's title.
        binding.homeTopText1.text = type
        setContentView(binding.root)
    }

    fun setButtonView1(listener: View.OnClickListener): MoresDialog {
        // No entry closes the dialog on its own; each listener must call dismiss() if the menu
        // should go away.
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
        // The cancel area is the blackCornersBg view. Like the entries, it closes nothing unless
        // its listener does.
        binding.blackCornersBg.setOnClickListener(listener)
        return this
    }
}
