/*
 * Drives the teacher side of the app under Robolectric, from sign-in through the 我的 tab, seeding
 * and reading the backend's tables (lessonTables, teacherIncomes, roomPresences, linkMics,
 * teacherWithdrawals, users) to set up each case and check what the screens changed. Before each
 * test the backend and IM server are reset, and schedulers are stopped after it. The helpers build
 * on one another: teacherMain signs in and opens TeacherMainActivity, myTab switches to the
 * profile tab, and liveRoomOf, wallet, withdraw and passwordScreen walk on from there to the
 * screen under test. Asynchronous results are awaited by polling with idleUntil before anything is
 * asserted.
 */
package com.easy.test.teacher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import backend.Backend.Companion.obj
import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.ImServer
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.api.BasicCallback
import com.baijiayun.live.ui.LiveRoomActivity
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.bean.RtLivingroomUserList
import com.easy.test.bean.RtUserTableList
import com.easy.test.idleUntil
import com.easy.test.nextStarted
import com.easy.test.signIn
import com.easy.test.waitForProfile
import com.easy.test.tVLive.TVLiveTeacherActivity
import com.easy.test.task.CONST
import com.easy.test.ui.chat.ChatRoomRequestCallbackImpl
import com.easy.test.ui.chat.loginIMUser
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.ApplyTeacherActivity
import com.easy.test.ui.my.InputPwdActivity
import com.easy.test.ui.setting.UpdateLoginPassWordActivity
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.trtc.TRTCCloud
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** The teacher jobs: workspace, classes, hosting a live class, live history, profile, income and withdrawal, login password. */
@RunWith(RobolectricTestRunner::class)
class TeacherTest {
    @Before
    fun setUp() {
        backend.reset()
        ImServer.reset()
    }

    @After
    fun tearDown() = stopSchedulers()

    /**
     * Same pattern as the date strings the seeded rows use, e.g. "2026-12-10 10:00:00".
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /** moves the lesson to start and end the given minutes from now */
    private fun schedule(id: String, startMinutes: Int, endMinutes: Int) {
        // single fails the test unless exactly one lesson has this id. The 60_000L literal makes
        // the offset a Long added to the clock, so schedule("603", -10, 50) gives a lesson that
        // began ten minutes ago and ends in fifty.
        val lesson = backend.list("lessonTables").single { it["id"].asString == id }
        lesson.addProperty("lessonTableStartDate", format.format(Date(System.currentTimeMillis() + startMinutes * 60_000L)))
        lesson.addProperty("lessonTableEndDate", format.format(Date(System.currentTimeMillis() + endMinutes * 60_000L)))
    }

    /**
     * Set by teacherMain; helpers that call nextStarted(teacher) need teacherMain to have run
     * first.
     */
    private lateinit var teacher: TeacherMainActivity

    /**
     * Builds a JsonObject from the pairs with obj and inserts it into the table kind, returning
     * the row so callers can check or change it.
     */
    private fun row(kind: String, vararg pairs: Pair<String, Any?>): JsonObject = backend.insert(kind, obj(*pairs))

    /** signs in the teacher (registered with the IM as the app's first direction choice does), 我的 → 应聘教师 */
    private fun teacherMain(): TeacherMainActivity {
        // IM user "2" is the signed-in account, the same id that the presence, income and password
        // checks use for the teacher.
        JMessageClient.register("2", "<IM_PASSWORD>", null)
        signIn("13800000002")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        // Both waits come before the click because the screen it opens depends on the loaded
        // profile: for a student the same button leads to ApplyTeacherActivity, as the student
        // test checks.
        idleUntil { main.findViewById<View>(R.id.btn_apply_teacher)?.isShown == true }
        waitForProfile(main)
        main.findViewById<View>(R.id.btn_apply_teacher).performClick()
        var intent: Intent? = null
        // nextStartedActivity removes one intent per call, so the loop drains started intents
        // until it finds TeacherMainActivity, skipping any others started on the way.
        idleUntil { intent = shadowOf(main).nextStartedActivity?.takeIf { it.component!!.className == TeacherMainActivity::class.java.name }; intent != null }
        teacher = Robolectric.buildActivity(TeacherMainActivity::class.java, intent).setup().get()
        return teacher
    }

