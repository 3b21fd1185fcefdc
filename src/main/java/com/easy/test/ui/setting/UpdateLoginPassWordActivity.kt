/*
 * Lets the user reset the login password with an SMS code. Tapping sendSms checks the phone and
 * asks for a code; on success, Observable.interval starts a countdown that drives call(), which
 * relabels the button and finally re-enables it. Tapping btn_update_sure checks the four fields in
 * order and posts them as a RequestBody map. On success it saves the password to preferences, sets
 * result 300 and finishes. flag, count and subscriber hold the countdown state that setSmsCode and
 * call share.
 */
package com.easy.test.ui.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.task.ApiFactory
import com.android.utils.CommonUtils
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import okhttp3.RequestBody
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import java.util.concurrent.TimeUnit

/**
 * 备注 : 修改密码
 */
class UpdateLoginPassWordActivity : BaseActivity(), Action1<Long>, TextWatcher {

    /**
     * Backed by Preference, so reads go to stored settings under "userPid", with an empty string
     * when nothing is stored; the value is sent as userId.
     */
    var userPid by Preference(this, "userPid", "")
    var payPassword by Preference(this, "payPassword", "")

    /**
     * Seconds left, recomputed by call on each tick.
     */
    var count = 0
    /**
     * True while a countdown is shown: set on each non-final tick, cleared when count reaches
     * zero, and read by setSmsCode before starting another timer.
     */
    var flag = false
    /**
     * Assigned only after a successful SMS request, and call is the only place that unsubscribes
     * it.
     */
    lateinit var subscriber: Subscription
    val total: Int = 60
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_password)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "修改密码"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { onClickListener(it.id) }
        findViewById<TextView>(R.id.sendSms).setOnClickListener { onClickListener(it.id) }
        findViewById<Button>(R.id.btn_update_sure).setOnClickListener { onClickListener(it.id) }
        findViewById<EditText>(R.id.editPhone).addTextChangedListener(this)
    }

    /**
     * Only changes the colour of sendSms: exactly 11 characters gives colorMain, any other length
     * gives gray. Taps still rely on setSmsCode's own phone check.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (findViewById<EditText>(R.id.editPhone).text.length == 11) {
            findViewById<TextView>(R.id.sendSms).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorMain))
        } else {
            findViewById<TextView>(R.id.sendSms).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_gray))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Checks stop at the first failure with a toast: phone format, code length exactly 6, new
     * password at least 6 characters, then both entries equal. Because they must match, sending
     * the repeat field sends the new password.
     */
    private fun setPassword() {
        val phone = findViewById<EditText>(R.id.editPhone).text.toString()
        val smsCode = findViewById<EditText>(R.id.editSmsCode).text.toString()
        val newPassword = findViewById<EditText>(R.id.editPassword).text.toString()
        val password = findViewById<EditText>(R.id.editRepeatPassword).text.toString()
        if (!CommonUtils.isPhoneNumber(phone)) {
            toast("请输入正确的手机号码")
            return
        }
        if (smsCode.length != 6) {
            toast("请输入6位验证码")
            return
        }
        if (newPassword.length < 6) {
            toast("请输入6位的密码")
            return
        }
        if (newPassword != password) {
            toast("两次密码输入不一致")
            return
        }
        val map = HashMap<String, RequestBody>()
        map["password"] = RequestBody.create(null, password)
        map["phone"] = RequestBody.create(null, phone)
        map["smsCode"] = RequestBody.create(null, smsCode)
        map["userId"] = RequestBody.create(null, userPid)
        // resultMsg is shown for every response, but only resultCode "000000" stores the password
        // under the payPassword key and closes the screen. Other codes leave the form open for
        // another try.
        ApiFactory.getApiService(this).setPassword(map)
            .compose(RxJavaHelper.attach())
            .subscribe({
                toast(it.resultMsg)
                if ("000000" == it.resultCode) {
                    payPassword = password
                    setResult(300)
                    finish()
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t${t}")
                // Failures in the request go to the shared onError handler, not the toast path.
                onError(t)
            })
    }

    private fun setSmsCode() {
        val phone = findViewById<EditText>(R.id.editPhone).text.toString()
        if (!CommonUtils.isPhoneNumber(phone)) {
            toast("请输入正确的手机号码")
            return
        }
        val map = HashMap<String, RequestBody>()
        map["phone"] = RequestBody.create(null, phone)
        map["type"] = RequestBody.create(null, "6")
        ApiFactory.getApiService(this).sendSMS(map)
            .compose(RxJavaHelper.attach(this))
            .subscribe({
                toast(it.resultMsg)
                if ("000000" == it.resultCode) {
                    // The SMS request has already been sent at this point; the check only keeps a
                    // second timer from starting.
                    if (flag) {
                        return@subscribe // 正在倒计时
                    }
                    // Ticks arrive every 1000 ms with values 0, 1, 2 and so on. Disabling sendSms
                    // right after blocks further taps until call re-enables it.
                    subscriber = Observable.interval(1000, TimeUnit.MILLISECONDS)
                        .compose(RxJavaHelper.attach<Long>())
                        .subscribe(this)
                    findViewById<TextView>(R.id.sendSms).isEnabled = false
                }
            }, {
                onError(it)
            })
    }

    /**
     * Routes the view ids wired in initView, and any other id does nothing. Back returns RESULT_OK
     * without sending anything.
     */
    fun onClickListener(i: Int) {
        when (i) {
            R.id.btn_update_sure -> setPassword()
            R.id.sendSms -> setSmsCode()
            R.id.id_left_back -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Maps the tick value to count = 60 - along. The first tick (along 0) shows "60秒后重发", and
     * along 59 shows 1. Along 60 gives 0, which restores the label, re-enables the button and
     * unsubscribes so no more ticks arrive.
     */
    override fun call(along: Long) {
        count = (total - along).toInt()
        if (count == 0) {
            flag = false
            findViewById<TextView>(R.id.sendSms).text = "获取验证码"
            findViewById<TextView>(R.id.sendSms).isEnabled = true//解锁按钮
            subscriber.unsubscribe() //倒计时很明显就是主动释放占用的资源了
        } else {
            flag = true
            findViewById<TextView>(R.id.sendSms).text = java.lang.String.format("%d秒后重发", count)
        }
    }
}
