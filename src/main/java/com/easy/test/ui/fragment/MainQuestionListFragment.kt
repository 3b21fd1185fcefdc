/*
 * Shows three tabbed question lists for one direction. newInstance stores the direction id under
 * "pid". onActivityCreated reads it back, builds one fragment per tab and binds a pager to the tab
 * layout. The titles and fragments lists pair by index, so they must stay in the same order.
 */
package com.easy.test.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.easy.test.app.BaseFragment
import com.easy.test.databinding.FragmentMainListQuestionBinding
import com.easy.test.ui.fragment.question.WorldPagerAdapter
import com.google.android.material.tabs.TabLayout

/**
 * The question tab's page of one direction: past papers, mock exams and must-do questions of that
 * direction, each a tab.
 */
class MainQuestionListFragment : BaseFragment() {

    companion object {
        fun newInstance(directionId: String): MainQuestionListFragment {
            val fragment = MainQuestionListFragment()
            val bundle = Bundle()
            bundle.putString("pid", directionId)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: FragmentMainListQuestionBinding

    override fun inflateRootView(inflater: LayoutInflater): View {
        binding = FragmentMainListQuestionBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires creation through newInstance; without the "pid" argument this line throws.
        val pid = requireArguments().getString("pid")!!
        val titles = listOf("历年真题", "模拟考试", "必做题")
        val fragments = listOf<Fragment>(
            NewYearsQuestionListFragment.newInstance(pid),
            NewMoldTestListFragment.newInstance(pid),
            NewQuestionCompulsoryListFragment.newInstance(pid)
        )
        binding.enhanceTabLayout.isIndicator(true)
        for (title in titles) {
            binding.enhanceTabLayout.addTab(title)
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        binding.viewpager.adapter = WorldPagerAdapter(childFragmentManager, titles, fragments)
        // Page swipes update the selected tab of the inner TabLayout.
        binding.viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.enhanceTabLayout.tabLayout))
        binding.enhanceTabLayout.setupWithViewPager(binding.viewpager)
    }
}
