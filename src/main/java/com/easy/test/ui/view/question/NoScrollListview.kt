/*
 * Measures the ListView with a very large AT_MOST height that still fits a measure spec's size
 * bits. The list therefore takes the full height of all its rows, inside a parent that scrolls.
 */
package com.easy.test.ui.view.question

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView that shows all its rows and leaves scrolling to its parent.
 */
class NoScrollListview(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expand = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expand)
    }
}
