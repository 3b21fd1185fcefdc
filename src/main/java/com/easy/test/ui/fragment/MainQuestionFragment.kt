/*
 * Shows the question-bank screen inside MainActivity as a tab strip above a ViewPager, with one
 * MainQuestionListFragment page for each direction. The directions come from the activity's cached
 * mainTabs, or from a network call in getData when that cache is empty. Both paths copy the
 * directions into tabs, set the activity's threeDirectionId to the first direction's pid, and
 * rebuild pages and tabs in updateTags. onActivityCreated must run before any other method,
 * because it assigns thisActivity and the dialog that the rest of the code uses. The search and
 * more icons act only for a logged-in user and otherwise show the login dialog.
 */
package com.easy.test.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.easy.test.ui.view.EnhanceTabLayout
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.MoresDialog
import com.google.android.material.tabs.TabLayout

/**
 * 题库页
 */
class MainQuestionFragment : BaseFragment() {

    /**
     * Assigned in onActivityCreated by casting the host activity, so reading it earlier throws,
     * and a host other than MainActivity fails the cast.
     */
    lateinit var thisActivity: MainActivity

    lateinit var inflater: LayoutInflater


    private lateinit var mAdapter: WorldPagerAdapter
    /**
     * Local copy of the directions, kept in the same order as the pager pages, so onPageSelected
     * can look up tabs[position] directly.
     */
    private val tabs = arrayListOf<RtCurrentUserDirection.Data>()

    /**
     * Filled together with titles in updateTags, one entry per direction, so index i in both lists
     * describes the same page.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titles: ArrayList<String> = ArrayList()

    private val firstTag: String = "教师资格证"


    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_main_question, null)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(activity)
        thisActivity = requireActivity() as MainActivity
        // Created once and dismissed right away so it starts hidden; its button handlers are wired
        // later, on each tap of the more icon.
        dialogMores = MoresDialog(thisActivity, "题库")
        dialogMores.dismiss()
        // Needs thisActivity and the dialog assigned above, because initView leads into
        // updataView, which reads the activity's cached directions.
        initView()
    }

    override fun onResume() {
        super.onResume()

    }

    fun initView() {
        view!!.findViewById<TextView>(R.id.id_foo_text).setText("题库")
        view!!.findViewById<ImageView>(R.id.imgSearch).setOnClickListener { v -> onClickListener(v.id) }
        view!!.findViewById<ImageView>(R.id.imgMore).setOnClickListener { v -> onClickListener(v.id) }
        updataView()
    }

    /**
     * Reuses the activity's cached directions when there are any, which avoids a request; an empty
     * cache starts a fetch that fills both the cache and this screen.
     */
    fun updataView() {
        if (thisActivity.mainTabs.size > 0) {
            tabs.clear()
            tabs.addAll(thisActivity.mainTabs)
            if (tabs.size > 0) {
                // 默认使用第一个方向
                val data = tabs[0]
                thisActivity.threeDirectionId = data.pid
                updateTags()
            }
        } else {
            getData()
        }

    }

