/*
 * Builds the home tab inside MainActivity: a looping banner pager, a grid of shortcut icons, four
 * strategy images along the top and a list of recommended courses, each filled by its own network
 * request. getData starts these requests together. It runs on first setup, on pull-to-refresh,
 * when the fragment is shown again and after an accepted activity result, and the banner and
 * course callbacks end the refresh animation through finishEvent. For a logged-in user,
 * getPopList_2 fetches home popups, decides from JSON records kept on the host activity whether to
 * show each one in the single shared CouponDialog, and then records it through savePop. Taps on
 * banners, shortcuts, top buttons and courses first check the host's login state, then either open
 * a target activity or show the host's login dialog.
 */
package com.easy.test.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseAdapter
import com.easy.test.app.BaseFragment
import com.easy.test.bean.RtCeExamStrategyList
import com.easy.test.bean.RtCeRecommendedList
import com.easy.test.bean.RtGenBanner
import com.easy.test.bean.RtGenHomePopupWindows
import com.easy.test.bean.RtGenShortcutEntranceList
import com.easy.test.bean.popInfoJson
import com.easy.test.gallerlib.GallerViewPager
import com.easy.test.task.CONST
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.MyCouponsActivity
import com.easy.test.ui.my.MyScoreActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.ui.my.course.CourseMoreActivity
import com.easy.test.ui.question.MoldTestListActivity
import com.easy.test.ui.question.PlatformErrorLibraryActivity
import com.easy.test.ui.question.WrongQuestionListActivity
import com.easy.test.ui.question.YearsQuestionListActivity
import com.easy.test.ui.view.RatingBar
import com.easy.test.utils.getWidth
import com.easy.test.utils.dp2Pix
import com.easy.test.utils.glide2
import com.easy.test.utils.glideRound
import com.easy.test.utils.glideRound1
import com.easy.test.utils.glideRoundHomeTop1
import com.easy.test.utils.glideRoundHomeTop2
import com.easy.test.utils.glideRoundHomeTop3
import com.easy.test.utils.glideRoundHomeTop4
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.view.LineTextView
import com.easy.test.widget.CouponDialog
import com.easy.test.widget.TiledListView
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Depends on its host being MainActivity for login state, region code, popup records and the login
 * dialog, so it is only usable inside that activity.
 */
class HomeNewFragment : BaseFragment() {


    /**
     * Set in onActivityCreated before initView runs; every network callback and click handler
     * reads it, so none of them may run before that point.
     */
    lateinit var thisActivity: MainActivity

    companion object {
        /**
         * Stores pid in the arguments bundle; initView later copies it into pidStr, which is sent
         * with the banner, strategy and recommended-course requests.
         */
        fun newInstance(pid: String): HomeNewFragment {
            val fragment = HomeNewFragment()
            val bundle = Bundle()
            bundle.putString("pid", pid)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read with !! in genShortcutEntrancepage, so it must hold an adapter before a successful
     * shortcut response arrives; nothing in this class assigns it.
     */
    private var gridAdapter: GridTitleAdapter? = null

    /**
     * Inflates with a null parent, so layout parameters declared on the root of fragment_new_home
     * are not applied by this call.
     */
    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_new_home, null)
    }

    /**
     * One dialog instance, created in initView, is reused by showDialog and showFirstDialog; each
     * call replaces its image and both button actions before showing it.
     */
    lateinit var dialog: CouponDialog

    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 milliseconds; getPopList_2 subtracts it from the time since
     * a popup was last recorded to decide whether to show it again.
     */
    var fourhour = 4 * 60 * 60 * 1000     //隔四个小时
    /**
     * Current calendar year, taken from the device clock once in onActivityCreated.
     */
    var year = 0
    /**
     * Starts at 1 and is overwritten by genProductTopicsRecommend; genShortcutEntrancepage and
     * ceExamStrategypage send it as the page number. Every call to getData in this class passes 1.
     */
    var page = 1
    var pageSize = 10
    /**
     * Product direction id sent with the banner, strategy and recommended-course requests; filled
     * in initView before the first getData call.
     */
    var pidStr = ""
    /**
     * Mirrors the last refresh flag given to genProductTopicsRecommend and is reset to false once
     * the course list has been cleared.
     */
    var isRefresh = false
    /**
     * Holds the popup list only on the first-time popup path; showFirstDialog dereferences it with
     * !!, so it must be assigned before that call.
     */
    var popList: List<RtGenHomePopupWindows.GenHomePopupWindows>? = null
    /**
     * Replaced by a new adapter on each successful banner response; it wraps the shared
     * bannerList.
     */
    var topAdapter: TopPagerAdater? = null

    lateinit var inflater: LayoutInflater
    /**
     * Order matters: inflater and thisActivity must be set before initView, which reads
     * thisActivity and starts requests whose callbacks use it. The cast throws if the host is not
     * MainActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflater = LayoutInflater.from(requireActivity())
        thisActivity = requireActivity() as MainActivity
        year = Calendar.getInstance().get(Calendar.YEAR)
        initView()
    }


    /**
     * Shared with topAdapter; genBanner clears and refills it in place only when the server
     * returns a non-empty list.
     */
    var bannerList = arrayListOf<RtGenBanner.GenBanner>()
    /**
     * Filled by ceExamStrategypage; onClickListener reads its first entry for the second top
     * image, so it must be non-empty before that tap can open a page.
     */
    var ceExamStrategyList = arrayListOf<RtCeExamStrategyList.CeExamStrategy>()

