package com.easy.test.ui.main

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.idleUntil
import com.easy.test.nextStarted
import com.easy.test.prefs
import com.easy.test.ui.question.DragLayoutActivity
import com.easy.test.ui.fragment.MainPersonageMyFragment
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        JVerificationInterface.setTestToken(null)
        Tencent.setTestSignIn(null, null)
    }

    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()

    private fun loginScreen(intent: Intent): NewPhoneSmsLoginActivity =
        Robolectric.buildActivity(NewPhoneSmsLoginActivity::class.java, intent).setup().get()

    private fun NewPhoneSmsLoginActivity.type(phone: String, code: String?, tick: Boolean) {
        findViewById<EditText>(R.id.edit_phone).setText(phone)
        findViewById<EditText>(R.id.edit_smsCode).setText(code)
        findViewById<CheckBox>(R.id.user_agreement).isChecked = tick
    }

    private fun NewPhoneSmsLoginActivity.sendCode(phone: String): String {
        findViewById<EditText>(R.id.edit_phone).setText(phone)
        findViewById<View>(R.id.btn_SendSms).performClick()
        idleUntil { backend.smsCodes[phone] != null }
        return backend.smsCodes[phone]!!
    }

    @Test
    fun smsCodeLoginOfANewPhoneFromAGatedTabCreatesTheUserAndAsksForTargetExams() {
        val main = main()
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        val login = loginScreen(nextStarted(main))
        val code = login.sendCode("13900000002")
        idleUntil { login.findViewById<EditText>(R.id.btn_SendSms).text.toString().endsWith("秒后重发") }
        login.type("13900000002", code, tick = true)
        login.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { login.isFinishing }

        val user = backend.list("users").single { it["userPhone"].asString == "13900000002" }
        assertEquals(user["id"].asString, prefs().getString("userPid", ""))
        assertEquals(user["id"].asString, backend.sessions[prefs().getString("jwtToken", "")])
        // no target exams yet: MainActivity sends the user to choose them
        assertEquals(DragLayoutActivity::class.java.name, nextStarted(main).component!!.className)
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is MainPersonageMyFragment && it.isVisible } }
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

        login.type("13800000001", if (code == "111111") "222222" else "111111", tick = true)
        login.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("", prefs().getString("userPid", ""))
        assertTrue(!login.isFinishing)
    }
}
