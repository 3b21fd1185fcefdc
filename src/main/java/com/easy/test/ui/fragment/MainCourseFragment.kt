/*
 * Shows the course screen as a tab strip over a ViewPager, with one CourseNewFragment per study
 * direction. Directions come from MainActivity.mainTabs when that list already has entries, and
 * otherwise from the API, which also refills mainTabs. Building the pages pairs each direction
 * with a title and a fragment and selects the first one; page changes then write the visible
 * direction's pid to MainActivity.twoDirectionId. onActivityCreated must run first, since it sets
 * thisActivity and dialogMores, which the other methods use, and MainActivity.twoUpdata lets the
 * host force a rebuild when this fragment is shown again.
 */
package com.easy.test.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.ui.fragment.question.WorldPagerAdapter
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.MyCourseActivity
import com.easy.test.ui.my.collect.MyCollectActivity
import com.easy.test.ui.question.PlatformErrorLibraryActivity
import com.easy.test.ui.question.WrongQuestionListActivity
import com.easy.test.ui.search.SearchActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.MoresDialog
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_main_course.*

class MainCourseFragment : BaseFragment() {
    lateinit var inflater: LayoutInflater
    lateinit var thisActivity: MainActivity
    private var mAdapter: WorldPagerAdapter? = null

    private val tabs = ArrayList<RtCurrentUserDirection.Data>() // 标签集合
    private val fragments = ArrayList<Fragment>() //  Fragment集合
    // titles and fragments are filled in the same loop as tabs, so index i in all three lists
    // refers to the same direction.
    private val titles = ArrayList<String>()
    private val firstTag = "教师资格证"

    companion object {
        fun newInstance(): MainCourseFragment {
            val fragment = MainCourseFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_main_course, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(activity)

        // Throws ClassCastException unless the host is MainActivity, whose mainTabs,
        // twoDirectionId and twoUpdata this fragment reads and writes.
        thisActivity = requireActivity() as MainActivity
        // The dialog is built once and dismissed at once; onClickListener binds its buttons and
        // shows it on demand.
        dialogMores = MoresDialog(thisActivity, "课程")
        dialogMores.dismiss()

        initView()
    }

    override fun onResume() {
        super.onResume()

    }

    fun initView(){
        id_foo_text.setText("课程")

        imgSearch.setOnClickListener { onClickListener(it.id) }
        imgMore.setOnClickListener { onClickListener(it.id) }
        updataView()
    }

    fun updataView(){
        // Uses the directions MainActivity already holds and makes the first one current; only an
        // empty cache leads to a network fetch.
        if(thisActivity.mainTabs.size>0){
            //数据
            tabs.clear()
            tabs.addAll(thisActivity.mainTabs)
            if(tabs.size>0){
                var tab = tabs.get(0)
                thisActivity.twoDirectionId = tab.pid   //更新当前id
                updateTags() //更新

            }

        }else{
            getData()   //获取数据
        }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.imgMore -> {   //更多
                // The button actions are rebound on each tap of imgMore, and each one closes the
                // dialog before opening its screen.
                dialogMores.setButtonView1 {
                    dialogMores.dismiss()
                    val intent = Intent(context, PlatformErrorLibraryActivity::class.java)
                    startActivity(intent)
                }
                dialogMores.setButtonView2 {
                    dialogMores.dismiss()
                    val intent = Intent(context, WrongQuestionListActivity::class.java)
                    startActivity(intent)
                }
                dialogMores.setButtonView3 {
                    dialogMores.dismiss()
                    val intent = Intent(context, MyCollectActivity::class.java)
                    startActivity(intent)
                }
                dialogMores.setButtonView4 {
                    dialogMores.dismiss()
                    val intent = Intent(context, MyCourseActivity::class.java)
                    startActivity(intent)
                }
                dialogMores.setcancelButton {
                    dialogMores.dismiss()
                }
                // Only a logged-in user sees the dialog; anyone else gets MainActivity's login
                // dialog, and the search button below follows the same rule.
                if (thisActivity.islogin()) {
                    dialogMores.show()
                } else {
                    thisActivity.loginDialog()
                }
            }

            R.id.imgSearch ->{  //搜索
                if (thisActivity.islogin()) {
                    val intent = Intent(context, SearchActivity::class.java)
                    intent.putExtra("type", "course")
                    startActivity(intent)
                } else {
                    thisActivity.loginDialog()
                }
            }
        }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When twoUpdata is 1, the pages are rebuilt once and the flag is reset to 0 so later
            // shows skip the rebuild; otherwise pages are rebuilt only while tabs is still empty,
            // for example after a failed or empty fetch.
            if(thisActivity.twoUpdata ==1) {
                thisActivity.twoUpdata = 0
                //更新数据
                updataView()
            }else{
                if(tabs.size==0){
                    updataView()
                }
            }
        }
    }

    private fun getData() {   //课程
        ApiFactory.getApiService(requireActivity()).ceUserCurrentDirectiondetail()
            .compose(RxJavaHelper.attach())
            .subscribe (
                { courses ->
                    if (courses.resultCode == "000000") {
                        //保存主界面分类标签
                        thisActivity.mainTabs.clear()
                        // Refilling the shared cache lets later updataView calls build tabs
                        // without another request; a reply that fails the resultCode check leaves
                        // both lists unchanged and only shows resultMsg.
                        thisActivity.mainTabs.addAll(courses.data)
                        //数据
                        tabs.clear()
                        tabs.addAll(thisActivity.mainTabs)
                        if (tabs.size > 0) {
                            var tab = tabs.get(0)    //默认第一个
                            thisActivity.twoDirectionId = tab.pid    //更新id
                            updateTags() //更新
                        }
                    } else {
                        toast(courses.resultMsg)
                    }
                },
                { t ->
                    onError(requireActivity(), t)
                }
            )
    }

    private fun updateTags() {
        // 标签
        fragments.clear()
        titles.clear()
        // Old tabs, titles and pages are cleared first so that a rebuild does not duplicate them.
        // For example, three directions yield three titles, three CourseNewFragment pages keyed by
        // each pid, and three tabs.
        enhance_tab_layout.tabLayout.removeAllTabs()   //清除
        enhance_tab_layout.isIndicator(true)
        for (i in tabs.indices) {
            val tab = tabs[i]
            titles.add(tab.directionName) //title即name
            fragments.add(CourseNewFragment.newInstance(tab.pid))
        }

        for (i in titles.indices) {
            enhance_tab_layout.addTab(titles[i])
        }
        mAdapter = WorldPagerAdapter(childFragmentManager, titles, fragments)
        viewpager.setAdapter(mAdapter)

        // The pager and the tab strip are linked both ways: swiping moves the tab indicator, and
        // setupWithViewPager makes tab taps change the page.
        viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(enhance_tab_layout.tabLayout))
        enhance_tab_layout.setupWithViewPager(viewpager)
        viewpager.setCurrentItem(0)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // Keeps twoDirectionId equal to the selected page's pid; an offscreen limit of 3 keeps
            // up to three pages on each side of the current one alive instead of recreating them.
            override fun onPageSelected(position: Int) {
                viewpager.setCurrentItem(position)
                //预加载
                viewpager.setOffscreenPageLimit(3)
                //更新状态
                val tab = tabs.get(position)
                thisActivity.twoDirectionId = tab.pid   //更新id
            }
            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }

}
