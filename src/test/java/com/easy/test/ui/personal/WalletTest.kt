/*
 * Drives the wallet and settings screens end to end under Robolectric against an in-process
 * backend whose tables are reset before each test. Each test signs in and reaches its screen by
 * tapping through MainActivity's 我的 tab, and through SettingActivity where needed. It then types
 * into fields, taps dialogs, and checks both the screen and the rows the backend now holds.
 * Robolectric does not hand results between activities, so tests pass a started intent's result
 * back by hand with receiveResult, and they use idleUntil to wait for asynchronous loads. tearDown
 * calls stopSchedulers after every test.
 */
package com.easy.test.ui.personal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import backend.Backend.Companion.obj
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.idleUntil
import com.easy.test.photoFile
import com.easy.test.nextStarted
import com.easy.test.installWeChat
import com.easy.test.prefs
import com.easy.test.weChatSignsIn
import com.easy.test.signIn
import com.easy.test.waitForProfile
import com.easy.test.ui.address.AddressActivity
import com.easy.test.ui.address.AddressEditActivity
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.InputPwdActivity
import com.easy.test.ui.my.user.UpdatePhoneActivity
import com.easy.test.ui.my.wallet.MyWalletActivity
import com.easy.test.ui.my.wallet.MyWithdrawalActivity
import com.easy.test.ui.setting.SettingActivity
import com.easy.test.ui.setting.UpdatePayActivity
import com.easy.test.ui.setting.UserBindActivity
import com.easy.test.ui.setting.UserPayActivity
import com.tencent.tauth.Tencent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Wallet and settings jobs: wallet, withdrawal, payout accounts, payment password, addresses, phone, binding. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Before
    fun setUp() {
        backend.reset()
        // Sets the QQ test sign-in to null for both parts, so a QQ account is bound only in a test
        // that sets its own answer, as j41 does.
        Tencent.setTestSignIn(null, null)
    }

    @After
    fun tearDown() = stopSchedulers()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): ActivityController<T> {
        // Checks that the intent really targets the screen under test, then builds that screen
        // from the same intent so its extras reach it.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** signs in, opens MainActivity's 我的 tab and taps the row */
    private fun fromMyTab(row: Int, phone: String = "13800000001"): Intent {
        signIn(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("type", "splash")).setup().get()
        main.findViewById<RadioButton>(R.id.radioMenu4).performClick()
        waitForProfile(main)
        // Empties the queue of started intents, so the nextStarted after the tap returns the row's
        // own intent and not one queued earlier.
        while (shadowOf(main).nextStartedActivity != null) Unit // a new user is first sent to choose target exams
        main.findViewById<View>(row).performClick()
        return nextStarted(main)
    }

    /** 我的 → 设置 → the row */
    private fun fromSettings(row: Int, phone: String = "13800000001"): Intent {
        // The phone defaults to the seeded user; j41 passes another number and then looks up that
        // user's id.
        val setting = open(SettingActivity::class.java, fromMyTab(R.id.line_setting_center, phone)).get()
        setting.findViewById<View>(row).performClick()
        return nextStarted(setting)
    }

    /**
     * Fields are set in the order given, so a field whose listener reacts to its text, like the
     * six-digit password box, acts as soon as its pair is applied.
     */
    private fun Activity.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Acts on the most recent dialog only, so it must be called right after the intended dialog
     * has appeared.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    /**
     * Waits instead of reading once, because many toasts follow a backend reply that arrives off
     * the main thread.
     */
    private fun toastIs(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /** the texts of the list's row as its adapter draws it */
    private fun row(list: ListView, i: Int): Set<String> {
        // Walks the view tree depth first and keeps the text of every TextView, including EditText
        // and Button subclasses; repeated texts collapse in the set.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        // Builds a fresh row view from the adapter instead of reading the ListView's children,
        // which may not be laid out.
        return texts(list.adapter.getView(i, null, list)).toSet()
    }

    /**
     * Passes if every given text appears somewhere in the row; on failure the message lists the
     * texts the row actually had.
     */
    private fun assertRow(list: ListView, i: Int, vararg texts: String) =
        assertTrue(row(list, i).toString(), row(list, i).containsAll(texts.toList()))

    /**
     * single throws unless exactly one row matches, so these helpers also assert that there is one
     * user or one wallet.
     */
    private fun user(id: String = "1") = backend.list("users").single { it["id"].asString == id }
    private fun wallet(userId: String = "1") = backend.list("currencies").single { it["userId"].asString == userId }
    /**
     * The wallet row has the given balance, no points and an empty payPassword, so a screen that
     * needs a payment password first asks for one, as j36 relies on.
     */
    private fun credit(money: String, userId: String = "1") = backend.insert("currencies",
        obj("userId" to userId, "userTotalMoney" to money, "userTotalIntegral" to "0", "payPassword" to ""))

    /**
     * Compares by the resource id the ImageView's drawable was created from, because two drawable
     * objects cannot be compared directly.
     */
    private fun drawableOf(activity: Activity, id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    /** taps 获取验证码 and returns the code the phone receives, once the screen has shown that it was sent */
    private fun Activity.sendCode(phone: String): String {
        // Clears earlier toasts first, so toastIs cannot match a 验证码已发送 shown before.
        ShadowToast.reset()
        click(R.id.sendSms)
        toastIs("验证码已发送")
        // This is the code the backend recorded for that number; the !! fails the test if nothing
        // was sent there.
        return backend.smsCodes[phone]!!
    }

    /** UpdatePayActivity: the code sent to the phone, the password twice, 确定 */
    private fun setPayPassword(screen: Activity, password: String) {
        screen.type(R.id.editPhone to "13800000001")
        // The pairs are evaluated in order, and sendCode runs while they are being built, after
        // the phone field is already filled.
        screen.type(R.id.editSmsCode to screen.sendCode("13800000001"), R.id.editPassword to password, R.id.editRepeatPassword to password)
        screen.click(R.id.btn_update_sure)
        // The screen finishes only after the backend accepts the code and the password, so this
        // wait is the success check.
        idleUntil { screen.isFinishing }
    }

    @Test
    fun j35WalletShowsBalanceSpendingPagesAndWithdrawals() {
        credit("350.5")
        // Twelve spending records with money 10.0 to 21.0, one per day, which is two more than the
        // first page of the list holds.
        repeat(12) { backend.insert("currencyRecords", obj("userId" to "1", "operationCategory" to 2, "consumeType" to 1,
            "money" to 10.0 + it, "description" to "购买课堂", "recDate" to "2026-03-%02d 10:00:00".format(it + 1))) }
        backend.insert("withdrawals", obj("userId" to "1", "withdrawalsType" to 3, "withdrawalsMoney" to "200",
            "withdrawalsStatus" to 1, "createTime" to "2026-04-01 09:00:00", "auditDate" to ""))
        val wallet = open(MyWalletActivity::class.java, fromMyTab(R.id.line_my_wallet)).get()
        val payments = wallet.findViewById<ListView>(R.id.list_my_payment)
        // The first load brings ten rows, and the balance 350.5 shows with two decimals as 350.50.
        idleUntil { wallet.findViewById<TextView>(R.id.tvMoney).text == "350.50" && payments.adapter.count == 10 }
        // The newest record comes first: the twelfth one, 10.0 + 11 = 21.0, heads the page as
        // -21.00.
        assertRow(payments, 0, "支出时间：2026-03-12 10:00:00", "购买课堂", "-21.00")

        // Asks for the next page; the loop below idles the looper in 50 ms steps for up to ten
        // seconds of wall time until the last two rows arrive, and the next assert fails if they
        // never do.
        wallet.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefresh).autoLoadMore()
        val end = System.currentTimeMillis() + 10_000
        while (payments.adapter.count < 12 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The oldest record, money 10.0, now sits last at index 11.
        assertRow(payments, 11, "支出时间：2026-03-01 10:00:00", "购买课堂", "-10.00")

        wallet.findViewById<RadioButton>(R.id.btn_withdrawal_record).performClick()
        val withdrawals = wallet.findViewById<ListView>(R.id.list_my_withdrawal)
        idleUntil { withdrawals.visibility == View.VISIBLE && withdrawals.adapter.count == 1 }
        // withdrawalsType 3 shows as 银行卡提现 and withdrawalsStatus 1 as 待审核, and the amount is
        // signed as money going out.
        assertRow(withdrawals, 0, "提现时间：2026-04-01 09:00:00", "银行卡提现", "待审核", "-200.00")
    }

    @Test
    fun j36WithdrawalAsksForAnAccountAndAPasswordThenMovesTheBalanceToAPendingWithdrawal() {
        credit("500")
        val walletCtrl = open(MyWalletActivity::class.java, fromMyTab(R.id.line_my_wallet))
        val wallet = walletCtrl.get()
        idleUntil { wallet.findViewById<TextView>(R.id.tvMoney).text == "500.00" }
        wallet.click(R.id.Withdrawal)
        val ctrl = open(MyWithdrawalActivity::class.java, nextStarted(wallet))
        val screen = ctrl.get()
        // The balance reaches the withdrawal screen through the intent that MyWalletActivity
        // built, formatted as 500.00元.
        assertEquals("500.00元", screen.findViewById<TextView>(R.id.text_withMoney).text.toString())
        // no payout account: the prompt leads to UserPayActivity, where a bank card is saved
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_right) != null }
        dialogClick(R.id.btn_right)
        val payIntent = nextStarted(screen)
        val pay = open(UserPayActivity::class.java, payIntent).get()
        pay.type(R.id.editRealName to "张同学", R.id.editBankNum to "6222020200112233445", R.id.editBankName to "工商银行")
        pay.click(R.id.btn_submit)
        idleUntil { pay.isFinishing }
        // Hands UserPayActivity's result back to the withdrawal screen, since Robolectric does not
        // deliver it.
        shadowOf(screen).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).resultIntent)

        screen.click(R.id.agreement_text)
        val news = nextStarted(screen)
        assertEquals(NewsActivity::class.java.name, news.component!!.className)
        // The agreement text comes from the backend and reaches NewsActivity unchanged, as HTML.
        assertEquals("<p>提现协议：提现将在三个工作日内到账。</p>", news.getStringExtra("content"))

        screen.type(R.id.edit_withMoney to "150")
        // bankShow turns true once the screen knows about the saved bank account; only then can
        // the bank type be picked.
        idleUntil { screen.bankShow }
        screen.click(R.id.text_withdrawalType)
        dialogClick(R.id.line_bank)
        screen.click(R.id.choose_agreement)
        // no payment password: the prompt leads to UpdatePayActivity
        screen.click(R.id.btn_withdrawal)
        dialogClick(R.id.btn_right)
        // This is the same password screen j38 opens from settings, reached here through the
        // withdrawal prompt.
        setPayPassword(open(UpdatePayActivity::class.java, nextStarted(screen)).get(), "246810")
        // The screen is paused and resumed so that it loads the wallet again; the next line waits
        // until payPassword has come back non-empty.
        ctrl.pause().resume()
        idleUntil { screen.payPassword.isNotEmpty() }

        screen.click(R.id.btn_withdrawal)
        val pwdIntent = nextStarted(screen)
        val pwd = open(InputPwdActivity::class.java, pwdIntent).get()
        assertEquals("150 银行卡", pwd.findViewById<TextView>(R.id.tvWithdrawalMoney).text.toString() + " " +
            pwd.findViewById<TextView>(R.id.tvWithdrawalytype).text)
        pwd.type(R.id.editText0 to "246810")
        // Typing the sixth digit finishes InputPwdActivity straight away with no button press; its
        // result is then passed back by hand.
        assertTrue(pwd.isFinishing)
        shadowOf(screen).receiveResult(pwdIntent, shadowOf(pwd).resultCode, shadowOf(pwd).resultIntent)
        toastIs("提现申请已提交")
        assertTrue(screen.isFinishing)
        // 500 - 150 = 350, kept as a string in the wallet row.
        assertEquals("350", wallet()["userTotalMoney"].asString)
        val withdrawal = backend.list("withdrawals").single()
        // Amount 150, status 1 (shown as 待审核) and type 3 (bank card).
        assertEquals(listOf("150", 1, 3), listOf(withdrawal["withdrawalsMoney"].asString, withdrawal["withdrawalsStatus"].asInt, withdrawal["withdrawalsType"].asInt))

        // Resuming the wallet makes it reload the balance and the record lists, which now include
        // the new withdrawal.
        walletCtrl.pause().resume()
        wallet.findViewById<RadioButton>(R.id.btn_withdrawal_record).performClick()
        val list = wallet.findViewById<ListView>(R.id.list_my_withdrawal)
        idleUntil { wallet.findViewById<TextView>(R.id.tvMoney).text == "350.00" && list.adapter.count == 1 }
        assertRow(list, 0, "银行卡提现", "待审核", "-150.00")
    }

    @Test
    fun j37PayoutAccountsAreSavedWithTheirQrImageAndShownAgain() {
        // No banks row exists yet, so the screen reports that no payout information has been
        // filled in.
        val pay = open(UserPayActivity::class.java, fromSettings(R.id.btn_pay)).get()
        toastIs("暂未填写收款信息")
        pay.type(R.id.editWXName to "张同学微信", R.id.editRealName to "张同学", R.id.editBankNum to "6222020200112233445",
            R.id.editBankName to "工商银行", R.id.editBankAddress to "北京海淀支行")
        pay.click(R.id.imgWxPay)
        // Choosing the album starts a picker; the test answers it with a file path in the
        // CAMEAR_PATH extra.
        dialogClick(R.id.btn_neg) // 相册
        val picker = nextStarted(pay)
        val photo = photoFile("wx-qr.png")
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("CAMEAR_PATH", photo.path))
        pay.click(R.id.btn_submit)
        toastIs("保存成功")
        assertTrue(pay.isFinishing)
        val bank = backend.list("banks").single()
        // bankType is stored from the text typed as the bank name.
        assertEquals(listOf("1", "张同学微信", "工商银行", "6222020200112233445"), listOf("userId", "wxName", "bankType", "bankNum").map { bank[it].asString })
        assertTrue(bank["wxImg"].asString.endsWith("-70.png"))

        // A second UserPayActivity, built with no intent, has to load the saved account and its QR
        // image back from the backend.
        val again = Robolectric.buildActivity(UserPayActivity::class.java).setup().get()
        idleUntil { again.findViewById<EditText>(R.id.editBankNum).text.toString() == "6222020200112233445" &&
            again.findViewById<ImageView>(R.id.imgWxPay).drawable != null }
        assertEquals("张同学微信", again.findViewById<EditText>(R.id.editWXName).text.toString())
    }

    @Test
    fun j38PaymentPasswordIsSetWithTheSmsCode() {
        val intent = fromSettings(R.id.btn_update_pay)
        val screen = open(UpdatePayActivity::class.java, intent).get()
        setPayPassword(screen, "135790")
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast())
        // The password is stored in the wallet row exactly as typed.
        assertEquals("135790", wallet()["payPassword"].asString)
        // UpdatePayActivity finishes with result code 300 after a success.
        assertEquals(300, shadowOf(screen).resultCode)
    }

    @Test
    fun j39AddressesAreListedAddedEditedDeletedAndPicked() {
        // The backend's seed holds one address for user 1, shown with name, phone, and the region
        // followed by the detail.
        val ctrl = open(AddressActivity::class.java, fromSettings(R.id.btn_address))
        val screen = ctrl.get()
        val list = screen.findViewById<ListView>(R.id.listView)
        idleUntil { list.adapter.count == 1 }
        assertRow(list, 0, "张同学", "13800000001", "北京市北京市海淀区学院路30号2单元501")

        screen.click(R.id.id_right_text)
        val addIntent = nextStarted(screen)
        val add = open(AddressEditActivity::class.java, addIntent).get()
        add.type(R.id.editName to "李老师", R.id.editPhone to "13900000003", R.id.editAddressDetails to "天河路100号")
        add.click(R.id.tvAddress_text)
        // Three cascading list dialogs, province then city then district; each click opens the
        // next dialog.
        listOf(2, 0, 2).forEach { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(it) } // 广东省 广州市 天河区
        assertEquals("广东省广州市天河区", add.findViewById<TextView>(R.id.tvAddress_text).text.toString())
        add.click(R.id.btn_update_sure)
        idleUntil { add.isFinishing }
        // Passes the edit screen's result code back with no data; the list reloads when it
        // arrives.
        shadowOf(screen).receiveResult(addIntent, shadowOf(add).resultCode, null)
        idleUntil { list.adapter.count == 2 }
        // The new address is listed first and is stored as the default, with region codes.
        assertRow(list, 0, "李老师", "13900000003", "广东省广州市天河区天河路100号")
        val added = backend.list("addresses").single { it["consigneeName"].asString == "李老师" }
        assertEquals(listOf("440000", "440100", "440106", "1"), listOf("province", "city", "district", "isDefault").map { added[it].asString })

        list.adapter.getView(0, null, list).findViewById<View>(R.id.text_edit).performClick()
        val editIntent = nextStarted(screen)
        val edit = open(AddressEditActivity::class.java, editIntent).get()
        assertEquals("李老师", edit.findViewById<EditText>(R.id.editName).text.toString())
        edit.type(R.id.editAddressDetails to "天河路200号")
        edit.click(R.id.btn_update_sure)
        idleUntil { edit.isFinishing }
        // added is the backend's own row object, so the edit is visible in it directly.
        assertEquals("天河路200号", added["detailAddress"].asString)
        shadowOf(screen).receiveResult(editIntent, shadowOf(edit).resultCode, null)
        // The row is redrawn after the reload, so the wait checks its texts again.
        idleUntil { "广东省广州市天河区天河路200号" in row(list, 0) }

        // With the new address on top, row 1 is the seeded one; deleting it leaves only the added
        // address.
        list.adapter.getView(1, null, list).findViewById<View>(R.id.btn_del).performClick()
        toastIs("删除成功")
        idleUntil { list.adapter.count == 1 }
        assertEquals(listOf(added["id"].asString), backend.list("addresses").map { it["id"].asString })

        // pick mode (CourseBuyActivity's call): a tap hands the address back
        val pick = Robolectric.buildActivity(AddressActivity::class.java, Intent().putExtra("code", 1)).setup().get()
        val pickList = pick.findViewById<ListView>(R.id.listView)
        idleUntil { pickList.adapter.count == 1 }
        pickList.adapter.getView(0, null, pickList).findViewById<View>(R.id.line_address).performClick()
        assertTrue(pick.isFinishing)
        assertEquals(200, shadowOf(pick).resultCode)
        val picked = shadowOf(pick).resultIntent.getSerializableExtra("address") as com.easy.test.bean.RtCeUserAddressList.CeUserAddressVo
        assertEquals(added["id"].asString, picked.id)
    }

    @Test
    fun j40ChangingThePhoneUsesTheCodeSentToTheNewNumber() {
        val screen = open(UpdatePhoneActivity::class.java, fromSettings(R.id.btn_update_phone)).get()
        screen.type(R.id.editOldPhone to "13800000001", R.id.editNewPhone to "13900000008")
        // The code must be the one sent to the new number, and sendCode reads it by that number.
        screen.type(R.id.editSmsCode to screen.sendCode("13900000008"))
        screen.click(R.id.btn_update_sure)
        toastIs("手机号修改成功")
        assertTrue(screen.isFinishing)
        assertEquals("13900000008", user()["userPhone"].asString)
        // The new phone is written to the backend user and also to the app's preferences.
        assertEquals("13900000008", prefs().getString("userPhone", ""))
    }

    @Test
    fun j41WeChatAndQqAreBoundToTheSignedInAccount() {
        // A second seeded phone is used, so binding starts from a user with neither wxUid nor
        // qqUid.
        val bind = open(UserBindActivity::class.java, fromSettings(R.id.btn_bind, "13900000006")).get()
        val id = backend.list("users").single { it["userPhone"].asString == "13900000006" }["id"].asString
        // Both switches show bangding_guan while nothing is bound.
        assertEquals(R.drawable.bangding_guan, drawableOf(bind, R.id.weixin_bind))
        assertEquals(R.drawable.bangding_guan, drawableOf(bind, R.id.qq_bind))

        // With a WeChat client present, the tap sends an auth request; weChatSignsIn answers it
        // with the given open id and returns the request intent.
        installWeChat()
        bind.click(R.id.rel_wx)
        assertEquals("snsapi_userinfo", weChatSignsIn("wx-openid-6").getStringExtra("_wxapi_sendauth_req_scope"))
        // The switch changes to bangding_kai once the backend has stored the open id.
        idleUntil { drawableOf(bind, R.id.weixin_bind) == R.drawable.bangding_kai }
        assertEquals("wx-openid-6", user(id)["wxUid"].asString)
        assertEquals("wx-openid-6", prefs().getString("wxUid", ""))

        // The answer the Tencent test hook gives for the next QQ login: the token object first,
        // then the user info.
        Tencent.setTestSignIn(JSONObject().put("openid", "qq-openid-6").put("access_token", "qq-token").put("expires_in", "7776000"),
            JSONObject().put("nickname", "小张").put("figureurl_qq_2", "{host}/img/qq6.png").put("gender", "男"))
        bind.click(R.id.rel_qq)
        idleUntil { drawableOf(bind, R.id.qq_bind) == R.drawable.bangding_kai }
        assertEquals("qq-openid-6", user(id)["qqUid"].asString)
        assertEquals("qq-openid-6", prefs().getString("qqUid", ""))
    }

    @Test
    fun withNeitherClientNothingIsBound() {
        val bind = open(UserBindActivity::class.java, fromSettings(R.id.btn_bind, "13900000006")).get()
        bind.click(R.id.rel_wx)
        // With no WeChat client, the tap stops at a toast.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast())
        bind.click(R.id.rel_qq)
        // With setUp's null QQ test sign-in, the test waits until the QQ row is enabled again
        // before checking that nothing was bound.
        idleUntil { bind.findViewById<View>(R.id.rel_qq).isEnabled }
        val user = backend.list("users").single { it["userPhone"].asString == "13900000006" }
        assertEquals(listOf(null, null), listOf(user["wxUid"], user["qqUid"]))
        assertEquals(R.drawable.bangding_guan, drawableOf(bind, R.id.qq_bind))
    }

    @Test
    fun withdrawalRulesAmountTickBalanceAndPassword() {
        signIn()
        credit("200")
        // Writes the payment password into the wallet row directly, skipping UpdatePayActivity.
        wallet().addProperty("payPassword", "246810")
        backend.insert("banks", obj("userId" to "1", "realName" to "张同学", "bankNum" to "6222020200112233445", "bankType" to "工商银行"))
        // Opened directly with the balance in the userWithdrawMoney extra, the way the wallet
        // passes it.
        val screen = Robolectric.buildActivity(MyWithdrawalActivity::class.java, Intent().putExtra("userWithdrawMoney", "200.00")).setup().get()
        idleUntil { screen.bankShow && screen.payPassword.isNotEmpty() }
        screen.click(R.id.text_withdrawalType)
        dialogClick(R.id.line_bank)
        // Checks run in this order: an empty amount, then an amount below the 100 minimum, then
        // the agreement left unticked; each stops before the password screen.
        for ((amount, message) in listOf("" to "请选择提现金额", "99" to "最小提现金额100元", "100" to "未同意《用户授权协议》")) {
            screen.type(R.id.edit_withMoney to amount)
            screen.click(R.id.btn_withdrawal)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        screen.click(R.id.choose_agreement)
        // These amounts pass the local checks, so the password screen starts and its result is
        // faked with code 200; 300 is more than the 200 balance even with the right password, and
        // 150 fails on the wrong password.
        for ((amount, password, message) in listOf(Triple("300", "246810", "可提现余额不足"), Triple("150", "123456", "支付密码错误"))) {
            screen.type(R.id.edit_withMoney to amount)
            screen.click(R.id.btn_withdrawal)
            val pwdIntent = nextStarted(screen)
            shadowOf(screen).receiveResult(pwdIntent, 200, Intent().putExtra("pwd", password))
            toastIs(message)
        }
        // Neither rejected attempt changed the balance or created a withdrawal, and the screen
        // stays open.
        assertEquals("200", wallet()["userTotalMoney"].asString)
        assertTrue(backend.list("withdrawals").isEmpty())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun passwordEntryNeedsSixDigitsTwiceAndTheRightCode() {
        // Opened directly with type 2 and an amount, not from the withdrawal screen.
        val pwd = Robolectric.buildActivity(InputPwdActivity::class.java,
            Intent().putExtra("type", 2).putExtra("payMoney", "30")).setup().get()
        // Five digits do nothing; the sixth finishes the screen with result 200 and the password
        // in the pwd extra.
        pwd.type(R.id.editText0 to "12345")
        assertTrue(!pwd.isFinishing)
        pwd.type(R.id.editText0 to "123456")
        assertEquals(200, shadowOf(pwd).resultCode)
        assertEquals("123456", shadowOf(pwd).resultIntent.getStringExtra("pwd"))

        val screen = open(UpdatePayActivity::class.java, fromSettings(R.id.btn_update_pay)).get()
        screen.type(R.id.editPhone to "13800000001")
        val code = screen.sendCode("13800000001")
        // Each case fills every field and submits: a five-digit password, two different passwords,
        // then a code chosen to differ from the one sent, so the code check is the only one that
        // fails.
        for ((fields, message) in listOf(
            listOf(code, "12345", "12345") to "请输入6位的密码",
            listOf(code, "123456", "654321") to "两次密码输入不一致",
            listOf(if (code == "111111") "222222" else "111111", "123456", "123456") to "验证码错误")) {
            screen.type(R.id.editSmsCode to fields[0], R.id.editPassword to fields[1], R.id.editRepeatPassword to fields[2])
            screen.click(R.id.btn_update_sure)
            toastIs(message)
        }
        // None of the failed attempts gave any wallet a payment password.
        assertTrue(backend.list("currencies").none { it["payPassword"].asString.isNotEmpty() })
    }

    @Test
    fun addressAndPhoneChecksAnswerTheirMessages() {
        signIn()
        // With code 0 the edit screen opens empty, for a new address.
        val add = Robolectric.buildActivity(AddressEditActivity::class.java, Intent().putExtra("code", 0)).setup().get()
        // Fields are checked in the order name, phone, detail, then region; each case leaves only
        // one of them missing, and the last case lacks only the region.
        for ((fields, message) in listOf(
            listOf("", "13900000003", "天河路100号") to "请输入收货人",
            listOf("李老师", "", "天河路100号") to "请输入联系电话",
            listOf("李老师", "13900000003", "") to "请输入详细地址",
            listOf("李老师", "13900000003", "天河路100号") to "请输入地址")) {
            add.type(R.id.editName to fields[0], R.id.editPhone to fields[1], R.id.editAddressDetails to fields[2])
            add.click(R.id.btn_update_sure)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        add.click(R.id.tvAddress_text)
        // Picks the first province, city and district, so the region check passes.
        listOf(0, 0, 0).forEach { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(it) }
        // A seven-digit phone now fails the format check.
        add.type(R.id.editPhone to "1390000")
        add.click(R.id.btn_update_sure)
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // Only the seeded address remains, so no failed save reached the backend.
        assertEquals(1, backend.list("addresses").size)

        val phone = Robolectric.buildActivity(UpdatePhoneActivity::class.java).setup().get()
        phone.type(R.id.editOldPhone to "13800000001", R.id.editNewPhone to "13900000008")
        val code = phone.sendCode("13900000008")
        // Any code other than the one that was sent.
        phone.type(R.id.editSmsCode to if (code == "111111") "222222" else "111111")
        phone.click(R.id.btn_update_sure)
        toastIs("验证码错误")
        // The user's phone is unchanged after the wrong code.
        assertEquals("13800000001", user()["userPhone"].asString)
    }
}
