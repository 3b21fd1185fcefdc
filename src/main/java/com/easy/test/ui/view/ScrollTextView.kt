/*
 * Shows a single-line marquee that repeats forever (a limit of -1).
 */
package com.easy.test.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text that scrolls sideways (marquee) when it is too long, without needing focus.
 */
class ScrollTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /**
     * A TextView marquee runs only while the view is focused or selected, so always claiming focus
     * keeps it moving.
     */
    override fun isFocused(): Boolean = true
}
