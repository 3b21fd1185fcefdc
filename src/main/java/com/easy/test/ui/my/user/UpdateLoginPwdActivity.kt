/*
 * A password-change screen that resets the login password with an SMS code. The send button checks
 * the phone number and requests a code. A success result starts a one-second interval whose ticks
 * reach call(Long) through the Action1 bridge. Those ticks drive the resend countdown and share
 * count, flag and subscriber. Submit checks all four fields, sends the change request and closes
 * the screen on the success code.
 */
package com.easy.test.ui.my.user

import android.os.Bundle

import com.android.task.ApiFactory
import com.android.utils.CommonUtils
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_update_login_pwd.*

import okhttp3.RequestBody

import rx.Observable
import rx.Subscription
import rx.functions.Action1

class UpdateLoginPwdActivity : BaseActivity(), Action1<Any> {

    /**
     * Seconds left in the resend countdown, recomputed on each tick.
     */
    var count = 0
    /**
     * Assigned only when a countdown starts, so it is unsubscribed only from call(Long).
     */
    lateinit var subscriber: Subscription
    /**
     * Set true from the first tick until the countdown reaches zero, so a second send response
     * does not start another interval.
     */
    var flag = false

    companion object {
        val total = 60
    }

    /**
     * Lets this activity act as the interval's subscriber by passing each emitted number on to the
     * Long overload.
     */
    override fun call(t: Any) {
        call((t as Number).toLong())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_login_pwd)

        initView()
    }

    fun initView() {
        id_foo_text.text = "修改登录密码"
        // All three buttons pass their view id to one dispatcher.
        id_left_back.setOnClickListener { onClickListener(it.id) }

        btnSubmit.setOnClickListener { onClickListener(it.id) }
        btnSendSms.setOnClickListener { onClickListener(it.id) }

    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> finish()

            R.id.btnSendSms -> {
                val phone = editPhone.text.toString()

                if (!CommonUtils.isPhoneNumber(phone)) {
                    toast("请输入正确的手机号码")
                    return
                }

                val map = HashMap<String, RequestBody>()
                // Each form field is sent as a named part with no media type.
                map["phone"] =RequestBody.create(null, phone)
                map["type"] = RequestBody.create(null, "2")
                ApiFactory.getApiService(this).sendSMS(map)
                        .compose(RxJavaHelper.attach(this))
                        .subscribe({
                            toast(it.resultMsg)
                            if ("000000" == it.resultCode) {

                                // A countdown is already running
                                if (flag) return@subscribe

                                // The interval first emits 0 after one second, then counts up by
                                // one each second.
                                subscriber = Observable.interval(1000, TimeUnit.MILLISECONDS)
                                        .compose(RxJavaHelper.attach())
                                        .subscribe(this)
                                // The button stays disabled until call(Long) re-enables it at
                                // zero.
                                btnSendSms.isEnabled = false
                                btnSendSms.setBackgroundResource(R.drawable.bg_shape_button_false)
                            }
                        }, { t -> this.onError(t) })
            }

            R.id.btnSubmit -> {
                val phone = editPhone.text.toString()
                val code = editCode.text.toString()
                val password = editPassword.text.toString()
                val repeatPassword = editRepeatPassword.text.toString()

                if (!CommonUtils.isPhoneNumber(phone)) {
                    toast("请输入正确的手机号码")
                    return
                }
                // Checks run in field order and stop at the first failure, so only one toast
                // shows.
                if (code.length != 6) {
                    toast("请输入6位验证码")
                    return
                }
                if (password.length < 8) {
                    toast("请输入不小于8位的密码")
                    return
                }
                if (password != repeatPassword) {
                    toast("两次密码输入不一致")
                    return
                }

                val map = HashMap<String, RequestBody>()
                map["phone"] = RequestBody.create(null, phone)
                // After the equality check, repeatPassword holds the same value as password.
                map["newPass"] = RequestBody.create(null, repeatPassword)
                map["smsCode"] = RequestBody.create(null, code)
                ApiFactory.getApiService(this).changePassWord(map)
                        .compose(RxJavaHelper.attach(this))
                        .subscribe({
                            toast(it.resultMsg)
                            if (it.resultCode == "000000") {
                                finish()
                            }
                        }, { t -> this.onError(t) })
            }
        }
    }

    // Called once per second by the resend countdown
    fun call(t: Long) {
        // With total 60, tick t=0 gives 60 and t=59 gives 1. At t=60, about 61 seconds in, count
        // is 0 and the button resets.
        count = (total - t).toInt()
        if (count == 0) {
            flag = false
            btnSendSms.text = "获取验证码"
            btnSendSms.isEnabled = true
            btnSendSms.setBackgroundResource(R.drawable.bg_button_selector)
            subscriber.unsubscribe()
            return
        }
        flag = true
        // Shows the remaining seconds on the button label while it is disabled.
        btnSendSms.text = String.format("%d秒后重发", count)
    }
}
