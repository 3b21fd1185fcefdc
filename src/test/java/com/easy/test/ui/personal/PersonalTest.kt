/*
 * Drives the 我的 tab of MainActivity and the screens it opens under Robolectric, against an
 * in-process backend and an IM server that are reset and given user 1's account before each test.
 * Tests set server state directly through backend rows and PersonalRoutes.currency, click through
 * the screens, and pass results between activities with returnResult. They then assert both the
 * on-screen text and the stored rows. Several tests change a row after a screen has loaded it, so
 * that the server's checks, not the screen's stale copy, decide the outcome.
 */
package com.easy.test.ui.personal

import android.Manifest
import backend.Backend
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import backend.Backend.Companion.obj
import backend.PersonalRoutes
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.ImServer
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.idleUntil
import com.easy.test.photoFile
import com.easy.test.nextStarted
import com.easy.test.signIn
import com.easy.test.waitForProfile
import com.easy.test.ui.fragment.MainPersonageMyFragment
import com.easy.test.ui.main.MainActivity
import com.easy.test.bean.CeOrder
import com.easy.test.ui.my.InputPwdActivity
import com.easy.test.ui.my.OrderDetailsActivity
import com.easy.test.ui.my.MyScoreDetailsActivity
import com.easy.test.ui.my.course.CourseBuyActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The personal jobs of the 我的 tab: profile and sign-in, profile editing, points mall, coupons, orders, group-buys. */
@RunWith(RobolectricTestRunner::class)
class PersonalTest {
    @Before
    fun setUp() {
        backend.reset()
        // user 1's IM account, made when the account was
        ImServer.reset()
        // Registers user 1's IM account, so sign-in finds it and the IM client's own info becomes
        // user 1.
        ImServer.register("1", "<IM_PASSWORD>", "张同学", null, null)
    }

    @After
    fun tearDown() = stopSchedulers()

    /**
     * The first ten characters of backend.now(), compared with a sign-in row's day field.
     */
    private val today get() = backend.now().take(10)

    /**
     * single fails if user 1 is missing or appears more than once.
     */
    private fun user(): JsonObject = backend.list("users").single { it["id"].asString == "1" }

    /**
     * User 1's point total as the server stores it. Tests compare it with whole-number strings
     * such as "25".
     */
    private fun points(): String = PersonalRoutes.currency(backend, "1")["userTotalIntegral"].asString

    /** signs in, opens MainActivity's 我的 tab and waits for the profile and the points */
    private fun my(): Pair<MainActivity, View> {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()
        val tab = myTab(main)
        // The tab counts as ready only when it is visible and its score reads as digits and dots
        // followed by 积分.
        idleUntil { tab.isVisible && tab.requireView().text(R.id.tvUserScore).matches(Regex("[0-9.]+积分")) }
        waitForProfile(main)
        // Returns the activity with the tab's root view, since most checks read the tab's views.
        return main to tab.requireView()
    }

