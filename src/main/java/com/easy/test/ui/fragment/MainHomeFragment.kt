/*
 * Shows the practice home screen: a tab strip over a ViewPager with one HomeNewFragment page per
 * direction in the host MainActivity's mainTabs list. The tabs come from that activity cache when
 * it holds entries, otherwise from a network request that also fills the cache. The activity's
 * oneDirectionId follows the selected tab. The search, more and sort controls go through a login
 * check first. The sort screen is launched through an activity-result launcher, and the tab list
 * it returns replaces the tabs and rebuilds the pager.
 */
package com.easy.test.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.bean.RtAllUserDirection
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.ui.fragment.question.WorldPagerAdapter
import com.easy.test.ui.my.MyCourseActivity
import com.easy.test.ui.my.collect.MyCollectActivity
import com.easy.test.ui.question.DragLayoutActivity
import com.easy.test.ui.question.PlatformErrorLibraryActivity
import com.easy.test.ui.question.WrongQuestionListActivity
import com.easy.test.ui.search.SearchActivity
import com.easy.test.ui.view.EnhanceTabLayout
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.MoresDialog
import com.google.android.material.tabs.TabLayout

/**
 * Keeps local copies of the host activity's tab lists (tabs, tabsAll) plus the titles and page
 * fragments built from them, and rebuilds all of these together in updateTags.
 */