    private fun TeacherMainActivity.myTab(): View {
        findViewById<RadioButton>(R.id.radioMenu2).performClick()
        // The tab's view is returned only after teacherInfo arrives, so callers read filled-in
        // fields.
        idleUntil { teacherMyFragment.teacherInfo != null }
        return teacherMyFragment.requireView()
    }

    private inline fun <reified T : Activity> open(intent: Intent): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    /** the adapter's view of the list's row */
    private fun ListView.row(i: Int): View = adapter.getView(i, null, this)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Takes the next started intent and fails unless it targets LiveRoomActivity.
     */
    private fun started(activity: Activity) = nextStarted(activity).also { assertEquals(LiveRoomActivity::class.java.name, it.component!!.className) }

    @Test
    fun workspaceShowsTheFiguresAndTodaysLessonsAndEntersTheLiveRoom() {
        // The four lessons fall into four states by time: 601 ended two hours ago, 602 ended
        // seventy minutes ago, 603 runs now and 604 starts tomorrow; rows 0 to 3 are checked as
        // done, absent, live and not started.
        schedule("601", -180, -120)
        schedule("602", -100, -70)
        schedule("603", -10, 50)
        schedule("604", 24 * 60, 25 * 60)
        // One income row of 300.0 is what makes the money figure read "300.00".
        row("teacherIncomes", "teacherId" to "1", "incomeMoney" to 300.0, "operationCategory" to 1, "consumeType" to 2, "recDate" to backend.now())
        val teacher = teacherMain()
        val home = teacher.hometeacherFragment.requireView()
        val list = home.findViewById<ListView>(R.id.list_play_plan)
        idleUntil { list.adapter?.count == 4 }
        idleUntil { text(home, R.id.live_money_count) == "300.00" }
        assertEquals("1.0", text(home, R.id.live_time_count))
        assertTrue(text(home, R.id.live_time_today).matches(Regex("\\d/\\d")))

        val done = list.row(0)
        assertEquals("直播完成", text(done, R.id.tv_live_state))
        done.findViewById<View>(R.id.tv_live_state).performClick()
        val playback = started(teacher)
        assertEquals("回放", playback.getStringExtra("kind"))
        assertEquals("2026601", playback.getStringExtra("room"))

        val absent = list.row(1)
        assertEquals("缺课", text(absent, R.id.tv_live_state))
        absent.performClick()
        assertEquals("缺课,暂无记录", ShadowToast.getTextOfLatestToast())
        list.row(3).performClick()
        assertEquals("课程暂未开始", ShadowToast.getTextOfLatestToast())

        val live = list.row(2)
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.tv_enter_live).visibility)
        live.findViewById<View>(R.id.tv_enter_live).performClick()
        // Robolectric records the permission request but does not answer it, so the test calls
        // onRequestPermissionsResult itself with both permissions granted.
        val asked = shadowOf(teacher).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        teacher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        val room = started(teacher)
        assertEquals("大班课", room.getStringExtra("kind"))
        assertEquals("T603", room.getStringExtra("room"))

        // the next page is empty
        home.findViewById<SmartRefreshLayout>(R.id.smartRefresh).autoLoadMore()
        // Each poll advances the main looper by 100 ms until the backend has received the request
        // for page 2; the empty page then toasts and leaves the count at 4.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            backend.received.any { it.path!!.contains("getLessonTableListByUserId?pageNum=2") }
        }
        idleUntil { ShadowToast.getTextOfLatestToast() == "已无更多信息" }
        assertEquals(4, list.adapter.count)
    }

    @Test
    fun myClassesListTheClassAndItsLessonsAndOpenAReplay() {
        val my = teacherMain().myTab()
        // The counts wait until the teacher record has loaded: one class and two past live
        // lessons.
        idleUntil { text(my, R.id.text_teacher_class) == "1" }
        assertEquals("2", text(my, R.id.text_history_live))
        assertEquals("李明", text(my, R.id.tvUserName))
        my.findViewById<View>(R.id.line_teacher_class).performClick()
        val classes = open<TeacherClassListActivity>(nextStarted(teacher))
        val classList = classes.findViewById<ListView>(R.id.list_teacher_class)
        idleUntil { classList.adapter.count == 1 }
        val cls = classList.row(0)
        assertEquals("班级编号：3班", text(cls, R.id.tv_class_num))
        assertEquals("教师资格证面试直播班", text(cls, R.id.tv_class_name))
        cls.performClick()

        val details = open<TeacherClassDetailsActivity>(nextStarted(classes))
        val lessons = details.findViewById<ListView>(R.id.list_my_course_details)
        idleUntil { lessons.adapter.count == 4 }
        assertEquals("缺课", text(lessons.row(1), R.id.tv_course_state))
        val replay = lessons.row(0)
        assertEquals("查看回放", text(replay, R.id.tv_course_state))
        replay.performClick()
        val video = nextStarted(details)
        assertEquals(LiveVideoActivity::class.java.name, video.component!!.className)
        // The replay row carries lesson 601 as the serialized bean for LiveVideoActivity.
        assertEquals("601", (video.getSerializableExtra("bean") as RtUserTableList.CeUserLessonTableVo).id)
    }

    /** the teacher's class details, with the lesson in progress, and the live room it opens */
    private fun liveRoomOf(lesson: String): Intent {
        // The lesson is made to have started five minutes ago and end in fifty-five, so its row
        // offers 进入直播.
        schedule(lesson, -5, 55)
        val my = teacherMain().myTab()
        my.findViewById<View>(R.id.line_teacher_class).performClick()
        val classes = open<TeacherClassListActivity>(nextStarted(teacher))
        idleUntil { classes.findViewById<ListView>(R.id.list_teacher_class).adapter.count == 1 }
        classes.findViewById<ListView>(R.id.list_teacher_class).row(0).performClick()
        val details = open<TeacherClassDetailsActivity>(nextStarted(classes))
        val lessons = details.findViewById<ListView>(R.id.list_my_course_details)
        idleUntil { lessons.adapter.count == 4 }
        // The row is found by lesson id among the four; single fails unless exactly one item
        // matches.
        val i = (0 until 4).single { (lessons.adapter.getItem(it) as RtUserTableList.CeUserLessonTableVo).id == lesson }
        val row = lessons.row(i)
        assertEquals("进入直播", text(row, R.id.tv_course_state))
        row.findViewById<View>(R.id.tv_course_state).performClick()
        return nextStarted(details)
    }

    /**
     * Returns the presence row of that user in that lesson, or null when there is none or more
     * than one.
     */
    private fun presence(lesson: String, user: String) =
        backend.list("roomPresences").singleOrNull { it["lessonTableId"].asString == lesson && it["userId"].asString == user }

    /** the student enters the room (as the student's app would), and 连麦 picks the student in the room's list */
    private fun callStudent(live: LiveTeacherActivity) {
        // The student's presence is inserted only when missing, so the three calls in the link-mic
        // test leave one row and presence keeps finding it.
        if (presence("603", "1") == null) row("roomPresences", "lessonTableId" to "603", "labelId" to "60", "roomId" to "60601", "userId" to "1", "enterDate" to backend.now(), "quitDate" to "")
        live.findViewById<View>(R.id.btn_connect_wheat).performClick()
        // Two users are expected in the room list; the student is then picked by userId "1" rather
        // than by position.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<ListView>(R.id.student_list)?.adapter?.count == 2 }
        val users = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.student_list)
        val i = (0 until 2).single { (users.adapter.getItem(it) as RtLivingroomUserList.LivingroomUserVo).userId == "1" }
        val student = users.row(i)
        users.performItemClick(student, i, 0)
    }

    /**
     * The latest dialog counts only if it holds the link-mic wait text, otherwise null.
     */
    private fun waitDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.wheat_wait_text) != null }

    /** a message sent in the chat room shows; one from another member (the student, on the IM) arrives */
    private fun chat(activity: Activity, adapterCount: () -> Int) {
        // The teacher's message must appear and the input clear first; then IM user "1" registers,
        // logs in as 张同学, and only after the nickname is set enters chat room 16060 and sends a
        // reply, bringing the adapter to two messages.
        idleUntil { activity.findViewById<Button>(R.id.btnSend).isEnabled }
        activity.findViewById<EditText>(R.id.editMsg).setText("同学们好")
        activity.findViewById<View>(R.id.btnSend).performClick()
        idleUntil { adapterCount() == 1 }
        assertEquals("", activity.findViewById<EditText>(R.id.editMsg).text.toString())
        val ok = object : BasicCallback() { override fun gotResult(code: Int, desc: String?) {} }
        JMessageClient.register("1", "<IM_PASSWORD>", ok)
        loginIMUser("1", "张同学")
        idleUntil { JMessageClient.getMyInfo()?.nickname == "张同学" }
        ChatRoomManager.enterChatRoom(16060, ChatRoomRequestCallbackImpl())
        JMessageClient.sendMessage(Conversation.createChatRoomConversation(16060).createSendTextMessage("老师好"))
        idleUntil { adapterCount() == 2 }
    }

    @Test
    fun hostingALiveClassEntersTheRoomChatsLinksAStudentAndLeaves() {
        val intent = liveRoomOf("603")
        assertEquals(LiveTeacherActivity::class.java.name, intent.component!!.className)
        val live = open<LiveTeacherActivity>(intent)
        // Opening the room records the teacher's own presence for lesson 603.
        idleUntil { presence("603", "2") != null }
        val trtc = TRTCCloud.sharedInstance(live)
        // The TRTC singleton shows the room the activity joined, whose id matches the roomId given
        // to the presence rows.
        assertEquals(60601, trtc.room.roomId)
        assertEquals("sig-603-1", trtc.room.userSig)
        assertEquals("答辩要点", live.findViewById<TextView>(R.id.tvTitle).text.toString())
        chat(live) { live.listAdapterMsg!!.count }
        assertEquals("老师好", (live.listAdapterMsg!!.getItem(1) as Message).content.let { (it as TextContent).text })

        callStudent(live)
        // The request creates one linkMics row for the student with status 1; the teacher's
        // hang-up later sets it to 6.
        idleUntil { backend.list("linkMics").isNotEmpty() }
        val link = backend.list("linkMics").single()
        assertEquals("1", link["userId"].asString)
        assertEquals(1, link["status"].asInt)
        idleUntil { waitDialog()?.findViewById<TextView>(R.id.wheat_wait_text)?.text == "等待 张同学 接受连麦..." }

        // the student accepts: the student's camera stream joins the room
        trtc.remoteUserVideo("1", true)
        // remoteUserVideo reports the student's video as available, and the activity must then
        // attach a remote view for user "1".
        idleUntil { trtc.getRemoteView("1") != null }
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.btn_broken_wheat).visibility)
        live.findViewById<View>(R.id.btn_broken_wheat).performClick()
        idleUntil { link["status"].asInt == 6 }

        // Leaving the room fills quitDate on the teacher's presence.
        live.findViewById<View>(R.id.btn_back).performClick()
        idleUntil { live.isFinishing }
        assertTrue(presence("603", "2")!!["quitDate"].asString.isNotEmpty())
    }

    @Test
    fun hostingAClassOnTheCloudPushesToTheLessonsAddressAndChats() {
        val intent = liveRoomOf("604")
        assertEquals(TVLiveTeacherActivity::class.java.name, intent.component!!.className)
        val tv = open<TVLiveTeacherActivity>(intent)
        // Reflection reads the private mLivePusher and its url field; the poll waits until the
        // activity has set the push address of lesson 604.
        val pusher = TVLiveTeacherActivity::class.java.getDeclaredField("mLivePusher").apply { isAccessible = true }.get(tv)!!
        val url = pusher.javaClass.getDeclaredField("url").apply { isAccessible = true }
        idleUntil { url.get(pusher) == "rtmp://push.example.cn/live/604" }
        tv.findViewById<View>(R.id.livepusher_btn_start).performClick()
        idleUntil { presence("604", "2") != null }
        assertTrue(tv.isplaying)
        // Starting the push records a presence with cloudLive true, unlike the room-based lesson.
        assertTrue(presence("604", "2")!!["cloudLive"].asBoolean)
        chat(tv) { tv.listAdapterMsg!!.count }
        tv.findViewById<View>(R.id.btn_back).performClick()
        idleUntil { tv.isFinishing }
        assertTrue(presence("604", "2")!!["quitDate"].asString.isNotEmpty())
    }

    @Test
    fun liveHistoryShowsAbsencesAndOpensTheReplayOfAFinishedLesson() {
        val my = teacherMain().myTab()
        my.findViewById<View>(R.id.line_history_live).performClick()
        val history = open<HistoryLiveListActivity>(nextStarted(teacher))
        val list = history.findViewById<ListView>(R.id.list_history_live)
        // History has two lessons: row 0 is 试讲技巧, absent with no replay, and row 1 is finished
        // with a replay in room 2026601.
        idleUntil { list.adapter.count == 2 }
        val absent = list.row(0)
        assertEquals("试讲技巧", text(absent, R.id.tv_course_name))
        assertEquals("缺课", text(absent, R.id.tv_live_state))
        absent.findViewById<View>(R.id.tv_live_state).performClick()
        assertEquals("暂无回放视频", ShadowToast.getTextOfLatestToast())
        val done = list.row(1)
        assertEquals("直播完成", text(done, R.id.tv_live_state))
        done.findViewById<View>(R.id.tv_live_state).performClick()
        assertEquals("2026601", started(history).getStringExtra("room"))
    }

    @Test
    fun aPastLessonWithoutAnEndDateIsNotMarkedAbsent() {
        // Blanking the end date of 试讲技巧 turns its state from 缺课 into an empty text, while the
        // finished lesson keeps 直播完成.
        backend.list("lessonTables").single { it["lessonTableName"].asString == "试讲技巧" }.addProperty("lessonTableEndDate", "")
        teacherMain().myTab().findViewById<View>(R.id.line_history_live).performClick()
        val list = open<HistoryLiveListActivity>(nextStarted(teacher)).findViewById<ListView>(R.id.list_history_live)
        idleUntil { list.adapter.count == 2 }
        assertEquals(listOf("", "直播完成"), (0..1).map { text(list.row(it), R.id.tv_live_state) })
    }

    @Test
    fun aClassWithoutAnEndDateShowsItsStartAndNoState() {
        // With every lesson of label 60 lacking an end date, the class row shows no state and its
        // time reads the start date, 至, then the lesson count.
        backend.list("lessonTables").filter { it["labelId"].asString == "60" }.forEach { it.addProperty("lessonTableEndDate", "") }
        teacherMain().myTab().findViewById<View>(R.id.line_teacher_class).performClick()
        val classes = open<TeacherClassListActivity>(nextStarted(teacher)).findViewById<ListView>(R.id.list_teacher_class)
        idleUntil { classes.adapter.count == 1 }
        assertEquals(listOf("", "2026-12-01 至共4课时"), listOf(R.id.btn_class_state, R.id.tv_class_time).map { text(classes.row(0), it) })
    }

    @Test
    fun teacherProfileShowsTheTeacherRecord() {
        val my = teacherMain().myTab()
        my.findViewById<View>(R.id.imgHead).performClick()
        val info = open<TeacherInfoActivity>(nextStarted(teacher))
        idleUntil { text(info.window.decorView, R.id.tv_nick_name) == "李明" }
        val v = info.window.decorView
        assertEquals("硕士研究生", text(v, R.id.tv_graduated_school))
        assertEquals("北京师范大学", text(v, R.id.tv_graduated_professional))
        assertEquals("8", text(v, R.id.tv_target))
        assertEquals("擅长结构化面试与试讲辅导", text(v, R.id.tv_personal_elucidation))
    }

    /** the teacher's payout account (Alipay) and pay password, as the wallet screens save them, and income */
    private fun fundTeacher(money: Double) {
        // Income is for teacherId "1" while the currency and bank rows belong to user "2"; the
        // currency row holds the pay password 135790 that the withdrawals enter.
        row("teacherIncomes", "teacherId" to "1", "incomeMoney" to money, "operationCategory" to 1, "consumeType" to 2, "recDate" to "2026-12-10 10:00:00")
        row("currencies", "userId" to "2", "userTotalMoney" to "0", "userTotalIntegral" to "0", "payPassword" to "135790")
        row("banks", "userId" to "2", "realName" to "李明", "alipayName" to "李明", "alipayImg" to "{host}/img/alipay2.png", "createDate" to "2026-12-01 10:00:00")
    }

    private fun wallet(): ActivityController<TeacherWalletActivity> {
        val my = teacherMain().myTab()
        my.findViewById<View>(R.id.teacher_wallet).performClick()
        // The controller is returned so a test can pause and resume the wallet to make it reload.
        return Robolectric.buildActivity(TeacherWalletActivity::class.java, nextStarted(teacher)).setup()
    }

    /** 提现 → Alipay, the amount, the agreement tick, 提现 → the pay password screen answering pwd */
    private fun withdraw(wallet: TeacherWalletActivity, amount: String, pwd: String): TeacherWithdrawalActivity {
        wallet.findViewById<View>(R.id.Withdrawal).performClick()
        val w = open<TeacherWithdrawalActivity>(nextStarted(wallet))
        // The withdrawal screen must have loaded the pay password and the Alipay flag before the
        // type and amount are chosen.
        idleUntil { w.payPassword.isNotEmpty() && w.AlipayShow }
        w.findViewById<View>(R.id.text_withdrawalType).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.line_Alipay).performClick()
        w.findViewById<EditText>(R.id.edit_withMoney).setText(amount)
        w.findViewById<View>(R.id.choose_agreement).performClick()
        w.findViewById<View>(R.id.btn_withdrawal).performClick()
        // toInt throws on a non-numeric amount; below 100 no password screen opens, so the helper
        // returns before looking for one.
        if (amount.toInt() < 100) return w
        val ask = nextStarted(w)
        assertEquals(InputPwdActivity::class.java.name, ask.component!!.className)
        // The password screen's answer is delivered as result code 200 with the entered pwd.
        shadowOf(w).receiveResult(ask, 200, Intent().putExtra("pwd", pwd))
        return w
    }

    @Test
    fun incomeAndWithdrawalMoveTheMoneyToAPendingWithdrawal() {
        fundTeacher(500.0)
        val controller = wallet()
        val wallet = controller.get()
        val payments = wallet.findViewById<ListView>(R.id.list_my_payment)
        idleUntil { payments.adapter.count == 1 && wallet.findViewById<TextView>(R.id.tvMoney).text == "500.00" }
        assertEquals("课时费", text(payments.row(0), R.id.tv_payment_type))
        assertEquals("+500.00", text(payments.row(0), R.id.score_num))

        val w = withdraw(wallet, "200", "135790")
        idleUntil { w.isFinishing }
        assertTrue(ShadowToast.showedToast("提现申请已提交"))
        // One pending withdrawal exists, with status 1 and type 1, which the record list shows as
        // 待审核 and 支付宝提现.
        val pending = backend.list("teacherWithdrawals").single()
        assertEquals(1, pending["withdrawalsStatus"].asInt)
        assertEquals(1, pending["withdrawalsType"].asInt)

        // Pausing and resuming makes the wallet reload: 500.00 less the 200 withdrawn gives
        // 300.00.
        controller.pause().resume()
        idleUntil { wallet.findViewById<TextView>(R.id.tvMoney).text == "300.00" }
        wallet.findViewById<View>(R.id.btn_withdrawal_record).performClick()
        val withdrawals = wallet.findViewById<ListView>(R.id.list_my_withdrawal)
        idleUntil { withdrawals.adapter.count == 1 }
        assertEquals("待审核", text(withdrawals.row(0), R.id.tv_withdrawal_state))
        assertEquals("支付宝提现", text(withdrawals.row(0), R.id.tv_withdrawal_type))
    }

    @Test
    fun withdrawalRefusesUnder100AboveTheBalanceAndAWrongPayPassword() {
        fundTeacher(120.0)
        val wallet = wallet().get()
        idleUntil { wallet.findViewById<TextView>(R.id.tvMoney).text == "120.00" }
        // With 120 funded: 99 fails the 100 minimum, 150 exceeds the balance, and 100 with a wrong
        // password is refused, so no withdrawal row is written.
        withdraw(wallet, "99", "135790")
        assertEquals("最小提现金额100元", ShadowToast.getTextOfLatestToast())
        withdraw(wallet, "150", "135790")
        idleUntil { ShadowToast.showedToast("可提现余额不足") }
        withdraw(wallet, "100", "000000")
        idleUntil { ShadowToast.showedToast("支付密码错误") }
        assertTrue(backend.list("teacherWithdrawals").isEmpty())
    }

    private fun passwordScreen(): UpdateLoginPassWordActivity {
        val my = teacherMain().myTab()
        my.findViewById<View>(R.id.update_password).performClick()
        return open(nextStarted(teacher))
    }

    private fun UpdateLoginPassWordActivity.submit(code: String, password: String) {
        findViewById<EditText>(R.id.editSmsCode).setText(code)
        findViewById<EditText>(R.id.editPassword).setText(password)
        findViewById<EditText>(R.id.editRepeatPassword).setText(password)
        findViewById<View>(R.id.btn_update_sure).performClick()
    }

    @Test
    fun loginPasswordIsSetWithTheSmsCode() {
        val screen = passwordScreen()
        screen.findViewById<EditText>(R.id.editPhone).setText("13800000002")
        // Clearing toasts first means showedToast only sees those shown after the send.
        ShadowToast.reset()
        screen.findViewById<View>(R.id.sendSms).performClick()
        idleUntil { ShadowToast.showedToast("验证码已发送") } // the teacher's main screen may toast after it
        // The code is read back from backend.smsCodes for the phone that requested it.
        screen.submit(backend.smsCodes["13800000002"]!!, "abc12345")
        idleUntil { screen.isFinishing }
        assertTrue(ShadowToast.showedToast("密码设置成功"))
        assertEquals("abc12345", backend.list("users").single { it["id"].asString == "2" }["password"].asString)
    }

    @Test
    fun aStudentCannotOpenTheTeacherSideAndAWrongCodeSetsNoPassword() {
        // signIn with no phone signs in a student, whose apply-teacher button must open
        // ApplyTeacherActivity instead.
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        idleUntil { main.findViewById<View>(R.id.btn_apply_teacher)?.isShown == true }
        waitForProfile(main)
        main.findViewById<View>(R.id.btn_apply_teacher).performClick()
        idleUntil { shadowOf(main).nextStartedActivity?.component?.className == ApplyTeacherActivity::class.java.name }

        val screen = passwordScreen()
        screen.findViewById<EditText>(R.id.editPhone).setText("13800000002")
        ShadowToast.reset()
        screen.findViewById<View>(R.id.sendSms).performClick()
        idleUntil { ShadowToast.showedToast("验证码已发送") } // other screens' toasts may come after it
        // The submitted code always differs from the one sent: "222222" when the sent code is
        // "111111", otherwise "111111".
        screen.submit(if (backend.smsCodes["13800000002"] == "111111") "222222" else "111111", "abc12345")
        idleUntil { ShadowToast.showedToast("验证码错误") }
        assertFalse(backend.list("users").single { it["id"].asString == "2" }.has("password"))
    }

    @Test
    fun linkMicCanBeWithdrawnRefusedAndHungUpByTheStudent() {
        val live = open<LiveTeacherActivity>(liveRoomOf("603"))
        idleUntil { presence("603", "2") != null }
        // answer broadcasts CONNECT_WHEAT for user "1" with linkType 1 and the given status.
        fun answer(status: Int) = RuntimeEnvironment.getApplication()
            .sendBroadcast(Intent(CONST.CONNECT_WHEAT).putExtra("status", status).putExtra("linkType", 1).putExtra("userId", "1"))
        // the teacher withdraws the call
        callStudent(live)
        idleUntil { waitDialog() != null }
        // Closing the wait dialog withdraws the call: the row goes to status 5 and the connect
        // button shows again.
        waitDialog()!!.findViewById<View>(R.id.btnClose).performClick()
        idleUntil { backend.list("linkMics").single()["status"].asInt == 5 }
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.btn_connect_wheat).visibility)

        // the student refuses: the student's app tells the server, the push delivers CONNECT_WHEAT status 4
        callStudent(live)
        idleUntil { backend.list("linkMics").size == 2 && waitDialog()?.isShowing == true }
        val wait = waitDialog()!!
        // The row's status is changed before the broadcast, in the order the student's app and the
        // push would produce it.
        backend.list("linkMics")[1].addProperty("status", 4)
        answer(4)
        idleUntil { !wait.isShowing }
        assertEquals("学生拒绝连麦请求", ShadowToast.getTextOfLatestToast())

        // the student accepts, then hangs up (status 3)
        callStudent(live)
        idleUntil { backend.list("linkMics").size == 3 }
        val trtc = TRTCCloud.sharedInstance(live)
        trtc.remoteUserVideo("1", true)
        idleUntil { trtc.getRemoteView("1") != null }
        // Status 3 on the third row, then the broadcast, must remove the student's remote view,
        // toast 学生已挂断 and swap the buttons back.
        backend.list("linkMics")[2].addProperty("status", 3)
        answer(3)
        idleUntil { trtc.getRemoteView("1") == null }
        assertEquals("学生已挂断", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.btn_connect_wheat).visibility)
        assertEquals(View.GONE, live.findViewById<View>(R.id.btn_broken_wheat).visibility)
    }
}