    /**
     * Wires the eight top buttons and images to onClickListener by view id, sets up the course
     * list and pull-to-refresh, resolves pidStr, creates the dialog and then starts the first
     * load.
     */
    private fun initView() {

        // 顶部按钮
        requireView().findViewById<LinearLayout>(R.id.home_top1).setOnClickListener { view: View? ->
            onClickListener(view!!.id)
        }
        requireView().findViewById<LinearLayout>(R.id.home_top2).setOnClickListener { view: View? ->
            onClickListener(view!!.id)
        }
        requireView().findViewById<LinearLayout>(R.id.home_top3).setOnClickListener { view: View? ->
            onClickListener(view!!.id)
        }
        requireView().findViewById<LinearLayout>(R.id.home_top4).setOnClickListener { view: View? ->
            onClickListener(view!!.id)
        }

        // The four images also receive the strategy pictures loaded in ceExamStrategypage; each
        // image has its own target in onClickListener, separate from its LinearLayout.
        requireView().findViewById<ImageView>(R.id.home_top_img1).setOnClickListener { view: View? ->
            onClickListener(view!!.id)
        }
        requireView().findViewById<ImageView>(R.id.home_top_img2).setOnClickListener { view: View? ->
            onClickListener(view!!.id)
        }
        requireView().findViewById<ImageView>(R.id.home_top_img3).setOnClickListener { view: View? ->
            onClickListener(view!!.id)
        }
        requireView().findViewById<ImageView>(R.id.home_top_img4).setOnClickListener { view: View? ->
            onClickListener(view!!.id)
        }

        // The bar under the course list switches the host to another tab rather than opening an
        // activity.
        requireView().findViewById<RelativeLayout>(R.id.course_bottom_list)
            .setOnClickListener { view: View? ->
                onClickListener(view!!.id)
            }

        // Must be created before getData, because genProductTopicsRecommend dereferences
        // publicAdapter with !! in its success callback.
        publicAdapter = PublicClassAdapter(requireActivity())
        requireView().findViewById<TiledListView>(R.id.list_public_class).adapter = publicAdapter

        // Pull-to-refresh reloads page 1 with the refresh flag set, so the course list is cleared
        // before new items are added; finishEvent later ends the animation.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setRefreshHeader(ClassicsHeader(thisActivity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setRefreshFooter(ClassicsFooter(thisActivity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            getData(1, true)
        }

        // The string template turns a missing pid into the text "null", so the fallback below to
        // the host's oneDirectionId applies only when an empty pid was passed.
        if (arguments != null) {
            pidStr = "${requireArguments().getString("pid")}"
        }
        if (pidStr == "") {
            pidStr = thisActivity.oneDirectionId
        }

        // Created here rather than at field declaration because it needs the host activity, which
        // is only available once the fragment is attached.
        dialog = CouponDialog(thisActivity)

        // getData runs before the popup check, so the page content requests are started first; all
        // of them complete independently.
        getData(1, true)

