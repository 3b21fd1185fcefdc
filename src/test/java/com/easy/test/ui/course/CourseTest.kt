/*
 * Drives the student's course jobs through Robolectric, signed in as user 1, against the records
 * held by backend. Screens are opened from MainActivity or directly with launch. Lists are read
 * through rows built straight from their adapters. Each test checks both the screen and the
 * backend records it changed: orders, userLabels, currencies, userCoupons, collects and
 * evaluations. Started intents are taken with nextStarted and launched by hand, and results go
 * back with receiveResult. Balance payments pass the zero-amount dialog and a pwd result from
 * InputPwdActivity.
 */
package com.easy.test.ui.course

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import backend.Backend.Companion.obj
import cn.jiyikao.js.module.recorded_video.RecordedVideoActivity
import com.baijiayun.live.ui.LiveRoomActivity
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.idleUntil
import com.easy.test.nextStarted
import com.easy.test.signIn
import com.easy.test.teacher.LiveVideoFullActivity
import com.easy.test.ui.fragment.CourseNewFragment
import com.easy.test.ui.fragment.MainCourseFragment
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.InputPwdActivity
import com.easy.test.ui.my.MyCourseActivity
import com.easy.test.ui.my.MyCourseDetailsActivity
import com.easy.test.ui.my.MyCouponsActivity
import com.easy.test.ui.my.collect.MyCollectActivity
import com.easy.test.ui.my.course.ChooseNewCourseActivity
import com.easy.test.ui.my.course.CourseBuyActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.ui.my.course.CourseMoreActivity
import com.easy.test.ui.search.SearchActivity
import com.easy.test.ui.setting.UpdatePayActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** The course jobs J13-J20: browse, search, details, free lessons and rating, buying, studying, live classes, replays. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    @Before
    fun setUp() {
        backend.reset()
        // The default account is user 1, the userId every record query below filters on.
        signIn()
        // what the sign-in started is not these tests' business
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() = stopSchedulers()

    private inline fun <reified A : Activity> launch(intent: Intent): A {
        // An intent without a component gets A set through setClass, so that check always matches.
        // An intent with a component must name A. Either way the activity is then built and set
        // up.
        assertEquals(A::class.java.name, (intent.component ?: intent.setClass(RuntimeEnvironment.getApplication(), A::class.java).component)!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** the rows an adapter view's adapter builds, as the screen binds them */
    private fun rows(list: AbsListView): List<View> = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }

    /** every text shown in the view tree */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** the pull-up gesture: the layout hands it to the screen's load-more listener */
    private fun pullUp(layout: com.scwang.smart.refresh.layout.SmartRefreshLayout) {
        // mLoadMoreListener is private, so reflection fetches it and calls onLoadMore directly,
        // without any scrolling.
        val field = com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (field.get(layout) as com.scwang.smart.refresh.layout.listener.OnLoadMoreListener).onLoadMore(layout)
    }

    /**
     * Text of the TextView with that id, searched under this view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Opens a course's details by labelId and waits until the course name has loaded, so callers
     * can read any field.
     */
    private fun details(labelId: String): CourseDetailsNewActivity =
        launch<CourseDetailsNewActivity>(Intent().putExtra("labelId", labelId).putExtra("type", "")).also { d ->
            idleUntil { d.findViewById<TextView>(R.id.tvCourseName).text.isNotEmpty() }
        }

    /**
     * Clicks a view in the most recently created dialog; it throws if that dialog lacks the id.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * The record of that kind with the id; single fails on none or on duplicates.
     */
    private fun state(kind: String, id: String): JsonObject = backend.list(kind).single { it["id"].asString == id }

    /**
     * User 1's currency record. An empty password means none is set, which sends payment to
     * UpdatePayActivity.
     */
    private fun wallet(money: String, password: String) =
        backend.insert("currencies", obj("userId" to "1", "userTotalMoney" to money, "userTotalIntegral" to "0", "payPassword" to password))

    /** 立即报名 on the course's details, up to the order's payment screen with the user's first address */
    private fun buyScreen(labelId: String): Pair<CourseDetailsNewActivity, CourseBuyActivity> {
        // A default address for user 1, which the buy screen shows.
        backend.insert("addresses", obj("userId" to "1", "consigneeName" to "张同学", "contactPhone" to "13800000001",
            "addressName" to "湖北省武汉市洪山区", "detailAddress" to "珞喻路1号", "isDefault" to 1))
        val d = details(labelId)
        d.findViewById<View>(R.id.btn_pay).performClick()
        val request = nextStarted(d)
        val buy = launch<CourseBuyActivity>(request)
        // The screen is ready once the wallet hint names the maximum it can cover and the address
        // name has loaded.
        idleUntil { buy.findViewById<EditText>(R.id.wallet_money).hint?.contains("最高抵用") == true &&
            buy.findViewById<TextView>(R.id.tvAddressName).text.isNotEmpty() }
        return d to buy
    }

    /** types the wallet part and closes the keyboard (the screen counts the amount due then) */
    private fun CourseBuyActivity.useWallet(money: String) {
        findViewById<EditText>(R.id.wallet_money).setText(money)
        // No soft keyboard runs under Robolectric, so the keyboard-hide callback is called on a
        // new OnListenr by hand.
        CourseBuyActivity.OnListenr(this).keyBoardHide(0)
    }

    /** 去支付 → 支付金额为0 dialog → 确定 → the password screen answers the typed password */
    private fun CourseBuyActivity.payWithBalance(password: String) {
        findViewById<View>(R.id.btn_pay).performClick()
        dialogClick(R.id.btn_right)
        val pwd = nextStarted(this)
        assertEquals(InputPwdActivity::class.java.name, pwd.component!!.className)
        // Answers the password request with code 200 and the typed password in pwd. The buy screen
        // then asks the backend to pay.
        shadowOf(this).receiveResult(pwd, 200, Intent().putExtra("pwd", password))
    }

    /**
     * True when a userLabels record links user 1 to the course. Paying and free enrolment both
     * create one.
     */
    private fun ownedBy1(labelId: String) = backend.list("userLabels").any { it["userId"].asString == "1" && it["labelId"].asString == labelId }

    @Test
    fun browseCoursesPerDirectionOpensAPackageListAndASingleCoursesDetails() {
        // A second direction for user 1, so the course tab holds two pages, one for each
        // direction.
        backend.insert("userDirections", obj("userId" to "1", "pid" to "121", "pids" to "0,1,12", "directionName" to "中学英语", "regionCode" to "", "sort" to "2"))
        // nine more packages of the first direction: two pages of ten
        for (i in 1..9) backend.state.getAsJsonArray("topics").add(obj("id" to "p$i", "directionId" to "111", "name" to "小学语文专项$i",
            "topicsImg" to "{host}/img/topic1.png", "topicsType" to 2, "number" to 0, "extend2" to "9", "extend3" to "9",
            "lableList" to emptyList<Any>(), "teacherList" to emptyList<Any>()))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()
        main.findViewById<RadioButton>(R.id.radioMenu2).performClick()
        lateinit var pages: List<CourseNewFragment>
        // The pages are CourseNewFragments inside MainCourseFragment's child manager. Both must
        // have rows before the lists are read.
        idleUntil {
            pages = main.supportFragmentManager.fragments.filterIsInstance<MainCourseFragment>().flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CourseNewFragment>()
            pages.size == 2 && pages.all { it.listAdapter.count > 0 }
        }
        val list = pages[0].requireView().findViewById<ListView>(R.id.list_course)
        val cards = rows(list)
        // The first four cards of the first direction's page, in the order the page shows them.
        assertEquals(listOf("小学语文全程班", "小学语文免费公开课", "小学语文面授集训营", "小学语文拼团特训班"), cards.take(4).map { it.text(R.id.tv_course_name) })
        // A package shows a price range, and a free course shows 免费.
        assertEquals("¥199—¥299", cards[0].text(R.id.tv_course_money))
        assertEquals("免费", cards[1].text(R.id.tv_course_money))
        assertEquals(listOf("中学英语语法精讲"), rows(pages[1].requireView().findViewById(R.id.list_course)).map { it.text(R.id.tv_course_name) })
        // The first page stops at 10 rows.
        assertEquals(10, pages[0].listAdapter.count)
        // pull up: the second page joins the list
        pullUp(pages[0].requireView().findViewById(R.id.smartRefresh))
        // After the pull the count is 14, and index 13 holds the last added package.
        idleUntil { pages[0].listAdapter.count == 14 }
        assertEquals("小学语文专项9", pages[0].listAdapter.getItem(13).name)
        // The page-2 request carried the direction id 111 and pageNum=2.
        assertTrue(backend.received.any { it.path!!.contains("iosBuyPage") && it.path!!.contains("directionId=111") && it.path!!.contains("pageNum=2") })

        // a package of two courses opens its course list, a course there its details
        cards[0].performClick()
        // The package card opens CourseMoreActivity listing the package's two courses.
        val more = launch<CourseMoreActivity>(nextStarted(main))
        idleUntil { more.findViewById<ListView>(R.id.list_course).adapter.count == 2 }
        val courses = rows(more.findViewById(R.id.list_course))
        assertEquals(listOf("小学语文全程班（直播）", "小学语文全程班（定金）"), courses.map { it.text(R.id.tv_course_name) })
        courses[1].performClick()
        // A course in the package opens its details with its own labelId, l2.
        assertEquals("l2", nextStarted(more).getStringExtra("labelId"))
        // a single course opens its details at once
        cards[1].performClick()
        val single = nextStarted(main)
        assertEquals(CourseDetailsNewActivity::class.java.name, single.component!!.className)
        // A single course skips the list and opens its details with l3.
        assertEquals("l3", single.getStringExtra("labelId"))
    }

    /** the app from its start, on the 课程 tab once it has its view */
    private fun courseTab(): Pair<MainActivity, MainCourseFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()
        main.findViewById<RadioButton>(R.id.radioMenu2).performClick()
        lateinit var tab: MainCourseFragment
        idleUntil { main.supportFragmentManager.fragments.filterIsInstance<MainCourseFragment>().firstOrNull()?.also { tab = it }?.view != null }
        return main to tab
    }

    @Test
    fun searchCoursesByNameListsTheMatchesAndNothingForNoMatch() {
        val (main, tab) = courseTab()
        tab.requireView().findViewById<View>(R.id.imgSearch).performClick()
        val searchIntent = nextStarted(main)
        // The search screen is told to search courses.
        assertEquals("course", searchIntent.getStringExtra("type"))
        val search = launch<SearchActivity>(searchIntent)
        search.findViewById<EditText>(R.id.editSearch).setText("面授")
        search.findViewById<View>(R.id.btnSearch).performClick()
        // Submitting a query starts CourseMoreActivity with the matches.
        val found = launch<CourseMoreActivity>(nextStarted(search))
        idleUntil { found.findViewById<ListView>(R.id.list_course).adapter.count == 1 }
        assertEquals("小学语文面授集训营", rows(found.findViewById(R.id.list_course))[0].text(R.id.tv_course_name))

        // A new SearchActivity from a copy of the same intent runs the second query.
        val search2 = launch<SearchActivity>(Intent(searchIntent))
        search2.findViewById<EditText>(R.id.editSearch).setText("物理")
        search2.findViewById<View>(R.id.btnSearch).performClick()
        val none = launch<CourseMoreActivity>(nextStarted(search2))
        // With no match, the list stays empty and the page toasts 已无更多信息.
        idleUntil { ShadowToast.getTextOfLatestToast() == "已无更多信息" }
        assertEquals(0, none.findViewById<ListView>(R.id.list_course).adapter.count)
    }

    @Test
    fun courseDetailsShowTheCourseTabsCollectShareHotLineAndFaceToFaceChoice() {
        val d = details("l1")
        // android.R.id.content is the root of the layout, so text finds ids anywhere in it.
        assertEquals("小学语文全程班（直播）", d.findViewById<View>(android.R.id.content).text(R.id.tvCourseName))
        assertEquals("立即报名", d.findViewById<Button>(R.id.btn_pay).text.toString())
        assertEquals("(1人评价)", d.findViewById<View>(android.R.id.content).text(R.id.tv_course_numberLabel))
        // d.html is the introduction text the screen renders.
        assertTrue(d.html.contains("课程介绍"))
        d.findViewById<RadioButton>(R.id.course_table).performClick()
        // Tab fragments appear on click, so the test waits for a visible one holding the lesson
        // table.
        idleUntil { d.supportFragmentManager.fragments.any { it.isVisible && it.view?.findViewById<View>(R.id.listView_course_table) != null } }
        d.findViewById<RadioButton>(R.id.evaluate).performClick()
        lateinit var reviews: ListView
        // The nullable ListView type lets the check return null until the review tab's view
        // exists; also then captures the list.
        idleUntil { d.findViewById<ListView?>(R.id.listView_evaluate)?.also { reviews = it }?.adapter?.count == 1 }
        assertTrue(texts(rows(reviews)[0]).contains("老师讲得很清楚"))
        d.findViewById<RadioButton>(R.id.teacher).performClick()
        lateinit var teachers: ListView
        idleUntil { d.findViewById<ListView?>(R.id.listView_teacher_briefly)?.also { teachers = it }?.adapter?.count == 1 }
        assertTrue(texts(rows(teachers)[0]).contains("王芳"))

        // collect, see it among the collected courses, remove it
        d.findViewById<View>(R.id.tvCollect).performClick()
        // The button turns to 已收藏 once the backend holds a collect record whose corrId is l1.
        idleUntil { d.findViewById<TextView>(R.id.tvCollect).text.toString() == "已收藏" }
        assertEquals("l1", backend.list("collects").single()["corrId"].asString)
        // MyCollectActivity is launched directly with an empty intent and lists the collected
        // course.
        val collected = launch<MyCollectActivity>(Intent())
        lateinit var collectedList: ListView
        idleUntil { collected.findViewById<ListView?>(R.id.listView_collect_course)?.also { collectedList = it }?.adapter?.count == 1 }
        assertTrue(texts(rows(collectedList)[0]).contains("选择：小学语文全程班（直播）"))
        d.findViewById<View>(R.id.tvCollect).performClick()
        idleUntil { d.findViewById<TextView>(R.id.tvCollect).text.toString() == "收藏" }
        // A second click removes the record.
        assertTrue(backend.list("collects").isEmpty())

        // share: no WeChat client here, nothing is shared
        d.findViewById<View>(R.id.id_share).performClick()
        val share = ShadowDialog.getLatestDialog()
        share.findViewById<View>(R.id.btn_wechat).performClick()
        // The share still asks the server for the icon address, and then the dialog closes.
        idleUntil { backend.received.any { it.path!!.contains("share/iconAddress") } }
        assertFalse(share.isShowing)

        // 客服 calls the hot line
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        // CALL_PHONE was granted above, so the click starts ACTION_CALL directly.
        d.findViewById<View>(R.id.btn_kefu).performClick()
        val call = nextStarted(d)
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:4008001234", call.data.toString())

        // a face-to-face course: pick the class and the city, then the order carries them
        val f = details("l4")
        // A face-to-face course opens the class and city choice before buying.
        f.findViewById<View>(R.id.btn_pay).performClick()
        val chooseIntent = nextStarted(f)
        val choose = launch<ChooseNewCourseActivity>(chooseIntent)
        val levels = rows(choose.findViewById(R.id.list_course_type))
        // The cities are a grid inside the first level's row.
        val cities = rows(levels[0].findViewById<GridView>(R.id.grid_view_type))
        assertEquals(listOf("武汉市", "宜昌市"), cities.map { it.text(R.id.tv_type) })
        cities[1].findViewById<View>(R.id.tv_type).performClick()
        choose.findViewById<View>(R.id.btn_sure).performClick()
        // The choice screen's result goes back to the details, which create the order with the
        // city and start CourseBuyActivity.
        shadowOf(f).receiveResult(chooseIntent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        assertEquals(CourseBuyActivity::class.java.name, nextStarted(f).component!!.className)
        val order = backend.list("orders").last()
        assertEquals("l4" to "宜昌市", order["labelId"].asString to order["city"].asString)
    }

    @Test
    fun aFreeLessonPlaysAndTheRatingIsStoredAndShownAPaidOneIsRefused() {
        val d = details("l1")
        d.findViewById<RadioButton>(R.id.course_table).performClick()
        lateinit var table: ListView
        // Three lessons in the table, whose states are then checked in order.
        idleUntil { d.findViewById<ListView?>(R.id.listView_course_table)?.also { table = it }?.adapter?.count == 3 }
        val lessons = rows(table)
        assertEquals(listOf("免费试听", "", "未开始"), lessons.map { it.text(R.id.tv_course_state) })
        lessons[1].performClick()
        // A lesson without free listening only shows a toast.
        assertEquals("不能试听", ShadowToast.getTextOfLatestToast())

        lessons[0].performClick()
        val play = nextStarted(d)
        assertEquals(RecordedVideoActivity::class.java.name, play.component!!.className)
        // The free lesson is played through its file id and signature passed as extras.
        assertEquals("5285890800000001" to "psign-1", play.getStringExtra("fileId") to play.getStringExtra("pSign"))
        // the lesson plays to its end and the user goes back: the rating dialog asks for stars
        val video = Robolectric.buildActivity(RecordedVideoActivity::class.java, play).setup().get()
        // Advancing the looper clock by LENGTH_MS lets the video run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RecordedVideoActivity.LENGTH_MS))
        video.onBackPressed()
        // The player's result is handed back to the details, which then show the rating dialog.
        shadowOf(d).receiveResult(play, shadowOf(video).resultCode, shadowOf(video).resultIntent)
        val score = ShadowDialog.getLatestDialog()
        val stars = score.findViewById<ViewGroup>(R.id.evaluate)
        // Child 4 of the star row is the fifth star, a rating of 5.
        stars.getChildAt(4).performClick()
        score.findViewById<View>(R.id.agree_success).performClick()
        idleUntil { backend.list("evaluations").any { it["userId"].asString == "1" } }
        assertEquals(5, backend.list("evaluations").single { it["userId"].asString == "1" }["evaluateStarLevel"].asInt)

        val again = details("l1")
        // The average of two ratings reads 4.5 and this one is 5, so the earlier one was 4: (4 +
        // 5) / 2 = 4.5.
        assertEquals("4.5", again.findViewById<View>(android.R.id.content).text(R.id.tv_course_scoreLabel))
        assertEquals("(2人评价)", again.findViewById<View>(android.R.id.content).text(R.id.tv_course_numberLabel))
    }

    @Test
    fun buyingWithTheBalanceOwnsTheCourseAndAFreeCourseIsOwnedAtOnce() {
        // Balance 500, with a pay password set.
        wallet("500", "123456")
        val (d, buy) = buyScreen("l1")
        assertEquals("小学语文全程班（直播）", buy.findViewById<TextView>(R.id.tvCourseName).text.toString())
        assertEquals("张同学", buy.findViewById<TextView>(R.id.tvAddressName).text.toString())
        assertEquals("暂无可用优惠券", buy.findViewById<TextView>(R.id.coupon_num).text.toString())
        // 199 from the wallet covers the price, so the amount due reads ¥0.0.
        buy.useWallet("199")
        assertEquals("¥0.0", buy.findViewById<TextView>(R.id.money_buy).text.toString())
        buy.payWithBalance("123456")
        idleUntil { buy.isFinishing }
        // The currency record, looked up again by its id, drops from 500 by 199 to 301.
        assertEquals("301", state("currencies", backend.list("currencies").single()["id"].asString)["userTotalMoney"].asString)
        val order = backend.list("orders").last()
        // A paid balance order has orderStatus 2 and payType 3. Unpaid orders in the other tests
        // stay at 1.
        assertEquals("2" to "3", order["orderStatus"].asString to order["payType"].asString)
        assertTrue(ownedBy1("l1"))
        // back on the details: 立即学习 and the teacher's QR code
        shadowOf(d).receiveResult(Intent(d, CourseBuyActivity::class.java), 200, shadowOf(buy).resultIntent)
        val qr = ShadowDialog.getLatestDialog()
        assertEquals("立即学习", d.findViewById<Button>(R.id.btn_pay).text.toString())
        // Waits until lessonInfo has been requested twice and d.dialog is no longer showing.
        idleUntil { backend.received.count { it.path!!.contains("lessonInfo") } == 2 && !d.dialog.isShowing }
        qr.findViewById<View>(R.id.btnGo).performClick()
        val study = nextStarted(d)
        assertEquals(MyCourseDetailsActivity::class.java.name, study.component!!.className)
        // The study screen gets the id of the new userLabels record.
        assertEquals(backend.list("userLabels").last()["id"].asString, study.getStringExtra("id"))

        // a free course: the order is paid at once and the course owned
        val free = details("l3")
        assertEquals("免费报名", free.findViewById<Button>(R.id.btn_pay).text.toString())
        // Free enrolment needs no payment screen: the button turns to 立即学习 on its own.
        free.findViewById<View>(R.id.btn_pay).performClick()
        idleUntil { free.findViewById<Button>(R.id.btn_pay).text.toString() == "立即学习" }
        assertTrue(ownedBy1("l3"))
        assertEquals("2", backend.list("orders").last()["orderStatus"].asString)
    }

    @Test
    fun depositAndGroupBuyOrdersCarryTheValuesTheScreenSends() {
        val deposit = details("l2")
        // Paying the deposit creates an order of type 3, and the buy screen asks for ¥50.
        deposit.findViewById<View>(R.id.line_pay_deposit).performClick()
        val request = nextStarted(deposit)
        val buy = launch<CourseBuyActivity>(request)
        idleUntil { buy.findViewById<TextView>(R.id.money_buy).text.toString() == "¥50" }
        assertEquals("3", backend.list("orders").last()["orderType"].asString)

        val group = details("l5")
        assertEquals("1人在拼单，可直接参与", group.findViewById<TextView>(R.id.group_person_num).text.toString())
        // Starting a group buy creates an order of type 2 with groupbuyId l5 and price 99.
        group.findViewById<View>(R.id.line_buy_group).performClick()
        nextStarted(group)
        val start = backend.list("orders").last()
        assertEquals(listOf("2", "l5", "99"), listOf(start["orderType"].asString, start["groupbuyId"].asString, start["lessonPrice"].asString))
        // join the open group-buy
        val groups = group.findViewById<ListView>(R.id.course_group_list)
        // Joining the open group, row 0, adds groupbuyInfoId 1 to the new order.
        groups.adapter.getView(0, null, groups).performClick()
        nextStarted(group)
        assertEquals("1", backend.list("orders").last()["groupbuyInfoId"].asString)
        // None of these orders was paid, so neither course is owned.
        assertFalse(ownedBy1("l2") || ownedBy1("l5"))
    }

    @Test
    fun couponsAreOfferedByTheirRulesAndTheChosenOneLowersWhatIsPaid() {
        // coupon inserts a valid userCoupons record for user 1: type, minimum, cost and the course
        // it is bound to. The end date is far ahead.
        fun coupon(id: String, type: String, min: String, cost: String, labelId: String) = backend.insert("userCoupons",
            obj("userId" to "1", "couponId" to id, "couponType" to type, "minMoney" to min, "couponCost" to cost, "labelId" to labelId,
                "labelName" to "", "state" to "1", "endDate" to "2099-12-31 23:59:59"))
        // Only two coupons are offered for l1 at 199: c2 needs a 500 minimum, and c3 is bound to
        // l2.
        coupon("c1", "1", "100", "20", "")
        coupon("c2", "1", "500", "50", "")
        coupon("c3", "2", "0", "30", "l2")
        coupon("c4", "2", "0", "30", "l1")
        wallet("500", "123456")
        val (_, buy) = buyScreen("l1")
        idleUntil { buy.couponList.size == 2 }
        assertEquals("可用2张", buy.findViewById<TextView>(R.id.coupon_num).text.toString())
        buy.findViewById<View>(R.id.coupon_num).performClick()
        val pick = nextStarted(buy)
        val coupons = launch<MyCouponsActivity>(pick)
        val list = coupons.findViewById<ListView>(R.id.list_my_coupons)
        assertEquals(2, list.adapter.count)
        // lineAll on row 0 picks the coupon, and back returns it as the screen's result.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.lineAll).performClick()
        coupons.findViewById<View>(R.id.id_left_back).performClick()
        shadowOf(buy).receiveResult(pick, shadowOf(coupons).resultCode, shadowOf(coupons).resultIntent)
        // The chosen coupon takes 20 off for orders of 100 or more.
        assertEquals("满100.0减20.0", buy.findViewById<TextView>(R.id.course_name).text.toString())
        // After the 20 off, 179 from the wallet covers the order: 500 − 179 leaves 321.
        buy.useWallet("179")
        buy.payWithBalance("123456")
        idleUntil { buy.isFinishing }
        assertEquals("321", backend.list("currencies").single()["userTotalMoney"].asString)
        // The used coupon's state becomes 3.
        assertEquals("3", backend.list("userCoupons").single { it["couponId"].asString == "c1" }["state"].asString)
        assertTrue(ownedBy1("l1"))
    }

    @Test
    fun balancePaymentNeedsAPasswordTheRightOneAndEnoughMoney() {
        // No pay password is set.
        wallet("500", "")
        val (_, noPassword) = buyScreen("l1")
        noPassword.useWallet("199")
        noPassword.findViewById<View>(R.id.btn_pay).performClick()
        dialogClick(R.id.btn_right)
        // Without a password the user is sent to UpdatePayActivity instead of the password screen.
        assertEquals(UpdatePayActivity::class.java.name, nextStarted(noPassword).component!!.className)

        // The record is changed directly, and the next buy screen sees the new password.
        backend.list("currencies").single().addProperty("payPassword", "123456")
        val (_, wrong) = buyScreen("l1")
        wrong.useWallet("199")
        wrong.payWithBalance("000000")
        idleUntil { ShadowToast.getTextOfLatestToast() == "支付密码错误" }

        // the balance was spent elsewhere after the screen read it
        backend.list("currencies").single().addProperty("userTotalMoney", "50")
        // The same screen pays again with the right password. The server refuses with 余额不足 and the
        // balance stays 50.
        wrong.payWithBalance("123456")
        idleUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }
        assertEquals("50", backend.list("currencies").single()["userTotalMoney"].asString)
        // Every l1 order is still status 1, unpaid.
        assertTrue(backend.list("orders").filter { it["labelId"].asString == "l1" }.all { it["orderStatus"].asString == "1" })
        assertFalse(ownedBy1("l1"))
    }

    @Test
    fun weChatAndAlipayPaymentsLeaveTheOrderUnpaid() {
        val (_, buy) = buyScreen("l1")
        // Each payment choice makes a unionPay request. The button is enabled again before the
        // second choice.
        buy.findViewById<View>(R.id.wx_choose).performClick()
        buy.findViewById<View>(R.id.btn_pay).performClick()
        idleUntil { backend.received.any { it.path!!.contains("unionPay") } }
        idleUntil { buy.findViewById<View>(R.id.btn_pay).isEnabled }
        buy.findViewById<View>(R.id.aliPay_choose).performClick()
        buy.findViewById<View>(R.id.btn_pay).performClick()
        idleUntil { backend.received.count { it.path!!.contains("unionPay") } == 2 }
        // Alipay's SDK answers on its own thread: no payment was made
        idleUntil { ShadowToast.getTextOfLatestToast() in setOf("支付失败", "用户取消支付") }
        // The screen stays open, and the order stays unpaid.
        assertFalse(buy.isFinishing)
        assertEquals("1", backend.list("orders").last()["orderStatus"].asString)
        assertFalse(ownedBy1("l1"))
    }

    /**
     * Opens MyCourseActivity directly and picks the course by name, since rows are keyed by name,
     * not position. Then waits for its seven lessons.
     */
    private fun myCourse(): MyCourseDetailsActivity {
        val list = launch<MyCourseActivity>(Intent())
        idleUntil { list.findViewById<ListView>(R.id.list_my_course).adapter.count == 4 }
        val rows = rows(list.findViewById(R.id.list_my_course)).associateBy { it.text(R.id.tv_course_name) }
        rows.getValue("小学数学直播精讲").performClick()
        val d = launch<MyCourseDetailsActivity>(nextStarted(list))
        idleUntil { d.findViewById<ListView>(R.id.list_course_table).adapter.count == 7 }
        return d
    }

    /**
     * The lesson rows, rebuilt by the adapter on each call.
     */
    private fun MyCourseDetailsActivity.lessons() = rows(findViewById(R.id.list_course_table))

    @Test
    fun myCoursesRefuseExpiredDeletedAndWithdrawnOnesAndShowLessonsAndCourseware() {
        // 课程 tab → 更多 → 我的课程
        val (main, tab) = courseTab()
        // The more button opens a dialog, and its home_top_btn4 starts MyCourseActivity.
        tab.requireView().findViewById<View>(R.id.imgMore).performClick()
        dialogClick(R.id.home_top_btn4)
        val list = launch<MyCourseActivity>(nextStarted(main))
        idleUntil { list.findViewById<ListView>(R.id.list_my_course).adapter.count == 4 }
        val rows = rows(list.findViewById(R.id.list_my_course)).associateBy { it.text(R.id.tv_course_name) }
        // Three owned courses that cannot be opened, each with its own toast.
        for ((name, message) in listOf("小学数学冲刺班" to "课程已失效", "小学数学基础班" to "课程已删除", "小学数学押题班" to "课程已下架")) {
            rows.getValue(name).performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        val d = myCourse()
        // The states of the seven lessons, in row order.
        assertEquals(listOf("未开始", "未开始", "查看回放", "查看视频", "查看视频", "未开始", "暂无回放"), d.lessons().map { it.text(R.id.tv_course_state) })

        // courseware: download from the server into the app's folder, open it, clear the cache
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With storage granted, picking the courseware and confirming downloads it and opens it.
        d.findViewById<RadioButton>(R.id.btn_file_table).performClick()
        idleUntil { d.findViewById<ListView>(R.id.list_file_table).adapter.count == 1 }
        rows(d.findViewById(R.id.list_file_table))[0].performClick()
        dialogClick(R.id.btn_right)
        val view = nextStarted(d)
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file lands in the app's external pictures folder, named by its title.
        val file = File(d.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "第一章讲义.pdf")
        assertEquals(file.absolutePath, view.data!!.path)
        assertEquals("%PDF-1.4 第一章 数与代数 讲义", file.readText())
        // id_right_text and its confirmation clear the cache, deleting the file.
        d.findViewById<View>(R.id.id_right_text).performClick()
        dialogClick(R.id.btn_right)
        assertFalse(file.exists())
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun aLiveLessonWithoutItsTimesShowsNoState() {
        // With both of lesson 11's times blank, its state is empty while the next lesson stays
        // 未开始.
        state("lessonTables", "11").apply { addProperty("lessonTableStartDate", ""); addProperty("lessonTableEndDate", "") }
        assertEquals(listOf("", "未开始"), myCourse().lessons().take(2).map { it.text(R.id.tv_course_state) })
    }

    @Test
    fun aLiveLessonAsksForCameraAndMicrophoneThenEntersItsRoom() {
        // Times are written in the lessons' text format. 600,000 ms before now and 3,000,000 ms
        // after puts lessons 11, 12 and 16 in progress, 10 minutes in with 50 to go.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        for (id in listOf("11", "12", "16")) state("lessonTables", id).apply {
            addProperty("lessonTableStartDate", format.format(System.currentTimeMillis() - 600_000))
            addProperty("lessonTableEndDate", format.format(System.currentTimeMillis() + 3_000_000))
        }
        val d = myCourse()
        val lessons = d.lessons()
        assertEquals("进入直播", lessons[0].text(R.id.tv_course_state))
        lessons[0].performClick()
        val asked = shadowOf(d).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        // 0 is PackageManager.PERMISSION_GRANTED, once for each permission.
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, 0))
        val big = nextStarted(d)
        assertEquals(LiveRoomActivity::class.java.name, big.component!!.className)
        assertEquals("大班课" to "st-11", big.getStringExtra("kind") to big.getStringExtra("room"))
        // Once granted at app level, the next lesson opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        lessons[1].performClick()
        val small = nextStarted(d)
        // Lesson 12 opens a small-class room.
        assertEquals("小班课" to "st-12", small.getStringExtra("kind") to small.getStringExtra("room"))
        // Row 5 is in progress but cannot be entered, and only toasts.
        lessons[5].performClick()
        assertEquals("参数有误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEndedLiveLessonReplaysAndRecordedLessonsOpenTheirPlayers() {
        val d = myCourse()
        val lessons = d.lessons()
        // Row 2 is the ended live lesson, which opens its replay room.
        lessons[2].performClick()
        val replay = nextStarted(d)
        assertEquals("回放" to "21030200013", replay.getStringExtra("kind") to replay.getStringExtra("room"))
        lessons[3].performClick()
        val recorded = nextStarted(d)
        assertEquals(RecordedVideoActivity::class.java.name, recorded.component!!.className)
        // The recorded player shows the file id it was given.
        assertTrue(texts(launch<RecordedVideoActivity>(recorded).findViewById(android.R.id.content)).contains("视频：5285890800000014"))
        lessons[4].performClick()
        val full = nextStarted(d)
        // Row 4 opens the full-screen player with that lesson's title.
        assertEquals(LiveVideoFullActivity::class.java.name, full.component!!.className)
        assertEquals("第5讲 期末复习", launch<LiveVideoFullActivity>(full).findViewById<View>(android.R.id.content).text(R.id.tvTitle))
    }
}
