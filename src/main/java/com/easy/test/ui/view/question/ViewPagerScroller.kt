/*
 * Overrides both startScroll forms so every pager scroll runs for mScrollDuration, whatever
 * duration the caller passes. initViewPagerScroll swaps this scroller into the pager by
 * reflection, so setScrollDuration must be called before the page change it should affect.
 */
package com.easy.test.ui.view.question

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A Scroller with a set duration, put into a ViewPager to change how long a page change takes
 * (0: at once).
 */
class ViewPagerScroller(context: Context, interpolator: Interpolator? = null) : Scroller(context, interpolator) {
    private var mScrollDuration = 500

    fun setScrollDuration(duration: Int) {
        mScrollDuration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration)
    }

    /**
     * Makes viewPager use this scroller (its private field mScroller) and shows page index.
     */
    fun initViewPagerScroll(viewPager: ViewPager, index: Int) {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(viewPager, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewPager.currentItem = index
    }
}
