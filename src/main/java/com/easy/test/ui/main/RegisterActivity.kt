/*
 * Drives a registration screen in which every clickable view is routed through onClickListener by
 * its view id. Sending a code posts the phone number to sendSMS; on result code "000000" it starts
 * a one-second Observable.interval subscribed to the activity itself, and the call(Any) overload
 * forwards each tick to call(Long), which counts down and restores the button at zero.
 * Registration validates the inputs and posts phone, password and code to registerUser. On success
 * it calls registerIMUser with the returned userId, then finishes. The register button stays
 * disabled while a request is running and is re-enabled on every exit path.
 */
package com.easy.test.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.task.ApiFactory
import com.android.utils.CommonUtils
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.ui.chat.registerIMUser
import com.easy.test.utils.onError
import com.easy.test.utils.toast

import java.util.concurrent.TimeUnit

import okhttp3.RequestBody

import rx.Observable
import rx.Subscription
import rx.functions.Action1

class RegisterActivity : BaseActivity(), Action1<Any> {
    /**
     * Seconds left in the SMS countdown, recomputed on each tick as total minus the tick index.
     */
    var count: Int = 0
    /**
     * True while a countdown is showing. A successful send returns early while it is set, so a
     * second interval is not started; it is reset to false when the count reaches zero.
     */
    var flag=false
    //协议是否选中
    var agreementFlag=true

    /**
     * Assigned only when a countdown starts; call(Long) runs only from this subscription and
     * unsubscribes it at zero.
     */
    lateinit var subscriber: Subscription
    /**
     * Observable.interval emits Long values, but this Action1<Any> receives them as Any, so the
     * cast routes each tick to the Long overload below.
     */
    override fun call(along: Any) {
        call((along as Number).toLong())
    }

