/*
 * Robolectric tests that drive the account screens end to end against the in-process `backend`,
 * then assert on what it stored, on shared preferences and on the next started intent. Each test
 * builds real activities and clicks their views. Where the app works in the background, the test
 * waits with `idleUntil` until the expected toast, view state or finish appears. Since Robolectric
 * only records started activities, a test launches the recorded intent itself, or feeds it back to
 * a running `MainActivity` through `controller.newIntent`. `setUp` resets the backend and both SDK
 * test hooks so no test depends on another.
 */
package com.easy.test.ui.main

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.idleUntil
import com.easy.test.nextStarted
import com.easy.test.prefs
import com.easy.test.ui.question.DragLayoutActivity
import com.easy.test.ui.fragment.MainPersonageMyFragment
import com.tencent.tauth.Tencent
import android.app.AlertDialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import backend.Backend.Companion.obj
import com.easy.test.installWeChat
import com.easy.test.signIn
import com.easy.test.waitForProfile
import com.easy.test.weChatSignsIn
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.setting.AboutUsActivity
import com.easy.test.ui.setting.CloseAccountActivity
import com.easy.test.ui.setting.CloseAccountResultActivity
import com.easy.test.ui.setting.SettingActivity
import com.easy.test.widget.MergeActivity
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import org.junit.Assert.assertNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The account jobs: app update, SMS-code, one-click and WeChat/QQ login, log out, close account, agreements. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun setUp() {
        backend.reset()
        // Clears any one-click token and QQ sign-in left by an earlier test, so each test starts
        // with neither available; tests that need one set it after this runs.
        JVerificationInterface.setTestToken(null)
        Tencent.setTestSignIn(null, null)
    }

    /**
     * JUnit runs this after every test, including one that failed, so a failing test does not
     * leave schedulers running into the next.
     */
    @After
    fun tearDown() = stopSchedulers()

    /**
     * `setup()` drives the activity through create, start, resume and becoming visible, so its
     * views and startup requests exist when this returns; the "splash" type is the launch path the
     * tests expect.
     */
    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()

    private fun loginScreen(intent: Intent): NewPhoneSmsLoginActivity =
        Robolectric.buildActivity(NewPhoneSmsLoginActivity::class.java, intent).setup().get()

    /**
     * Fills all three login inputs at once; passing a null code leaves the code field empty, since
     * `TextView.setText(null)` shows empty text.
     */
    private fun NewPhoneSmsLoginActivity.type(phone: String, code: String?, tick: Boolean) {
        findViewById<EditText>(R.id.edit_phone).setText(phone)
        findViewById<EditText>(R.id.edit_smsCode).setText(code)
        findViewById<CheckBox>(R.id.user_agreement).isChecked = tick
    }

    private fun NewPhoneSmsLoginActivity.sendCode(phone: String): String {
        findViewById<EditText>(R.id.edit_phone).setText(phone)
        // Clearing toasts first keeps a "sent" toast from an earlier send from satisfying the wait
        // below too early.
        ShadowToast.reset()
        findViewById<View>(R.id.btn_SendSms).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Returns the code the backend recorded for this phone; `!!` fails the test if none was
        // issued.
        return backend.smsCodes[phone]!!
    }

    /** NewsActivity as the intent opens it: the WebView shows the text */
    private fun newsShows(intent: Intent, text: String) {
        // Checks the target class first, so a wrong screen fails here rather than at the WebView
        // lookup.
        assertEquals(NewsActivity::class.java.name, intent.component!!.className)
        val news = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
        // The page's HTML reaches the WebView through `loadDataWithBaseURL`, and the shadow keeps
        // the last such call for inspection.
        assertTrue(shadowOf(news.findViewById<WebView>(R.id.mWebView)).lastLoadDataWithBaseURL.data.contains(text))
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedAndDownloadedFromIt() {
        // Raising the server's version code makes the startup check find a newer build; the file
        // inserted next is what the download should fetch.
        backend.list("appVersions")[0].addProperty("versionCode", "2")
        backend.insert("files", obj("name" to "app.apk", "content" to "APK 2"))
        val main = main()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(offer.isShowing)
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val apk = File(main.cacheDir, "jyk_js.apk")
        idleUntil { ShadowToast.getTextOfLatestToast() == "新版本已下载：jyk_js.apk" }
        // The bytes written to the cache file must equal the server file's content, proving it was
        // downloaded rather than just named.
        assertEquals("APK 2", apk.readText())
    }

    @Test
    fun theSameVersionOffersNothingAndAMandatoryOneCantBeDismissed() {
        main()
        idleUntil { backend.received.any { it.path!!.startsWith("/app/current-version") } }
        // Gives the version response time to arrive and post its callback; idling the main looper
        // then runs any queued UI work, so a missing dialog means none was offered, not that it
        // has not appeared yet.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // A mandatory newer version must hide the negative button and ignore back presses.
        backend.list("appVersions")[0].apply { addProperty("versionCode", "3"); addProperty("mandatory", 1) }
        main()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(View.GONE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        offer.onBackPressed()
        assertTrue(offer.isShowing)
    }

    @Test
    fun smsCodeLoginOfANewPhoneFromAGatedTabCreatesTheUserAndAsksForTargetExams() {
        val main = main()
        // Tapping the gated "my" tab while logged out opens the login screen instead of the tab.
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        // The login screen is built from the intent `MainActivity` recorded, so it gets the same
        // extras the app passed.
        val login = loginScreen(nextStarted(main))
        val code = login.sendCode("13900000002")
        idleUntil { login.findViewById<EditText>(R.id.btn_SendSms).text.toString().endsWith("秒后重发") }
        login.type("13900000002", code, tick = true)
        login.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { login.isFinishing }

        val user = backend.list("users").single { it["userPhone"].asString == "13900000002" }
        assertEquals(user["id"].asString, prefs().getString("userPid", ""))
        // The saved token must map to a backend session owned by the new user, not merely exist.
        assertEquals(user["id"].asString, backend.sessions[prefs().getString("jwtToken", "")])
        // no target exams yet: MainActivity sends the user to choose them
        assertEquals(DragLayoutActivity::class.java.name, nextStarted(main).component!!.className)
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is MainPersonageMyFragment && it.isVisible } }
        waitForProfile(main)
        // The expected default name pairs a fixed prefix with the last four digits of 13900000002,
        // that is "0002".
        assertEquals("用户0002", main.findViewById<TextView>(R.id.tvUserName).text.toString())
    }

    @Test
    fun loginRefusesAMissingTickAMalformedPhoneAndAWrongCode() {
        val login = loginScreen(Intent().putExtra("type", "main"))
        val code = login.sendCode("13800000001")
        login.type("13800000001", code, tick = false)
        login.findViewById<View>(R.id.btn_login).performClick()
        assertEquals("请先选择\"用户协议\"和\"隐私政策\"", ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(R.id.edit_phone).setText("1380000")
        login.findViewById<View>(R.id.btn_SendSms).performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())

        // Chooses a code that cannot match the one sent: if the sent code is "111111" the test
        // types "222222", otherwise "111111".
        login.type("13800000001", if (code == "111111") "222222" else "111111", tick = true)
        login.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // Still empty after the failed attempt: no user was stored, and the screen stays open
        // below.
        assertEquals("", prefs().getString("userPid", ""))
        assertTrue(!login.isFinishing)
    }

    @Test
    fun oneClickLoginSignsInTheNumberTheCarrierNamesForItsToken() {
        // The one-click flow finishes on its own once the SDK yields a token and the backend maps
        // that token to a phone; no view is clicked.
        JVerificationInterface.setTestToken("carrier-token")
        backend.carrierNumbers["carrier-token"] = "13800000001"
        val login = loginScreen(Intent().putExtra("type", "main"))
        idleUntil { login.isFinishing }
        // The assertions need that phone to belong to the seeded user with id 1 and nickname 张同学.
        assertEquals("1", prefs().getString("userPid", ""))
        assertEquals("张同学", prefs().getString("nickname", ""))
    }

    @Test
    fun weChatSignInOfABoundAccountLogsItIn() {
        installWeChat()
        val login = loginScreen(Intent().putExtra("type", "main"))
        login.findViewById<CheckBox>(R.id.user_agreement).isChecked = true
        login.findViewById<View>(R.id.btn_WX).performClick()
        weChatSignsIn("wx-openid-1")
        idleUntil { login.isFinishing }
        assertEquals("1", prefs().getString("userPid", ""))
        assertEquals("1", backend.sessions[prefs().getString("jwtToken", "")])
    }

    @Test
    fun qqSignInOfAnUnknownAccountBindsANewPhone() {
        Tencent.setTestSignIn(JSONObject(mapOf("openid" to "qq-new", "access_token" to "t", "expires_in" to "7776000")),
            JSONObject(mapOf("nickname" to "小Q", "figureurl_qq_2" to "{host}/img/qq.png", "gender" to "女")))
        val login = loginScreen(Intent().putExtra("type", "main"))
        login.findViewById<CheckBox>(R.id.user_agreement).isChecked = true
        login.findViewById<View>(R.id.btn_qq).performClick()
        // An unknown QQ account is not logged in directly; the screen first shows the bind button
        // and asks for a phone.
        idleUntil { login.findViewById<View>(R.id.btn_bind).visibility == View.VISIBLE }
        val code = login.sendCode("13900000003")
        login.findViewById<EditText>(R.id.edit_smsCode).setText(code)
        login.findViewById<View>(R.id.btn_bind).performClick()
        idleUntil { login.isFinishing }
        val user = backend.list("users").single { it["userPhone"].asString == "13900000003" }
        // Binding must store the QQ openid and take the nickname from the QQ profile supplied
        // above.
        assertEquals("qq-new", user["qqUid"].asString)
        assertEquals("小Q", user["nickname"].asString)
        assertEquals(user["id"].asString, prefs().getString("userPid", ""))
    }

    @Test
    fun weChatSignInWithAPhoneThatHasAnAccountMergesIntoIt() {
        installWeChat()
        val login = loginScreen(Intent().putExtra("type", "main"))
        login.findViewById<CheckBox>(R.id.user_agreement).isChecked = true
        login.findViewById<View>(R.id.btn_WX).performClick()
        weChatSignsIn("wx-new")
        idleUntil { login.findViewById<View>(R.id.btn_bind).visibility == View.VISIBLE }
        login.findViewById<EditText>(R.id.edit_smsCode).setText(login.sendCode("13800000001"))
        login.findViewById<View>(R.id.btn_bind).performClick()
        // Binding a phone that already has an account routes through `MergeActivity` instead of
        // finishing right away.
        val toMerge = nextStarted(login)
        assertEquals(MergeActivity::class.java.name, toMerge.component!!.className)
        Robolectric.buildActivity(MergeActivity::class.java, toMerge).setup().get().findViewById<View>(R.id.btn_sure).performClick()
        idleUntil { login.isFinishing }
        assertEquals("wx-new", backend.list("users").single { it["id"].asString == "1" }["wxUid"].asString)
        // The merge must not leave a second user with that phone.
        assertEquals(0, backend.list("users").count { it["userPhone"].asString == "13800000001" && it["id"].asString != "1" })
        assertEquals("1", prefs().getString("userPid", ""))
    }

    /** 我的 → 设置 */
    private fun settings(main: MainActivity): SettingActivity {
        // Reaches settings the way a user does, through the "my" tab, and waits until the
        // signed-in name and the profile are loaded before clicking.
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is MainPersonageMyFragment && it.isVisible } }
        val my = main.supportFragmentManager.fragments.single { it is MainPersonageMyFragment }
        idleUntil { my.requireView().findViewById<TextView>(R.id.tvUserName).text.toString() == "张同学" }
        waitForProfile(main)
        my.requireView().findViewById<View>(R.id.line_setting_center).performClick()
        return Robolectric.buildActivity(SettingActivity::class.java, nextStarted(main)).setup().get()
    }

    @Test
    fun logOutClearsTheUserAndGatesTheTabsAgain() {
        signIn()
        // The controller is kept so the intent that settings starts can later be delivered to this
        // same `MainActivity` as a new intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup()
        val main = controller.get()
        val setting = settings(main)
        setting.findViewById<View>(R.id.btn_exit_login).performClick()
        // Hands the recorded log-out intent back to the running `MainActivity`, which then
        // redirects to login.
        controller.newIntent(nextStarted(setting))
        assertEquals(NewPhoneSmsLoginActivity::class.java.name, nextStarted(main).component!!.className)
        // With "x" as the default, an empty result shows each key now holds an empty string rather
        // than being absent.
        assertEquals("", prefs().getString("userPid", "x"))
        assertEquals("", prefs().getString("jwtToken", "x"))
        assertEquals("", prefs().getString("nickname", "x"))
        main.findViewById<RadioButton>(R.id.radioMenu2).performClick()
        assertEquals(NewPhoneSmsLoginActivity::class.java.name, nextStarted(main).component!!.className)
        // After the gated second tab redirects to login, selection stays on the first tab.
        assertTrue(main.findViewById<RadioButton>(R.id.radioMenu1).isChecked)
    }

    @Test
    fun closingTheAccountShowsTheNoticeAndEndsLoggedOut() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup()
        val setting = settings(controller.get())
        setting.findViewById<View>(R.id.close_account).performClick()
        val close = Robolectric.buildActivity(CloseAccountActivity::class.java, nextStarted(setting)).setup().get()
        val notice = close.findViewById<TextView>(R.id.account_text)
        (notice.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(notice) }
        newsShows(nextStarted(close), "注销后账号信息将无法恢复")

        close.findViewById<View>(R.id.btn_close_account).performClick()
        assertEquals("", prefs().getString("userPid", "x"))
        // Preferences are cleared before the result screen opens; its back button then sends the
        // app back through `MainActivity` to login.
        val result = Robolectric.buildActivity(CloseAccountResultActivity::class.java, nextStarted(close)).setup().get()
        result.findViewById<View>(R.id.id_left_back).performClick()
        controller.newIntent(nextStarted(result))
        assertEquals(NewPhoneSmsLoginActivity::class.java.name, nextStarted(controller.get()).component!!.className)
    }

    @Test
    fun aboutPageAndLoginScreenOpenTheAgreementsFromTheServer() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // The about page shows the app's version name in this "v x.y.z" format.
        assertEquals("v 2.2.2", about.findViewById<TextView>(R.id.version_name).text.toString())
        about.findViewById<View>(R.id.text_agreement).performClick()
        newsShows(nextStarted(about), "使用本应用即表示同意本协议")

        val login = loginScreen(Intent().putExtra("type", "main"))
        login.findViewById<View>(R.id.text_policy).performClick()
        newsShows(nextStarted(login), "我们只收集提供服务所需的信息")

        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val consent = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.agree_text)
        (consent.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[1].onClick(consent) }
        newsShows(nextStarted(guide), "我们只收集提供服务所需的信息")
    }
}
