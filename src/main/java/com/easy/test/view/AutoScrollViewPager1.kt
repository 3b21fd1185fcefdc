/*
 * A self-reposting Runnable on the main-thread Handler moves to the next page every INTERVAL ms.
 * Attaching starts it, detaching stops it, and each touch event pushes it back a full interval.
 */
package com.easy.test.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that moves on to the next page every few seconds while it is attached, wrapping
 * round at the end; a touch restarts the wait.
 */
class AutoScrollViewPager1(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private val handler = Handler(Looper.getMainLooper())
    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // With 0 or 1 page it only reposts, so pages added later still start moving. With 3
            // pages, page 2 goes to 0.
            if (count > 1) {
                currentItem = (currentItem + 1) % count
            }
            handler.postDelayed(this, INTERVAL)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a re-attach from running two loops.
        handler.removeCallbacks(next)
        handler.postDelayed(next, INTERVAL)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        // Every event of a drag resets the wait, so the page never moves under the finger.
        handler.removeCallbacks(next)
        handler.postDelayed(next, INTERVAL)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private const val INTERVAL = 4000L
    }
}
