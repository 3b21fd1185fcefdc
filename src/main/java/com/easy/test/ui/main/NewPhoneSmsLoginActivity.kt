/*
 * Signs a user in through one of several paths: phone number plus SMS code, one-tap carrier number
 * verification through JVerificationInterface, or a QQ or WeChat identity. It can also bind a
 * phone to a QQ or WeChat identity that the server does not yet know. Every successful path ends
 * in regiongetgetList, which saves the profile into Preference-backed properties, fetches user
 * info, registers the IM user and closes the screen with result 201 plus a broadcast. The
 * third-party flows pass data through shared fields: thirdLoginTypeBind, qqInfo and wxInfo must be
 * filled before userBind reads them. The WeChat result arrives only as a WXLOGIN_SUCCESS
 * broadcast, which is handled while wxLogin is true. The receiver is registered in onCreate and
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.easy.test.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.RtAllUserDirection
import com.easy.test.bean.RtCeUser
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.bean.qqInfo
import com.easy.test.bean.wxInfo
import com.easy.test.task.CONST
import com.easy.test.ui.chat.registerIMUser
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.utils.getHeight
import com.easy.test.utils.getWidth
import com.easy.test.utils.onError
import com.easy.test.utils.platformType
import com.easy.test.utils.toast
import com.easy.test.widget.MergeActivity
import com.easy.test.widget.WaitingDialog
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_new_phone_sms_login.*

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import rx.Observable
import rx.Subscription
import rx.functions.Action1

/**
 * The activity is its own Action1<Long> subscriber for the SMS resend countdown, and it is the
 * TextWatcher that initView attaches to both input fields.
 */
class NewPhoneSmsLoginActivity : BaseActivity(),Action1<Long>, TextWatcher {
    /**
     * Each of these properties is delegated to Preference with the given key and default, so reads
     * and writes go through that delegate rather than a backing field; the login responses and
     * regiongetgetList write them.
     */
    var jwtToken: String by Preference(this, "jwtToken", "")
    var userPid: String by Preference(this, "userPid", "")
    var graduatedSchool: String by Preference(this, "graduatedSchool", "")
    var graduatedMajor: String by Preference(this, "graduatedMajor", "")
    var learnObject: String by Preference(this, "learnObject", "")
    var nickname: String by Preference(this, "nickname", "")
    var userPhone: String by Preference(this, "userPhone", "")
    var userSex: String by Preference(this, "userSex", "2")
    var userCategory: String by Preference(this, "userCategory", "")
    var qqUid: String by Preference(this, "qqUid", "")
    var wxUid: String by Preference(this, "wxUid", "")
    var photoUrl: String by Preference(this, "photoUrl", "")
    /**
     * Set to 1 in regiongetgetList once user info has loaded after a login.
     */
    var oneUpdata: Int by Preference(this, "oneUpdata", 0)
    /**
     * Filled from ceUser.regionCode in regiongetgetList; the !! there means a null region code
     * throws inside that success callback.
     */
    var regionCode: String by Preference(this, "regionCode", "")

