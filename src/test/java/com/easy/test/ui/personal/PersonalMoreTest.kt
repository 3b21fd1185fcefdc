/*
 * Exercises the remaining entries of the 我的 tab and checks each outcome on the screens and in the
 * backend's tables and received requests. Each test first calls myTab, which signs user 1 in,
 * opens the tab and keeps the main activity and the tab's fragment in main and my. open then taps
 * a view of that fragment and builds the screen it started from that very intent. System answers
 * are played back by hand: permission results through receiveResult, a photo written to a file and
 * returned through the photo picker, notification state through the NotificationManager shadow,
 * and sharing through the values JShareInterface records.
 */
package com.easy.test.ui.personal

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import backend.Backend
import backend.Backend.Companion.obj
import cn.jiguang.share.android.api.JShareInterface
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.idleUntil
import com.easy.test.nextStarted
import com.easy.test.photopicker.PhotoPickerActivity
import com.easy.test.signIn
import com.easy.test.waitForProfile
import com.easy.test.task.CONST
import com.easy.test.ui.chat.ChatListActivity
import com.easy.test.ui.fragment.MainPersonageMyFragment
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.ApplyTeacherActivity
import com.easy.test.ui.my.InvitationCodeActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.ui.setting.FeedBackActivity
import com.easy.test.ui.setting.SettingActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The more personal jobs from the 我的 tab: messages, invitation, feedback, hotline, notification permission, applying as a teacher. */
@RunWith(RobolectricTestRunner::class)
class PersonalMoreTest {
    /**
     * Set by myTab; open, askCallPermission and applyScreen need myTab to have run first.
     */
    private lateinit var main: MainActivity
    private lateinit var my: MainPersonageMyFragment

    @Before
    fun setUp() {
        backend.reset()
        // WeChat starts out reported as not valid, and the last share is cleared, so each share
        // check sees only its own test's call.
        JShareInterface.setClientValid("Wechat", false)
        JShareInterface.lastPlatform = null
        JShareInterface.lastParams = null
    }

    @After
    fun tearDown() = stopSchedulers()

    /** signs user 1 in and opens MainActivity's 我的 tab, once its hotline has loaded */
    private fun myTab() {
        signIn()
        // Started with type=splash, as on a later launch.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        // The visible 我的 fragment is stored into my on the pass that finds it; the wait lasts
        // until the hotline number has loaded.
        idleUntil {
            main.supportFragmentManager.fragments.filterIsInstance<MainPersonageMyFragment>().firstOrNull { it.isVisible }
                ?.also { my = it }?.afterSalePhone?.isNotEmpty() == true
        }
        waitForProfile(main)
    }

