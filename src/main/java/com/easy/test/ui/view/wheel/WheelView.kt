/*
 * Lays out one TextView per adapter item, with visibleItems / 2 blank rows at each end, so item n
 * sits mid-view when scrollY is n * itemHeight. The currentItem setter clamps, scrolls, recolours
 * and notifies. Every scroll change restarts a 100 ms timer, whose settle rounds scrollY to the
 * nearest row and assigns currentItem. Setting visibleItems or viewAdapter rebuilds the rows.
 */
package com.easy.test.ui.view.wheel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A vertical wheel showing visibleItems rows of its adapter, the middle one current. It snaps to a
 * row when it comes to rest, and a tapped row becomes current; each change of the current item
 * is told to the changing listeners.
 */
class WheelView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val rows = LinearLayout(context)
    private val itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
    private val listeners = mutableListOf<OnWheelChangedListener>()
    /**
     * Rounds to the nearest row: with itemHeight 40, scrollY 65 gives (65 + 20) / 40 = 2.
     */
    private val settle = Runnable { currentItem = (scrollY + itemHeight / 2) / itemHeight }

    var visibleItems = 5
        set(value) {
            field = value
            fill()
        }

    var viewAdapter: WheelViewAdapter? = null
        set(value) {
            field = value
            fill()
        }

    var currentItem = 0
        set(value) {
            val count = viewAdapter?.getItemsCount() ?: 0
            // An empty adapter forces 0; 9 with 4 items becomes 3.
            val item = if (count == 0) 0 else value.coerceIn(0, count - 1)
            val old = field
            field = item
            removeCallbacks(settle)
            scrollTo(0, item * itemHeight)
            // scrollTo has just posted settle through onScrollChanged; dropping it keeps a
            // programmatic move from settling a second time.
            removeCallbacks(settle)
            paint()
            if (old != item) listeners.forEach { it.onChanged(this, old, item) }
        }

    init {
        isVerticalScrollBarEnabled = false
        rows.orientation = LinearLayout.VERTICAL
        addView(rows)
    }

    fun addChangingListener(listener: OnWheelChangedListener) {
        listeners.add(listener)
    }

    private fun fill() {
        rows.removeAllViews()
        val adapter = viewAdapter
        val count = adapter?.getItemsCount() ?: 0
        // visibleItems 5 gives pad 2, so 3 items make rows for i = -2..4, and item 0 is child 2,
        // mid-view at scrollY 0.
        val pad = visibleItems / 2
        for (i in -pad until count + pad) {
            val tv = TextView(context)
            tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight)
            tv.gravity = Gravity.CENTER
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if (adapter != null && i in 0 until count) {
                tv.text = adapter.getItemText(i)
                tv.setOnClickListener { currentItem = i }
            }
            rows.addView(tv)
        }
        // An index past the new count resets to 0 through the setter, which repaints and may
        // notify listeners.
        if (currentItem >= count) currentItem = 0 else paint()
        requestLayout()
    }

    private fun paint() {
        val pad = visibleItems / 2
        for (i in 0 until rows.childCount) {
            (rows.getChildAt(i) as TextView).setTextColor(if (i - pad == currentItem) Color.BLACK else Color.GRAY)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * visibleItems, MeasureSpec.EXACTLY))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // ScrollView clamps scrollTo to its child's height, so a scroll made before the rows were
        // laid out can fall short; it is redone here.
        if (scrollY != currentItem * itemHeight) {
            scrollTo(0, currentItem * itemHeight)
            removeCallbacks(settle)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        removeCallbacks(settle)
        postDelayed(settle, 100)
    }
}
