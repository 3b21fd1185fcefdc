/*
 * Builds a three-tab strip over a ViewPager, with a new fragment for each page. onActivityCreated
 * calls updateTags, which clears the tabs and both lists, lets initView add the titles and
 * fragments, and then connects the tab layout and the pager. titles and fragments are matched by
 * index and passed together to WorldPagerAdapter.
 */
package com.easy.test.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import com.easy.test.R
import com.easy.test.app.BaseFragment
import com.easy.test.ui.fragment.question.WorldPagerAdapter
import com.easy.test.ui.view.EnhanceTabLayout
import com.google.android.material.tabs.TabLayout

class ReservedFragment : BaseFragment() {
    companion object {
        fun newInstance(): ReservedFragment {
            val instance = ReservedFragment()
            val args = Bundle()
            instance.arguments = args
            return instance
        }
    }

    lateinit var inflater: LayoutInflater
    /**
     * Replaced on each updateTags call and built on the child fragment manager, so the pages
     * belong to this fragment.
     */
    private var mAdapter: WorldPagerAdapter? = null
    /**
     * Index i of fragments is the page for index i of titles; initView adds to both in the same
     * order.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_my_agency, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(activity)
        updateTags()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Only appends, so it must run after both lists are cleared, as updateTags does. Calling it
     * alone would double the tabs and pages.
     */
    fun initView() {
        titles.add("必考题库")
        fragments.add(MyFragment())

        titles.add("历年真题")
        fragments.add(MyFragment())

        titles.add("模考大赛")
        fragments.add(MyFragment())

    }


    private fun updateTags() {
        // Clearing the existing tabs first makes updateTags safe to run again without duplicate
        // tabs.
        requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).tabLayout.removeAllTabs()
        requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).isIndicator(false)
        fragments.clear()
        titles.clear()
        initView()
        val length = titles.size
        for (i in 0 until length) {
            requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).addTab(titles[i])
        }
        mAdapter = WorldPagerAdapter(childFragmentManager, titles, fragments)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = mAdapter
        // Selects the first of the three pages.
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        // Moves the inner TabLayout's selection when the user swipes the pager, so the strip
        // follows page changes.
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).tabLayout))
    }


    /**
     * Starts a new transaction on the child fragment manager; the caller has to commit it for it
     * to take effect.
     */
    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }


}
