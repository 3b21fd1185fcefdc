/*
 * A ListView that, unless given an exact height, measures itself as tall as the sum of its rows
 * plus dividers, clipped to the offered size under AT_MOST. The member function CustomListview,
 * when called, makes the view its own scroll and touch listener. After that, onScroll and onTouch
 * shift the content by one pixel when the adapter holds more items than
 * MAXIMUM_LIST_ITEMS_VIEWABLE and the stored touch action equals ACTION_MOVE.
 */
package com.easy.test.ui.view.question

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.ListView

class CustomListview(context: Context?, attrs: AttributeSet?) : ListView(context, attrs), View.OnTouchListener,
    AbsListView.OnScrollListener {
    /**
     * Caps how many rows onMeasure measures and how many dividers it counts; also the item count
     * that onScroll and onTouch compare against before shifting.
     */
    private val MAXIMUM_LIST_ITEMS_VIEWABLE = 999999
    /**
     * Compared against MotionEvent.ACTION_MOVE in onScroll and onTouch; it starts at -1, which
     * matches no MotionEvent action.
     */
    private var listViewTouchAction: Int = -1

    /**
     * This is an ordinary member function, not a constructor, so the listeners are set only when
     * it is called.
     */
    fun CustomListview(context: Context?,  attrs: AttributeSet?) {
        this.setOnScrollListener(this)
        this.setOnTouchListener(this)
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (adapter != null) {
            if (adapter.count > MAXIMUM_LIST_ITEMS_VIEWABLE) {
                if (listViewTouchAction == MotionEvent.ACTION_MOVE) {
                    scrollBy(0, -1)
                    return
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        var heightTotal = 0

        // Unless the height is exact, size the list to the sum of its item heights
        if (heightMode != View.MeasureSpec.EXACTLY) {
            if (adapter != null && !adapter.isEmpty) {
                val listItemCount = adapter.count
                for (i in 0 until listItemCount) {
                    if (i >= MAXIMUM_LIST_ITEMS_VIEWABLE) {
                        break
                    }
                    // Each row is created fresh with no convertView and measured with the list's
                    // own specs, and its height is added to the total.
                    val listItem = adapter.getView(i, null, this)
                    listItem.measure(widthMeasureSpec, heightMeasureSpec)
                    heightTotal += listItem.measuredHeight
                }
                // This counts one divider per item; for example, 3 rows of 50 px with 2 px
                // dividers give 150 + 6 = 156.
                heightTotal += dividerHeight * minOf(listItemCount, MAXIMUM_LIST_ITEMS_VIEWABLE)
            }
            // Under AT_MOST the total is clipped to the offered size, so 156 against an AT_MOST of
            // 100 becomes 100; UNSPECIFIED keeps the full sum.
            if (heightMode == View.MeasureSpec.AT_MOST && heightTotal > heightSize) {
                heightTotal = if (heightSize < heightTotal) heightSize else heightTotal
            }
        } else {
            // With an exact spec, the height computed by super.onMeasure is kept.
            heightTotal = measuredHeight
        }

        setMeasuredDimension(measuredWidth, heightTotal)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (adapter != null) {
            if (adapter.count > MAXIMUM_LIST_ITEMS_VIEWABLE) {
                if (listViewTouchAction == MotionEvent.ACTION_MOVE) {
                    scrollBy(0, 1)
                }
            }
        }
        // Returning false leaves the event to the ListView's own touch handling.
        return false
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        TODO("Not yet implemented")
    }
}
