/*
 * Gives the main ViewPager a fixed list of fragments, with page n being fragments[n]. Visited
 * fragments are kept rather than destroyed, and only the current one is resumed.
 */
package com.easy.test.ui.mainviewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The main tabs' pages, in the order of the fragments list.
 */
class MainFragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