        // Popups are only fetched for a logged-in user; onHiddenChanged repeats the same check
        // when the fragment is shown again.
        if (thisActivity.islogin()) {
            getPopList_2()
        }
    }


    /**
     * Receives the id of the tapped view from the listeners set in initView. Every branch requires
     * login; otherwise the host's login dialog is shown and nothing opens. Unknown ids fall
     * through to an empty branch.
     */
    fun onClickListener(id: Int) {
        if (thisActivity.islogin()) {
            when (id) {
                // Asks the host to switch tabs with index 2, whose meaning is defined in
                // MainActivity.
                R.id.course_bottom_list -> {
                    thisActivity.chooseFragmentNew(2)
                }

                R.id.home_top1 -> {
                    val intent = Intent(context, MoldTestListActivity::class.java).apply {

                    }
                    startActivity(intent)
                }

                R.id.home_top_img1 -> {
                    //错题
                    val intent = Intent(context, WrongQuestionListActivity::class.java).apply {
                        putExtra("code", 2)
                    }
                    startActivity(intent)
                }

                R.id.home_top2 -> {
                    //判断练习
                    val intent = Intent(context, PlatformErrorLibraryActivity::class.java).apply {
                        putExtra("code", 2)
                    }
                    startActivity(intent)
                }
                R.id.home_top_img2 -> {
                    ///技能学习资源
                    if (ceExamStrategyList.size == 0) {
                        ceExamStrategypage()
                        toast("网络数据异常，正在重新新获取")
                        return
                    }
                    // Always opens the first strategy entry, whatever picture ceExamStrategypage
                    // put on this image.
                    val ceExamStrategy = ceExamStrategyList[0]
                    val intent = Intent(context, NewsActivity::class.java).apply {
                        putExtra("code", 2)
                        putExtra("newsId", ceExamStrategy.id)
                    }
                    startActivity(intent)
                }

                R.id.home_top3 -> {
                    //中级专业真题
                    val intent = Intent(context, YearsQuestionListActivity::class.java).apply {}
                    startActivity(intent)

                }
                R.id.home_top_img3 -> {
                    val intent = Intent(context, MoldTestListActivity::class.java).apply {}
                    startActivity(intent)
                }

                R.id.home_top4 -> {
                    //我的积分
                    val intent = Intent(context, MyScoreActivity::class.java).apply {}
                    startActivity(intent)
                }

                R.id.home_top_img4 -> {
                    //中级专业真题
                    val intent = Intent(context, YearsQuestionListActivity::class.java).apply {
                        putExtra("code", 2)
                    }
                    startActivity(intent)
                }
                else -> {

                }
            }
        } else {
            thisActivity.loginDialog()
        }
    }

    /**
     * Runs when the fragment is switched back into view with show/hide; it reloads page 1 with
     * refresh and, for a logged-in user, checks popups again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getData(1, true)
            if (thisActivity.islogin()) {
                getPopList_2()
            }
        }
    }

    /**
     * 获取数据
     */
    fun getData(page: Int, isRefresh: Boolean) {
        // The four requests run in parallel and finish in any order. genBanner runs before
        // genProductTopicsRecommend writes the page field, so genShortcutEntrancepage sends the
        // earlier field value and ceExamStrategypage the new one; both are 1 in every shown call.
        genBanner(thisActivity.regionCode, page, isRefresh)
        genShortcutEntrancepage()
        genProductTopicsRecommend(thisActivity.regionCode, page, isRefresh)
        ceExamStrategypage()//备考攻略

    }

    /**
     * Called from the banner and course callbacks, on success and on error, so whichever finishes
     * first ends the pull-to-refresh and load-more animations after a 1000 ms delay. A second call
     * has no visible effect once the animation has ended.
     */
    private fun finishEvent() {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh(1000)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore(1000)
        }
    }


    /**
     * app-首页轮播图接口
     */
    private fun genBanner(regionCode: String, page: Int, isRefresh: Boolean) {
        // Loads the banner list for pidStr and the host's region code. The isRefresh argument is
        // not used in this method; the banner list is always replaced on success.
        ApiFactory.getApiService(requireActivity())
            .genBanner(pidStr, page, pageSize, regionCode)
            .compose(RxJavaHelper.attach<RtGenBanner>())
            .subscribe({ bean ->
                finishEvent()
                // Only "000000" counts as success; any other code shows the server's resultMsg as
                // a toast and leaves the current banners unchanged.
                if (bean.resultCode == "000000") {
                    Log.e("homeFragment", "---顶部banner: data " + bean.data.genBannerList.size)
                    if (bean.data.genBannerList.isNotEmpty()) {
                        requireView().findViewById<GallerViewPager>(R.id.topViewPager)
                            .visibility = View.VISIBLE
                        // The list is refilled in place because TopPagerAdater keeps a reference
                        // to it; the adapter below is still replaced so the pager redraws.
                        bannerList.clear()
                        bannerList.addAll(bean.data.genBannerList)

                        // An adapter is only attached after a non-empty list arrives, which keeps
                        // the modulo in TopPagerAdater from dividing by a zero size.
                        topAdapter = TopPagerAdater(requireActivity(), bannerList)
                        requireView().findViewById<GallerViewPager>(R.id.topViewPager)
                            .setViewPagerMargin(48)
                        requireView().findViewById<GallerViewPager>(R.id.topViewPager)
                            .startAutoCycle()
                        requireView().findViewById<GallerViewPager>(R.id.topViewPager)
                            .adapter = topAdapter
                    } else {
                        // INVISIBLE rather than GONE keeps the pager's space in the layout, so the
                        // content below does not shift when there are no banners.
                        requireView().findViewById<GallerViewPager>(R.id.topViewPager)
                            .visibility = View.INVISIBLE
                    }
                } else {
                    toast(bean.resultMsg)
                }
            }, { t: Throwable? ->
                finishEvent()
                Log.e("OkHttp", "---onResult: t$t")
            })

    }

    /**
     * Gives an endless carousel by reporting Int.MAX_VALUE pages and mapping each position onto
     * the banner list with a modulo. Each page is a fresh ImageView, and nothing is cached between
     * instantiateItem and destroyItem.
     */
    inner class TopPagerAdater(
        private val context: Context,
        private val bannerlist: List<RtGenBanner.GenBanner>
    ) :
        PagerAdapter() {
        /**
         * Reports an effectively unlimited page count so the pager can keep scrolling forward past
         * the last banner.
         */
        override fun getCount(): Int {
            return Int.MAX_VALUE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Wraps the position into the list. With 3 banners, position 7 gives 7 % 3 = 1, the
            // second banner. The list must not be empty.
            val bean = bannerlist[position % bannerlist.size]
            val iv = ImageView(context)
            iv.scaleType = ImageView.ScaleType.FIT_XY
            iv.glideRound(bean.bannerImg)
            val fragment = this@HomeNewFragment
            iv.setOnClickListener {
                if (fragment.thisActivity.islogin()) {
                    // Type 1 opens NewsActivity with code 1 and the banner's linkId; type 2 opens
                    // the course detail page with linkId as labelId. Any other type does nothing
                    // on tap.
                    when (bean.bannerType) {
                        1 -> {
                            val intent = Intent(context, NewsActivity::class.java).apply {
                                putExtra("code", 1)//跳转咨询模板
                                putExtra("newsId", bean.linkId)
                            }
                            context.startActivity(intent)
                        }
                        2 -> {
                            //跳转详情页专用
                            val intent =
                                Intent(context, CourseDetailsNewActivity::class.java).apply {
                                    putExtra("type", "")
                                    putExtra("labelId", bean.linkId)
                                }
                            context.startActivity(intent)
                        }
                    }
                } else {
                    fragment.thisActivity.loginDialog()
                }
            }
            container.addView(iv)
            return iv
        }

        /**
         * Removes the page view created in instantiateItem; isViewFromObject works because
         * instantiateItem returns that same view as its key.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Same endless-paging scheme as TopPagerAdater, but over strategy entries; every page opens
     * NewsActivity with code 2 and the entry id, after the login check.
     */
    inner class examPagerAdater(
        private val context: Context,
        private val bannerlist: List<RtCeExamStrategyList.CeExamStrategy>
    ) :
        PagerAdapter() {
        override fun getCount(): Int {
            return Int.MAX_VALUE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Wraps the position with a modulo, so the list must contain at least one entry.
            val bean = bannerlist[position % bannerlist.size]
            val iv = ImageView(context)
            iv.scaleType = ImageView.ScaleType.FIT_XY
            iv.glideRound(bean.examImg)
            val fragment = this@HomeNewFragment
            iv.setOnClickListener {
                if (fragment.thisActivity.islogin()) {

                    //  技能學習資源 ID
                    val intent = Intent(context, NewsActivity::class.java).apply {
                        putExtra("code", 2)
                        putExtra("newsId", bean.id)
                    }
                    context.startActivity(intent)
                } else {
                    fragment.thisActivity.loginDialog()
                }
            }
            container.addView(iv)
            return iv
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }


    /**
     *  快捷入口
     */

    private fun genShortcutEntrancepage() {
        // Loads the shortcut icons. On success the grid data is cleared without a redraw and then
        // filled with a redraw, so the user never sees an empty grid between the two steps.
        ApiFactory.getApiService(requireActivity())
            .genShortcutEntrancepage(page, pageSize)
            .compose(RxJavaHelper.attach<RtGenShortcutEntranceList>())
            .subscribe({ bean ->
                Log.e("homeFragment", "---APP: bean.data" + bean.data.genShortcutEntranceList.size)
                if (bean.resultCode == "000000") {

                    // Both calls dereference gridAdapter with !!, so they throw unless an adapter
                    // has been assigned before this response arrives.
                    gridAdapter!!.clearDataWithoutNotify()
                    gridAdapter!!.addDataAndNotify(bean.data.genShortcutEntranceList)

                } else {
                    toast(bean.resultMsg)
                }
            }, { t: Throwable? ->
                Log.e("OkHttp", "---onResult: t$t")
            })
    }


    /**
     * Created in initView and used by genProductTopicsRecommend; it holds the recommended courses
     * shown in list_public_class.
     */
    private var publicAdapter: PublicClassAdapter? = null


    /*
     *首页弹窗
     */
    private fun getPopList_2() {
        // Loads home popups and picks one of two paths. If both courseInfo and couponInfo records
        // already exist on the host, it walks every popup and compares it with its stored record.
        // Otherwise it shows the single popup at the host's indexCoupon.
        ApiFactory.getApiService(requireActivity())
            .getPopList(1, 10, 3)
            .compose(RxJavaHelper.attach<RtGenHomePopupWindows>())
            .subscribe({ bean ->
                Log.e(
                    "homeFragment",
                    "---首页弹窗: bean.data" + bean.data.popList.size
                )
                if (bean.resultCode == "000000") {
                    if (bean.data.popList.isNotEmpty()) {
                        val date = Date()
                        // Both records must already be non-empty to take this path; a user with no
                        // stored records goes to the else branch and sees one popup at a time.
                        if (thisActivity.courseInfo
                                .isNotEmpty() && thisActivity.couponInfo.isNotEmpty()
                        ) {
                            for (item in bean.data.popList) {
                                when (item.popupWindowsType) {
                                    1 -> {
                                        // For type 1 the stored record must exist, or nothing is
                                        // shown for this popup; savePop still records it below.
                                        // The popup is shown when its id differs from the stored
                                        // one, and shown again when more than four hours have
                                        // passed.
                                        if (thisActivity.newInfo.isNotEmpty()) {
                                            val newInfo = Gson().fromJson(
                                                thisActivity.newInfo,
                                                popInfoJson::class.java
                                            )

                                            if (newInfo.id != item.id
                                            ) {
                                                showDialog(
                                                    item.popupWindowsPic,
                                                    item.linkId,
                                                    item.popupWindowsType
                                                )
                                            }
                                            // Example: if intervalTime is 1,000,000,000,000 and
                                            // now is 1,000,018,000,000 (five hours later),
                                            // 18,000,000 - 14,400,000 = 3,600,000 > 0, so the
                                            // dialog is shown. Exactly four hours gives 0 and no
                                            // dialog.
                                            if (date.time - newInfo.intervalTime - fourhour > 0) {
                                                showDialog(
                                                    item.popupWindowsPic,
                                                    item.linkId,
                                                    item.popupWindowsType
                                                )
                                            }
                                        }
                                    }
                                    // Same rule as type 1, read against the host's courseInfo
                                    // record.
                                    2 -> {
                                        if (thisActivity.courseInfo
                                                .isNotEmpty()
                                        ) {
                                            val courseInfo = Gson().fromJson(
                                                thisActivity.courseInfo,
                                                popInfoJson::class.java
                                            )

                                            if (courseInfo.id != item.id
                                            ) {
                                                showDialog(
                                                    item.popupWindowsPic,
                                                    item.linkId,
                                                    item.popupWindowsType
                                                )
                                            }
                                            if (date.time - courseInfo.intervalTime - fourhour > 0) {
                                                showDialog(
                                                    item.popupWindowsPic,
                                                    item.linkId,
                                                    item.popupWindowsType
                                                )
                                            }
                                        }
                                    }
                                    // Same rule as type 1, read against the host's couponInfo
                                    // record.
                                    3 -> {
                                        if (thisActivity.couponInfo
                                                .isNotEmpty()
                                        ) {
                                            val couponInfo = Gson().fromJson(
                                                thisActivity.couponInfo,
                                                popInfoJson::class.java
                                            )

                                            if (couponInfo.id != item.id
                                            ) {
                                                showDialog(
                                                    item.popupWindowsPic,
                                                    item.linkId,
                                                    item.popupWindowsType
                                                )
                                            }
                                            if (date.time - couponInfo.intervalTime - fourhour > 0) {
                                                showDialog(
                                                    item.popupWindowsPic,
                                                    item.linkId,
                                                    item.popupWindowsType
                                                )
                                            }
                                        }
                                    }
                                }
                                // Every popup in the loop is recorded with the current time
                                // whether or not it was shown, so the four-hour window restarts on
                                // each fetch.
                                savePop(item, date)
                            }

                        } else {
                            // Must be set before showFirstDialog, which reads popList with !! to
                            // save and advance.
                            popList = bean.data.popList
                            // Picks the popup at the host's stored index. The index must be within
                            // the returned list; showFirstDialog keeps it below the size of the
                            // list it saw.
                            showFirstDialog(bean.data.popList[thisActivity.indexCoupon])
                        }

                    }
                }
            }, { t: Throwable? ->
                Log.e("OkHttp", "---onResult: t$t")

            })
    }

    /*
     *首页 优惠券弹窗
     */
    private fun showFirstDialog(item: RtGenHomePopupWindows.GenHomePopupWindows) {
        // Records the chosen popup with the current time, shows it, and then moves the host's
        // indexCoupon forward so a later first-time visit shows the next popup.
        val date = Date()
        savePop(popList!![thisActivity.indexCoupon], date)
        // Picture paths that contain "http" are used as they are; anything else is treated as
        // relative and prefixed with CONST.IMAGE_HEAD.
        if (item.popupWindowsPic.contains("http")) {
            dialog.setImage(item.popupWindowsPic)
        } else {
            dialog.setImage(CONST.IMAGE_HEAD + item.popupWindowsPic)
        }
        dialog.setCloseButton {
            dialog.dismiss()
        }
        dialog.setImageButton {
            chooseJump(item.popupWindowsType, item.linkId)
            dialog.dismiss()
        }
        dialog.show()
        // Advances the stored index so the next visit shows the following popup. The index stops
        // growing once it reaches popList's last item.
        if (thisActivity.indexCoupon < popList!!.size - 1
        ) {
            thisActivity.indexCoupon = thisActivity.indexCoupon + 1
        }
    }

    /**
     * Serialises the popup's id, end time, start time and the given time in milliseconds into a
     * popInfoJson and stores it on the host, in one of three records chosen by popup type.
     * getPopList_2 later reads these records to decide on showing.
     */
    private fun savePop(
        popup: RtGenHomePopupWindows.GenHomePopupWindows,
        currentTime: Date,
    ) {
        val json =
            popInfoJson(popup.id, popup.windowsEndTime, popup.windowsStartTime, currentTime.time)

        // Types other than 1, 2 and 3 are not stored, so getPopList_2 has no record to compare
        // them with later.
        when (popup.popupWindowsType) {
            1 -> {
                val newInfo = Gson().toJson(json, popInfoJson::class.java)
                thisActivity.newInfo = newInfo
            }
            2 -> {
                val courseInfo = Gson().toJson(json, popInfoJson::class.java)
                thisActivity.courseInfo = courseInfo
            }
            3 -> {
                val couponInfo = Gson().toJson(json, popInfoJson::class.java)
                thisActivity.couponInfo = couponInfo
            }
        }
    }

    /*
     *首页 优惠券弹窗
     */
    private fun showDialog(url: String, linkId: String, popupWindowsType: Int) {
        // Uses the url directly, without the CONST.IMAGE_HEAD prefix that showFirstDialog adds for
        // relative paths. Because the dialog is shared, a later call in the same pass replaces the
        // image and buttons set by an earlier one.
        dialog.setImage(url)
        dialog.setCloseButton {
            dialog.dismiss()
        }
        dialog.setImageButton {
            //跳转
            chooseJump(popupWindowsType, linkId)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Routes a popup tap by type: 1 opens a news page with code 1, 2 opens course details, and 3
     * opens the coupon page with linkId as couponsId. Types 2 and 3 first report an analytics
     * event. Other types do nothing.
     */
    private fun chooseJump(popupWindowsType: Int, linkId: String) {
        when (popupWindowsType) {
            1 -> {
                val intent = Intent(context, NewsActivity::class.java).apply {
                    putExtra("code", 1)
                    putExtra("newsId", linkId)
                }
                startActivity(intent)
            }
            2 -> {
                val map = HashMap<String, Any>()
                map["userId"] = thisActivity.userPid
                map["courseId"] = linkId
                map["deviceType"] = CONST.DEVICETYPE
                // Sends a Umeng custom event whose map carries the user id, the linked course id
                // and the device type.
                MobclickAgent.onEventObject(thisActivity, "TanChuang-course", map)
                val intent =
                    Intent(context, CourseDetailsNewActivity::class.java).apply {
                        putExtra("type", "")
                        putExtra("labelId", linkId)
                    }
                startActivity(intent)
            }
            3 -> {
                val map = HashMap<String, Any>()
                map["userId"] = thisActivity.userPid
                map["couponId"] = linkId
                map["deviceType"] = CONST.DEVICETYPE
                // Same event shape as for courses, with the coupon id under couponId and a
                // different event name.
                MobclickAgent.onEventObject(thisActivity, "YouHuiQuan-getCoupons", map)
                val intent = Intent(context, MyCouponsActivity::class.java).apply {
                    putExtra("type", "couponHome")
                    putExtra("couponsId", linkId)
                }
                startActivity(intent)
            }
        }
    }


    /**
     *  备考攻略
     *  技能學習資源
     */
    private fun ceExamStrategypage() {
        // Loads strategy entries for pidStr. On a non-empty success it replaces ceExamStrategyList
        // and paints the first four entries onto the four top images. An empty success changes
        // nothing, and failures go to the shared onError helper.
        ApiFactory.getApiService(requireActivity()).ceExamStrategypage(pidStr, page, pageSize)
            .compose(RxJavaHelper.attach<RtCeExamStrategyList>())
            .subscribe({ bean ->
                if (bean.resultCode == "000000") {
                    if (bean.data.ceExamStrategyList.isNotEmpty()) {
                        Log.e(
                            "homeFragment",
                            "---备考攻略: bean.data" + bean.data.ceExamStrategyList.size
                        )

                        // Replaced in place so onClickListener sees the new first entry
                        // immediately.
                        ceExamStrategyList.clear()
                        ceExamStrategyList.addAll(bean.data.ceExamStrategyList)
                        val len = ceExamStrategyList.size
                        for (index in 0 until len) {
                            val it = ceExamStrategyList[index]

                            // Index 0 to 3 map to home_top_img1 to home_top_img4, each with its
                            // own rounded-corner loader; entries past the fourth are kept in the
                            // list but not drawn. With two entries, images 3 and 4 keep whatever
                            // they showed before.
                            when (index) {
                                0 -> {
                                    val imgView =
                                        requireView().findViewById<ImageView>(R.id.home_top_img1)
                                    imgView.glideRoundHomeTop1(it.examImg)
                                }
                                1 -> {
                                    val imgView =
                                        requireView().findViewById<ImageView>(R.id.home_top_img2)
                                    imgView.glideRoundHomeTop2(it.examImg)
                                }
                                2 -> {
                                    val imgView =
                                        requireView().findViewById<ImageView>(R.id.home_top_img3)
                                    imgView.glideRoundHomeTop3(it.examImg)
                                }
                                3 -> {
                                    val imgView =
                                        requireView().findViewById<ImageView>(R.id.home_top_img4)
                                    imgView.glideRoundHomeTop4(it.examImg)
                                }
                                else -> {

                                }
                            }
                        }
                    }

                } else {
                    toast(bean.resultMsg)
                }

            }, { t ->
                onError(requireActivity(), t)
            })
    }

    inner class GridTitleAdapter(val context: Context) :
        BaseAdapter<RtGenShortcutEntranceList.GenShortcutEntrance>(context) {

        lateinit var activity: MainActivity
        var screenWidth = 0
        var pxMargin = 0
        var resultWidth = 0
        lateinit var layoutParam: RelativeLayout.LayoutParams

        init {
            activity = context as MainActivity
            screenWidth = activity.getWidth()
            pxMargin = dp2Pix(context, 134)
            resultWidth = (screenWidth - pxMargin) / 4
            layoutParam = RelativeLayout.LayoutParams(resultWidth, resultWidth)

        }

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            var finalView = view
            val bean = getItem(position)
            val viewHolder: ViewHolder
            if (finalView == null) {
                viewHolder = ViewHolder()
                finalView =
                    LayoutInflater.from(context).inflate(R.layout.item_title, null)
                viewHolder.imageView = finalView.findViewById<ImageView>(R.id.btn_title)
                viewHolder.imageView.layoutParams = layoutParam
                finalView.tag = viewHolder
            } else {
                viewHolder = finalView.tag as ViewHolder
            }
            viewHolder.imageView.glide2(bean.entrancePic)
            finalView!!.setOnClickListener {

                if (thisActivity.islogin()) {
                    when (bean.shortcutEntranceType) {
                        1 -> {
                            //跳转 - 测试列表页
                            val intent = Intent(context, MoldTestListActivity::class.java).apply {

                            }
                            context.startActivity(intent)
                        }
                        2 -> {
                            //跳转 - 往年真题
                            val intent =
                                Intent(context, YearsQuestionListActivity::class.java).apply {

                                }
                            context.startActivity(intent)
                        }
                        3 -> {
                            //跳转 - 错题解析
                            val intent =
                                Intent(context, WrongQuestionListActivity::class.java).apply {

                                }
                            context.startActivity(intent)
                        }
                        4 -> {
                            //跳转 - 题库门户
                            val intent =
                                Intent(context, PlatformErrorLibraryActivity::class.java).apply {

                                }
                            context.startActivity(intent)
                        }
                        else -> {

                        }
                    }
                } else {
                    thisActivity.loginDialog()
                }
            }
            return finalView!!
        }

        inner class ViewHolder {
            lateinit var imageView: ImageView
        }

    }


    /**
     * 必考题库列表
     */
    private fun genProductTopicsRecommend(regionCode: String, page: Int, isRefresh: Boolean) {
        // Writes page and isRefresh to the fields first, then loads the recommended courses for
        // pidStr; regionCode and page are not sent with this request. The callback tests the
        // isRefresh parameter, not the field.
        this.page = page
        this.isRefresh = isRefresh

        ApiFactory.getApiService(requireActivity()).ceProductTopicsRecommended(pidStr)
            .compose(RxJavaHelper.attach<RtCeRecommendedList>())
            .subscribe({ bean ->
                finishEvent()
                if (bean.resultCode == "000000") {
                    Log.e("homeFragment", "---必考题库: bean.data" + bean.data.size)
                    // A non-empty result shows the heading, the list and the bottom bar together;
                    // an empty one hides all three with GONE, so they take no space.
                    if (bean.data.isNotEmpty()) {

                        requireView().findViewById<TextView>(R.id.text_QuestionCompulsory)
                            .visibility = View.VISIBLE
                        requireView().findViewById<TiledListView>(R.id.list_public_class)
                            .visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.course_bottom_list)
                            .visibility = View.VISIBLE

                        // On refresh, the old items are dropped without a redraw and the new ones
                        // are then added with one, so the list does not flash empty. Without
                        // refresh, new items are appended to the existing ones.
                        if (isRefresh) {
                            publicAdapter!!.clearDataWithoutNotify()
                            this.isRefresh = false
                        }
                        publicAdapter!!.addDataAndNotify(bean.data)
                    } else {

                        requireView().findViewById<TextView>(R.id.text_QuestionCompulsory)
                            .visibility = View.GONE
                        requireView().findViewById<TiledListView>(R.id.list_public_class)
                            .visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.course_bottom_list)
                            .visibility = View.GONE
                    }
                } else {
                    toast(bean.resultMsg)
                }
            }, { t ->
                finishEvent()
                onError(requireActivity(), t)
            })

    }


    /**
     * 公开课程列表适配器
     */
    inner class PublicClassAdapter(context: Context) :
        BaseAdapter<RtCeRecommendedList.Data>(context) {
        /**
         * Assigned in the init block at the end of this class from the constructor's context.
         */
        var context: Context
        /**
         * Binds one recommended course with the view-holder pattern. Every optional part (old
         * price, labels, rating, teachers) is reset before it is filled, because recycled rows
         * still show the previous item's values.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val holder: ViewHolder
            var finView: View? = convertView
            // The first time a row is built, all its child views are looked up once and kept in a
            // ViewHolder stored as the view's tag; recycled rows read the holder back from the
            // tag.
            if (finView == null) {
                finView =
                    mInflater.inflate(R.layout.item_new_course, null)
                holder = ViewHolder()
                holder.mainView = finView.findViewById<View>(R.id.main_view_bg)
                holder.imgTitle = finView.findViewById<ImageView>(R.id.img_title)
                holder.tvCourseName = finView.findViewById<TextView>(R.id.tv_course_name)
                holder.tvCourseDes = finView.findViewById<TextView>(R.id.tv_course_descs)

                // 课程标签
                holder.courseTopicsImg = finView.findViewById<ImageView>(R.id.course_img_topics)
                holder.tvCoursePeopleNum =
                    finView.findViewById<TextView>(R.id.tv_course_people_num)
                holder.tvCourseMoney = finView.findViewById<TextView>(R.id.tv_course_money)
                holder.courseTopics1 = finView.findViewById<TextView>(R.id.course_topics_1)
                holder.courseTopics2 = finView.findViewById<TextView>(R.id.course_topics_2)
                holder.courseTopics3 = finView.findViewById<TextView>(R.id.course_topics_3)

                // 老师
                holder.courseTeacher1 = finView.findViewById<ImageView>(R.id.course_img_teacher1)
                holder.courseTeacher2 = finView.findViewById<ImageView>(R.id.course_img_teacher2)
                holder.courseTeacher3 = finView.findViewById<ImageView>(R.id.course_img_teacher3)
                holder.courseNameTeacher1 =
                    finView.findViewById<TextView>(R.id.course_txt_teacher1)
                holder.courseNameTeacher2 =
                    finView.findViewById<TextView>(R.id.course_txt_teacher2)
                holder.courseNameTeacher3 =
                    finView.findViewById<TextView>(R.id.course_txt_teacher3)
                holder.lineTextView = finView.findViewById<LineTextView>(R.id.lineText)
                // LineTextView is configured once when the row is created, since the holder keeps
                // the same instance across rebinds.
                holder.lineTextView.setTextLine(holder.lineTextView)

                //评分
                holder.EvaluateStar = finView.findViewById<RatingBar>(R.id.evaluate_star)
                // Makes the rating bar non-clickable so it only displays a score.
                holder.EvaluateStar.setClickable(false)

                holder.scoreLabel = finView.findViewById<TextView>(R.id.score_label)
                holder.numberLabel = finView.findViewById<TextView>(R.id.number_label)
                finView.setTag(holder)
            } else {
                holder = finView.tag as ViewHolder
            }
            // Raises the course badge above its siblings so the background or picture does not
            // cover it.
            holder.courseTopicsImg.bringToFront()
            // Cleared on every bind; only the final price branch below fills it, so other price
            // layouts show no second price.
            holder.lineTextView.text = ""
            holder.imgTitle.glide2(item.topicsImg)
            holder.tvCourseName.text = item.name
            holder.tvCourseDes.text = item.name

            // Shows the purchase count followed by a fixed Chinese suffix.
            holder.tvCoursePeopleNum.text = item.buyCount.toString() + "人已购买"


            // Trailing zeros are trimmed for display only; the comparisons below still use the raw
            // extend2 and extend3 strings.
            val num2 = subZeroAndDot(item.extend2)
            val num3 = subZeroAndDot(item.extend3)

            // More than one item shows a price range. For num2 "99" and num3 "199", the text is
            // "¥99—¥199": index 0 is the first ¥, and num2.length + 2 = 4 is the second ¥. Both
            // currency signs get a 30-pixel size span.
            if (item.number > 1) {
                val ss =
                    SpannableString("¥" + num2 + "—" + "¥" + num3)
                ss.setSpan(
                    AbsoluteSizeSpan(30),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss.setSpan(
                    AbsoluteSizeSpan(30),
                    num2.length + 2,
                    num2.length + 3,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.tvCourseMoney.text = ss
            } else if (item.extend2
                    .isNotEmpty() && item.extend2.toDouble() == 0.0
            ) {
                // A numeric zero such as "0" or "0.00" in extend2 shows a free label instead of a
                // price.
                holder.tvCourseMoney.text = "免费"
            } else if (item.extend2 == item.extend3) {
                val ss = SpannableString("¥" + num2)
                ss.setSpan(
                    AbsoluteSizeSpan(30),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.tvCourseMoney.text = ss
            } else {
                // Prices that differ show the trimmed extend2 as the main price and the trimmed
                // extend3 in lineTextView.
                val ss = SpannableString("¥" + num2)
                ss.setSpan(
                    AbsoluteSizeSpan(30),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.tvCourseMoney.text = ss
                holder.lineTextView.text =
                    "¥ $num3"
            }

            // 课程类型加入课程标签
            when (item.topicsType) {
                // Type 1 and type 3 each get their own badge and background; type 2 hides the
                // badge on a plain white card; any other type shows a third badge on a white card.
                1 -> {
                    holder.courseTopicsImg.visibility = View.VISIBLE
                    holder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_01)
                    holder.mainView.setBackgroundResource(R.drawable.bg_course_01)
                }
                2 -> {
                    holder.courseTopicsImg.visibility = View.GONE
                    holder.mainView.setBackgroundResource(R.drawable.white_corners_bg)
                }
                3 -> {
                    holder.courseTopicsImg.visibility = View.VISIBLE
                    holder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_02)
                    holder.mainView.setBackgroundResource(R.drawable.bg_course_02)
                }
                else -> {
                    holder.courseTopicsImg.visibility = View.VISIBLE
                    holder.courseTopicsImg.setBackgroundResource(R.drawable.icon_course_03)
                    holder.mainView.setBackgroundResource(R.drawable.white_corners_bg)

                }
            }


            //lableList 课程标签
            holder.courseTopics1.visibility = View.GONE
            holder.courseTopics2.visibility = View.GONE
            holder.courseTopics3.visibility = View.GONE
            // The three label views are hidden first and then shown by index. At most three labels
            // are shown, and the loop stops at the first null entry, so later labels are skipped.
            for (i in item.lableList.indices) {
                if (item.lableList[i] == null) {
                    break
                }
                val bean = item.lableList[i]
                when (i) {
                    0 -> {
                        holder.courseTopics1.text = " " + bean.name + " "
                        holder.courseTopics1.visibility = View.VISIBLE

                        // Label type 2 gets white text on the tag_type_2 background; any other
                        // type gets the main colour on tag_type_01.
                        if (bean.type == 2) {
                            holder.courseTopics1.setTextColor(
                                ContextCompat.getColor(
                                    thisActivity, R.color.white
                                )
                            )
                            holder.courseTopics1.setBackgroundResource(R.drawable.tag_type_2)
                        } else {
                            holder.courseTopics1.setTextColor(
                                ContextCompat.getColor(
                                    thisActivity, R.color.colorMain
                                )
                            )
                            holder.courseTopics1.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }
                    1 -> {
                        holder.courseTopics2.text = " " + bean.name + " "
                        holder.courseTopics2.visibility = View.VISIBLE
                        if (bean.type == 2) {
                            holder.courseTopics2.setTextColor(
                                ContextCompat.getColor(
                                    thisActivity, R.color.white
                                )
                            )
                            holder.courseTopics2.setBackgroundResource(R.drawable.tag_type_2)
                        } else {
                            holder.courseTopics2.setTextColor(
                                ContextCompat.getColor(
                                    thisActivity, R.color.colorMain
                                )
                            )
                            holder.courseTopics2.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }
                    2 -> {
                        holder.courseTopics3.text = " " + bean.name + " "
                        holder.courseTopics3.visibility = View.VISIBLE

                        if (bean.type == 2) {
                            holder.courseTopics3.setTextColor(
                                ContextCompat.getColor(
                                    thisActivity, R.color.white
                                )
                            )
                            holder.courseTopics3.setBackgroundResource(R.drawable.tag_type_2)
                        } else {
                            holder.courseTopics3.setTextColor(
                                ContextCompat.getColor(
                                    thisActivity, R.color.colorMain
                                )
                            )
                            holder.courseTopics3.setBackgroundResource(R.drawable.tag_type_01)
                        }
                    }
                    else -> {
                    }

                }
            }


            //评分
            if (!TextUtils.isEmpty(item.topLevel) && item.topLevel != "0") {
                // The rating block appears only when topLevel is non-empty and not "0"; topLevel
                // is parsed as a float for the stars, while topScore and topNumber are shown as
                // text.
                holder.EvaluateStar.visibility = View.VISIBLE
                holder.scoreLabel.visibility = View.VISIBLE
                holder.numberLabel.visibility = View.VISIBLE

                holder.EvaluateStar.setStar(item.topLevel.toFloat())
                holder.scoreLabel.text = item.topScore
                holder.numberLabel.text = "(" + item.topNumber + "人评价)"
            } else {
                holder.EvaluateStar.visibility = View.GONE
                holder.scoreLabel.visibility = View.GONE
                holder.numberLabel.visibility = View.GONE
            }

            //老师
            holder.courseTeacher1.visibility = View.GONE
            holder.courseTeacher2.visibility = View.GONE
            holder.courseTeacher3.visibility = View.GONE
            holder.courseNameTeacher1.visibility = View.GONE
            holder.courseNameTeacher2.visibility = View.GONE
            holder.courseNameTeacher3.visibility = View.GONE
            // Same scheme as the labels: all six teacher views are hidden first, and at most three
            // teachers are shown, stopping at the first null entry.
            for (i in item.teacherList.indices) {
                if (item.teacherList[i] == null) {
                    break
                }
                when (i) {
                    0 -> {
                        holder.courseTeacher1.visibility = View.VISIBLE
                        holder.courseNameTeacher1.visibility = View.VISIBLE
                        holder.courseTeacher1.glideRound1(item.teacherList[i].teacherPhoto)
                        holder.courseNameTeacher1.text = item.teacherList[i].teacherName
                    }
                    1 -> {
                        holder.courseTeacher2.visibility = View.VISIBLE
                        holder.courseNameTeacher2.visibility = View.VISIBLE
                        holder.courseTeacher2.glideRound1(item.teacherList[i].teacherPhoto)
                        holder.courseNameTeacher2.text = item.teacherList[i].teacherName
                    }
                    2 -> {
                        holder.courseTeacher3.visibility = View.VISIBLE
                        holder.courseNameTeacher3.visibility = View.VISIBLE
                        holder.courseTeacher3.glideRound1(item.teacherList[i].teacherPhoto)
                        holder.courseNameTeacher3.text = item.teacherList[i].teacherName
                    }
                }
            }
            // A listener is set on each bind so a recycled row opens the course it shows now, not
            // the one it was first built for.
            finView!!.setOnClickListener {
                selectLabelsByTopicsId(item)
            }
            return finView!!
        }

        /**
         * Created once per row in getView and stored as the row's tag; all fields are set there
         * before the first bind reads them.
         */
        inner class ViewHolder {
            lateinit var imgTitle: ImageView
            lateinit var tvCourseName: TextView
            lateinit var tvCourseDes: TextView

            lateinit var courseTopicsImg: ImageView
            lateinit var tvCoursePeopleNum: TextView
            lateinit var tvCourseMoney: TextView
            lateinit var courseTopics1: TextView
            lateinit var courseTopics2: TextView
            lateinit var courseTopics3: TextView

            lateinit var courseTeacher1: ImageView
            lateinit var courseTeacher2: ImageView
            lateinit var courseTeacher3: ImageView
            lateinit var courseNameTeacher1: TextView
            lateinit var courseNameTeacher2: TextView
            lateinit var courseNameTeacher3: TextView

            lateinit var EvaluateStar: RatingBar
            lateinit var scoreLabel: TextView
            lateinit var numberLabel: TextView
            lateinit var lineTextView: LineTextView

            lateinit var mainView: View
        }

        /**
         * Runs after the property initialisers and fills the context property from the constructor
         * argument.
         */
        init {
            this@PublicClassAdapter.context = context
        }
    }


    /**
     * Trims trailing zeros and then a trailing dot, but only when a dot appears after the first
     * character. "12.50" becomes "12.5", "12.00" becomes "12", and "100" and ".5" are returned
     * unchanged.
     */
    fun subZeroAndDot(s: String): String {
        var s = s
        // The regex "0+?$" matches the zeros at the end of the string, so it removes every
        // trailing zero, not just one. Requiring a dot first keeps whole numbers such as "100"
        // intact.
        if (s.indexOf(".") > 0) {
            s = s.replace("0+?$".toRegex(), "") //去掉多余的0
            s = s.replace("[.]$".toRegex(), "") //如最后一位是.则去掉
        }
        return s
    }

    /**
     * Called from course row taps. A logged-in user with number > 1 opens the course list for the
     * topic; otherwise the user opens course details with the product label id and the whole item.
     * A guest gets the login dialog.
     */
    fun selectLabelsByTopicsId(data: RtCeRecommendedList.Data) {
        if (thisActivity.islogin()) {
            if (data.number > 1) {
                val intent = Intent(requireActivity(), CourseMoreActivity::class.java).apply {
                    putExtra("topicsId", data.id)
                    putExtra("titleTopic", data.name)
                    putExtra("type", "more")
                }
                startActivity(intent)
            } else {
                val intent =
                    Intent(requireActivity(), CourseDetailsNewActivity::class.java).apply {
                        putExtra("labelId", data.productLabelId)
                        // The item is passed as a Serializable extra, so the cast throws if the
                        // data class does not implement Serializable.
                        putExtra("dict", data as Serializable)
                        putExtra("type", "")
                    }
                startActivity(intent)
            }
        } else {
            thisActivity.loginDialog()
        }

    }

    /**
     * Reloads page 1 with refresh only when request code 1 returns result code 200 with a non-null
     * intent; any other result leaves the page as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 200 && data != null) {
            getData(1, true)

            Log.e("XXXXXXXX", "onActivityResult------homeFragment")
        }

    }

    /**
     * Each call starts a new transaction on the child fragment manager; nothing is added or
     * committed here.
     */
    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager.beginTransaction()
    }

    /**
     * Paired with the onPause call below so Umeng can time this page on the host activity.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(thisActivity)
    }

    /**
     * Closes the Umeng timing started in onResume; both calls must stay paired.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(thisActivity)
    }
}
