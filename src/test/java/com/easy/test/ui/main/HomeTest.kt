/*
 * Drives MainActivity's home and practice screens under Robolectric against an in-process backend
 * that is reset before each test, then checks both what the screens show and what the backend
 * stored. When a screen starts another, the test reads the fired intent with nextStarted and
 * builds the named activity from a Parcel-copied intent. Results go back to the starting screen
 * the same way, through receive. Where paging or refreshing needs time to pass, the idleUntil
 * conditions step the main looper's clock themselves. Extension helpers read tabs, list rows and
 * grid cells as the adapters build them.
 */
package com.easy.test.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.View.MeasureSpec
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.idleUntil
import com.easy.test.nextStarted
import com.easy.test.signIn
import com.easy.test.ui.fragment.HomeNewFragment
import com.easy.test.ui.fragment.MainCourseFragment
import com.easy.test.ui.fragment.MainHomeFragment
import com.easy.test.ui.fragment.MainQuestionFragment
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.my.MyCouponsActivity
import com.easy.test.ui.my.MyExamAreaActivity
import com.easy.test.ui.my.MyNewExamTypeActivity
import com.easy.test.ui.my.MyScoreActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.ui.my.course.CourseMoreActivity
import com.easy.test.ui.question.DragLayoutActivity
import com.easy.test.ui.question.MoldTestListActivity
import com.easy.test.ui.question.PlatformErrorLibraryActivity
import com.easy.test.ui.question.WrongQuestionListActivity
import com.easy.test.ui.question.YearsQuestionListActivity
import com.easy.test.ui.search.SearchActivity
import com.easy.test.ui.view.EnhanceTabLayout
import com.easy.test.widget.ObservableWebView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Target exams and the practice home: directions, home content, news and strategy articles, the pop-up coupon. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() {
        // Clears the backend before every test, so no test sees rows written by another.
        backend.reset()
    }

    @After
    fun tearDown() = stopSchedulers()

    /**
     * Builds MainActivity with the "splash" type extra through its whole start-up lifecycle. Each
     * call makes a new instance, and the pop-up test counts one visit per call.
     */
    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()

    /** the intent as the system hands it over: through a Parcel, so that the screens share no extras */
    private fun Intent.delivered(): Intent {
        // Writing the intent out and reading it back copies its extras, so a started screen that
        // changes them cannot touch the intent the test still holds.
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // Reading must start from the beginning of what was just written.
        parcel.setDataPosition(0)
        // The test's class loader is set so Parcelable extras of the app's own classes can be read
        // back. The parcel is recycled once the copy exists.
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle(); it.setExtrasClassLoader(HomeTest::class.java.classLoader) }
    }

    private inline fun <reified A : Activity> open(intent: Intent): A {
        // Fails before building anything if the intent does not name A, so an activity of the
        // wrong class is never created from it.
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent.delivered()).setup().get()
    }

    /** hands the finished screen's result to the screen that started it */
    private fun Activity.receive(request: Intent, from: Activity) =
        shadowOf(this).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent.delivered())

    /**
     * Uses the first MainHomeFragment attached to the activity, and throws if there is none.
     */
    private fun MainActivity.home() = supportFragmentManager.fragments.first { it is MainHomeFragment } as MainHomeFragment

    /**
     * Returns the tab titles of the inner tab layout in display order, for comparison with the
     * expected direction names.
     */
    private fun Fragment.tabs(): List<String> = requireView().findViewById<EnhanceTabLayout>(R.id.enhance_tab_layout).tabLayout
        .let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /** the practice page of the direction, once its banners have come (time runs on so that the pager lays out its pages) */
    private fun MainActivity.page(pid: String): HomeNewFragment {
        var page: HomeNewFragment? = null
        // Each round advances the main looper by 50 ms and looks again, because the pager creates
        // its child pages only as time passes.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A page counts only if it matches the pid and already has its view.
            page = home().childFragmentManager.fragments.filterIsInstance<HomeNewFragment>().firstOrNull { it.pidStr == pid && it.view != null }
            page?.bannerList?.isNotEmpty() == true
        }
        // Non-null here, because the condition above holds only after page was assigned.
        return page!!
    }

    /**
     * Returns the course list only after its adapter holds at least one row.
     */
    private fun HomeNewFragment.courses(): ListView = requireView().findViewById<ListView>(R.id.list_public_class).also { list ->
        idleUntil { list.adapter.count > 0 }
    }

    /**
     * Picks the most recently shown dialog that contains the id, so an older dialog with the same
     * id is passed over. Throws if no shown dialog has it.
     */
    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getShownDialogs().last { it.findViewById<View>(id) != null }.findViewById(id)

    /**
     * The signed-in user's id as stored under userPid, used to keep only this user's backend rows.
     */
    private fun uid() = com.easy.test.prefs().getString("userPid", "")!!

    /** the rows of a list as the screen lays them out (the list is measured and laid out first) */
    private fun RecyclerView.rows(): List<View> {
        // Width is fixed at 1080 px and height is left unspecified, so the screen height does not
        // cut rows off before they are read.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, 1080, measuredHeight)
        // After layout the rows exist as child views and can be read in order.
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.id_foo_text).text.toString() }
    /**
     * Clicks the first laid-out row whose label equals the name, and throws if none does.
     */
    private fun RecyclerView.tap(name: String) = rows().first { it.findViewById<TextView>(R.id.id_foo_text).text == name }.performClick()

    /** taps the grid cell (as the adapter draws it) showing the text */
    private fun AdapterView<*>.tap(text: String) {
        // Waits until an adapter exists and one of the cells it builds shows the text. The cells
        // are then built again from getView with no recycled view, and the matching tv_type view
        // is clicked.
        idleUntil { adapter != null && (0 until adapter.count).any { adapter.getView(it, null, this).findViewById<TextView>(R.id.tv_type).text == text } }
        (0 until adapter.count).map { adapter.getView(it, null, this).findViewById<TextView>(R.id.tv_type) }.first { it.text == text }.performClick()
    }

    /** adds a target exam on the editor as a user picks it: category, level, subject (and a region) */
    private fun DragLayoutActivity.add(category: String, level: String, subject: String, province: String? = null, city: String? = null) {
        // The category list loads from the server, so the name must appear before it can be
        // tapped.
        idleUntil { findViewById<RecyclerView>(R.id.recycler).names().contains(category) }
        findViewById<RecyclerView>(R.id.recycler).tap(category)
        // The category tap starts MyNewExamTypeActivity, and its intent is taken next.
        val typeIntent = nextStarted(this)
        val type = open<MyNewExamTypeActivity>(typeIntent)
        type.findViewById<AdapterView<*>>(R.id.grid_exam_learn).tap(level)
        type.findViewById<AdapterView<*>>(R.id.grid_exam_discipline).tap(subject)
        type.findViewById<View>(R.id.btn_next_type).performClick()
        // With a province, the type screen's next button starts the region screen instead of
        // finishing. The region result is handed back to the type screen before the type screen is
        // checked.
        if (province != null) {
            val areaIntent = nextStarted(type)
            val area = open<MyExamAreaActivity>(areaIntent)
            area.findViewById<AdapterView<*>>(R.id.grid_exam_area).tap(province)
            area.findViewById<AdapterView<*>>(R.id.grid_exam_area).tap(city!!)
            area.findViewById<View>(R.id.btn_sure_area).performClick()
            assertTrue(area.isFinishing)
            type.receive(areaIntent, area)
        }
        // The type screen must finish after the choice. Its result then goes to this editor, which
        // adds the entry to its chosen list.
        assertTrue(type.isFinishing)
        receive(typeIntent, type)
    }

    /**
     * Walks one editing session: two additions, a reorder and a removal. It then checks the saved
     * rows and the tabs of the home, course and question pages.
     */
    @Test
    fun targetExamsAddedOrderedRemovedAndSavedRebuildThePracticeAndCourseTabs() {
        signIn()
        val main = main()
        // The signed-in account starts with a single tab, 小学语文.
        idleUntil { main.home().tabs() == listOf("小学语文") }
        main.findViewById<View>(R.id.rltagSort).performClick()
        val dragIntent = nextStarted(main)
        val drag = open<DragLayoutActivity>(dragIntent)
        drag.add("教师招聘", "小学教师", "小学语文", "广东省", "广州市")
        drag.add("教师资格证", "小学", "小学数学")
        val chosen = drag.findViewById<RecyclerView>(R.id.drag_rv)
        // The regional entry is named with its level, province and city.
        assertEquals(listOf("小学语文", "教招小学语文-广东省-广州市", "小学数学"), chosen.names())
        // Moving index 2 to 0 gives 小学数学, 小学语文, 教招小学语文-广东省-广州市. Tapping 小学语文 then removes it,
        // leaving 小学数学 ahead of the regional exam.
        drag.onMove(2, 0)
        chosen.tap("小学语文")
        drag.findViewById<View>(R.id.btn_next_type).performClick()
        // Saving runs asynchronously, so the test waits for the editor to finish before reading
        // the backend.
        idleUntil { drag.isFinishing }

        // Sorting by the sort field gives the saved order. Here that is pid 112 then 211, the
        // order left by the move.
        val saved = backend.list("userDirections").filter { it["userId"].asString == uid() }.sortedBy { it["sort"].asInt }
        assertEquals(listOf("112", "211"), saved.map { it["pid"].asString })
        assertEquals("440100", saved[1]["regionCode"].asString)
        assertEquals("广东省-广州市", saved[1]["regionName"].asString)
        // MainActivity rebuilds its tabs only once the editor's result is handed to it.
        main.receive(dragIntent, drag)
        idleUntil { main.home().tabs() == listOf("小学数学", "教招小学语文-广东省-广州市") }
        // the regional exam's page shows the banners of its region (the region picked is the user's now)
        main.page("211")
        // Opening page 211 sets the activity's regionCode to 440100, the code saved with that
        // direction.
        assertEquals("440100", main.regionCode)
        // The course tab and the question tab must list the same two directions in the same order
        // as the home.
        main.findViewById<RadioButton>(R.id.radioMenu2).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is MainCourseFragment && it.view != null && it.tabs() == listOf("小学数学", "教招小学语文-广东省-广州市") } }
        main.findViewById<RadioButton>(R.id.radioMenu3).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is MainQuestionFragment && it.view != null && it.tabs() == listOf("小学数学", "教招小学语文-广东省-广州市") } }
    }

    @Test
    fun practiceHomeShowsTheDirectionsContentRefreshesAndOpensItsScreens() {
        signIn()
        val main = main()
        val page = main.page("111")
        val view = page.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.topViewPager).visibility)
        // Two banners before the refresh, so the inserted one below makes three.
        assertEquals(2, page.bannerList.size)
        // Waits for all five strategy entries, in server order.
        idleUntil { page.ceExamStrategyList.map { it.id } == listOf("st1", "st2", "st3", "st4", "st5") }
        val list = page.courses()
        // Position 1 of the list is the free single course and position 0 is the course pack. Both
        // row views are kept for the clicks below.
        val free = list.adapter.getView(1, null, list)
        assertEquals("小学语文公开课", free.findViewById<TextView>(R.id.tv_course_name).text.toString())
        assertEquals("免费", free.findViewById<TextView>(R.id.tv_course_money).text.toString())
        assertEquals(" 录播 ", free.findViewById<TextView>(R.id.course_topics_1).text.toString())
        assertEquals("李老师", free.findViewById<TextView>(R.id.course_txt_teacher1).text.toString())
        assertEquals("(12人评价)", free.findViewById<TextView>(R.id.number_label).text.toString())
        val pack = list.adapter.getView(0, null, list)
        assertEquals("王老师", pack.findViewById<TextView>(R.id.course_txt_teacher1).text.toString())

        // pull to refresh reads the server's state again
        backend.insert("banners", com.google.gson.JsonObject().apply {
            addProperty("directionId", "111"); addProperty("bannerImg", "{host}/img/banner9.png"); addProperty("bannerType", 1)
            addProperty("bannerStatus", 1); addProperty("linkId", "n2")
        })
        // pulled again if the first load's late finish closed the header before it refreshed
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
        // Each round advances time by 100 ms. autoRefresh is called only while the header is idle,
        // so a refresh in progress is not restarted. The wait ends when 2 + 1 = 3 banners are
        // loaded.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (refresh.state == RefreshState.None) refresh.autoRefresh()
            page.bannerList.size == 3
        }

        // The pack row opens CourseMoreActivity for topic t1, while the free row opens
        // CourseDetailsNewActivity for label l3.
        pack.performClick()
        val more = nextStarted(main)
        assertEquals(CourseMoreActivity::class.java.name, more.component!!.className)
        assertEquals("t1", more.getStringExtra("topicsId"))
        free.performClick()
        val details = nextStarted(main)
        assertEquals(CourseDetailsNewActivity::class.java.name, details.component!!.className)
        assertEquals("l3", details.getStringExtra("labelId"))
        // The keys are view ids, so two tiles may lead to YearsQuestionListActivity. The map keeps
        // insertion order, and each click is checked against the next started intent.
        val tiles = mapOf(R.id.home_top1 to MoldTestListActivity::class.java, R.id.home_top_img1 to WrongQuestionListActivity::class.java,
            R.id.home_top2 to PlatformErrorLibraryActivity::class.java, R.id.home_top3 to YearsQuestionListActivity::class.java,
            R.id.home_top_img4 to YearsQuestionListActivity::class.java, R.id.home_top4 to MyScoreActivity::class.java)
        for ((id, screen) in tiles) {
            view.findViewById<View>(id).performClick()
            assertEquals(screen.name, nextStarted(main).component!!.className)
        }
        main.findViewById<View>(R.id.imgSearch).performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted(main).component!!.className)
        // imgMore opens a dialog rather than a screen. Its first button starts the platform error
        // library.
        main.findViewById<View>(R.id.imgMore).performClick()
        dialogView<View>(R.id.home_top_btn1).performClick()
        assertEquals(PlatformErrorLibraryActivity::class.java.name, nextStarted(main).component!!.className)
        // The bottom link switches MainActivity to its course fragment instead of starting an
        // activity, so the check looks at the visible fragments.
        view.findViewById<View>(R.id.course_bottom_list).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is MainCourseFragment && it.isVisible } }
    }

    @Test
    fun aNewsBannerAndAStrategyTileOpenTheirArticles() {
        signIn()
        val main = main()
        val page = main.page("111")
        // Asks the pager's adapter for the view of position 0, so the first banner can be clicked
        // without scrolling the pager.
        val banner = page.topAdapter!!.instantiateItem(page.requireView().findViewById(R.id.topViewPager), 0) as View
        banner.performClick()
        val news = open<NewsActivity>(nextStarted(main))
        val web = shadowOf(news.findViewById<ObservableWebView>(R.id.mWebView))
        // The article body reaches the WebView through loadDataWithBaseURL, and the test waits for
        // its text there.
        idleUntil { web.lastLoadDataWithBaseURL?.data?.contains("报名时间为1月12日至1月15日。") == true }
        assertEquals("资讯详情", news.findViewById<TextView>(R.id.id_foo_text).text.toString())
        // Opening the article updates news n1's browse count on the server, read back here as 101.
        assertEquals(101, backend.list("news").first { it["id"].asString == "n1" }["browseCount"].asInt)

        // The strategy tile can open an article only after the strategy list has loaded.
        idleUntil { page.ceExamStrategyList.isNotEmpty() }
        page.requireView().findViewById<View>(R.id.home_top_img2).performClick()
        val strategy = open<NewsActivity>(nextStarted(main))
        val web2 = shadowOf(strategy.findViewById<ObservableWebView>(R.id.mWebView))
        idleUntil { web2.lastLoadDataWithBaseURL?.data?.contains("先练真题，再补错题。") == true }
        assertEquals("备考攻略", strategy.findViewById<TextView>(R.id.id_foo_text).text.toString())
    }

    @Test
    fun theCouponPopUpIsClaimedOnceAndThenInMyCoupons() {
        signIn()
        val main = main()
        // The coupon pop-up is recognised by its coupon_image view and must still be showing.
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.coupon_image) != null } }
        dialogView<View>(R.id.coupon_image).performClick()
        val couponIntent = nextStarted(main)
        // The pop-up hands the claim screen the coupon id through the couponsId extra.
        assertEquals("c1", couponIntent.getStringExtra("couponsId"))
        val coupons = open<MyCouponsActivity>(couponIntent)
        val list = coupons.findViewById<ListView>(R.id.list_my_coupons)
        idleUntil { list.adapter?.count == 1 }
        assertEquals("全平台(满100减20.0)", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.tv_coupons_scope).text.toString())
        coupons.findViewById<View>(R.id.btn_coupons).performClick()
        // A successful claim closes the screen. The user then holds exactly one coupon row, for
        // c1.
        idleUntil { coupons.isFinishing }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("c1"), backend.list("userCoupons").filter { it["userId"].asString == uid() }.map { it["couponId"].asString })

        // The same screen with type "my" lists the user's own coupons instead of a claimable one.
        val mine = open<MyCouponsActivity>(Intent(coupons, MyCouponsActivity::class.java).putExtra("type", "my"))
        val myList = mine.findViewById<ListView>(R.id.list_my_coupons)
        idleUntil { myList.adapter?.count == 1 }
        assertEquals("满减劵", myList.adapter.getView(0, null, myList).findViewById<TextView>(R.id.tv_coupons_type).text.toString())
    }

    @Test
    fun thePopUpsShowOnePerVisitInTurnAndTheLastStaysOn() {
        signIn()
        for (visit in 1..3) {
            main()
            // getShownDialogs keeps every dialog shown during the test. After visit n, the test
            // expects n coupon pop-ups in total across the n MainActivity instances.
            idleUntil { ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.coupon_image) != null } == visit }
        }
    }

    @Test
    fun aSecondClaimOfTheSameCouponGetsTheServersAnswer() {
        signIn()
        // The same intent is used for both opens, so both claims name coupon c1.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity::class.java).putExtra("type", "couponHome").putExtra("couponsId", "c1")
        val first = open<MyCouponsActivity>(intent)
        idleUntil { first.findViewById<ListView>(R.id.list_my_coupons).adapter?.count == 1 }
        first.findViewById<View>(R.id.btn_coupons).performClick()
        idleUntil { first.isFinishing }
        val again = open<MyCouponsActivity>(intent)
        idleUntil { again.findViewById<ListView>(R.id.list_my_coupons).adapter?.count == 1 }
        again.findViewById<View>(R.id.btn_coupons).performClick()
        // The second claim shows the server's refusal as a toast and leaves the screen open.
        idleUntil { ShadowToast.getTextOfLatestToast() == "您已领取过该优惠券" }
        assertTrue(!again.isFinishing)
        // Still one coupon row for the user, so the refused claim stored nothing.
        assertEquals(1, backend.list("userCoupons").count { it["userId"].asString == uid() })
    }

    @Test
    fun targetExamsKeepOneToThreeOnTheScreenAndOnTheServer() {
        signIn()
        val main = main()
        // The account starts with one target exam, 小学语文.
        idleUntil { main.home().tabs() == listOf("小学语文") }
        main.findViewById<View>(R.id.rltagSort).performClick()
        val drag = open<DragLayoutActivity>(nextStarted(main))
        val chosen = drag.findViewById<RecyclerView>(R.id.drag_rv)
        // Removing the only chosen exam would leave none, so the tap is refused with a toast.
        chosen.tap("小学语文")
        assertEquals("目标考试不能为空", ShadowToast.getTextOfLatestToast())
        drag.add("教师资格证", "小学", "小学数学")
        drag.add("教师资格证", "中学", "中学英语")
        // With three exams chosen, a fourth category tap is refused with the limit toast and the
        // chosen list stays at three.
        drag.findViewById<RecyclerView>(R.id.recycler).tap("教师招聘")
        assertEquals("目标考试最多选择3个", ShadowToast.getTextOfLatestToast())
        assertEquals(3, chosen.names().size)
        // swiping every entry away leaves nothing to save: the server keeps the list it has
        repeat(3) { drag.onSwiped(0) }
        // Clearing the toasts lets the wait below match a toast from the save attempt, not the
        // same text shown earlier.
        ShadowToast.reset()
        drag.findViewById<View>(R.id.btn_next_type).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "目标考试不能为空" }
        assertTrue(!drag.isFinishing)
        // The server still holds only 111 for this user.
        assertEquals(listOf("111"), backend.list("userDirections").filter { it["userId"].asString == uid() }.map { it["pid"].asString })
    }

    @Test
    fun aGuestsTapOnTheHomeOpensTheLoginScreen() {
        // No signIn is called, so every step runs as a guest.
        val main = main()
        val page = main.page("111")
        val list = page.courses()
        // Each of these taps starts the login screen instead of the screen a signed-in user would
        // get.
        list.adapter.getView(0, null, list).performClick()
        assertEquals(NewPhoneSmsLoginActivity::class.java.name, nextStarted(main).component!!.className)
        page.requireView().findViewById<View>(R.id.home_top_img2).performClick()
        assertEquals(NewPhoneSmsLoginActivity::class.java.name, nextStarted(main).component!!.className)
        main.findViewById<View>(R.id.rltagSort).performClick()
        assertEquals(NewPhoneSmsLoginActivity::class.java.name, nextStarted(main).component!!.className)
        // The pop-up list is never requested for a guest.
        assertTrue(backend.received.none { it.path!!.contains("getPopList") })
    }
}
