/*
 * Serves a fixed set of pager pages, where position n returns the nth fragment and the nth title,
 * and the page count follows the fragment list; only the current page is resumed.
 */
package com.easy.test.ui.fragment.question

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The pages of a tabbed pager, one fragment per title. It keeps its own copy of both lists: the
 * screens refill theirs for the next adapter while the pager may still lay out with this one.
 */
class WorldPagerAdapter(fm: FragmentManager, titles: List<String>, fragments: List<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * There must be at least as many titles as fragments, because getPageTitle indexes titles by
     * the same position that getItem uses.
     */
    private val titles = titles.toList()
    private val fragments = fragments.toList()

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
