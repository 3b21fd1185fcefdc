/*
 * Makes the list measure the full height of all its rows.
 */
package com.easy.test.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView that shows all its rows (for use inside a scrolling parent).
 */
class TiledListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 is 536870911, which fits in MeasureSpec's 30-bit size field. With
        // AT_MOST, the list takes as much height as its rows need.
        val expand = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expand)
    }
}