    /** taps the view of the 我的 tab and returns the screen it starts */
    private fun <T : Activity> open(id: Int, screen: Class<T>): T {
        // The tap must start exactly the expected screen, which is then built from the intent it
        // started.
        my.requireView().findViewById<View>(id).performClick()
        val intent = nextStarted(main)
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun ChatListActivity.row(title: String): View {
        val list = findViewById<ListView>(R.id.list_Chat)
        // Finds the row by the item's pushTitle across the whole adapter, not only the visible
        // rows; first throws when no item has that title.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as com.easy.test.bean.RtPushRecord.PushRecord).pushTitle == title }
        // A fresh view for that position; its click runs the adapter's handler for the record.
        return list.adapter.getView(position, null, list)
    }

    @Test
    fun messagesListPageByPageAndOpenTheirArticleOrCourse() {
        (1..9).forEach { backend.insert("pushRecords", obj("userId" to "1", "pushTitle" to "练习提醒$it", "pushContent" to "今天的练习还没完成",
            "pushDate" to "2026-01-0$it 08:00:00", "pushType" to "1", "relationId" to "")) }
        // A record of user 2, which must not appear in user 1's list.
        backend.insert("pushRecords", obj("userId" to "2", "pushTitle" to "他人的消息", "pushDate" to "2026-01-11 08:00:00", "pushType" to "1"))
        myTab()
        val chat = open(R.id.img_info, ChatListActivity::class.java)
        val list = chat.findViewById<ListView>(R.id.list_Chat)
        // The first page stops at ten rows, though user 1 has more.
        idleUntil { list.adapter.count == 10 }
        assertEquals("订单支付成功", chat.row("订单支付成功").findViewById<TextView>(R.id.tv_info_title).text.toString())
        chat.findViewById<SmartRefreshLayout>(R.id.smartRefresh).autoLoadMore()
        // Loading more brings the list to twelve; each pass advances the clock 100 ms so the load
        // and its request finish.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.adapter.count == 12 }
        val titles = (0 until 12).map { (list.adapter.getItem(it) as com.easy.test.bean.RtPushRecord.PushRecord).pushTitle }
        // The twelve titles are exactly those of the records not owned by user 2.
        assertEquals(backend.list("pushRecords").filter { it["userId"].asString != "2" }.map { it["pushTitle"].asString }.toSet(), titles.toSet())
        // Rows come newest first, so the reminder with the earliest pushDate ends the list.
        assertEquals("练习提醒1", titles.last())

        // A news message opens its article in NewsActivity.
        chat.row("2026年教师资格证笔试报名开始").performClick()
        val news = Robolectric.buildActivity(NewsActivity::class.java, nextStarted(chat)).setup().get()
        val web = shadowOf(news.findViewById<android.webkit.WebView>(R.id.mWebView))
        idleUntil { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("报名时间为1月12日至1月15日"))

        // A course message opens the course details with the label id of its record.
        chat.row("小学语文全程班上新").performClick()
        val course = nextStarted(chat)
        assertEquals(CourseDetailsNewActivity::class.java.name, course.component!!.className)
        assertEquals("l1", course.getStringExtra("labelId"))
    }

    @Test
    fun invitationShowsTheUsersQrCodeAndSharesItsAddress() {
        myTab()
        val invite = open(R.id.btn_invitation, InvitationCodeActivity::class.java)
        // The code is read back from the bitmap the screen shows, not from the text it was built
        // from.
        val bitmap = (invite.findViewById<ImageView>(R.id.imgTwoCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels copies the ARGB pixels row by row with a stride equal to the width, which is
        // the layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // decode throws when it finds no QR code, so a blank or unreadable image fails here.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        // The code holds the invitation address with user 1's id appended.
        assertEquals(CONST.SHARE_INVITATION + "1", code.text)

        // With WeChat reported valid, the dialog's WeChat button goes on to share.
        JShareInterface.setClientValid("Wechat", true)
        invite.findViewById<View>(R.id.id_share).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_wechat).performClick()
        // The wait needs both the recorded share and the icon address set on the screen.
        idleUntil { JShareInterface.lastParams != null && invite.imgUrl.endsWith("/img/share_icon.png") }
        assertEquals("Wechat", JShareInterface.lastPlatform)
        // The shared link is the same address the QR code holds.
        assertEquals(CONST.SHARE_INVITATION + "1", JShareInterface.lastParams.url)
    }

    @Test
    fun feedbackIsStoredForTheUser() {
        myTab()
        val screen = open(R.id.line_feedback, FeedBackActivity::class.java)
        screen.findViewById<EditText>(R.id.editText_feedback).setText("希望增加夜间模式")
        screen.findViewById<View>(R.id.btn_feedback).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // single asserts that exactly one feedback row was stored.
        val feedback = backend.list("feedbacks").single()
        assertEquals("1", feedback["userId"].asString)
        assertEquals("希望增加夜间模式", feedback["feedbackContent"].asString)
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        myTab()
        val screen = open(R.id.line_feedback, FeedBackActivity::class.java)
        // Empty text is refused on the screen itself: the toast is there right after the click,
        // and no row is stored.
        screen.findViewById<View>(R.id.btn_feedback).performClick()
        assertEquals("请写下您的意见反馈", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertTrue(backend.list("feedbacks").isEmpty())
    }

    /** taps 热线咨询 and, in the permission dialog, its right button; the system's request answers as the user does */
    private fun askCallPermission(grant: Boolean) {
        my.requireView().findViewById<View>(R.id.line_hot_line_information).performClick()
        // The dialog's right button asks the system; the request shows up as a started intent that
        // carries the permission names.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        val request = nextStarted(main)
        assertEquals(Manifest.permission.CALL_PHONE, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.single())
        // Granting on the application makes later permission checks pass.
        if (grant) shadowOf(main.application).grantPermissions(Manifest.permission.CALL_PHONE)
        // The result comes back with the platform's permission extras, which the activity receives
        // as the outcome of its permission request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CALL_PHONE))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                intArrayOf(if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
    }

    @Test
    fun hotlineCallsTheServersNumberOnceThePermissionIsGranted() {
        myTab()
        askCallPermission(grant = true)
        // With the permission held, the next tap places the call directly.
        my.requireView().findViewById<View>(R.id.line_hot_line_information).performClick()
        val call = nextStarted(main)
        assertEquals(Intent.ACTION_CALL, call.action)
        // The number comes from the first row of the settings table.
        assertEquals(Uri.parse("tel:" + backend.list("settings")[0]["hotLine"].asString), call.data)
    }

    @Test
    fun callPermissionRefusedTwiceLeadsToTheAppSettings() {
        myTab()
        askCallPermission(grant = false)
        // A first refusal is answered with a toast.
        assertEquals("请允许拨打电话的权限", ShadowToast.getTextOfLatestToast())
        askCallPermission(grant = false)
        // After two refusals, the tap offers to open the app's settings instead of asking again.
        my.requireView().findViewById<View>(R.id.line_hot_line_information).performClick()
        val prompt = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_right)
        assertEquals("去开启权限", prompt.text.toString())
        prompt.performClick()
        val settings = nextStarted(main)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + main.packageName, settings.data.toString())
    }

    @Test
    fun notificationPermissionShowsTheSystemStateAndOpensItsSettings() {
        val notifications = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Disabled before any screen starts, so the settings screen shows notifications as off
        // from its first display.
        notifications.setNotificationsEnabled(false)
        myTab()
        my.requireView().findViewById<View>(R.id.line_setting_center).performClick()
        val controller = Robolectric.buildActivity(SettingActivity::class.java, nextStarted(main)).setup()
        val push = controller.get().findViewById<Button>(R.id.push_account)
        assertEquals("通知权限(已关闭)", push.text.toString())
        push.performClick()
        val intent = nextStarted(controller.get())
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(main.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        notifications.setNotificationsEnabled(true)
        // Pause and then resume, as when returning from the system settings; the label is read
        // again on resume.
        controller.pause().resume()
        assertEquals("通知权限(已开启)", push.text.toString())
    }

    /** picks a photo for the image view through the album (the photo picker asks the system for it) */
    private fun ApplyTeacherActivity.pick(imageId: Int) {
        findViewById<View>(imageId).performClick()
        // The dialog's negative button chooses the album.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_neg).performClick()
        val request = nextStarted(this)
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java, request).setup().get()
        // The photo picker asks the system for content, and this is the request it sends.
        val album = nextStarted(picker)
        assertEquals(Intent.ACTION_GET_CONTENT, album.action)
        // Each slot gets its own file in cacheDir, named by the view id, so five picks never
        // overwrite one another.
        val photo = File(cacheDir, "album$imageId.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker must receive the album result first; only then is its result set, and that
        // result is forwarded to the application screen.
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }

    private fun ApplyTeacherActivity.type(vararg texts: Pair<Int, String>) = texts.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    /** waits until the five photo slots show the application's pictures as the server keeps them */
    private fun ApplyTeacherActivity.photosShown() = idleUntil {
        listOf(R.id.image_IDcardImg1, R.id.image_IDcardImg2, R.id.image_teacherZGZImg, R.id.image_xwzImg, R.id.image_headImage)
            .all { findViewById<ImageView>(it).drawable != null }
    }

    /** opens ApplyTeacherActivity from 应聘教师 once its getTeacherInfo has answered */
    private fun applyScreen(): ApplyTeacherActivity {
        // Requests made before the screen opened are skipped, so the wait sees only this screen's
        // getTeacherInfo.
        val asked = backend.received.size
        val screen = open(R.id.btn_apply_teacher, ApplyTeacherActivity::class.java)
        idleUntil { backend.received.drop(asked).any { it.path!!.contains("getTeacherInfo") } }
        // Runs the work the answer posted to the main thread, so the form already shows the
        // server's data when it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun applyingAsATeacherSendsTheFormAndItsImagesForReview() {
        myTab()
        val screen = applyScreen()
        screen.type(R.id.tv_nick_name to "张老师", R.id.tv_graduated_school to "北京师范大学", R.id.tv_graduated_professional to "汉语言文学",
            R.id.tv_target to "3", R.id.tv_personal_elucidation to "擅长小学语文阅读教学")
        listOf(R.id.image_IDcardImg1, R.id.image_IDcardImg2, R.id.image_teacherZGZImg, R.id.image_xwzImg, R.id.image_headImage).forEach { screen.pick(it) }
        screen.findViewById<View>(R.id.btnCommit).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast())
        // Backend.Call splits the last editTeacherInfo request so its multipart parts can be read
        // by name.
        val sent = Backend.Call(backend.received.last { it.path!!.contains("editTeacherInfo") })
        // Each of the five images went up as a non-empty part.
        listOf("IDcardImg1", "IDcardImg2", "teacherZgzImg", "xwzImg", "teacherImg").forEach { assertTrue(it, sent.parts[it]!!.isNotEmpty()) }
        val teacher = backend.list("teachers").single { it["userId"].asString == "1" }
        // The sent application is stored with state 1, which the next visit shows as under review.
        assertEquals("1", teacher["realNameState"].asString)
        assertEquals("北京师范大学", teacher["graduatedSchool"].asString)
        // The professional field is stored in the education column.
        assertEquals("汉语言文学", teacher["education"].asString)
        // The stored file name joins the user id and the part name.
        assertTrue(teacher["frontCert"].asString.endsWith("1_IDcardImg1.png"))

        // 应聘教师 again: the application, under review
        val again = applyScreen()
        // A pending application locks its button under 审核中 and fills the form from the server.
        idleUntil { again.findViewById<Button>(R.id.btnCommit).text.toString() == "审核中" }
        again.photosShown()
        assertFalse(again.findViewById<Button>(R.id.btnCommit).isEnabled)
        assertEquals("北京师范大学", again.findViewById<EditText>(R.id.tv_graduated_school).text.toString())
        assertEquals("汉语言文学", again.findViewById<EditText>(R.id.tv_graduated_professional).text.toString())
    }

    @Test
    fun anApplicationWithAFieldOrImageMissingIsRefused() {
        myTab()
        // a new application without its photo: the screen asks for everything
        val screen = applyScreen()
        screen.type(R.id.tv_nick_name to "张老师", R.id.tv_graduated_school to "北京师范大学", R.id.tv_graduated_professional to "汉语言文学",
            R.id.tv_target to "3", R.id.tv_personal_elucidation to "擅长阅读教学")
        // Only four photos are picked, so the head photo slot stays empty.
        listOf(R.id.image_IDcardImg1, R.id.image_IDcardImg2, R.id.image_teacherZGZImg, R.id.image_xwzImg).forEach { screen.pick(it) }
        screen.findViewById<View>(R.id.btnCommit).performClick()
        assertEquals("请填写完整的信息", ShadowToast.getTextOfLatestToast())
        // A new application with something missing is stopped before any request is made.
        assertTrue(backend.received.none { it.path!!.contains("editTeacherInfo") })

        // a refused application changed with a field emptied: the server refuses it and keeps the refusal
        backend.insert("teachers", obj("userId" to "1", "realName" to "张老师", "graduatedSchool" to "北京师范大学", "education" to "汉语言文学",
            "jobYears" to "3", "personTeachAdvantage" to "擅长阅读教学", "frontCert" to "{host}/img/f.png", "reverseCert" to "{host}/img/r.png",
            "titleCert" to "{host}/img/t.png", "graduatedCert" to "{host}/img/g.png", "teacherPhoto" to "{host}/img/p.png",
            "realNameState" to "3", "description" to "证件照片不清晰"))
        // The first screen is closed, and a fresh one reads the refused row just inserted.
        screen.finish()
        val refused = applyScreen()
        idleUntil { refused.findViewById<Button>(R.id.btnCommit).text.toString() == "提交修改信息" }
        refused.photosShown()
        // The server's description is shown as the refusal reason.
        assertEquals("证件照片不清晰", refused.findViewById<TextView>(R.id.reviewTips).text.toString())
        assertEquals("提交修改信息", refused.findViewById<Button>(R.id.btnCommit).text.toString())
        // Empties the years field of the refused application.
        refused.type(R.id.tv_target to "")
        refused.findViewById<View>(R.id.btnCommit).performClick()
        // Waits until the button is usable again, the sign that the server has answered.
        idleUntil { refused.findViewById<Button>(R.id.btnCommit).isEnabled }
        assertEquals("请填写完整的信息", ShadowToast.getTextOfLatestToast())
        // Unlike a new application, a changed refused one is sent even with a field empty, and the
        // server answers with the same message.
        assertTrue(backend.received.any { it.path!!.contains("editTeacherInfo") })
        // The row keeps state 3, so the refusal stands.
        assertEquals("3", backend.list("teachers").single { it["userId"].asString == "1" }["realNameState"].asString)
    }
}