    /**
     * Mirrors the user_agreement checkbox through the listener in initView; the WeChat, QQ and SMS
     * login buttons show agreeMsg and stop while it is false.
     */
    var agreeStatus = false
    /**
     * Created and registered in initView; the click handlers rely on that with !!.
     */
    private var api: IWXAPI? = null
    lateinit var dialog: WaitingDialog
    private lateinit var mTencent: Tencent
    private lateinit var mListener: QQLoginListener
    private lateinit var qqInfo: qqInfo
    private var wxInfo: wxInfo? = null
    /**
     * Set once a WeChat auth request is sent; WxLoginSuccessReceiver acts on WXLOGIN_SUCCESS only
     * while this is true and clears it after one use, so later broadcasts are ignored.
     */
    var wxLogin:Boolean = false
    /**
     * Set to true after a successful thirdLogin or userBind; onCreate checks it before opening the
     * one-tap login page.
     */
    var login: Boolean = false
    /**
     * Filled by thirdLogin when the server answers "000002". userBind sends it as bindType and
     * uses it to choose whether wxInfo or qqInfo supplies the profile fields.
     */
    var thirdLoginTypeBind: String = ""
    /**
     * This numbering differs from thirdLogin's type, where "1" is WeChat and "2" is QQ; this value
     * is what the SMS request sends as its type.
     */
    var loginType = 1   //1为手机号验证码登录     2为微信登录 3为QQ登录
    /**
     * Read from the launching intent's serializable extras in initView; because of as?, a missing
     * extra or one of another type leaves these null.
     */
    var tabsAll: ArrayList<RtAllUserDirection.CeExamDirection>? = null
    var tabs: ArrayList<RtCurrentUserDirection.Data>? = null
    private val agreeMsg = "请先选择\"用户协议\"和\"隐私政策\""
    /**
     * createBroadcastReceiver sets up the filter and the receiver; onDestroy unregisters the
     * receiver.
     */
    var intentFilter = IntentFilter()
    var wxSuccessReceiver = WxLoginSuccessReceiver()
    /**
     * Receives the QQ login result that onActivityResult passes through
     * Tencent.onActivityResultData. The openid and token must be stored on mTencent first, because
     * getUserInfo builds its request from mTencent.qqToken.
     */
    inner class QQLoginListener(): IUiListener {
        override fun onComplete(response: Any) {
            initOpenIdAndToken(response)
            getUserInfo()
        }

        // QQ errors and cancellation leave the screen as it is.
        override fun onError(uiError: UiError) {
        }

        override fun onCancel() {
        }

    }
    /**
     * Views and listeners are set up before the receiver is registered and before the one-tap page
     * opens, because callbacks from both touch those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_phone_sms_login)
        dialog = WaitingDialog(this)
        try {
            // A missing "type" extra makes !! throw; the catch leaves type as "", which skips the
            // one-tap login below.
            type = intent.getStringExtra("type")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initView()
        createBroadcastReceiver()

        // The one-tap page opens only if JVerificationInterface reports the environment supports
        // it, the caller passed type "main", and no third-party login has already succeeded.
        if (JVerificationInterface.checkVerifyEnable(this) && type == "main" && !login) {
            customLoginUIStyle()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the two buttons that checkPhone, login and the one-tap page event disable
        // while they work.
        btn_bind.isEnabled = true
        btn_login.isEnabled = true
    }
    //极光自定义样式
    private fun customLoginUIStyle() {

        // 获取屏幕的宽高

        val widthPX = getWidth(this)
        val heightPX = getHeight(this)

        // 自定义页面
        val title: TextView
        val params: RelativeLayout.LayoutParams
        run {
            title = TextView(this)
            title.text = "* 验证码登录"
            title.setTextColor(ContextCompat.getColor(this, R.color.colorMain))
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            title.gravity = Gravity.CENTER
            params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置水平居中
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Sizes are in pixels with integer division; for a screen height of 2340 the title's
            // top margin is 2340/10*5+70 = 1240.
            params.setMargins(0,heightPX/10*5+70,0,0);
            title.layoutParams = params
        }

        // 返回按钮
        val back: ImageView
        val params1: RelativeLayout.LayoutParams
        run {
            back = ImageView(this)
            back.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fanhui))
            params1 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置位置
            params1.addRule(RelativeLayout.RIGHT_OF)
            // 设置边距
            params1.setMargins(widthPX/12, widthPX/12, 0, 0)
            // The back arrow is inset by width/12 on the left and top, e.g. 90 px on a 1080 px
            // wide screen.
            back.layoutParams = params1
        }

        // These are image resource names handed to the config for the checkbox's two states, not
        // drawables.
        val protocolCheckedImgName = "check_true"
        val protocolUnCheckedImgName = "check_false"
        // Clicks on the custom title do nothing on this page, unlike the bind page, where the
        // title switches to manual bind mode.
        val clickListener = JVerifyUIClickCallback { _, _ -> }
        // Page events from the one-tap screen; event 8 disables btn_login, and onResume enables it
        // again.
        val jVerifyAuthClickCallback = object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String) {
                if (cmd == 8) {
                    btn_login.setEnabled(false)
                }
            }
        }


        // The one-tap page lists the same two agreement links; the local text_agreement and
        // text_policy views load their content through agreement() instead.
        val list: MutableList<PrivacyBean> = ArrayList()
        list.add(PrivacyBean("《用户协议》", "https://pc.example/protocol.html?types=1", ""))
        list.add(PrivacyBean("《隐私政策》", "https://pc.example/protocol.html?types=2", ""))
        // The config has to be set before loginAuth opens the page. The back view's click calls
        // finish() on this activity.
        JVerificationInterface.setCustomUIWithConfig(
            JVerifyUIConfig.Builder()
                    .setNavHidden(true)
                    .setSloganHidden(true)
                    .setLogoHidden(false)
                    .setPrivacyCheckboxHidden(false)
                    .setPrivacyCheckboxSize(15)
                    .enableHintToast(true, Toast.makeText(this, "隐私协议未选择！", Toast.LENGTH_SHORT))
                    .setLogoOffsetY(120)
                    .setLogoImgPath("login_logo")
                    .setLogoWidth(211)
                    .setLogoHeight(51)
                    .setAuthBGImgPath("")
                    .setNumberColor(Color.BLACK)
                    .setNumberSize(20)
                    .setNumFieldOffsetY(300)
                    .setLogBtnText("一键登录")
                    .setLogBtnWidth(245)
                    .setLogBtnHeight(66)
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("login_btn_bg")
                    .setLogBtnTextSize(17)
                    .setLogBtnOffsetY(322)
                    .setPrivacyOffsetY(60)
                    .setPrivacyTextSize(13)
                    .setPrivacyOffsetX(15)
                    .setPrivacyNameAndUrlBeanList(list)// 自定义协议内容和url
                    .setUncheckedImgPath(protocolUnCheckedImgName) // 自定义checkBox  未选中|false 状态图片
                    .setCheckedImgPath(protocolCheckedImgName)// 自定义checkBox 选中|true 状态图片
                    .setAppPrivacyColor(0x66000000, -0x26cff7)
                    .setPrivacyWithBookTitleMark(true) //  协议是否加书名号 true为加书名号，false为不加
                    .setPrivacyTextBold(true)
                    .setPrivacyTextCenterGravity(true)
                    .setPrivacyState(false)

                    .addCustomView(title, true, clickListener)
                    .addCustomView(back, true) { _, _ ->
                        finish()
                    }
                    .build()
        )


        // Opens the one-tap page. Code 6000 passes the returned token to login as loginType "2"
        // with an empty phone. Every other code goes only to toFailedActivity, which logs it.
        JVerificationInterface.loginAuth(this, false, { code, token, operator ->
            Log.e("loginAuth", "code=$code ,operator=$operator")
            if(code == 6000){
                login(token,"2","")
            }else{
                toFailedActivity(code,token)
            }
        }, jVerifyAuthClickCallback)
    }
    //极光自定义样式
    private fun customBindUIStyle() {

        // 获取屏幕的宽高

        val widthPX = getWidth(this)
        // Same layout as customLoginUIStyle, used to bind a phone to a QQ or WeChat identity;
        // thirdLogin calls it after a "000002" response when one-tap verification is available.
        val heightPX = getHeight(this)

        // 自定义页面
        val title: TextView
        val params: RelativeLayout.LayoutParams
        run {
            title = TextView(this)
            title.text = "手机验证码绑定"
            title.setTextColor(ContextCompat.getColor(this, R.color.colorMain))
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            title.gravity = Gravity.CENTER
            params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置水平居中
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Uses the same placement rule as the login page title, half the screen height plus 70
            // px.
            params.setMargins(0,heightPX/10*5+70,0,0);
            title.layoutParams = params
        }

        // 返回按钮
        val back: ImageView
        val params1: RelativeLayout.LayoutParams
        run {
            back = ImageView(this)
            back.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fanhui))
            params1 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置位置
            params1.addRule(RelativeLayout.RIGHT_OF)
            // 设置边距
            params1.setMargins(widthPX/12, widthPX/12, 0, 0)
            back.layoutParams = params1
        }



        val protocolCheckedImgName = "check_true"
        val protocolUnCheckedImgName = "check_false"


        val list: MutableList<PrivacyBean> = ArrayList()
        list.add(PrivacyBean("《用户协议》", "https://pc.example/protocol.html?types=1", ""))
        list.add(PrivacyBean("《隐私政策》", "https://pc.example/protocol.html?types=2", ""))
        // Unlike the login page, this config adds setPrivacyText wording and makes the title
        // clickable; the title's click switches this activity into manual bind mode.
        JVerificationInterface.setCustomUIWithConfig(
            JVerifyUIConfig.Builder()
                    .setNavHidden(true)
                    .setSloganHidden(true)
                    .setLogoHidden(false)
                    .setPrivacyCheckboxHidden(false)
                    .setPrivacyCheckboxSize(15)
                    .enableHintToast(true, Toast.makeText(this, "隐私协议未选择！", Toast.LENGTH_SHORT))
                    .setLogoOffsetY(120)
                    .setLogoImgPath("login_logo")
                    .setLogoWidth(211)
                    .setLogoHeight(51)
                    .setAuthBGImgPath("")
                    .setNumberColor(Color.BLACK)
                    .setNumberSize(20)
                    .setNumFieldOffsetY(300)
                    .setLogBtnText("一键绑定")
                    .setLogBtnWidth(245)
                    .setLogBtnHeight(66)
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("login_btn_bg")
                    .setLogBtnTextSize(17)
                    .setLogBtnOffsetY(322)
                    .setPrivacyOffsetY(60)
                    .setPrivacyTextSize(13)
                    .setPrivacyOffsetX(15)
                    .setPrivacyNameAndUrlBeanList(list)// 自定义协议内容和url
                    .setPrivacyText("绑定即同意", "并授权获取本机号码绑定")
                    .setUncheckedImgPath(protocolUnCheckedImgName) // 自定义checkBox  未选中|false 状态图片
                    .setCheckedImgPath(protocolCheckedImgName)// 自定义checkBox 选中|true 状态图片
                    .setAppPrivacyColor(0x66000000, -0x26cff7)
                    .setPrivacyWithBookTitleMark(true) //  协议是否加书名号 true为加书名号，false为不加
                    .setPrivacyTextBold(true)
                    .setPrivacyTextCenterGravity(true)
                    .setPrivacyState(false)
                    .addCustomView(title, true) { contex, view ->
                        btn_login.visibility = View.GONE//隐藏一键登录按钮
                        btn_bind.visibility = View.VISIBLE//显示一键绑定按钮
                        text_bind.visibility = View.VISIBLE//显示本号码输入框及验证码等控件
                        text_login.visibility = View.GONE//隐藏验证码登录标题
                        text_show_three.visibility = View.VISIBLE//显示三方登录按钮
                        line_qq_wx.visibility = View.VISIBLE//显示三方登录
                    }
                    .addCustomView(back, true){ contex, view ->
                        finish()
                    }
                    .build()
        )
        // The result is posted to the UI thread before checkPhone runs, because checkPhone toggles
        // btn_bind. Code 6000 sends the token with validateType "2" and an empty phone; checkPhone
        // then takes the phone from the server response.
        JVerificationInterface.loginAuth(this, false) { code, token, operator ->
            runOnUiThread {
                Log.e("loginAuth", "code=$code ,operator=$operator")
                if(code == 6000){
                    checkPhone(token,"","2")
                }else{
                    toFailedActivity(code,token)
                }
            }
        }
    }

    /**
     * The interval calls this once per second with along = 0, 1, 2 and so on, and count = total -
     * along. The button reads 60 seconds at the first tick and resets when along reaches 60, about
     * 61 seconds after sending.
     */
    override fun call(along: Long) {
        count = (total - along).toInt()
        if (count == 0) {   //倒计时完成
            flag = false
            btn_SendSms.setText("获取验证码")
            btn_SendSms.isEnabled = true
            // Unsubscribing stops further ticks, and setting flag to false lets the next
            // successful send start a new countdown.
            subscriber.unsubscribe()
        } else {
            flag = true
            btn_SendSms.setText(String.format("%d秒后重发", count))
        }
    }

