/*
 * A full-width, content-height PopupWindow. It passes the content view to
 * SlideCallBack.initPopView before attaching it, so the caller can fill in the view first, then
 * makes the window focusable and animates it with R.style.Animation.
 */
package com.android.widget

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.easy.test.R

class SlidePopView(contentView: View,callBack: SlideCallBack) : PopupWindow() {
    interface SlideCallBack {
        fun initPopView(contentView: View)
    }
    init {
        callBack.initPopView(contentView)
        setContentView(contentView)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setFocusable(true)
        setAnimationStyle(R.style.Animation)
        setBackgroundDrawable(ColorDrawable())
    }
}