    companion object {

        /**
         * Length of the SMS resend countdown in seconds, exposed read-only through total.
         */
        private var totalSeconds = 60

        val total: Int
            get() = totalSeconds
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "注册"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<LinearLayout>(R.id.lineGoLogin).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btnReginster).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<ImageView>(R.id.loginAgreement).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<TextView>(R.id.registerService).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<Button>(R.id.btnSendSms).setOnClickListener { v -> onClickListener(v.id) }
    }

    fun onClickListener(id: Int) {
        when (id) {
            //返回
            R.id.id_left_back -> finish()
            //立即登录
            R.id.lineGoLogin -> {
                finish()
            }
            //注册
            R.id.btnReginster -> {
                userRegister()
            }
            //同意协议
            R.id.loginAgreement -> {
                // Toggles the agreement state and its checkbox image; it starts checked, and
                // userRegister refuses to submit while it is false.
                if (agreementFlag){
                    agreementFlag=false
                    findViewById<ImageView>(R.id.loginAgreement).setImageResource(R.drawable.check_no)
                }else{
                    agreementFlag=true
                    findViewById<ImageView>(R.id.loginAgreement).setImageResource(R.drawable.check_yes)
                }
            }
            //注册协议
            R.id.registerService -> {
                startActivity(Intent(this, AgreementActivity::class.java))
            }
            //获取验证码
            R.id.btnSendSms -> {
                val phone = findViewById<EditText>(R.id.editPhone).text.toString()
                if (!CommonUtils.isPhoneNumber(phone)) {
                    toast(this, "请输入正确的手机号码")
                } else{
                    // Both fields are sent as request parts created without a media type; "type"
                    // is the fixed value "1".
                    ApiFactory.getApiService(this)
                            .sendSMS(hashMapOf("phone" to RequestBody.create(null, phone), "type" to RequestBody.create(null, "1")))
                            .compose(RxJavaHelper.attach(this))
                            .subscribe({
                                toast(this@RegisterActivity, it.resultMsg)
                                // "000000" is the success code, checked the same way after
                                // registration.
                                if ("000000" == it.resultCode) {
                                    //验证码发送成功，开启定时
                                    if (flag)return@subscribe
                                    // The interval emits 0 after the first second. Ticks 0 to 59
                                    // show 60 down to 1 second, and tick 60 gives count 0, which
                                    // ends the countdown.
                                    subscriber = Observable.interval(1000, TimeUnit.MILLISECONDS)
                                            .compose(RxJavaHelper.attach())
                                            .subscribe(this)
                                    findViewById<Button>(R.id.btnSendSms).isEnabled = false
                                    findViewById<Button>(R.id.btnSendSms).setBackgroundResource(R.drawable.bg_shape_button_false)
                                }
                            },{
                                onError(this, it)
                            })
                }
            }
        }
    }

    fun userRegister() {
        // Disabled up front to block double submits; each validation failure and both request
        // callbacks turn it back on.
        findViewById<Button>(R.id.btnReginster).isEnabled = false
        val phoneNumber = findViewById<EditText>(R.id.editPhone).text.toString().trim()
        val smsCode = findViewById<EditText>(R.id.editCode).text.toString().trim()
        val pwd = findViewById<EditText>(R.id.editPassword).text.toString().trim()
        val repeatPwd = findViewById<EditText>(R.id.editRepeatPassword).text.toString().trim()
        if (!CommonUtils.isPhoneNumber(phoneNumber)) {
            toast(this, "请输入正确的手机号码")
            findViewById<Button>(R.id.btnReginster).isEnabled = true
            return
        }
        // The code is checked for exactly six characters after trimming; its content is not
        // checked.
        if (smsCode.length!=6){
            toast(this, "请输入6位验证码")
            findViewById<Button>(R.id.btnReginster).isEnabled = true
            return
        }
        // Trimmed length must be at least 8, so leading or trailing spaces do not count.
        if (pwd.length < 8) {
            toast(this, "请输入不小于8位的密码")
            findViewById<Button>(R.id.btnReginster).isEnabled = true
            return
        }
        if (pwd != repeatPwd) {
            toast(this, "两次密码输入不一致")
            findViewById<Button>(R.id.btnReginster).isEnabled = true
            return
        }
        if (!agreementFlag){
            toast(this,"请同意协议")
            findViewById<Button>(R.id.btnReginster).isEnabled = true
            return
        }

        //注册
        val map=HashMap<String,RequestBody>()
        map["userPhone"]= RequestBody.create(null,phoneNumber)
        // The repeated password is sent; it equals pwd once the comparison above has passed.
        map["password"]= RequestBody.create(null,repeatPwd)
        map["smsCode"]= RequestBody.create(null,smsCode)
        ApiFactory.getApiService(this)
                .registerUser(map)
                .compose(RxJavaHelper.attach(this))
                .subscribe({
                    toast(this@RegisterActivity, it.resultMsg)
                    findViewById<Button>(R.id.btnReginster).isEnabled = true

                    // Only on success is the IM account registered and the screen closed;
                    // otherwise the user stays here with the button enabled again.
                    if ("000000"==it.resultCode) {
                        //注册IM用户
                        registerIMUser(it.userId)
                        finish()
                    }

                },{
                    findViewById<Button>(R.id.btnReginster).isEnabled = true
                    onError(this, it)
                })
    }

    fun call(along: Long) {
        // Example: the 10th tick has along = 9, so count = 60 - 9 = 51.
        count=(total-along).toInt()
        if (count==0){
            flag=false
            findViewById<Button>(R.id.btnSendSms).text="获取验证码"
            findViewById<Button>(R.id.btnSendSms).isEnabled = true
            findViewById<Button>(R.id.btnSendSms).setBackgroundResource(R.drawable.bg_button_selector)
            // Stops the interval; with flag now false, the next successful send can start a fresh
            // countdown.
            subscriber.unsubscribe()
            return
        }
        flag=true
        findViewById<Button>(R.id.btnSendSms).text=String.format("%d秒后重发",count)

    }


}
