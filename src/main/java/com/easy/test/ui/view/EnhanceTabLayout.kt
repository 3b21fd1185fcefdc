/*
 * Wraps a material TabLayout in a FrameLayout so screens can add tabs by title, show or hide the
 * selection indicator and link the tabs to a ViewPager. Tabs are only ever added one at a time by
 * title and are never built from the pager's adapter. Their order must therefore match the page
 * order, or tab n will select the wrong page.
 */
package com.easy.test.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * A scrollable tab strip (a material TabLayout, reachable as tabLayout) whose tabs are added by
 * title and kept when it is tied to a ViewPager.
 */
class EnhanceTabLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val tabLayout: TabLayout = TabLayout(context)

    init {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows or hides the line under the selected tab.
     */
    fun isIndicator(show: Boolean) {
        // The indicator height is 2 dp converted to pixels, for example 4 px at density 2; a
        // height of 0 hides it.
        @Suppress("DEPRECATION")
        tabLayout.setSelectedTabIndicatorHeight(if (show) (2 * resources.displayMetrics.density).toInt() else 0)
    }

    fun addTab(title: String) {
        tabLayout.addTab(tabLayout.newTab().setText(title))
    }

    /**
     * Paging selects the matching tab and selecting a tab pages there.
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        // Both listeners are added rather than replaced, so calling this again attaches a second
        // pair that also syncs tab and page.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    fun addOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        // Listeners added here run alongside the one that setupWithViewPager installs, so both
        // fire on each tab selection.
        tabLayout.addOnTabSelectedListener(listener)
    }
}
