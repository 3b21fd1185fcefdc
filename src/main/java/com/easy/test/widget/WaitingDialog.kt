/*
 * Is itself a Dialog. init inflates the waiting layout, sets the fixed text and locks outside
 * touches, so callers only call show() and dismiss().
 */
package com.easy.test.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.easy.test.R
import com.easy.test.databinding.DialogWaitingBinding

/**
 * "加载中..." while a request runs; a touch outside does not close it.
 */
class WaitingDialog(context: Context) : Dialog(context, R.style.AlertDialogStyle) {
    init {
        val binding = DialogWaitingBinding.inflate(LayoutInflater.from(context))
        binding.textLoad.text = "加载中..."
        setContentView(binding.root)
        // A touch outside does not cancel it; the caller must dismiss it when the request ends.
        setCanceledOnTouchOutside(false)
    }
}