class MainHomeFragment : com.easy.test.app.BaseFragment() {
    lateinit var inflater: LayoutInflater
    private lateinit var mAdapter: WorldPagerAdapter
    lateinit var thisActivity: com.easy.test.ui.main.MainActivity
    /**
     * Starts as this fragment's own list, but after a sort result it refers to the same list
     * object as thisActivity.mainTabs.
     */
    private var tabs = ArrayList<RtCurrentUserDirection.Data>()
    private val tabsAll = ArrayList<RtAllUserDirection.CeExamDirection>()
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private val firstTag = "教师资格证"
    /**
     * Copy of the oneDirectionId of the last page chosen in onPageSelected; it stays "0" until a
     * page change happens.
     */
    var selPos = "0"
    override fun inflateRootView(inflater: LayoutInflater): View {
        // Inflated with a null parent, so the layout's root layout params are not applied against
        // a container.
        return inflater.inflate(R.layout.fragment_main_home, null)
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle; nothing is read from it in this
         * class.
         */
        fun newInstance(): MainHomeFragment {
            val args = Bundle()
            val fragment = MainHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * constructed, before it is created, which the result API requires.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                // Clears the activity's old list before swapping in the deserialized "tabs" extra.
                thisActivity.mainTabs.clear()
                thisActivity.mainTabs =
                    intent?.getSerializableExtra("tabs") as java.util.ArrayList<RtCurrentUserDirection.Data>
                tabs.clear()
                // After this assignment, tabs and mainTabs are the same list, so later clear or
                // addAll calls on one also change the other.
                tabs = thisActivity.mainTabs

                updateTags()
                // Sets the activity's twoUpdata and threeUpdata flags to 1, the same value that
                // onHiddenChanged checks on oneUpdata before rebuilding this screen.
                thisActivity.twoUpdata = 1
                thisActivity.threeUpdata = 1
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(activity)
        // The host must be MainActivity, because the cast throws otherwise. Every later step
        // depends on its shared lists and flags.
        thisActivity = requireActivity() as com.easy.test.ui.main.MainActivity
        initView()
    }

    override fun onResume() {
        super.onResume()
    }

    fun initView() {
        requireView().findViewById<TextView>(R.id.id_foo_text).setText("练习");
        requireView().findViewById<ImageView>(R.id.imgSearch).setOnClickListener { view ->
            onClickListener(
                view.id
            )
        }
        requireView().findViewById<ImageView>(R.id.imgMore).setOnClickListener { view ->
            onClickListener(
                view.id
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.rltagSort).setOnClickListener { view ->
            onClickListener(
                view.id
            )
        }
        // Builds the dialog once per view setup and leaves it hidden. Its button handlers are
        // attached each time imgMore is clicked.
        dialogMores = MoresDialog(thisActivity, "练习")
        dialogMores.dismiss()
        updataView()
    }

    fun updataView() {
        // Uses the activity's cached tab list when it has entries and selects its first entry's
        // pid as oneDirectionId. With an empty cache it falls back to getData.
        if (thisActivity.mainTabs.size > 0) {
            tabs.clear()
            tabs.addAll(thisActivity.mainTabs)
            if (tabs.size > 0) {
                val bean = tabs[0]
                thisActivity.oneDirectionId = bean.pid
                updateTags()
            }
        } else
            getData()
    }

    /**
     * Sends each header control's view id to its action. The sort and search actions need a
     * logged-in user; without one they only call loginDialog.
     */
    fun onClickListener(vId: Int) {
        var intent: Intent? = null
        when (vId) {
            R.id.rltagSort -> {
                if (thisActivity.islogin()) {//1.判断是否登录
                    intent = Intent(context, DragLayoutActivity::class.java)
                    intent!!.putExtra("type", "home")
                    // Sends the current tabs and the full direction list to DragLayoutActivity;
                    // its RESULT_OK reply is handled by the launcher above.
                    intent!!.putExtra("tabs", tabs)
                    intent!!.putExtra("tabsAll", tabsAll)
                    launcher.launch(intent)
                } else {
                    thisActivity.loginDialog()
                }
            }
            R.id.imgSearch -> {
                if (thisActivity.islogin()) {//1.判断是否登录
                    intent = Intent(context, SearchActivity::class.java)
                    intent!!.putExtra("type", "home")
                    startActivity(intent)
                } else {
                    thisActivity.loginDialog()
                }
            }
            R.id.imgMore -> {
                // Handlers are rebound on every click, before the login check, so they are in
                // place whichever branch runs. Each one dismisses the dialog before starting its
                // activity.
                dialogMores.setButtonView1 { v ->
                    dialogMores.dismiss()
                    intent = Intent(context, PlatformErrorLibraryActivity::class.java)
                    startActivity(intent)
                }
                dialogMores.setButtonView2 { v ->
                    dialogMores.dismiss()
                    intent = Intent(context, WrongQuestionListActivity::class.java)
                    startActivity(intent)
                }
                dialogMores.setButtonView3 { v ->
                    dialogMores.dismiss()
                    startActivity(Intent(context, MyCollectActivity::class.java))
                }
                dialogMores.setButtonView4 { v ->
                    dialogMores.dismiss()
                    startActivity(Intent(context, MyCourseActivity::class.java))
                }
                dialogMores.setcancelButton { v -> dialogMores.dismiss() }

                if (thisActivity.islogin()) {
                    dialogMores.show()
                } else {
                    thisActivity.loginDialog()
                }
            }
        }
    }

    /**
     * Same launch as the rltagSort branch but with type "login". Its result goes through the same
     * launcher and rebuilds the tabs.
     */
    fun putDragLayout() {
        if (thisActivity.islogin()) {//1.判断是否登录
            val intent = Intent(context, DragLayoutActivity::class.java)
            intent.putExtra("type", "login")
            intent.putExtra("tabs", tabs)
            intent.putExtra("tabsAll", tabsAll)
            launcher.launch(intent)
        } else {
            thisActivity.loginDialog()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Rebuilds when the activity set oneUpdata to 1 (it is reset to 0 first) or when no
            // tabs were loaded yet, for example after an earlier failed request.
            if (thisActivity.oneUpdata == 1) {
                thisActivity.oneUpdata = 0
                updataView()
            } else if (tabs.size == 0) {
                updataView()
            }
        }
    }

    private fun getData() {
        // Sends two independent requests: this one for the user's current directions and, if the
        // cache is empty, one for all directions. They may finish in either order.
        ApiFactory.getApiService(requireActivity()).ceUserCurrentDirectiondetail()
            .compose(RxJavaHelper.attach())
            .subscribe({
                // Only this exact resultCode updates the lists; any other code shows resultMsg as
                // a toast and leaves the tabs as they were.
                if (it.resultCode == "000000") {
                    thisActivity.mainTabs.clear()
                    thisActivity.mainTabs.addAll(it.data)
                    tabs.clear()
                    tabs.addAll(thisActivity.mainTabs)
                    if (tabs.size > 0) {
                        val bean = tabs[0]
                        thisActivity.oneDirectionId = bean.pid
                        // Runs only when the response has at least one entry; an empty response
                        // leaves the pager untouched.
                        updateTags()
                    }
                } else {
                    toast(it.resultMsg)
                }
            }, {
                requireActivity().onError(it)
            })


        // The full direction list is read from the activity cache when present, otherwise
        // requested with the argument "0".
        if (thisActivity.mainTabsAll.size > 0) {
            tabsAll.clear()
            tabsAll.addAll(thisActivity.mainTabsAll)
        } else {
            ApiFactory.getApiService(requireActivity()).ceUserAllDirectiondetail("0")
                .compose(RxJavaHelper.attach())
                .subscribe({
                    if (it.resultCode == "000000") {
                        tabsAll.clear()
                        tabsAll.addAll(it.data.ceExamDirectionList)
                    } else {
                        toast(it.resultMsg)
                    }
                }, {
                    requireActivity().onError(it)
                })
        }
    }

    /**
     * Rebuilds the whole pager from tabs. Titles and fragments are filled in the same loop, so
     * index i in each matches tabs[i]. For example, tabs [A(pid "3"), B(pid "7")] gives tabs A and
     * B with HomeNewFragment pages for "3" and "7".
     */
    private fun updateTags() {
        fragments.clear()
        titles.clear()
        requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).tabLayout.removeAllTabs()
        requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).isIndicator(true)
        for (i in tabs.indices) {
            val bean = tabs[i]
            titles.add(bean.directionName)
            fragments.add(HomeNewFragment.newInstance(bean.pid))
        }
        for (i in titles.indices) {
            requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).addTab(titles[i])
        }

        // A new adapter is built over childFragmentManager, so the page fragments are children of
        // this fragment.
        mAdapter = WorldPagerAdapter(childFragmentManager, titles, fragments)
        //设置ViewPager的Adapter
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = mAdapter
        requireView().findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(
                requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).tabLayout
            ))


        //绑定ViewPager,这里要注意tablayout的ViewPager监听要绑定设置了adapter的ViewPager
        requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        // Resets to the first page after each rebuild, matching the oneDirectionId set from
        // tabs[0] before updateTags is called.
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Maps the selected position back to tabs, so it relies on tabs and the pager pages
            // keeping the same order and size. Selecting position 1 in the example above sets
            // oneDirectionId and selPos to "7".
            override fun onPageSelected(position: Int) {
                requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(position)
                // The offscreen limit is set only once a page is selected, so it is at the
                // ViewPager default until the first change.
                requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 3

                val bean = tabs[position]
                thisActivity.oneDirectionId =  bean.pid
                selPos = thisActivity.oneDirectionId

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * 使用childFragmentManager开启事务
     */
    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }


}
