/*
 * Serves a fixed list of fragments to a ViewPager. setData must run before the pager asks for
 * items or a count, because getItem and getCount dereference the list with !! and throw while it
 * is null.
 */
package com.easy.test.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class MyViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var fragmentList: ArrayList<Fragment>? = null
    fun setData(fragmentList: ArrayList<Fragment>) {
        this.fragmentList = fragmentList
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList!![position]
    }

    override fun getCount(): Int {
        return fragmentList!!.size
    }
}
