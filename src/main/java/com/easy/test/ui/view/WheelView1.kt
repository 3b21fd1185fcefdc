/*
 * A ScrollView holding a column of fixed-height TextViews, sized to show three rows, so scrolling
 * by whole rows changes which row sits in the middle. Every scroll change reschedules a settle
 * check 100 ms later, so snap runs once scrolling has stopped for that long. Snap rounds to the
 * nearest row, scrolls there and reports the middle row, whose index is the top row index plus
 * OFFSET. A tap jumps straight to a row and reports it. The selected row is drawn black and the
 * others gray.
 */
package com.easy.test.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A vertical wheel of text rows, three in view: the middle row is the selected one (the first and
 * last items are best left blank, so every real item can reach the middle). When the wheel comes
 * to rest it snaps to a row and reports its index and text; tapping a row brings it to the middle.
 */
class WheelView1(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val views = LinearLayout(context)
    private var items: List<String> = emptyList()
    /**
     * This is 40 dp in pixels, for example 120 px at density 3, and the wheel is three rows tall.
     */
    private val itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
    /**
     * The starting value is OFFSET, the first row that can reach the middle.
     */
    private var selectedIndex = OFFSET
    private var listener: OnWheelViewListener? = null
    private val settle = Runnable { snap() }

    init {
        isVerticalScrollBarEnabled = false
        views.orientation = LinearLayout.VERTICAL
        addView(views)
    }

    fun setItems(list: List<String>) {
        items = list
        views.removeAllViews()
        list.forEachIndexed { i, item ->
            val tv = TextView(context)
            tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight)
            tv.gravity = Gravity.CENTER
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tv.text = item
            tv.setOnClickListener { select(i) }
            views.addView(tv)
        }
        // This only applies when layout params already exist, for example after inflation from
        // XML; onMeasure forces the same height in any case.
        layoutParams?.let { it.height = itemHeight * (OFFSET * 2 + 1); layoutParams = it }
        refreshColors()
    }

    fun setOnWheelViewListener(l: OnWheelViewListener) {
        listener = l
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        removeCallbacks(settle)
        // Each new scroll event cancels the pending check, so snap runs only after 100 ms without
        // scrolling.
        postDelayed(settle, 100)
    }

    private fun snap() {
        // This rounds to the nearest row: with 120 px rows, scrollY 170 gives (170+60)/120 = 1.
        // The cap keeps the last row at the bottom, so 7 items allow a top index of at most 4,
        // with index 5 in the middle.
        val row = ((scrollY + itemHeight / 2) / itemHeight).coerceIn(0, maxOf(0, items.size - 1 - OFFSET * 2))
        // smoothScrollTo fires onScrollChanged again, so snap runs once more after it stops, finds
        // the scroll aligned and reports the row again.
        if (scrollY != row * itemHeight) smoothScrollTo(0, row * itemHeight)
        report(row + OFFSET)
    }

    private fun select(index: Int) {
        // Only rows that can reach the middle can be selected; with OFFSET 1, taps on the first
        // and last rows are ignored.
        if (index < OFFSET || index > items.size - 1 - OFFSET) return
        removeCallbacks(settle)
        scrollTo(0, (index - OFFSET) * itemHeight)
        // scrollTo calls onScrollChanged at once, which reposts the settle check; removing it
        // again keeps snap from reporting the same row a second time.
        removeCallbacks(settle)
        report(index)
    }

    private fun report(index: Int) {
        // This guards the lookup below; with an empty list snap still reports OFFSET, which stops
        // here.
        if (index >= items.size) return
        selectedIndex = index
        refreshColors()
        listener?.onSelected(index, items[index])
    }

    private fun refreshColors() {
        for (i in 0 until views.childCount) {
            (views.getChildAt(i) as TextView).setTextColor(if (i == selectedIndex) Color.BLACK else Color.GRAY)
        }
    }

    /**
     * An open class with an empty default, so callers override only onSelected.
     */
    open class OnWheelViewListener {
        open fun onSelected(selectedIndex: Int, item: String) {}
    }

    companion object {
        private const val OFFSET = 1
    }
}
