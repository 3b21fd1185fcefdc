/*
 * A ViewPager that shows its neighbouring pages at the sides and can advance itself on a timer.
 * The next runnable steps one page and reposts itself every INTERVAL on a main-looper handler.
 * startAutoCycle and stopAutoCycle set the autoCycle flag and post or remove that runnable.
 * Detaching removes the runnable but keeps the flag, so reattaching restarts the cycle.
 */
package com.easy.test.gallerlib

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The banner gallery: neighbouring pages show at the sides, faded (ScaleGallerTransformer); with a
 * GallerAdapter it starts well inside its endless range, on the first item, so it can move both
 * ways; startAutoCycle moves on every few seconds while attached.
 */
class GallerViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private val handler = Handler(Looper.getMainLooper())
    private var autoCycle = false
    private val next = object : Runnable {
        override fun run() {
            // With zero or one page nothing moves, but the runnable still reposts itself.
            if ((adapter?.count ?: 0) > 1) {
                currentItem += 1
            }
            handler.postDelayed(this, INTERVAL)
        }
    }

    init {
        // Lets neighbouring pages draw outside each page's bounds; three offscreen pages keep
        // those neighbours built.
        clipChildren = false
        offscreenPageLimit = 3
        setPageTransformer(false, ScaleGallerTransformer())
    }

    /**
     * margin pixels of the neighbouring pages stay in view on each side.
     */
    fun setViewPagerMargin(margin: Int) {
        clipToPadding = false
        // Side padding with clipToPadding off narrows each page, so the neighbours show inside the
        // padding; a margin of 80 gives 80 px on each side and a 20 px gap between pages.
        setPadding(margin, paddingTop, margin, paddingBottom)
        pageMargin = margin / 4
    }

    fun startAutoCycle() {
        autoCycle = true
        // Removing first means a second call leaves only one pending post.
        handler.removeCallbacks(next)
        handler.postDelayed(next, INTERVAL)
    }

    fun stopAutoCycle() {
        autoCycle = false
        handler.removeCallbacks(next)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Only a GallerAdapter with items jumps, without animation; a gallerSize of 5 starts at
        // page 501.
        if (adapter is GallerAdapter && adapter.gallerSize > 0) {
            // far enough from 0 to scroll back a long way, near enough that scroll offsets fit an Int
            setCurrentItem(adapter.gallerSize * 100 + 1, false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoCycle) startAutoCycle()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL = 4000L
    }
}
