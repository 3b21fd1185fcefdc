/*
 * Lays out a row horizontally. Child 0 is measured to the full width and sets the row's height,
 * and the other children are measured to that height and placed one after another past the right
 * edge. Opening and closing are just horizontal scrolls of the row, between 0 and the summed width
 * of those menu children, and isOpen is true at any scroll above 0. The nested listener, added to
 * the RecyclerView, takes over horizontal drags past the touch slop and scrolls the touched row
 * with the finger. It also remembers the row left open, so the next touch on another row closes
 * it.
 */
package com.easy.test.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row whose first child fills it and whose other children (its menu, e.g. a delete
 * button) sit beyond its right edge, shown by swiping the row left. The swipe is driven by an
 * OnSwipeItemTouchListener on the RecyclerView.
 */
class SwipeItemLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * This is recomputed from measured widths on every read, so it is 0 before the first measure,
     * which keeps moveBy and open at 0 until then.
     */
    private val menuWidth: Int
        get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    val isOpen: Boolean
        get() = scrollX > 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        if (childCount > 0) {
            val main = getChildAt(0)
            // The main child is forced to the row's width, and its measured height becomes the
            // row's height.
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
            height = main.measuredHeight
        }
        for (i in 1 until childCount) {
            // Menu children may be at most as wide as the row and must be exactly as tall as it.
            measureChild(
                getChildAt(i),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child starts where the previous one ends. With a 1080 px row and a 200 px menu,
            // the menu spans 1080 to 1280 px and comes into view as the row scrolls.
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    fun moveBy(dx: Int) {
        // The scroll is clamped between the rest position and the end of the menu; with a 200 px
        // menu, scrollX 150 plus dx 80 stops at 200.
        scrollTo((scrollX + dx).coerceIn(0, menuWidth), 0)
    }

    fun open() {
        scrollTo(menuWidth, 0)
    }

    fun close() {
        scrollTo(0, 0)
    }

    /**
     * Swipes the rows of a RecyclerView: a sideways drag moves the row under the finger, which on
     * release opens if more than half its menu shows, else closes; touching another row closes an
     * open one.
     */
    class OnSwipeItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        /**
         * item is the row under the current gesture's down event, and openItem is the row left
         * open by an earlier release.
         */
        private var item: SwipeItemLayout? = null
        private var openItem: SwipeItemLayout? = null
        private var downX = 0f
        private var downY = 0f
        private var lastX = 0f
        private var dragging = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    lastX = e.x
                    dragging = false
                    // A touch outside any SwipeItemLayout leaves item null, so no drag starts and
                    // onTouchEvent ignores the gesture.
                    item = rv.findChildViewUnder(e.x, e.y) as? SwipeItemLayout
                    if (openItem != null && openItem != item) {
                        openItem!!.close()
                        openItem = null
                        // Intercepting the down routes the rest of this gesture here, so the tap
                        // only closes the open row and does not also reach the touched one.
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    // A drag starts only for a mostly horizontal move beyond the slop, which
                    // leaves vertical moves to list scrolling.
                    if (item != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.y - downY)) {
                        dragging = true
                        // This keeps a parent such as a pager from taking over the horizontal
                        // drag.
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            val row = item ?: return
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> if (dragging) {
                    // A finger moving left gives a positive dx and scrolls the row open; moving
                    // from lastX 300 to 280 scrolls it by 20.
                    row.moveBy((lastX - e.x).toInt())
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    // With a 200 px menu, releasing at scrollX 120 opens the row fully, while
                    // releasing at 90 closes it.
                    if (row.scrollX > row.menuWidth / 2) {
                        row.open()
                        openItem = row
                    } else {
                        row.close()
                    }
                    dragging = false
                }
            }
            // lastX is updated on every event so that each move scrolls only by the distance since
            // the previous one.
            lastX = e.x
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