    fun onClickListener(id: Int) {
        var intent: Intent? = null
        when (id) {
            R.id.imgSearch -> if (thisActivity.islogin()!!) {
                intent = Intent(context, SearchActivity::class.java)
                intent!!.putExtra("type", "question")
                startActivity(intent)
            } else {
                thisActivity.loginDialog()
            }
            R.id.imgMore -> {

                // Each option handler dismisses the dialog before it starts its activity.
                dialogMores.setButtonView1 { v ->
                    dialogMores.dismiss();
                    intent = Intent(context, PlatformErrorLibraryActivity::class.java)
                    startActivity(intent)
                }

                dialogMores.setButtonView2 { v ->
                    dialogMores.dismiss();
                    intent = Intent(context, WrongQuestionListActivity::class.java)
                    startActivity(intent)
                }


                dialogMores.setButtonView3 { v ->
                    dialogMores.dismiss();
                    startActivity(
                        Intent(
                            context,
                            MyCollectActivity::class.java
                        )
                    )
                }

                dialogMores.setButtonView4 { v ->
                    dialogMores.dismiss();
                    startActivity(
                        Intent(
                            context,
                            MyCourseActivity::class.java
                        )
                    )
                }

                dialogMores.setcancelButton { v -> dialogMores.dismiss() }

                // The handlers are set before this login check, so a logged-out tap still sets
                // them but shows the login dialog instead of this one.
                if (thisActivity.islogin()!!) {
                    dialogMores.show()
                } else {
                    thisActivity.loginDialog()
                }
            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // threeUpdata works as a one-shot flag: a value of 1 forces a rebuild and is reset to
            // 0 so the next show does not rebuild again. Otherwise the screen rebuilds only when
            // no directions are loaded yet, for example after an earlier failed fetch.
            if (thisActivity.threeUpdata == 1) {
                thisActivity.threeUpdata = 0
                updataView()
            } else {
                if (tabs.size == 0) {
                    updataView()
                }
            }
        }
    }


    private fun getData() {
        ApiFactory
            .getApiService(requireActivity())
            .ceUserCurrentDirectiondetail()
            .compose(RxJavaHelper.attach<RtCurrentUserDirection>())
            .subscribe(
                {
                    // On the success code the activity cache is replaced first, so later
                    // updataView calls reuse it without a request. An empty result clears the
                    // cache and leaves the current pages as they are.
                    if (it.resultCode == "000000") {
                        thisActivity.mainTabs.clear()
                        thisActivity.mainTabs.addAll(it.data)
                        tabs.clear()
                        tabs.addAll(thisActivity.mainTabs)
                        if (tabs.size > 0) {
                            // 默认使用第一个方向
                            val data = tabs[0]
                            thisActivity.threeDirectionId = data.pid
                            updateTags()
                        }
                    } else {
                        toast(it.resultMsg)
                    }
                },
                {
                    // Request failures go to the shared onError helper instead of the toast above.
                    onError(requireActivity(), it)
                }
            )
    }


    /**
     * Clears the lists and the tab strip before adding, so a repeated call does not duplicate
     * pages. For example, three directions give three titles, three list fragments and three tabs,
     * all in the same order.
     */
    private fun updateTags() {
        fragments.clear()
        titles.clear()
        view!!.findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).tabLayout.removeAllTabs()
        view!!.findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).isIndicator(true)
        for (data in tabs) {
            titles.add(data.directionName)
            fragments.add(
                MainQuestionListFragment.newInstance(
                    data.pid
                )
            )
        }
        for (i in titles.indices) {
            view!!.findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).addTab(titles[i])
        }
        // A new adapter over childFragmentManager is installed on every rebuild, so the pager
        // shows the fresh fragments list.
        mAdapter = WorldPagerAdapter(childFragmentManager, titles, fragments)
        view!!.findViewById<ViewPager>(R.id.viewpager).adapter = mAdapter
        // Moves the tab indicator as the user swipes between pages.
        view!!.findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                view!!.findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).tabLayout
            )
        )
        view!!.findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout)
            .setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewpager))
        //默认选中第一个tab
        view!!.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0);
        // Keeps threeDirectionId in step with the page shown. The id for the first page was
        // already set by the caller before updateTags ran.
        view!!.findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(postion: Int) {
                    view!!.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(postion);
                    view!!.findViewById<ViewPager>(R.id.viewpager).setOffscreenPageLimit(3)
                    // 切换页面时同步当前方向
                    val data = tabs[postion]
                    thisActivity.threeDirectionId = data.pid
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }
            })
    }


    /**
     * Each read begins a new transaction on childFragmentManager, so values read at different
     * times are separate transactions.
     */
    private val transaction: FragmentTransaction
        get() = childFragmentManager.beginTransaction()

    companion object {
        // Creates the fragment with an empty argument bundle; no direction or other data is passed
        // in.
        fun newInstance(): MainQuestionFragment {
            val fragment = MainQuestionFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