    /**
     * Sets the default SMS-login layout and creates the SDK handles. It must run before any click
     * reaches onClickListener, which uses api, mTencent and mListener.
     */
    fun initView() {
        tabsAll = intent!!.getSerializableExtra("tabsAll") as? ArrayList<com.easy.test.bean.RtAllUserDirection.CeExamDirection>
        tabs = intent!!.getSerializableExtra("tabs") as? ArrayList<com.easy.test.bean.RtCurrentUserDirection.Data>
        btn_login.visibility = View.VISIBLE//显示登录按钮
        btn_bind.visibility = View.GONE//隐藏一键绑定按钮
        text_login.visibility = View.VISIBLE//显示验证码登录标题
        text_bind.visibility = View.GONE//隐藏绑定标题
        text_show_three.visibility = View.VISIBLE//显示三方登录按钮
        line_qq_wx.visibility = View.VISIBLE//显示三方登录
        text_agreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG;
        text_policy.paint.flags = Paint.UNDERLINE_TEXT_FLAG;

        // qqInfo starts empty; getUserInfo fills it before thirdLogin or userBind read it.
        qqInfo = qqInfo()
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        mListener = QQLoginListener()
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api!!.registerApp("YOUR_WX_APP_ID");
        // Every click is routed by view id into onClickListener.
        btn_login.setOnClickListener { v: View -> onClickListener(v.id) }
        text_show_three.setOnClickListener{ v: View -> onClickListener(v.id)}
        btn_qq.setOnClickListener { v: View -> onClickListener(v.id) }
        btn_WX.setOnClickListener { v: View -> onClickListener(v.id) }
        btn_bind.setOnClickListener { v: View -> onClickListener(v.id) }
        text_agreement.setOnClickListener { v: View -> onClickListener(v.id) }
        text_policy.setOnClickListener { v: View -> onClickListener(v.id) }
        btn_SendSms.setOnClickListener { v: View -> onClickListener(v.id) }
        login_close.setOnClickListener { v: View -> onClickListener(v.id) }

        edit_smsCode.addTextChangedListener(this)
        edit_phone.addTextChangedListener(this)
        user_agreement.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean -> agreeStatus = b }
    }
    /**
     * Listens for the WeChat login result and the merge-bind result; the receiver is registered as
     * not exported, so other apps cannot send to it.
     */
    fun createBroadcastReceiver() {
        intentFilter.addAction(CONST.WXLOGIN_SUCCESS)
        intentFilter.addAction(CONST.BAIND_MERGE)
        ContextCompat.registerReceiver(this, wxSuccessReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    /**
     * Dispatches clicks by view id; the WeChat, QQ and SMS login branches stop with agreeMsg until
     * agreeStatus is true.
     */
    private fun onClickListener(resId: Int) {
        when (resId) {
            R.id.login_close -> {
                // Closing reports code 100 both as the activity result and in a
                // "NewPhoneSmsLoginActivity" broadcast, the same pair onBackPressed sends; the
                // success path uses 201 instead.
                setResult(100)
                val intent = Intent("NewPhoneSmsLoginActivity")
                intent.putExtra("code", 100)
                sendBroadcast(intent)
                finish()
            }

            R.id.btn_WX -> try {
                if(!agreeStatus){//前提是没有勾选
                    ToastUtils.showShortToast(this@NewPhoneSmsLoginActivity, agreeMsg)
                }else{
                    // loginType is set before the install check, so the type sent with SMS
                    // requests becomes 2 even if WeChat is not installed.
                    loginType = 2
                    if (!api!!.isWXAppInstalled) {
                        Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show()
                    } else {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "wechat_sdk_demo_test"
                        // The result comes back later as a WXLOGIN_SUCCESS broadcast with a
                        // "wxInfo" extra; WxLoginSuccessReceiver handles it because wxLogin is set
                        // next.
                        api!!.sendReq(req)
                        wxLogin = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            R.id.btn_qq -> try {
                if(!agreeStatus){//前提是没有勾选
                    ToastUtils.showShortToast(this@NewPhoneSmsLoginActivity, agreeMsg)
                }else{
                    loginType = 3
                    // The QQ result returns through onActivityResult to mListener.
                    mTencent.login(this, "all", mListener)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            R.id.btn_SendSms -> {
                phoneText = edit_phone.text.toString()
                // Only the length is checked, so any 11 characters pass. The request type is the
                // current loginType, so it depends on which login button was pressed last.
                if (phoneText.length != 11) {
                    toast("请输入正确的手机号码")
                } else {
                    val map = HashMap<String, RequestBody>()
                    map["phone"] = phoneText.toRequestBody()
                    map["type"] = loginType.toString().toRequestBody()
                    ApiFactory.getApiService(this).sendSMS(map).compose(RxJavaHelper.attach(this)).subscribe({ simpleBeanTwo ->
                        toast(simpleBeanTwo.resultMsg)
                        if ("000000" == simpleBeanTwo.resultCode) {
                            // flag is true while a countdown runs, so a second successful send
                            // keeps the running timer instead of starting a parallel one.
                            if (flag) {
                                return@subscribe
                            }//防止重复点击
                            // Subscribes this activity as the interval's Action1, so call()
                            // receives each tick.
                            subscriber = Observable.interval(1000, TimeUnit.MILLISECONDS).compose(RxJavaHelper.attach()).subscribe(this)
                            btn_SendSms.isEnabled = false
                        }
                    }) { throwable -> onError(this, throwable) }
                }
            }
            R.id.btn_login -> try {
                if(!agreeStatus){//前提是没有勾选
                    ToastUtils.showShortToast(this@NewPhoneSmsLoginActivity, agreeMsg)
                }else {
                    loginType = 1
                    smsCode = edit_smsCode.text.toString()
                    phoneText = edit_phone.text.toString()
                    // Any 6 characters pass; the code goes to login as validateCode with loginType
                    // "1".
                    if (smsCode.length != 6) {
                        toast("请输入6位验证码")
                    } else {
                        login(smsCode, "1", phoneText)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            R.id.btn_bind ->{
                smsCode = edit_smsCode.text.toString()
                phoneText = edit_phone.text.toString()
                // Sends the entered code and phone with validateType "1". thirdLoginTypeBind must
                // already be set by thirdLogin, because userBind reads it later.
                checkPhone(smsCode, phoneText,"1")
            }

            R.id.text_agreement -> agreement(1, "用户协议")
            R.id.text_policy -> agreement(2, "隐私政策")
            R.id.text_show_three -> {
                // Toggles the third-party row between VISIBLE and GONE; any other visibility state
                // is left unchanged.
                if(line_qq_wx.visibility == View.VISIBLE){
                    line_qq_wx.visibility = View.GONE
                }else if(line_qq_wx.visibility == View.GONE){
                    line_qq_wx.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fetches agreement text by type (the call sites pass 1 for the user agreement and 2 for the
     * privacy policy) and opens NewsActivity with code 3, the title and the content. A response
     * other than "000000" opens nothing.
     */
    private fun agreement(agreementType: Int,title:String){
        ApiFactory.getApiService(this).agreement(agreementType).compose(RxJavaHelper.attach()).subscribe({ t ->
            if (t.resultCode == "000000") {

                val intent = Intent(this, NewsActivity::class.java)
                intent.putExtra("code", 3)
                intent.putExtra("title", title)
                intent.putExtra("content", t.data.genAgreement.content)
                startActivity(intent)
            }
        }
        ) { t ->
            Log.e("OkHttp", "---onResult: t$t")
            onError(this, t)
        }
    }
    /**
     * Shared by SMS login (loginType "1", with the code and phone) and one-tap login (loginType
     * "2", with the token and an empty phone); the success callback or onResume enables btn_login
     * again.
     */
    private fun login(smsCode: String, loginType: String, phoneText: String){
        btn_login.isEnabled = false
        val map = HashMap<String, RequestBody>()
        map["loginType"] = loginType.toRequestBody()
        map["userPhone"] = phoneText.toRequestBody()
        map["validateCode"] = smsCode.toRequestBody()
        map["platformCategory"] = "2".toRequestBody()
        map["platformType"] = platformType(CONST.DEVICETYPE).toRequestBody()
        // If showing the dialog throws, a fresh WaitingDialog is built and shown in its place.
        try {
            dialog.show()
        } catch (e1: Exception) {
            e1.printStackTrace()
            dialog = WaitingDialog(this)
            dialog.show()
        }

        ApiFactory.getApiService(this).login(map).compose(RxJavaHelper.attach()).subscribe({ rtCeUserRtCe ->
            btn_login.isEnabled = true
            // On success the dialog stays up; regiongetgetList shows it again and dismisses it
            // when the user info returns.
            if (rtCeUserRtCe.resultCode == "000000") {
                val ceUser = rtCeUserRtCe.data.ceUser
                jwtToken = rtCeUserRtCe.data.jwtToken
                regiongetgetList(ceUser)
            } else {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                toast(rtCeUserRtCe.resultMsg)
            }
        }
        ) { throwable ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            onError(this, throwable)
        }
    }

    /**
     * The final step for every login path: copies the returned user fields into the
     * Preference-backed properties, then fetches the full user info by id before reporting
     * success.
     */
    private fun regiongetgetList(user: RtCeUser.CeUser) {
        dialog.show()

                val userId = user.id
                graduatedSchool = user.graduatedSchool
                graduatedMajor = user.graduatedMajor
                learnObject = user.learnObject
                nickname = user.nickname
                userPhone = user.userPhone
                userSex = user.userSex
                userCategory = user.userCategory
                qqUid = user.qqUid
                wxUid = user.wxUid
                photoUrl = user.photoUrl
                // userId!! throws before any request is made if the server sent no id.
                ApiFactory.getApiService(this).getUserInfo(userId!!).compose(RxJavaHelper.attach()).subscribe({ rtCeUserRtCe ->
                    if (rtCeUserRtCe.resultCode == "000000") {
                        val ceUser = rtCeUserRtCe.data.ceUser
                        oneUpdata = 1
                        // loginSuccess stores userPid and registers the IM user before the result
                        // is set.
                        loginSuccess(userId!!)
                        // userDirections becomes "1" only when the server value equals 1; any
                        // other value gives "0".
                        var userDirections = "0"
                        if (rtCeUserRtCe.data.userDirections == 1) {
                            userDirections = "1"
                        }
                        regionCode = ceUser.regionCode!!
                        // Result 201 goes both to the caller and to broadcast listeners, and then
                        // both this screen and the one-tap page close.
                        setResult(201, Intent().putExtra("type", "login").putExtra("userDirections",userDirections))
                        val intent = Intent("NewPhoneSmsLoginActivity")
                        intent.putExtra("code", 201)
                        intent.putExtra("userDirections", userDirections)
                        sendBroadcast(intent)
                        finish()
                        JVerificationInterface.dismissLoginAuthActivity()

                    } else {
                        toast(rtCeUserRtCe.resultMsg)
                    }
                    // The dialog is dismissed on both the success and the failure branch.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                ) { e ->
                    onError(this, e)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

    }


    /**
     * userPid is written first, and the same value is then passed to registerIMUser.
     */
    fun loginSuccess(loginUserId: String) {
        userPid = loginUserId
        registerIMUser(userPid)
    }


    override fun afterTextChanged(s: Editable?) {


    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


    /**
     * Reports code 100 through the same result and broadcast as login_close.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(100, Intent())
        val intent = Intent("NewPhoneSmsLoginActivity")
        intent.putExtra("code", 100)
        sendBroadcast(intent)
    }


    /**
     * count holds the seconds left; total sets the countdown length at 60 one-second ticks.
     */
    var count = 0
    val total = 60
    var phoneText = ""
    var smsCode = ""
    var flag = false // 倒计时进行中
    /**
     * Assigned only when an SMS send succeeds; call() unsubscribes it when count reaches zero.
     */
    lateinit var subscriber: Subscription  //倒计时


    /**
     * Copied from the launching intent's "type" extra in onCreate; only "main" allows the one-tap
     * login page.
     */
    var type = ""
    /**
     * Casts the QQ response to JSONObject. All three keys are read before either setter runs, so a
     * missing key leaves mTencent unchanged; only JSONException is caught.
     */
    fun  initOpenIdAndToken(jsonObject:Any){
        val jo = jsonObject as JSONObject
        val openID:String
        val accessToken:String
        val expires:String
        try {
            openID = jo.getString("openid")
            accessToken = jo.getString("access_token")
            expires = jo.getString("expires_in")
            mTencent.setOpenId(openID)
            mTencent.setAccessToken(accessToken, expires)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a UserInfo request from the token set by initOpenIdAndToken; the callback fills
     * qqInfo and then calls thirdLogin with "2" and the openId.
     */
    fun getUserInfo(){
        val qqToken = mTencent.qqToken
        val userInfo = UserInfo(this, qqToken)
        userInfo.getUserInfo(object : IUiListener {
            override fun onComplete(response: Any) {
                val jo = response as JSONObject
                try {
                    this@NewPhoneSmsLoginActivity.qqInfo.nickname = jo.getString("nickname")
                    this@NewPhoneSmsLoginActivity.qqInfo.figureurl_qq_2 = jo.getString("figureurl_qq_2")
                    // Only 男 and 女 map to 1 and 2; any other gender string leaves qqInfo.gender as
                    // it was.
                    val str = jo.getString("gender")
                    if (str == "男") {
                        this@NewPhoneSmsLoginActivity.qqInfo.gender = 1
                    } else if (str == "女") {
                        this@NewPhoneSmsLoginActivity.qqInfo.gender = 2
                    }
                    this@NewPhoneSmsLoginActivity.qqInfo.openId = mTencent.openId//设置 qq唯一标识
                    // A missing key throws before this line, so thirdLogin is not reached in that
                    // case.
                    thirdLogin("2", this@NewPhoneSmsLoginActivity.qqInfo.openId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onError(e: UiError) {

            }

            override fun onCancel() {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The two QQ request codes are handed to Tencent.onActivityResultData with mListener
        // before super runs.
        if (requestCode == 10102 || requestCode == 11101) {
            Log.e("XXXXX", "onActivityResult------NewPhoneSmsLoginActivity")
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener)
        }
        super.onActivityResult(requestCode, resultCode, data)

        // Request 1 returning result 200 passes 200 on to this screen's caller and finishes.
        if (requestCode == 1 && resultCode == 200) {
            Log.e("XXXXX", "onActivityResult------NewPhoneSmsLoginActivity")
            setResult(200)
            finish()
        }
    }

    /**
     * Posts the third-party id. "000000" logs in like the other paths, "000002" switches to
     * binding a phone, and any other result code does nothing.
     */
    private fun thirdLogin(thirdLoginType: String, thirdUid: String){
        val map = HashMap<String, RequestBody>()
        map["loginType"] = thirdLoginType.toRequestBody()
        map["thirdUid"] = thirdUid.toRequestBody()
        map["platformCategory"] = "2".toRequestBody()
        map["platformType"] = platformType(CONST.DEVICETYPE).toRequestBody()
        ApiFactory.getApiService(this).thirdLogin(map).compose(RxJavaHelper.attach())
            .subscribe({ rtCeUserRtCe ->
                if (rtCeUserRtCe.resultCode == "000000") {
                    toast(rtCeUserRtCe.resultMsg)
                    // Marks a completed login; regiongetgetList then loads the profile and closes
                    // the screen.
                    login = true
                    regiongetgetList(rtCeUserRtCe.data.ceUser)
                    jwtToken = rtCeUserRtCe.data.jwtToken

                } else if (rtCeUserRtCe.resultCode == "000002") {
                    // Remembered so that userBind, reached later through checkPhone or the merge
                    // broadcast, knows which identity to bind.
                    thirdLoginTypeBind = thirdLoginType
                    if (!JVerificationInterface.checkVerifyEnable(this)) {
                        //当前网络未开启或者不支持认证
                        btn_login.visibility = View.GONE//隐藏一键登录按钮
                        btn_bind.visibility = View.VISIBLE//显示一键绑定按钮
                        text_bind.visibility = View.VISIBLE//显示本号码输入框及验证码等控件
                        text_login.visibility = View.GONE//隐藏验证码登录标题
                        text_show_three.visibility = View.GONE//隐藏三方登录按钮
                        line_qq_wx.visibility = View.GONE//隐藏三方登录
                    } else {
                        //如果支持认证
                        customBindUIStyle()
                    }

                }
            }) { throwable ->
                onError(this, throwable)
            }
    }
    /**
     * 校验手机号
     */
    private fun checkPhone(
        token: String,
        phoneText: String,
        validateType: String
    ) {
        // btn_bind stays disabled until the response arrives or onResume runs.
        btn_bind.isEnabled = false
        // The request carries validateType and one validateCode, which is taken from one of the
        // two string arguments according to validateType.
        val map: MutableMap<String, RequestBody> = HashMap()
        map["validateType"] = validateType.toRequestBody()
        if (validateType == "1"){
            map["validateCode"] = phoneText.toRequestBody()
        }else{
            map["validateCode"] = token.toRequestBody()
        }
        ApiFactory.getApiService(this).checkPhone(map).compose(RxJavaHelper.attach())
            .subscribe({ rtCheckPhoneRtCheckPhone ->
                btn_bind.isEnabled = true
                if (rtCheckPhoneRtCheckPhone.resultCode == "000000") {
                    Log.e("okhttp checkPhone", rtCheckPhoneRtCheckPhone.validateState.toString() + "---" + validateType + "---" + phoneText + "---" + rtCheckPhoneRtCheckPhone.phone)
                    // validateState "2" opens MergeActivity with request code 2, passing the same
                    // token and phone; "1" binds at once with isCover "2". For validateType "2"
                    // the phone comes from the server response, and otherwise from the argument.
                    if (rtCheckPhoneRtCheckPhone.validateState == "2") {
                        val intent = Intent(this@NewPhoneSmsLoginActivity, MergeActivity::class.java)
                        intent.putExtra("validateType", validateType)
                        intent.putExtra("token", token)
                        if (validateType == "2") {
                            intent.putExtra("phone", rtCheckPhoneRtCheckPhone.phone)
                        }else{
                            intent.putExtra("phone", phoneText)
                        }

                        startActivityForResult(intent, 2)
                    } else if (rtCheckPhoneRtCheckPhone.validateState == "1") {
                        if (validateType=="2"){
                            userBind("2",token,rtCheckPhoneRtCheckPhone.phone, validateType)
                        }else{
                            userBind("2",token,phoneText, validateType)
                        }

                    }
                } else {
                    toast(this, rtCheckPhoneRtCheckPhone.resultMsg)
                }
            }) { throwable ->
                Log.e("okhttp checkPhone",throwable.toString())
                onError(this, throwable)
            }
    }

    /**
     * 用户绑定
     */
    private fun userBind(
        isCover: String,
        token: String,
        phoneText: String,
        validateType: String
    ) {
        // Combines the bind target from thirdLoginTypeBind with the third-party profile; isCover
        // is "2" when called from checkPhone and "1" when called from the merge broadcast.
        val map: MutableMap<String, RequestBody> = HashMap()
        map["bindType"] = thirdLoginTypeBind.toRequestBody()
        map["isCover"] = isCover.toRequestBody()
        map["validateType"] = validateType.toRequestBody()
        map["validateCode"] = token.toRequestBody()
        map["phone"] = phoneText.toRequestBody()
        if (thirdLoginTypeBind == "1") { //绑定方式  1：微信登录  2：qq登录
            // wxInfo!! requires that a WXLOGIN_SUCCESS broadcast has already been handled.
            map["fileUrl"] = wxInfo!!.headimgurl.toRequestBody()
            map["sex"] = wxInfo!!.sex.toString().toRequestBody()
            map["thirdUid"] = wxInfo!!.openId.toRequestBody()
            map["userName"] = wxInfo!!.nickname.toRequestBody()
        } else if (thirdLoginTypeBind == "2") {
            // getUserInfo fills qqInfo during the QQ flow.
            map["fileUrl"] = qqInfo.figureurl_qq_2.toRequestBody()
            map["sex"] = qqInfo.gender.toString().toRequestBody()
            map["thirdUid"] = qqInfo.openId.toRequestBody()
            map["userName"] = qqInfo.nickname.toRequestBody()
        }
        // If thirdLoginTypeBind is neither "1" nor "2", no profile fields are sent.
        map["platformCategory"] = "2".toRequestBody()
        map["platformType"] = platformType(CONST.DEVICETYPE).toRequestBody()
        ApiFactory.getApiService(this).userBind(map).compose(RxJavaHelper.attach()) .subscribe({ rtCeUserRtCeUser ->
            toast(rtCeUserRtCeUser.resultMsg)
            // Success takes the same finishing path as thirdLogin.
            if (rtCeUserRtCeUser.resultCode == "000000") {
                login = true
                regiongetgetList(rtCeUserRtCeUser.data.ceUser)
                jwtToken = rtCeUserRtCeUser.data.jwtToken
            }

        }){ throwable -> onError(this, throwable) }
    }

    /**
     * Maps the listed one-tap codes to messages and otherwise keeps the given string; the result
     * is only logged.
     */
    private fun toFailedActivity(code: Int, errorMsg: String) {
        var msg = errorMsg
        when (code) {
            2003 -> msg = "网络连接不通"
            2005 -> msg = "请求超时"
            2010 -> msg = "未开启读取手机状态权限"
            2016 -> msg = "当前网络环境不支持认证"
            6006 -> msg = "预取号结果超时，需要重新预取号"
            else -> {
            }
        }
        Log.e("okhttp", "---$msg")

    }
    override fun onDestroy() {
        super.onDestroy()

        // Balances the registration in createBroadcastReceiver; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(wxSuccessReceiver)
    }
    /**
     * An inner class, so it can call thirdLogin and userBind and read the activity's wxLogin
     * state.
     */
    inner class WxLoginSuccessReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // WeChat results are handled only while wxLogin is set, and it is cleared afterwards
            // so a repeated broadcast is ignored.
            if (CONST.WXLOGIN_SUCCESS == intent!!.action) {
                if(wxLogin){
                    wxInfo = intent.getSerializableExtra("wxInfo") as wxInfo
                    thirdLogin("1",wxInfo!!.openId)
                    wxLogin = false
                }
            }

            // Merge result: all three extras are required through !!, and the bind runs with
            // isCover "1".
            if (CONST.BAIND_MERGE == intent.action) {
                val validateType = intent.getStringExtra("validateType")!!
                val phone = intent.getStringExtra("phone")!!
                val token = intent.getStringExtra("token")!!
                userBind("1",token,phone, validateType)
            }

        }

    }

    internal inner class MergeSuccessReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }

    }
}