    private fun myTab(main: MainActivity): MainPersonageMyFragment {
        // The fourth menu button shows the tab, and the fragment is looked up only after it is
        // visible.
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is MainPersonageMyFragment && it.isVisible } }
        return main.supportFragmentManager.fragments.first { it is MainPersonageMyFragment } as MainPersonageMyFragment
    }

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** the activity the intent names, as the system would start it */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): T = open(Class.forName(intent.component!!.className) as Class<T>, intent)

    /** the rows an adapter view shows, waiting for count of them */
    private fun rows(list: AdapterView<*>, count: Int): List<View> {
        // Waits for the exact count, not a minimum, so a list still filling is not read early.
        // Each row is then built fresh by getView.
        idleUntil { list.adapter != null && list.adapter.count == count }
        return (0 until count).map { list.adapter.getView(it, null, list as ViewGroup) }
    }

    /** the result the finished activity gave, handed back to the one that started it */
    private fun returnResult(from: Activity, started: Intent, to: Activity) {
        // The result code and data are read only once the activity is finishing.
        idleUntil { from.isFinishing }
        shadowOf(to).receiveResult(started, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /**
     * Collects text depth-first from a view tree, and views that are neither TextView nor
     * ViewGroup add nothing. It is used to search a dialog's whole layout for a message.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun pickFromLatestDialog(index: Int) {
        // Idling after each click lets the next level of the picker appear before the following
        // pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** the order rows once the list shows orders of the status */
    private fun orderRows(list: AdapterView<*>, status: String): List<View> {
        // After a tab switch the list can still hold the previous tab's orders. The wait holds
        // until every item is an order of the requested status, and all of them are then built.
        idleUntil { list.adapter.count > 0 && (0 until list.adapter.count).all { (list.adapter.getItem(it) as CeOrder).orderStatus == status } }
        return rows(list, list.adapter.count)
    }

    private fun credit(points: Int, payPassword: String = "") {
        // Overwrites both fields of user 1's currency record in place, so a call without
        // payPassword also replaces a password set earlier.
        PersonalRoutes.currency(backend, "1").apply { addProperty("userTotalIntegral", points.toString()); addProperty("payPassword", payPassword) }
    }

    /**
     * Each order belongs to user 1 and to whichever label is last in labels at the time of the
     * call, so a label inserted just before becomes the order's course. Extra fields are appended
     * after the defaults.
     */
    private fun order(vararg fields: Pair<String, Any?>): JsonObject =
        backend.insert("orders", obj("userId" to "1", "labelId" to backend.list("labels").last()["id"].asString, "orderCategory" to "1", "orderType" to "1", "orderPrice" to "199.00",
            "couponId" to "", "addressId" to "", "recDate" to "2026-03-01 10:00:00", *fields))

    /** the course's payment screen, paid wholly from a balance of [money] with the password, to its closing */
    private fun payWithBalance(pay: Intent, money: String): CourseBuyActivity {
        // The signed-in user, which in the group-buy test is a second account rather than user 1.
        val userId = com.easy.test.prefs().getString("userPid", "")!!
        // The balance is set to the full price and the password to 123456, so the wallet alone can
        // pay.
        PersonalRoutes.currency(backend, userId).apply { addProperty("userTotalMoney", money); addProperty("payPassword", "123456") }
        // A default address lets the screen fill tvAddressName, which the wait below checks.
        backend.insert("addresses", obj("userId" to userId, "consigneeName" to "张同学", "contactPhone" to "13800000001",
            "addressName" to "湖北省武汉市洪山区", "detailAddress" to "珞喻路1号", "isDefault" to 1))
        val buy = start<CourseBuyActivity>(pay)
        idleUntil { buy.text(R.id.tvAddressName).isNotEmpty() && buy.findViewById<EditText>(R.id.wallet_money).hint?.contains("最高抵用") == true }
        buy.findViewById<EditText>(R.id.wallet_money).setText(money)
        // Invokes the screen's keyboard-hidden callback directly, as a closing keyboard would
        // after the amount is typed.
        CourseBuyActivity.OnListenr(buy).keyBoardHide(0)
        buy.findViewById<View>(R.id.btn_pay).performClick()
        // Confirms the payment dialog. The password screen it starts is answered with code 200 and
        // the stored password 123456.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        shadowOf(buy).receiveResult(nextStarted(buy), 200, Intent().putExtra("pwd", "123456"))
        idleUntil { buy.isFinishing }
        return buy
    }

    // J29
    @Test
    fun myTabShowsTheProfileAndTheServersPointsAndTheDailySignInAddsItsPoints() {
        // User 1 starts with 20 points, shown as 20.00积分.
        credit(20)
        val (_, tab) = my()
        assertEquals("张同学", tab.text(R.id.tvUserName))
        assertEquals("20.00积分", tab.text(R.id.tvUserScore))
        assertEquals("签到", tab.text(R.id.tvSignIn))
        // After sign-in the IM client reports user 1 as its own user.
        assertEquals("1", JMessageClient.getMyInfo().userName)

        tab.findViewById<View>(R.id.tvSignIn).performClick()
        // The sign-in adds 5: 20 + 5 = 25, shown as 25.00积分 and stored as "25".
        idleUntil { tab.text(R.id.tvUserScore) == "25.00积分" }
        assertEquals("已签到", tab.text(R.id.tvSignIn))
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast())
        assertEquals("25", points())
        // A signIns row is written for user 1 with today's date.
        assertTrue(backend.list("signIns").any { it["userId"].asString == "1" && it["day"].asString == today })
    }

    // J30
    @Test
    fun profileEditChangesNameSchoolMajorAreaAvatarAndStudyGoal() {
        val (main, tab) = my()
        tab.findViewById<View>(R.id.imgHead).performClick()
        val editIntent = nextStarted(main)
        val edit = start<Activity>(editIntent)
        idleUntil { edit.text(R.id.tv_nick_name) == "张同学" }
        // Saving with nothing changed is refused with a toast.
        edit.findViewById<View>(R.id.id_right_text).performClick()
        assertEquals("用户未修改信息", ShadowToast.getTextOfLatestToast())

        edit.findViewById<EditText>(R.id.tv_nick_name).setText("李同学")
        edit.findViewById<EditText>(R.id.tv_graduated_school).setText("深圳大学")
        edit.findViewById<EditText>(R.id.tv_graduated_professional).setText("英语")
        // the area: 江苏省 / 苏州市 / 姑苏区 in the city picker
        edit.findViewById<View>(R.id.tv_area).performClick()
        pickFromLatestDialog(3); pickFromLatestDialog(1); pickFromLatestDialog(2)
        assertEquals("江苏省苏州市姑苏区", edit.text(R.id.tv_area))
        // the avatar: a photo from the album, through the photo picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The storage permission is granted first, so the photo choice reaches the picker.
        edit.findViewById<View>(R.id.imgHead).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.photo_choose).performClick()
        // The picker screen itself starts an album request. The test registers the photo's stream
        // for its URI, answers with RESULT_OK and that URI, and then hands the picker's result to
        // the editor.
        val pickerIntent = nextStarted(edit)
        val picker = start<Activity>(pickerIntent)
        val album = nextStarted(picker)
        val photo = photoFile("album.png")
        shadowOf(picker.contentResolver).registerInputStream(Uri.fromFile(photo), photo.inputStream())
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        returnResult(picker, pickerIntent, edit)
        // the study goal: 教师资格证 / 中学 / 中学英语
        edit.findViewById<View>(R.id.tv_target).performClick()
        val goalIntent = nextStarted(edit)
        val goal = start<Activity>(goalIntent)
        // Takes the first of two directions, the second of two levels and the only subject, giving
        // 教师资格证-中学-中学英语.
        rows(goal.findViewById(R.id.grid_exam_direction), 2)[0].findViewById<View>(R.id.tv_type).performClick()
        rows(goal.findViewById(R.id.grid_exam_learn), 2)[1].findViewById<View>(R.id.tv_type).performClick()
        rows(goal.findViewById(R.id.grid_exam_discipline), 1)[0].findViewById<View>(R.id.tv_type).performClick()
        goal.findViewById<View>(R.id.btn_next_type).performClick()
        returnResult(goal, goalIntent, edit)
        assertEquals("教师资格证-中学-中学英语", edit.text(R.id.tv_target))

        edit.findViewById<View>(R.id.id_right_text).performClick()
        // Saving closes the editor, and its result reaches MainActivity, which shows the toast and
        // reloads the name.
        returnResult(edit, editIntent, main)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        idleUntil { tab.text(R.id.tvUserName) == "李同学" }
        waitForProfile(main)
        val user = user()
        // The saved user carries every edited field, with 320508 as the district code of the area
        // picked.
        assertEquals(listOf("李同学", "深圳大学", "英语", "教师资格证-中学-中学英语", "320508", "江苏省", "苏州市", "姑苏区"),
            listOf("nickname", "graduatedSchool", "graduatedMajor", "learnObject", "district", "provinceName", "cityName", "districtName").map { user[it].asString })
        assertTrue(user["photoUrl"].asString.startsWith("{host}/img/upload"))
        // Choosing the study goal also makes pid 121 the user's first direction.
        assertEquals("121", backend.list("userDirections").first { it["userId"].asString == "1" }["pid"].asString)
        // The IM nickname follows the new name.
        assertEquals("李同学", JMessageClient.getMyInfo().nickname)
    }

    // J31
    @Test
    fun pointsMallExchangesTheSignInsAndCreditedPointsForAGood() {
        // 100 points and a pay password. The sign-in below brings the total to 105.
        credit(100, payPassword = "123456")
        val (main, tab) = my()
        tab.findViewById<View>(R.id.tvSignIn).performClick()
        idleUntil { tab.text(R.id.tvUserScore) == "105.00积分" }
        tab.findViewById<View>(R.id.tvUserScore).performClick()
        val mall = start<Activity>(nextStarted(main))
        // The mall shows six goods, with 真题笔记本 first.
        val goods = rows(mall.findViewById(R.id.grid_my_score), 6)
        assertEquals("105.00", mall.text(R.id.tvScore))
        assertEquals("真题笔记本", goods[0].text(R.id.tv_shop_name))

        goods[0].performClick()
        val details = start<MyScoreDetailsActivity>(nextStarted(mall))
        // The exchange button is pressed only after the details screen has loaded the pay
        // password.
        idleUntil { details.payPassword != "" }
        details.findViewById<View>(R.id.btn_exchange).performClick()
        val pwdIntent = nextStarted(details)
        val pwd = start<InputPwdActivity>(pwdIntent)
        // The password screen shows the price, 60 points.
        assertEquals("60", pwd.text(R.id.tvWithdrawalMoney))
        pwd.findViewById<EditText>(R.id.editText0).setText("123456")
        returnResult(pwd, pwdIntent, details)
        idleUntil { details.isFinishing }
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
        // 105 − 60 = 45 points remain, and good 1's stock reads 9.
        assertEquals("45", points())
        assertEquals(9, backend.list("goods").first { it["id"].asString == "1" }["goodRepertory"].asInt)

        mall.findViewById<View>(R.id.score_detail).performClick()
        // The exchange sits above the earlier sign-in, so the records list the newest first: −60.0
        // then +5.0.
        val records = rows(start<Activity>(nextStarted(mall)).findViewById(R.id.list_my_score_record), 2)
        assertEquals(listOf("兑换积分商品", "-60.0"), listOf(records[0].text(R.id.tv_coupons_type), records[0].text(R.id.score_num)))
        assertEquals(listOf("签到", "+5.0"), listOf(records[1].text(R.id.tv_coupons_type), records[1].text(R.id.score_num)))
    }

    // J32
    @Test
    fun myCouponsListTheCouponClaimedFromTheHomePopUpWithTypeThresholdAndExpiry() {
        // A coupon worth 20 off a spend of 100, valid for 30 days and tied to no label.
        backend.insert("coupons", obj("couponCost" to 20, "couponType" to 1, "minMoney" to 100, "validDay" to 30, "couponStatus" to 1, "labelId" to "", "labelName" to ""))
        val (main, tab) = my()
        // the home pop-up's coupon screen, as HomeNewFragment opens it
        val claim = open(com.easy.test.ui.my.MyCouponsActivity::class.java, Intent().putExtra("type", "couponHome").putExtra("couponsId", "1"))
        rows(claim.findViewById(R.id.list_my_coupons), 1)
        claim.findViewById<View>(R.id.btn_coupons).performClick()
        idleUntil { claim.isFinishing }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())

        tab.findViewById<View>(R.id.line_coupons).performClick()
        val mine = start<Activity>(nextStarted(main))
        val row = rows(mine.findViewById(R.id.list_my_coupons), 1)[0]
        // The user's only coupon row. Its endDate is what the expiry column must show.
        val held = backend.list("userCoupons").single { it["userId"].asString == "1" }
        assertEquals(listOf("满减劵", "全平台(满100减20)", "¥20", held["endDate"].asString),
            listOf(R.id.tv_coupons_type, R.id.tv_coupons_scope, R.id.tv_coupons_money, R.id.tv_coupons_time).map { row.text(it) })
        assertTrue(held["endDate"].asString > backend.now())
    }

    // J33
    @Test
    fun myOrdersCancelPayConfirmEvaluateAndCallCustomerService() {
        // This label is inserted last, so the three orders below all point to it.
        backend.insert("labels", obj("name" to "小学语文全程班", "topicsId" to "t1", "price" to "199.00"))
        val cancelled = order("orderStatus" to "1")
        val unpaid = order("orderStatus" to "1", "nowPrice" to 199.0)
        val shipped = order("orderStatus" to "3", "payDate" to "2026-03-01 10:05:00")
        val (main, tab) = my()
        tab.findViewById<View>(R.id.line_my_order).performClick()
        val orders = start<Activity>(nextStarted(main))
        val list = orders.findViewById<AdapterView<*>>(R.id.list_user_order)
        val tabs = orders.findViewById<ViewGroup>(R.id.titleLayout)

        // The first tab lists the two status-1 orders. The row at index 1 belongs to cancelled,
        // whose status becomes "0" after its cancel button is pressed.
        var rows = rows(list, 2)
        assertEquals(listOf("待支付", "小学语文全程班", "¥199.00"), listOf(R.id.tv_order_state, R.id.tv_course_name, R.id.tv_score_num).map { rows[1].text(it) })
        rows[1].findViewById<View>(R.id.btn_pay_cancel).performClick()
        rows = rows(list, 1)
        assertEquals("0", cancelled["orderStatus"].asString)
        // The remaining row is the unpaid order. Its pay button starts payment with the order's id
        // and the type "order".
        rows[0].findViewById<View>(R.id.btn_pay).performClick()
        val pay = nextStarted(orders)
        assertEquals(listOf(unpaid["id"].asString, "order"), listOf(pay.getStringExtra("ceOrderId"), pay.getStringExtra("type")))
        // paid with the balance: 待支付 then holds no order, 待发货 the paid one
        val buy = payWithBalance(pay, "199")
        assertEquals("小学语文全程班", buy.text(R.id.tvCourseName))
        returnResult(buy, pay, orders)
        // After payment the first tab is empty and shows no_collect_hint.
        idleUntil { list.adapter.count == 0 && orders.findViewById<View>(R.id.no_collect_hint).visibility == View.VISIBLE }
        assertEquals("2", unpaid["orderStatus"].asString)
        // Title children 1 to 4 list the orders of status 2, 3, 4 and 5 in turn.
        tabs.getChildAt(1).performClick()
        assertEquals("待发货", orderRows(list, "2")[0].text(R.id.tv_order_state))

        tabs.getChildAt(2).performClick()
        // Confirming receipt moves the shipped order from 3 to 4 and empties that tab.
        orderRows(list, "3")[0].findViewById<View>(R.id.btn_confirm_receipt).performClick()
        idleUntil { shipped["orderStatus"].asString == "4" && list.adapter.count == 0 }
        tabs.getChildAt(3).performClick()
        orderRows(list, "4")[0].findViewById<View>(R.id.btn_to_evaluate).performClick()
        val evaluate = start<Activity>(nextStarted(orders))
        (evaluate.findViewById<ViewGroup>(R.id.evaluate_star)).getChildAt(3).performClick()
        evaluate.findViewById<EditText>(R.id.editText_evaluate).setText("讲得清楚")
        evaluate.findViewById<View>(R.id.btn_comment).performClick()
        idleUntil { evaluate.isFinishing }
        assertEquals("5", shipped["orderStatus"].asString)
        val evaluation = backend.list("evaluations").last()
        // The fourth star view, index 3, gives a star level of "4". The evaluation stores the
        // label, text, level and the user's nickname.
        assertEquals(listOf(backend.list("labels").last()["id"].asString, "讲得清楚", "4", "张同学"), listOf("labelId", "evaluateContent", "evaluateStarLevel", "nickname").map { evaluation[it].asString })

        tabs.getChildAt(4).performClick()
        val done = orderRows(list, "5")[0]
        assertEquals("已完成", done.text(R.id.tv_order_state))
        done.performClick()
        val details = start<OrderDetailsActivity>(nextStarted(orders))
        // Waits until the details show the order's state and the after-sale phone has loaded.
        idleUntil { details.text(R.id.tvOrderState) == "已完成" && details.afterSalePhone != "" }
        assertEquals(shipped["payDate"].asString, details.text(R.id.tvPayTime))
        details.findViewById<View>(R.id.btn_to_service).performClick()
        assertEquals("请允许拨打电话的权限", ShadowToast.getTextOfLatestToast()) // no call until the permission is given
        assertNull(shadowOf(details).peekNextStartedActivity())
        shadowOf(details.application).grantPermissions(Manifest.permission.CALL_PHONE)
        details.findViewById<View>(R.id.btn_to_service).performClick()
        val call = nextStarted(details)
        // With the permission granted, the call intent dials the after-sale number.
        assertEquals(listOf(Intent.ACTION_CALL, "tel:4008001234"), listOf(call.action, call.data.toString()))
    }

    // J34
    @Test
    fun myGroupBuysShowTheSeatsFilledAndMissing() {
        // A groupbuyNum of 2 makes each group complete at two people.
        backend.list("labels").single { it["id"].asString == "l5" }.addProperty("groupbuyNum", "2")
        /** the signed-in user's 拼团 (start) or tap on an open group (join) of the course, paid with the balance */
        fun buyGroup(join: Int?) {
            // nextStartedActivity removes one queued intent per call. The loop empties the queue,
            // so the nextStarted below returns the intent this course screen fires.
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            val d = open(CourseDetailsNewActivity::class.java, Intent().putExtra("labelId", "l5").putExtra("type", ""))
            idleUntil { d.text(R.id.tvCourseName).isNotEmpty() }
            val groups = d.findViewById<AdapterView<*>>(R.id.course_group_list)
            // With join null the group button starts a new group. Otherwise the group list row at
            // position join is tapped to join that group.
            if (join == null) d.findViewById<View>(R.id.line_buy_group).performClick() else groups.adapter.getView(join, null, groups).performClick()
            payWithBalance(nextStarted(d), "99")
        }
        signIn()
        buyGroup(null)
        val mine = backend.list("orders").last()
        // The starter's order waits with status 9 and a group size of 2.
        assertEquals(listOf("9", "2"), listOf(mine["orderStatus"].asString, mine["peopleNum"].asString))
        val (main, tab) = my()
        tab.findViewById<View>(R.id.line_my_group).performClick()
        val groups = start<Activity>(nextStarted(main))
        val list = groups.findViewById<AdapterView<*>>(R.id.list_my_group)
        val open = rows(list, 1)[0]
        assertEquals(listOf("拼团中", "¥99.0"), listOf(R.id.tv_order_state, R.id.tv_price).map { open.text(it) })
        open.performClick()
        val details = start<Activity>(nextStarted(groups))
        idleUntil { details.text(R.id.tvOrderState) == "拼团中" }
        // One of two seats is filled, so one person is missing. image1 and image2 are shown and
        // the other three are hidden.
        assertEquals(listOf("差1人拼团成功", "99.00"), listOf(R.id.group_state, R.id.tvCoursePrice).map { details.text(it) })
        assertEquals(listOf(true, true, false, false, false), listOf(R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5).map { details.findViewById<View>(it).visibility == View.VISIBLE })

        // another user joins the group on the course's details: it is full, and both orders are done
        signIn("13800000003")
        buyGroup(1) // the seeded open group, then this one
        // Both orders sharing the group's groupbuyInfoId are now status 5.
        assertEquals(listOf("5", "5"), backend.list("orders").filter { it["groupbuyInfoId"] == mine["groupbuyInfoId"] }.map { it["orderStatus"].asString })
        // Signs in as the first user again before the group list is reloaded with btn_finish.
        signIn()
        groups.findViewById<View>(R.id.btn_finish).performClick()
        assertEquals("已完成", orderRows(list, "5")[0].text(R.id.tv_order_state))
    }

    /**
     * A second sign-in on the same day is refused, and reopening the tab still shows it as done.
     */
    @Test
    fun theDailySignInCountsOncePerDay() {
        val (_, tab) = my()
        tab.findViewById<View>(R.id.tvSignIn).performClick()
        // One sign-in gives 5 points, 5.00积分.
        idleUntil { tab.text(R.id.tvUserScore) == "5.00积分" }
        tab.findViewById<View>(R.id.tvSignIn).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "今日已签到" }
        assertEquals("5", points())
        // The refused second tap stored no second sign-in and no second points record.
        assertEquals(1, backend.list("signIns").size)
        assertEquals(1, backend.list("integralRecords").size)
        // shown again the same day: signed in already
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()
        val view = myTab(again).requireView()
        idleUntil { view.text(R.id.tvSignIn) == "已签到" }
    }

    @Test
    fun theExchangeRefusesTooFewPointsNoStockNoPasswordAndAWrongPassword() {
        // 100 points and no pay password for now.
        credit(100)
        signIn()
        val mall = open(com.easy.test.ui.my.MyScoreActivity::class.java, Intent())
        val goods = rows(mall.findViewById(R.id.grid_my_score), 6)
        // Taps good i in the mall and opens the details screen that the tap starts.
        fun details(i: Int): MyScoreDetailsActivity {
            goods[i].performClick()
            return start(nextStarted(mall))
        }
        // shown by the screen: 考点速记卡 has no stock, 教资面试指导书 costs 200
        details(1).findViewById<View>(R.id.score_lack).performClick()
        // The score_lack button reports the reason an exchange is unavailable, first for the
        // out-of-stock good and then for the one costing 200 of 100 points.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast())
        details(3).findViewById<View>(R.id.score_lack).performClick()
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast())
        // no pay password yet: the screen sends the user to set one
        details(0).findViewById<View>(R.id.btn_exchange).performClick()
        // The message is searched across the dialog's whole view tree.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("请先去设置支付密码"))

        credit(100, payPassword = "123456")
        // Each attempt opens a fresh details screen and passes the typed password back. The toasts
        // are cleared first, so the wait catches this attempt's answer. The screen must stay open
        // after each refusal.
        fun exchange(password: String): String {
            val d = details(0)
            idleUntil { d.payPassword != "" }
            d.findViewById<View>(R.id.btn_exchange).performClick()
            val pwdIntent = nextStarted(d)
            val pwd = start<InputPwdActivity>(pwdIntent)
            pwd.findViewById<EditText>(R.id.editText0).setText(password)
            ShadowToast.reset()
            returnResult(pwd, pwdIntent, d)
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertFalse(d.isFinishing)
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("支付密码错误", exchange("654321"))
        // the server keeps its own rules when the screen's numbers are stale
        credit(10, payPassword = "123456")
        // The server holds 10 points when the exchange is sent, so it refuses.
        assertEquals("积分不足", exchange("123456"))
        credit(100, payPassword = "123456")
        // Sets good 1's stock to 0 on the server only.
        backend.list("goods").first { it["id"].asString == "1" }.addProperty("goodRepertory", 0)
        assertEquals("库存不足", exchange("123456"))
        // After all refusals the points are still 100 and no points record was written.
        assertEquals("100", points())
        assertTrue(backend.list("integralRecords").isEmpty())
    }

    /**
     * Each order action is checked against the server's current status, which is changed behind
     * the screen's back.
     */
    @Test
    fun orderStatusChangesOnlyFromTheStatusTheyFollow() {
        // One status-1 order exists before sign-in, so the list's first tab shows it.
        val unpaid = order("orderStatus" to "1")
        signIn()
        val orders = open(com.easy.test.ui.my.UserOrderListActivity::class.java, Intent())
        val list = orders.findViewById<AdapterView<*>>(R.id.list_user_order)
        val row = rows(list, 1)[0]
        // paid meanwhile (another device): it can no longer be cancelled
        unpaid.addProperty("orderStatus", "2")
        // The row was loaded at status 1 and still offers cancel, but the server refuses because
        // the order is now 2.
        row.findViewById<View>(R.id.btn_pay_cancel).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "该订单不能取消" }
        assertEquals("2", unpaid["orderStatus"].asString)
        // shown as shipped, but already received elsewhere
        unpaid.addProperty("orderStatus", "3")
        // The third title tab lists status-3 orders. The server moves the order to 4 before the
        // confirmation is sent.
        orders.findViewById<ViewGroup>(R.id.titleLayout).getChildAt(2).performClick()
        val shipped = orderRows(list, "3")[0]
        unpaid.addProperty("orderStatus", "4")
        shipped.findViewById<View>(R.id.btn_confirm_receipt).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "该订单不能确认收货" }
        // evaluated once only
        unpaid.addProperty("orderStatus", "5")
        // EvaluateActivity is opened directly for this order. Submitting with no star chosen is
        // refused by the screen itself.
        val evaluate = open(com.easy.test.ui.question.EvaluateActivity::class.java, Intent().putExtra("orderId", unpaid["id"].asString))
        evaluate.findViewById<View>(R.id.btn_comment).performClick()
        assertEquals("请选择星级", ShadowToast.getTextOfLatestToast())
        (evaluate.findViewById<ViewGroup>(R.id.evaluate_star)).getChildAt(4).performClick()
        evaluate.findViewById<EditText>(R.id.editText_evaluate).setText("很好")
        evaluate.findViewById<View>(R.id.btn_comment).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "该订单不能评价" }
        // The evaluations count equals the seed's, so the refused evaluation added no row.
        assertEquals(Backend.seed().getAsJsonArray("evaluations").size(), backend.list("evaluations").size)
    }
}
