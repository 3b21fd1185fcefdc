/*
 * Base activity that keeps the screen on, goes fullscreen and, unless a subclass returns false
 * from isSupportSwipeBack, adds swipe-to-close. It does this by moving the decor view's first
 * child into a SlidingPaneLayout whose left pane is an empty transparent view. Sliding the content
 * aside opens that pane, and the open callback finishes the activity. All of this runs inside
 * onCreate, so it is done before a subclass's onCreate continues after its super call.
 */
package com.easy.test.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import java.lang.reflect.Field

abstract class BaseSlideActivity : Activity(), SlidingPaneLayout.PanelSlideListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去除状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAttributes(window.getAttributes());
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initSwipeBackFinish()


    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {}
    override fun onPanelOpened(panel: View) {
        // The pane counts as open once the content has been slid aside to reveal the empty left
        // view, which closes the activity.
        finish()
    }

    override fun onPanelClosed(panel: View) {}
    protected open fun isSupportSwipeBack(): Boolean {
        return true
    }

    private fun initSwipeBackFinish() {
        if (!isSupportSwipeBack()) {
            return
        }
        val slidingPaneLayout = SlidingPaneLayout(this)
        try {
            // Sets the private overhang width to 0 so the content can be slid all the way across;
            // if the field can't be reached, the exception is only printed and the layout keeps
            // its default overhang.
            val overhangSize: Field = SlidingPaneLayout::class.java.getDeclaredField("mOverhangSize")
            overhangSize.isAccessible = true
            overhangSize.set(slidingPaneLayout, 0) //自已更改边缘
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //第一个View,必须.,这里采用透明背景
        slidingPaneLayout.setPanelSlideListener(this)
        // A transparent fade colour keeps the layout from dimming anything while the content
        // slides.
        slidingPaneLayout.setSliderFadeColor(ContextCompat.getColor(this, android.R.color.transparent))
        val leftView = View(this)
        leftView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // Index 0 makes this blank view the pane that is revealed beneath the content.
        slidingPaneLayout.addView(leftView, 0)

        val decorView = window.decorView as ViewGroup
        val oldContentParent = decorView.getChildAt(0) as ViewGroup
        oldContentParent.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        // The old content must leave the decor view first, because a view can have only one parent
        // and adding it elsewhere while attached throws IllegalStateException.
        decorView.removeView(oldContentParent)
        decorView.addView(slidingPaneLayout)
        // Index 1 puts the original content above the blank pane as the part the user slides.
        slidingPaneLayout.addView(oldContentParent, 1)
    }
}
