/*
 * Changes the user's bound phone number after an SMS code is sent to the new number. A TextWatcher
 * on the new-number field recolors the send-code text, and clicks go by view id to setSmsCode or
 * changePhoneNum. setSmsCode checks the new number, calls sendSMS, and on success starts a
 * one-second interval whose ticks reach call, which counts the send-code view down and re-enables
 * it. changePhoneNum checks the old number, new number and code, posts them with the stored user
 * id, and on success saves the new number to the userPhone preference and finishes.
 */
package com.easy.test.ui.my.user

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
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import okhttp3.RequestBody
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class UpdatePhoneActivity : BaseActivity(), TextWatcher, Action1<Long> {

    var count = 0
    /**
     * Read from Preference under "userPid" and sent as userId by changePhoneNum.
     */
    var userPid: String by Preference(this@UpdatePhoneActivity, "userPid", "")
    /**
     * Written only after a successful change, so the stored number follows the new one.
     */
    var userPhone: String by Preference(this@UpdatePhoneActivity, "userPhone", "")
    /**
     * Set true by call on each nonzero tick and cleared at zero; setSmsCode starts a new interval
     * only while it is false.
     */
    var flag = false
    /**
     * Assigned when a countdown starts and unsubscribed at zero; reading it before a successful
     * send throws.
     */
    lateinit var subscriber: Subscription
    /**
     * Countdown length in seconds, an instance value here.
     */
    val total = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_phone)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "变更手机号码"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { view ->  onClickListener(view.id) }
        findViewById<TextView>(R.id.sendSms).setOnClickListener { view ->  onClickListener(view.id) }
        findViewById<Button>(R.id.btn_update_sure).setOnClickListener { view ->  onClickListener(view.id) }
        findViewById<EditText>(R.id.editNewPhone).addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field itself rather than s. Only the color changes: 10 characters shows
        // color_gray and 11 shows colorMain, while sending is still gated by isPhoneNumber in
        // setSmsCode.
        if (findViewById<EditText>(R.id.editNewPhone).text.length == 11){
            findViewById<TextView>(R.id.sendSms).setTextColor(ContextCompat.getColor(this,R.color.colorMain))
        }else{
            findViewById<TextView>(R.id.sendSms).setTextColor(ContextCompat.getColor(this,R.color.color_gray))
        }
    }

    /**
     * No-op, but TextWatcher requires it.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * No-op, but TextWatcher requires it.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    fun onClickListener(id:Int){
        when(id){
            R.id.id_left_back -> finish()
            R.id.btn_update_sure -> changePhoneNum()
            R.id.sendSms -> setSmsCode()
        }
    }

    private fun setSmsCode(){
        // The code is requested for the new number, not the old one.
        val phone2Num =  findViewById<EditText>(R.id.editNewPhone).text.toString()
        if (!CommonUtils.isPhoneNumber(phone2Num)){
            toast("请输入正确的新手机号码")
            return
        }
        val params = HashMap<String, RequestBody>()
        params["phone"] = RequestBody.create(null, phone2Num)
        params["type"] = RequestBody.create(null, "4")
        ApiFactory.getApiService(this@UpdatePhoneActivity)
            .sendSMS(params)
            .compose(RxJavaHelper.attach(this@UpdatePhoneActivity))
            .subscribe({ t: SimpleBeanTwo ->
                toast(t.resultMsg)
                if ("000000" == t.resultCode) {
                    if (!flag) {
                        subscriber = Observable.interval(1000, TimeUnit.MILLISECONDS)
                            .compose(RxJavaHelper.attach())
                            .subscribe(this)
                        // Only enabled state changes here, with no background swap; call
                        // re-enables the view at zero.
                        findViewById<TextView>(R.id.sendSms).isEnabled = false
                    }
                }
            }, { throwable -> onError(this, throwable) })
    }

    private fun changePhoneNum() {
        val phone1Num = findViewById<EditText>(R.id.editOldPhone).text.toString()
        val phone2Num =  findViewById<EditText>(R.id.editNewPhone).text.toString()
        val smsCode = findViewById<EditText>(R.id.editSmsCode).text.toString()
        if (!CommonUtils.isPhoneNumber(phone1Num)){
            toast("请输入正确的旧手机号码")
            return
        }
        if (!CommonUtils.isPhoneNumber(phone2Num)){
            toast("请输入正确的新手机号码")
            return
        }
        // Codes shorter than 6 are rejected; longer ones pass this check.
        if (smsCode.length < 6){
            toast("请输入6位的验证码")
            return
        }
        val params = HashMap<String, RequestBody>()
        params["newPhone"] = RequestBody.create(null, phone2Num)
        params["oldPhone"] = RequestBody.create(null, phone1Num)
        params["smsCode"] = RequestBody.create(null, smsCode)
        params["userId"] = RequestBody.create(null, userPid)
        // This chain calls attach with no activity argument, unlike setSmsCode.
        ApiFactory.getApiService(this)
            .changePhoneNum(params)
            .compose(RxJavaHelper.attach())
            .subscribe({ t: SimpleBeanTwo ->
                if (t.resultCode == "000000"){
                    toast(t.resultMsg)
                    // The new number is stored before finish, so it is saved even though the
                    // screen closes right away.
                    userPhone = phone2Num
                    finish()
                }else{
                    toast(t.resultMsg)
                }
            }, { throwable ->
                Log.e("OkHttp", "---onResult: t$throwable")
                onError(this, throwable)
            })
    }

    // Resend countdown tick: along is the number of seconds elapsed
    override fun call(along: Long) {
        // Example: along=0 gives count 60 and the text shows 60; along=60 gives 0, which resets
        // the view, so it stays disabled for about 61 seconds.
        count = (total - along).toInt()
        if (count == 0) {
            flag = false
            findViewById<TextView>(R.id.sendSms).text = "获取验证码"
            findViewById<TextView>(R.id.sendSms).isEnabled = true
            // Unsubscribing stops the interval; otherwise later ticks would give negative counts
            // and set flag back to true.
            subscriber.unsubscribe()
        } else {
            flag = true
            findViewById<TextView>(R.id.sendSms).text = String.format("%d秒后重发", count)
        }
    }
}
