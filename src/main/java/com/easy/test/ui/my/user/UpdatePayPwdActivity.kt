/*
 * Lets the user set or change a payment password after proving a phone number with an SMS code.
 * Taps on the back, submit and send-code views all go through onClickListener by view id. Sending
 * a code calls sendSMS, and on a success result starts a one-second Observable.interval whose
 * ticks reach call, which counts the send button down from total and re-enables it at zero.
 * Submitting checks the four fields locally before calling setOrUpdatePayPassword; on success it
 * writes "1" to the isExistPwd preference and closes the screen. The count, flag and subscriber
 * fields are shared by the click handler and the tick callback.
 */
package com.easy.test.ui.my.user

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.CommonUtils
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.SimpleBean
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import okhttp3.RequestBody
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class UpdatePayPwdActivity : BaseActivity(), Action1<Long> {

    /**
     * Seconds left on the send button; only call writes it.
     */
    var count = 0
    /**
     * Delegated to Preference under the "userPid" key with "" as default, and sent as userId on
     * submit.
     */
    var userPid: String by Preference(this@UpdatePayPwdActivity, "userPid", "")
    /**
     * Set true by call on every nonzero tick and cleared at zero, so a successful send starts a
     * new interval only while no countdown is showing.
     */
    var flag = false
    /**
     * Assigned only when a countdown starts, and unsubscribed by call at zero; reading it before
     * the first successful send throws UninitializedPropertyAccessException.
     */
    lateinit var subscriber: Subscription
    companion object {
        /**
         * Countdown length in seconds; call subtracts the tick index from it.
         */
        val total = 60
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_pwd)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "设置支付密码"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { view ->  onClickListener(view.id) }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener { view ->  onClickListener(view.id) }
        findViewById<Button>(R.id.btnSendSms).setOnClickListener { view ->  onClickListener(view.id) }
    }

    fun onClickListener(id:Int){
        when(id){
            R.id.id_left_back -> finish()
            R.id.btnSubmit -> {
                val phone = findViewById<EditText>(R.id.editPhone).text.toString()
                val code = findViewById<EditText>(R.id.editCode).text.toString()
                val password = findViewById<EditText>(R.id.editPassword).text.toString()
                val password2 = findViewById<EditText>(R.id.editRepeatPassword).text.toString()
                // Checks run in order and the first failure toasts and returns, so the user sees
                // one message at a time.
                if (!CommonUtils.isPhoneNumber(phone)) {
                    toast("请输入正确的手机号码")
                    return
                }
                if (code.length != 6){
                    toast("请输入6位验证码")
                    return
                }
                // Only a minimum length is enforced, so a 10-character password passes.
                if (password.length < 6 ){
                    toast("请输入6位的密码")
                    return
                }
                if (password != password2){
                    toast("两次密码输入不一致")
                    return
                }
                // Each field is sent as a RequestBody with a null media type, built from the raw
                // text.
                val params = HashMap<String, RequestBody>()
                params["userId"] = RequestBody.create(null, userPid)
                params["userPhone"] = RequestBody.create(null, phone)
                // password2 equals password here because of the check above.
                params["payPassword"] = RequestBody.create(null, password2)
                params["smsCode"] = RequestBody.create(null, code)
                ApiFactory.getApiService(this@UpdatePayPwdActivity)
                    .setOrUpdatePayPassword(params)
                    .compose(RxJavaHelper.attach(this@UpdatePayPwdActivity))
                    .subscribe({ t: SimpleBean ->
                        toast(t.resultMsg)
                        // The result message is toasted whatever the code; only the exact string
                        // "000000" counts as success.
                        if (t.resultCode == "000000") {
                            // Local delegated property: assigning it writes through Preference
                            // under "isExistPwd" before the activity finishes.
                            var isExistPwd: String by Preference(this@UpdatePayPwdActivity, "isExistPwd", "2")
                            isExistPwd = "1"
                            finish()
                        }
                    }, { throwable -> onError(this@UpdatePayPwdActivity, throwable) })
            }
            R.id.btnSendSms -> {
                val phone = findViewById<EditText>(R.id.editPhone).text.toString()
                if (!CommonUtils.isPhoneNumber(phone)) {
                    toast("请输入正确的手机号码")
                    return
                }
                val params = HashMap<String, RequestBody>()
                params["phone"] = RequestBody.create(null, phone)
                params["type"] = RequestBody.create(null, "4")
                ApiFactory.getApiService(this)
                    .sendSMS(params)
                    .compose(RxJavaHelper.attach(this))
                    .subscribe({ t: SimpleBeanTwo ->
                        toast(t.resultMsg)
                        if ("000000" == t.resultCode) {
                            if (!flag) {
                                // interval emits 0, 1, 2, ... once a second, starting one second
                                // after subscription, and each value goes to this activity's call.
                                subscriber = Observable.interval(1000, TimeUnit.MILLISECONDS)
                                    .compose(RxJavaHelper.attach())
                                    .subscribe(this@UpdatePayPwdActivity)
                                // Disabling the button and swapping its background blocks repeat
                                // taps during the countdown; call restores both at zero.
                                findViewById<Button>(R.id.btnSendSms).isEnabled = false
                                findViewById<Button>(R.id.btnSendSms).setBackgroundResource(R.drawable.bg_shape_button_false)
                            }
                        }
                    }, { throwable -> onError(this@UpdatePayPwdActivity, throwable) })
            }
        }
    }

    // Resend countdown tick: along is the number of seconds elapsed
    override fun call(along: Long) {
        // Example: the first tick has along=0, so count is 60; along=59 gives 1; along=60 gives 0
        // and resets the button, so it stays disabled for about 61 seconds.
        count = (total - along).toInt()
        if (count == 0) {
            flag = false
            findViewById<Button>(R.id.btnSendSms).text = "发送"
            findViewById<Button>(R.id.btnSendSms).isEnabled = true
            findViewById<Button>(R.id.btnSendSms).setBackgroundResource(R.drawable.bg_shape_button)
            // Without unsubscribing, ticks would continue with negative counts, the else branch
            // would show them and flag would stay true.
            subscriber.unsubscribe()
        } else {
            flag = true
            findViewById<Button>(R.id.btnSendSms).text = String.format("%d秒后重发", count)
        }
    }
}
