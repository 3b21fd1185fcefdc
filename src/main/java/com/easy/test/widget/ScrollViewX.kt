/*
 * A ScrollView that forwards each scroll position change, with the new and old horizontal and
 * vertical offsets, to an optional listener. Nothing is forwarded while no listener is set.
 */
package com.easy.test.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 将滚动变化回调给监听器的 ScrollView
 */

class ScrollViewX: ScrollView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) :super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    var onScrollChangeListener: OnScrollChangeListener? =  null

    protected override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (onScrollChangeListener != null) {
            onScrollChangeListener?.onScrollChanged(l, t, oldl, oldt)
        }
    }

    /**
     * Has the same effect as assigning onScrollChangeListener directly. A later call replaces the
     * earlier listener.
     */
    fun setOnScrollChangeListenor(onScrollChangeListener: OnScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener
    }

    interface OnScrollChangeListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

}
