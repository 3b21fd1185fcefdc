/*
 * Signs a user in by SMS code, by JVerification one-tap number login, or through QQ or WeChat, and
 * binds a phone when a third-party account has none. Every successful path (login, thirdLogin,
 * userBind) ends in RegiongetgetList, which saves the profile into Preference-delegated properties
 * and fetches the user's exam direction. It then either opens MyExamTypeActivity or stores the
 * direction and finishes with result 200. When a third-party login answers "000002", the bind form
 * or the one-tap bind page appears, and checkPhone decides between MergeActivity and a direct
 * userBind; a merge result comes back later through the BAIND_MERGE broadcast. Click handlers, SDK
 * callbacks and the broadcast receiver share the fields loginType, thirdLoginTypeBind,
 * qqInfo/wxInfo, wxLogin and login. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.easy.test.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig

import com.android.task.ApiFactory
import com.android.utils.CommonUtils
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeUser
import com.easy.test.bean.qqInfo
import com.easy.test.bean.wxInfo
import com.easy.test.task.CONST
import com.easy.test.ui.chat.registerIMUser
import com.easy.test.ui.homemodule.NewsActivity
import com.easy.test.ui.my.MyExamTypeActivity
import com.easy.test.utils.getHeight
import com.easy.test.utils.getWidth
import com.easy.test.utils.onError
import com.easy.test.utils.platformType
import com.easy.test.utils.toast
import com.easy.test.widget.MergeActivity
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_phone_sms_login.*

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.create

import org.json.JSONException
import org.json.JSONObject

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * The activity is its own Action1<Long> so that call() gets each countdown tick, and its own
 * TextWatcher so that both input fields restyle the buttons on every edit.
 */
class PhoneSmsLoginActivity : BaseActivity(), Action1<Long>, TextWatcher {

    /**
     * Each property below reads and writes through Preference under the quoted key, falling back
     * to the quoted default; RegiongetgetList, loginSuccess and the login callbacks write them
     * after a server success.
     */
    var jwtToken: String by Preference(this, "jwtToken", "")
    var userPid: String by Preference(this, "userPid", "")
    var graduatedSchool: String by Preference(this, "graduatedSchool", "")
    var graduatedMajor: String by Preference(this, "graduatedMajor", "")
    var learnObject: String by Preference(this, "learnObject", "")
    var nickname: String by Preference(this, "nickname", "")
    var district: String by Preference(this, "district", "")
    var userPhone: String by Preference(this, "userPhone", "")
    var userSex: String by Preference(this, "userSex", "2")
    var userCategory: String by Preference(this, "userCategory", "")
    var qqUid: String by Preference(this, "qqUid", "")
    var wxUid: String by Preference(this, "wxUid", "")
    var photoUrl: String by Preference(this, "photoUrl", "")
    var regionCode: String by Preference(this, "regionCode", "")
    var twoDirectionId: String by Preference(this, "twoDirectionId", "")
    var threeDirectionId: String by Preference(this, "threeDirectionId", "")
    var oneDirectionName: String by Preference(this, "oneDirectionName", "")

    /**
     * Created empty in initView; getUserInfo fills it, and userBind reads it when
     * thirdLoginTypeBind is "2".
     */
    private lateinit var  qqInfo:qqInfo
    /**
     * Follows the user_agreement checkbox; the SMS login, QQ and WeChat buttons refuse to proceed
     * while it is false, but bind and SMS sending do not check it.
     */
    var agreeStatus = false;

    private lateinit var mTencent: Tencent
    private lateinit var mListener: QQLoginListener
    /**
     * Nullable, but initView assigns it before any click handler can run, which is why the
     * handlers dereference it with !!.
     */
    private var api: IWXAPI? = null

    /**
     * Seconds left in the SMS resend countdown, recomputed by call() on each tick.
     */
    var count: Int = 0
    var flag: Boolean = false            //判断是否启动倒计时(是否正在倒计时)
    /**
     * Assigned only when an SMS send succeeds while no countdown is running; call() unsubscribes
     * it when the count reaches zero.
     */
    lateinit var subscriber: Subscription
    /**
     * Set after a WeChat auth request is sent; the receiver handles WXLOGIN_SUCCESS only while
     * this is true and then clears it, so one request yields one thirdLogin call.
     */
    var wxLogin: Boolean = false
    /**
     * Set true after a successful third-party login or bind; onCreate opens the one-tap page only
     * while it is false.
     */
    var login: Boolean = false
    val total: Int = 60  //总时间60秒
    var phoneText = ""
    var smsCode = ""
    var type = ""
    /**
     * Copied from thirdLogin when the server answers "000002"; userBind sends it as bindType and
     * uses it to choose between wxInfo and qqInfo.
     */
    var thirdLoginTypeBind = "" //微信1，qq2
    /**
     * 1 for SMS, 2 for WeChat, 3 for QQ as set by the click handlers; it is sent as the "type"
     * field of sendSMS. It is a different value from the String parameter of the same name in
     * login().
     */
    var loginType = 1
    val agreeMsg = "请先选择\"用户协议\"和\"隐私政策\""

    private var wxInfo: wxInfo? = null

    /**
     * The filter's actions are added in createBroadcastReceiver before registration.
     */
    var intentFilter = IntentFilter()
    var wxSuccessReceiver = WxLoginSuccessReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_sms_login)
        // Only the value "main" allows the one-tap login page to open below.
        type = intent.getStringExtra("type")
        initView()
        createBroadcastReceiver()
        // The one-tap page opens only if JVerification reports the environment usable, the caller
        // passed "main" and no login has finished yet; otherwise the SMS form set up by initView
        // stays in view.
        val supportPhoneNum = JVerificationInterface.checkVerifyEnable(this)
        if (supportPhoneNum && type == "main" && !login) {
            customLoginUIStyle()
        }
    }

    /**
     * login() and checkPhone() disable these buttons while a request runs, and the auth-page event
     * handler disables btn_login; re-enabling here restores them whenever the activity comes back
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        btn_bind.isEnabled = true
        btn_login.isEnabled = true
    }


    /**
     * 设置授权页面样式
     */
    private fun customLoginUIStyle() {
        // Builds the one-tap login page: a background card, a centred "手机验证码登录" label, a title
        // view and a close button are placed by screen size and handed to JVerification, and
        // loginAuth then shows the page.
        val widthPixels = getWidth(this)
        val heightPixels = getHeight(this)
        val title = "手机验证码登录"

        //自定义布局，并设置标题
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_login_bg, null)
        // Square card inset 50px on each side, e.g. width 1080 gives 980x980; with height 1920 the
        // top margin is 1920/6 = 320.
        val linearLayoutParam = LinearLayout.LayoutParams(widthPixels - 100, widthPixels - 100)
        linearLayoutParam.setMargins(50, heightPixels / 6, 50, 0)
        view.layoutParams = linearLayoutParam

        //动态生成TextView，并设置其位置为水平居中
        val textView = TextView(this)
        textView.text = title
        textView.setTextColor(resources.getColor(R.color.colorMain))
        textView.textSize = 13f
        textView.gravity = Gravity.CENTER
        val relativeLayoutParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        relativeLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // Integer division happens before the multiply: height 1920 gives 1920/10 = 192, times 4 =
        // 768, plus 10 = 778px from the top.
        relativeLayoutParam.setMargins(0, heightPixels / 10 * 4 + 10, 0, 0)
        textView.layoutParams = relativeLayoutParam

        val titleView: View = LayoutInflater.from(this).inflate(R.layout.activity_title, null)
        // 194x35 dp converted to pixels with dp2Pix, e.g. density 3.0 gives 582x105.
        val titleViewlayoutParam = RelativeLayout.LayoutParams(
            dp2Pix(applicationContext, 194),
            dp2Pix(applicationContext, 35)
        )
        titleViewlayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        titleViewlayoutParam.setMargins(0, heightPixels / 12, 0, 0)
        titleView.layoutParams = titleViewlayoutParam

        val closeButton = ImageView(this)
        closeButton.setImageDrawable(resources.getDrawable(R.drawable.dl_guanbi))
        val layoutParamtwo = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParamtwo.addRule(RelativeLayout.RIGHT_OF)
        // Both margins are a twelfth of the width, e.g. 1080/12 = 90px.
        layoutParamtwo.setMargins(widthPixels / 12, widthPixels / 12, 0, 0)
        closeButton.layoutParams = layoutParamtwo
        // The page shows this toast when login is tapped while the privacy checkbox, which starts
        // unchecked, is still clear.
        val toast = Toast.makeText(this, "隐私协议未选择！", Toast.LENGTH_SHORT)
        // The privacy offset is heightPixels / 6.5 truncated, e.g. 1920 / 6.5 = 295.38 becomes
        // 295. The label added with overlap true does nothing on click, while the close button's
        // click finishes this activity.
        val uiConfig: JVerifyUIConfig = JVerifyUIConfig.Builder()
            .setNavHidden(true)
            .setSloganHidden(true)
            .setLogoHidden(true)
            .setPrivacyCheckboxHidden(false)
            .setPrivacyCheckboxSize(15)
            .enableHintToast(true, toast)
            .setAuthBGImgPath("denglu_beijing")
            .setNumberColor(0x70000000)
            .setNumberSize(20)
            .setNumberFieldOffsetBottomY(536)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnWidth(280)
            .setLogBtnHeight(40)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnImgPath("gradient_color")
            .setLogBtnTextSize(15)
            .setLogBtnBottomOffsetY(462)
            .setPrivacyOffsetY((heightPixels / 6.5).toInt())
            .setPrivacyTextSize(10)
            .setAppPrivacyOne("《用户协议》", "https://pc.example/protocol.html?types=1")
            .setAppPrivacyTwo("\n《隐私政策》", "https://pc.example/protocol.html?types=2")
            .setPrivacyText("登录即同意", "", "", "并授权获取本机号码登录")
            .setAppPrivacyColor(0x66000000, -0x666667)
            .setPrivacyWithBookTitleMark(true)
            .setPrivacyTextBold(true)
            .setPrivacyTextCenterGravity(true)
            .setPrivacyState(false)
            .addCustomView(view, false) { _, _ -> } //参数含义为：添加布局/控件view、是否覆盖Login按钮、点击监听事件
            .addCustomView(textView, true) { _, _ -> } //参数含义为：添加布局/控件view、是否覆盖Login按钮、点击监听事件
            .addCustomView(titleView, false) { _, _ -> }
            .addCustomView(closeButton, true) { _, _ ->
                finish()
            } //参数含义为：添加布局/控件view、是否覆盖Login按钮、点击监听事件
            .build()

        // The custom config must be set before loginAuth, or the auth page opens without these
        // views.
        JVerificationInterface.setCustomUIWithConfig(uiConfig)

        // On code 6000 the returned content is passed to login() as the validate code with
        // loginType "2" and an empty phone; any other code goes to toFailedActivity, which only
        // logs a message.
        JVerificationInterface.loginAuth(this, false, { code, content, operator ->
            if (code == 6000) {
                login(content, "2", "")
            } else {
                toFailedActivity(code, content)
            }
        }, object : AuthPageEventListener() {
            override fun onEvent(
                cmd: Int,
                msg: String
            ) {
                // Event 8 from the auth page disables the SMS login button; onResume enables it
                // again.
                if (cmd == 8) {
                    btn_login.isEnabled = false
                }
            }
        })
    }

    /**
     * 设置授权页面样式
     */
    private fun customBindUIStyle() {
        // Builds the one-tap bind page, shown after a third-party login that needs a phone. It
        // repeats the login page's layout, with bind wording, the label at heightPixels/10*4
        // without the extra 10, a privacy offset of heightPixels/6 and a lighter privacy colour.
        val widthPixels = getWidth(this)
        val heightPixels = getHeight(this)
        val title = "手机验证码绑定"

        //自定义布局，并设置标题
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_login_bg, null)
        val linearLayoutParam = LinearLayout.LayoutParams(widthPixels - 100, widthPixels - 100)
        linearLayoutParam.setMargins(50, heightPixels / 6, 50, 0)
        view.layoutParams = linearLayoutParam

        //动态生成TextView，并设置其位置为水平居中
        val textView = TextView(this)
        textView.text = title
        textView.setTextColor(resources.getColor(R.color.colorMain))
        textView.textSize = 13f
        textView.gravity = Gravity.CENTER
        val relativeLayoutParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        relativeLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // Height 1920 places the label at 192 * 4 = 768px.
        relativeLayoutParam.setMargins(0, heightPixels / 10 * 4, 0, 0)
        textView.layoutParams = relativeLayoutParam

        val titleView: View = LayoutInflater.from(this).inflate(R.layout.activity_title, null)
        val titleViewlayoutParam = RelativeLayout.LayoutParams(
            dp2Pix(applicationContext, 194),
            dp2Pix(applicationContext, 35)
        )
        titleViewlayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        titleViewlayoutParam.setMargins(0, heightPixels / 12, 0, 0)
        titleView.layoutParams = titleViewlayoutParam

        val closeButton = ImageView(this)
        closeButton.setImageDrawable(resources.getDrawable(R.drawable.dl_guanbi))
        val layoutParamtwo = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParamtwo.addRule(RelativeLayout.RIGHT_OF)
        layoutParamtwo.setMargins(widthPixels / 12, widthPixels / 12, 0, 0)
        closeButton.layoutParams = layoutParamtwo

        val toast = Toast.makeText(this, "隐私协议未选择！", Toast.LENGTH_SHORT)
        // Unlike the login page, clicking the label switches the activity underneath into bind
        // mode; the close button still finishes the activity.
        val uiConfig: JVerifyUIConfig = JVerifyUIConfig.Builder()
            .setNavHidden(true)
            .setSloganHidden(true)
            .setLogoHidden(true)
            .setPrivacyCheckboxHidden(false)
            .setPrivacyCheckboxSize(15)
            .enableHintToast(true, toast)
            .setAuthBGImgPath("denglu_beijing")
            .setNumberColor(0x70000000)
            .setNumberSize(20)
            .setNumberFieldOffsetBottomY(536)
            .setLogBtnText("本机号码一键绑定")
            .setLogBtnWidth(280)
            .setLogBtnHeight(40)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnImgPath("gradient_color")
            .setLogBtnTextSize(15)
            .setLogBtnBottomOffsetY(462)
            .setPrivacyOffsetY(heightPixels / 6)
            .setPrivacyTextSize(10)
            .setAppPrivacyOne("《用户协议》", "https://pc.example/protocol.html?types=1")
            .setAppPrivacyTwo("\n《隐私政策》", "https://pc.example/protocol.html?types=2")
            .setPrivacyText("绑定即同意", "", "", "并授权获取本机号码绑定")
            .setAppPrivacyColor(0x1a000000, -0x666667)
            .setPrivacyWithBookTitleMark(true)
            .setPrivacyTextBold(true)
            .setPrivacyTextCenterGravity(true)
            .setPrivacyState(false)
            .addCustomView(view, false) { _, _ -> } //参数含义为：添加布局/控件view、是否覆盖Login按钮、点击监听事件
            .addCustomView(textView, true) { context, view ->
                btn_login.visibility = View.GONE
                // The same visibility set that thirdLogin applies when one-tap is unavailable:
                // bind button and heading on, login controls and third-party row off.
                btn_bind.visibility = View.VISIBLE
                text_bind.visibility = View.VISIBLE
                text_login.visibility = View.GONE
                text_show_three.visibility = View.GONE
                line_qq_wx.visibility = View.GONE
            } //参数含义为：添加布局/控件view、是否覆盖Login按钮、点击监听事件
            .addCustomView(titleView, false) { _, _ -> }
            .addCustomView(closeButton, true) { _, _ ->
                finish()
            } //参数含义为：添加布局/控件view、是否覆盖Login按钮、点击监听事件
            .build()

        JVerificationInterface.setCustomUIWithConfig(uiConfig)

        // The callback is marshalled to the UI thread because checkPhone and toFailedActivity
        // touch views. On 6000 the content becomes the token for checkPhone with validateType "2"
        // and no phone, so the server's phone is used later.
        JVerificationInterface.loginAuth(this, false) { code, content, operator ->
            runOnUiThread {
                if (code == 6000) {
                    checkPhone(content, "", "2")
                } else {
                    toFailedActivity(code, content)
                }
            }
        }
    }

    /**
     * Multiplies by display density and adds 0.5 so the Int cast rounds to nearest, e.g. 35dp at
     * 2.75 gives 96.25 + 0.5 = 96.75, which becomes 96; if reading the metrics throws, the dp
     * value is returned unchanged.
     */
    private fun dp2Pix(context: Context, i: Int): Int {
        var newPx = i
        try {
            val scale = context.resources.displayMetrics.density
            newPx = (newPx.toFloat() * scale + 0.5f).toInt()
        } catch (e: Exception) {

        }
        return newPx
    }

    /**
     * Puts the screen in SMS-login mode, creates the QQ and WeChat clients, and routes every
     * clickable view through onClickListener by view id; it must run before any click, since the
     * handlers use mTencent, api and qqInfo.
     */
    fun initView() {
        btn_login.visibility = View.VISIBLE
        btn_bind.visibility = View.GONE
        text_login.visibility = View.VISIBLE
        text_bind.visibility = View.GONE
        text_show_three.visibility = View.VISIBLE
        text_agreement.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG) //设置文字底纹
        text_policy.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG) //设置文字底纹
        // Initialising here keeps the lateinit field usable by getUserInfo and userBind.
        qqInfo = qqInfo()

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)    //qq
        mListener = QQLoginListener()      //qq

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // The WeChat app id is registered before any sendReq is issued from the WeChat click
        // handler.
        api!!.registerApp("YOUR_WX_APP_ID")

        btn_login.setOnClickListener { view: View -> onClickListener(view.id) }
        text_show_three.setOnClickListener { view: View -> onClickListener(view.id) }
        btn_qq.setOnClickListener { view: View -> onClickListener(view.id) }
        btn_WX.setOnClickListener { view: View -> onClickListener(view.id) }
        btn_bind.setOnClickListener { view: View -> onClickListener(view.id) }
        text_agreement.setOnClickListener { view: View -> onClickListener(view.id) }
        text_policy.setOnClickListener { view: View -> onClickListener(view.id) }
        btn_SendSms.setOnClickListener { view: View -> onClickListener(view.id) }
        login_close.setOnClickListener { view: View -> onClickListener(view.id) }
        // Both fields share one watcher, and onTextChanged re-reads both texts each time, so the
        // order of edits does not matter.
        edit_smsCode.addTextChangedListener(this)
        edit_phone.addTextChangedListener(this)
        user_agreement.setOnCheckedChangeListener { buttonView, isChecked -> agreeStatus = isChecked }
    }


    /**
     * Required by TextWatcher; only onTextChanged does work.
     */
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Styling only: login and bind look active when the code is exactly 6 characters and the phone
     * exactly 11, e.g. an 11-digit phone with a 5-digit code turns only the send button to the
     * main colour. The buttons stay clickable either way.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (edit_smsCode.text.length == 6 && edit_phone.text.length == 11) {
            btn_login.setBackgroundResource(R.drawable.gradient_color)
            btn_login.setTextColor(resources.getColor(R.color.white))
            btn_bind.setBackgroundResource(R.drawable.gradient_color)
            btn_bind.setTextColor(resources.getColor(R.color.white))
        } else {
            btn_login.setBackgroundResource(R.drawable.button_logn)
            btn_login.setTextColor(resources.getColor(R.color.black))
            btn_bind.setBackgroundResource(R.drawable.button_logn)
            btn_bind.setTextColor(resources.getColor(R.color.black))
        }

        if (edit_phone.text.length == 11) {
            btn_SendSms.setTextColor(resources.getColor(R.color.colorMain))
        } else {
            btn_SendSms.setTextColor(resources.getColor(R.color.color_gray))
        }
    }


    /**
     * Listens for the WeChat-success and merge-bind actions. On API 33+ the receiver is registered
     * as not exported, so other apps' broadcasts are not delivered. It must be registered once, to
     * match the single unregister in onDestroy.
     */
    fun createBroadcastReceiver() {
        intentFilter.addAction(CONST.WXLOGIN_SUCCESS)
        intentFilter.addAction(CONST.BAIND_MERGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxSuccessReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(wxSuccessReceiver, intentFilter)
        }
    }

    /**
     * Central click dispatcher; every listener set in initView forwards its view id here.
     */
    private fun onClickListener(id: Int){
        when (id) {
            //开始登录
            R.id.btn_login -> {
                if (!agreeStatus) {
                    ToastUtils.showShortToast(this, agreeMsg)
                    return
                }
                // Records SMS as the login type, so a later SMS send posts type 1.
                loginType = 1
                smsCode = edit_smsCode.text.toString()
                phoneText = edit_phone.text.toString()
                // Only the code length is checked before calling login(); the phone is sent as
                // typed.
                if (smsCode.length != 6) {
                    toast("请输入6位验证码")
                } else {
                    login(smsCode, "1", phoneText)
                }
            }
            R.id.login_close -> {
                // 100 is the same result onBackPressed sets, while successful paths set 200.
                setResult(100)
                finish()
            }
            // The typed code and phone go to checkPhone with validateType "1"; checkPhone sends
            // the phone as validateCode and carries the code on as the token.
            R.id.btn_bind -> {
                smsCode = edit_smsCode.text.toString()
                phoneText = edit_phone.text.toString()
                checkPhone(smsCode, phoneText, "1")
            }
            R.id.text_show_three -> {
                // Toggles the third-party row between VISIBLE and GONE; any other visibility is
                // left as it is.
                if (line_qq_wx.visibility == View.VISIBLE) {
                    line_qq_wx.visibility = View.GONE
                } else if (line_qq_wx.visibility == View.GONE) {
                    line_qq_wx.visibility = View.VISIBLE
                }
            }

            R.id.btn_qq -> {
                if (!agreeStatus) {
                    ToastUtils.showShortToast(this, agreeMsg)
                    return
                }
                // The QQ result returns through onActivityResult, which hands it to mListener.
                loginType = 3
                mTencent.login(this, "all", mListener)       //qq登录
            }

            R.id.btn_WX -> {
                if (!agreeStatus) {
                    ToastUtils.showShortToast(this, agreeMsg)
                    return
                }
                loginType = 2
                // Without the WeChat app installed only a toast is shown and wxLogin stays false.
                // Otherwise the auth request is sent and wxLogin is set, so the receiver accepts
                // the next success broadcast.
                if (!api!!.isWXAppInstalled) {
                    Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show()
                } else {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    api!!.sendReq(req)
                    wxLogin = true
                }
            }

            R.id.text_policy -> {
                agreement(2, "隐私政策")
            }
            R.id.text_agreement -> {
                agreement(1, "用户协议")
            }

//获取验证码
            R.id.btn_SendSms -> {
                // Validates the phone and posts it with the current loginType. The server message
                // is toasted whatever the result, and the countdown starts only on "000000" when
                // flag shows none is running, which keeps a second timer from starting.
                phoneText = edit_phone.text.toString()
                if (!CommonUtils.isPhoneNumber(phoneText)) {
                    toast("请输入正确的手机号码")
                    return
                }
                val map = HashMap<String, RequestBody>()
                map["phone"] = create(null, phoneText)
                map["type"] = create(null, loginType.toString())
                ApiFactory.getApiService(this)
                    .sendSMS(map)
                    .compose(RxJavaHelper.attach(this))
                    .subscribe({
                        toast(it.resultMsg)
                        if ("000000" == it.resultCode) {
                            if (!flag) {
                                // interval emits 0, 1, 2, ... one second apart, and call() turns
                                // tick n into 60 - n, so the label reads 60 after the first second
                                // and resets at tick 60.
                                subscriber = Observable.interval(1000, TimeUnit.MILLISECONDS)//每秒输出一次
                                    .compose(RxJavaHelper.attach())
                                    .subscribe(this)
                                btn_SendSms.isEnabled = false
                            }
                        }
                    }, {
                        onError(this, it)
                    })
            }
        }
    }




    /**
     * 用户协议
     */
    private fun agreement(agreementType: Int, title: String) {
        // Fetches the agreement text by type (1 user agreement, 2 privacy policy, as the click
        // handlers pass) and, on "000000", opens NewsActivity with code 3, the title and the
        // content. The content extra is null when genAgreement is null.
        ApiFactory.getApiService(this).agreement(agreementType)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    val intent = Intent(this, NewsActivity::class.java)
                    intent.putExtra("code", 3)
                    intent.putExtra("title", title)
                    intent.putExtra("content", it.data.genAgreement?.content)
                    startActivity(intent)
                }
            }, {
                Log.e("OkHttp", "---onResult: t$it")
                onError(this, it)
            })

    }


    /**
     * loginType为1手机验证码登录，为2本机号码一键登录
     */
    private fun login(validateCode: String, loginType: String, phone: String) {
        // Blocks repeat taps until a response arrives; the success callback and onResume enable
        // the button again.
        btn_login.isEnabled = false
        val map = HashMap<String, RequestBody>()
        // Here loginType is the parameter: "1" sends the typed phone and SMS code, "2" sends an
        // empty phone with the one-tap token as validateCode. platformCategory is always "2".
        map["loginType"] = create(null, loginType)
        map["userPhone"] = create(null, phone)
        map["validateCode"] = create(null, validateCode)
        map["platformCategory"] = create(null, "2")
        map["platformType"] = create(null, platformType(CONST.DEVICETYPE))
        ApiFactory.getApiService(this)
            .login(map)
            .compose(RxJavaHelper.attach())
            .subscribe({
                btn_login.isEnabled = true
                // On success the token is saved before RegiongetgetList stores the profile; any
                // other result code only shows the server message.
                if (it.resultCode == "000000") {
                    val ceUser = it.data.ceUser
                    jwtToken = it.data.jwtToken
                    RegiongetgetList(ceUser)
                } else {
                    toast(it.resultMsg)
                }
            }, {
                onError(this, it)
            })
    }



    /**
     * Requires a non-null user (!!) and copies its profile into the Preference properties before
     * the direction request. An empty oneDirectionId opens MyExamTypeActivity with request code 1;
     * otherwise userPid and the direction fields are stored and result 200 is set. Both branches
     * then dismiss the one-tap page and finish.
     */
    private fun RegiongetgetList(user: RtCeUser.CeUser?) {
        val loginUserId = user!!.id

        graduatedSchool = user.graduatedSchool
        graduatedMajor = user.graduatedMajor
        learnObject = user.learnObject
        nickname = user.nickname
        district = user.district
        userPhone = user.userPhone
        userSex = user.userSex.toString()
        userCategory = user.userCategory
        qqUid = user.qqUid
        wxUid = user.wxUid
        photoUrl = user.photoUrl
        ApiFactory.getApiService(this)
            .ceUserDirectiondetail(loginUserId)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    // An empty first-level direction id means the user has not chosen an exam
                    // type, so the choice screen opens with the user id.
                    if (it.data.ceUserDirection!!.oneDirectionId.length == 0) {
                        val intent = Intent(this, MyExamTypeActivity::class.java)
                        intent.putExtra("type", "login")
                        intent.putExtra("userPid", loginUserId)
                        startActivityForResult(intent, 1)
                    } else {
                        // Four ids get fixed display names that replace the server's, e.g. "10"
                        // becomes "教师招聘-笔试"; any other id keeps the name the server sent.
                        when (it.data.ceUserDirection!!.oneDirectionId) {
                            "14" -> {
                                it.data.ceUserDirection!!.oneDirectionName = "教师招聘-面试"
                            }
                            "13" -> {
                                it.data.ceUserDirection!!.oneDirectionName = "教师资格证-面试"
                            }
                            "10" -> {
                                it.data.ceUserDirection!!.oneDirectionName = "教师招聘-笔试"
                            }
                            "7" -> {
                                it.data.ceUserDirection!!.oneDirectionName = "教师资格证-笔试"
                            }
                        }

                        // Writes userPid and registers the IM user before the direction fields are
                        // saved.
                        loginSuccess(loginUserId)
                        regionCode = it.data.ceUserDirection!!.regionCode
                        twoDirectionId = it.data.ceUserDirection!!.twoDirectionId
                        threeDirectionId = it.data.ceUserDirection!!.threeDirectionId
                        oneDirectionName = it.data.ceUserDirection!!.oneDirectionName
                        setResult(200, Intent().putExtra("type", "login"))
                    }
                    // Closes the JVerification page as well, so no auth page is left over this
                    // activity when it finishes.
                    JVerificationInterface.dismissLoginAuthActivity()
                    finish()
                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                Log.e("OkHttp", "---onResult: t$it")
                onError(this, it)
            })

    }

    /**
     * userPid is persisted first, and the IM registration reads it back through the property.
     */
    fun loginSuccess(loginUserId: String) {
        userPid = loginUserId
        registerIMUser(userPid)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Same result code as the close button.
        setResult(100, Intent())
    }

    //倒计时回调，每隔1s执行一次
    override fun call(along: Long) {
        // Tick n gives 60 - n, e.g. n = 0 shows "60秒后重发" and n = 59 shows 1. At n = 60 the count
        // is 0, so flag clears, the button text and state reset, and the interval is unsubscribed.
        count = (total - along).toInt()
        if (count == 0) {
            flag = false
            btn_SendSms.setText("获取验证码")
            btn_SendSms.isEnabled = true
            subscriber.unsubscribe()
        } else {
            flag = true
            btn_SendSms.setText("${count}秒后重发")
        }
    }

    //Interval 每隔一段时间执行一次
    private fun sendSms() {
        // A 120-second countdown: interval(0, 1000) emits at once, take(120) stops after 120 ticks
        // and map turns tick n into 120 - n, so the label runs from 120 to 1 and onCompleted
        // restores it.
        val remain_time = 120
        lateinit var subscription: Subscription
        subscription =
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)    //输出所需的总数据 0-remain_time 每隔一秒输出一次
                .take(remain_time)   //返回总长度,剩余长度应使用map映射
                .map {
                    // Tick 0 shows 120 and tick 119 shows 1.
                    remain_time - it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The button is disabled when the subscription starts, so the countdown cannot
                    // be started twice.
                    btn_SendSms.isEnabled = false
                }//每一次开启之前均把按钮设为false,让用户无法点击,防止重复输出数据！
                .subscribe(object : Subscriber<Long>() {
                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                    }

                    override fun onNext(t: Long?) {
                        btn_SendSms.setText("${t}s后重发")
                    }

                    override fun onCompleted() {
                        btn_SendSms.setText("获取验证码")
                        btn_SendSms.isEnabled = true
                        subscription.unsubscribe()
                    }
                })
    }

    /**
     * Receives the QQ login result: onComplete installs the openid and token on mTencent, then
     * asks for the QQ profile; error and cancel do nothing, so no login follows.
     */
    inner class QQLoginListener : IUiListener {
        override fun onComplete(arg0: Any) {//登录成功进行回调
            initOpenIdAndToken(arg0)//得到openId和accessToken
            getUserInfo()
        }

        override fun onError(arg0: UiError) {

        }

        override fun onCancel() {

        }
    }

    /**
     * Casts the result to JSONObject and reads openid, access_token and expires_in into mTencent,
     * so that getUserInfo's qqToken carries them; a missing key throws JSONException, which is
     * printed, and mTencent is left unchanged.
     */
    fun initOpenIdAndToken(arg0: Any) {
        val mJsonObj: JSONObject = arg0 as JSONObject
        try {
            val openId: String = mJsonObj.getString("openid")
            val accessToken = mJsonObj.getString("access_token")
            val expires = mJsonObj.getString("expires_in")
            mTencent.openId = openId
            mTencent.setAccessToken(accessToken, expires)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the QQ profile with the current token and fills qqInfo: nickname, large avatar,
     * gender 1 for "男" and 2 for "女" (any other value keeps the previous gender), then openId. It
     * then calls thirdLogin with type "2". Any exception, such as a missing key or a null openId,
     * is printed and no login request is made.
     */
    fun getUserInfo() {
        val mQQToken = mTencent.qqToken
        val mInfo = UserInfo(this, mQQToken)
        mInfo.getUserInfo(object : IUiListener {
            override fun onComplete(arg0: Any) {
                val mJsonObj: JSONObject = arg0 as JSONObject
                try {
                    qqInfo.nickname = mJsonObj.getString("nickname")    //昵称
                    qqInfo.figureurl_qq_2 = mJsonObj.getString("figureurl_qq_2")    //大图标
                    if (mJsonObj.getString("gender") == "男") {
                        qqInfo.gender = 1
                    } else if (mJsonObj.getString("gender") == "女") {
                        qqInfo.gender = 2
                    }
                    qqInfo.openId = mTencent.openId
                    thirdLogin("2", qqInfo.openId!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(arg0: UiError) {

            }

            override fun onCancel() {

            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ request codes are handed to the Tencent SDK, which calls mListener. Request 1 is the
        // exam-type screen and finishes this activity with 200 when it returns 200. Request 2,
        // from MergeActivity, is not handled here; a merge comes back through the BAIND_MERGE
        // broadcast.
        when (requestCode) {
            //QQ登录请求码
            11101,
            10102 -> {
                Log.e("XXXXX", "onActivityResult------PhoneSmsLoginActivity")
                Tencent.onActivityResultData(requestCode, resultCode, data, mListener)
            }
            else -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == 200) {
                    Log.e("XXXXX", "onActivityResult------PhoneSmsLoginActivity")
                    setResult(200)
                    finish()
                }
            }
        }
    }


    //--------------------------------------------------------------------------------------
    //第三方登录，000000登录成功，000002未绑定需绑定手机号
    private fun thirdLogin(thirdLoginType: String, thirdUid: String) {
        // thirdLoginType is "1" for WeChat and "2" for QQ, as passed by the receiver and
        // getUserInfo. "000000" sets login, stores the profile and then the token; "000002"
        // switches to binding; any other code does nothing.
        val map = HashMap<String, RequestBody>()
        map["loginType"] = create(null, thirdLoginType)
        map["thirdUid"] = create(null, thirdUid)
        map["platformCategory"] = create(null, "2")
        map["platformType"] = create(null, platformType(CONST.DEVICETYPE))
        ApiFactory.getApiService(this)
            .thirdLogin(map)
            .compose(RxJavaHelper.attach())
            .subscribe({
                if (it.resultCode == "000000") {
                    toast(it.resultMsg)
                    login = true
                    RegiongetgetList(it.data.ceUser)
                    jwtToken = it.data.jwtToken
                } else if (it.resultCode == "000002") {
                    thirdLoginTypeBind = thirdLoginType
                    // Binding uses the one-tap bind page when the environment supports it, and
                    // otherwise the in-activity bind form.
                    val supportPhoneNum = JVerificationInterface.checkVerifyEnable(this)
                    if (!supportPhoneNum) {
                        btn_login.visibility = View.GONE
                        btn_bind.visibility = View.VISIBLE
                        text_bind.visibility = View.VISIBLE
                        text_login.visibility = View.GONE
                        text_show_three.visibility = View.GONE
                        line_qq_wx.visibility = View.GONE
                    } else {
                        customBindUIStyle()
                    }
                }
            }, {
                onError(this, it)
            })

    }

    //checkPhone 获取手机号码，根据手机号确定是否同意合并
    private fun checkPhone(token: String, phoneText: String, validateType: String) {
        // validateType "1" sends the typed phone as validateCode and "2" sends the one-tap token.
        // On "000000", validateState "2" opens MergeActivity with request 2, and "1" binds at once
        // with isCover "2". The phone is the server's for type "2" and the typed one for type "1".
        btn_bind.isEnabled = false
        val map = HashMap<String, RequestBody>()
        map["validateType"] = create(null, validateType)
        if (validateType == "1") {
            map["validateCode"] = create(null, phoneText)
        } else {
            map["validateCode"] = create(null, token)
        }
        ApiFactory.getApiService(this)
            .checkPhone(map)
            .compose(RxJavaHelper.attach())
            .subscribe({
                btn_bind.isEnabled = true
                if (it.resultCode == "000000") {
                    Log.e(
                        "okhttp checkPhone",
                        "${it.validateState}---$validateType---$phoneText---${it.phone}"
                    )
                    if (it.validateState == "2") {
                        val intent = Intent(this, MergeActivity::class.java)
                        intent.putExtra("validateType", validateType)
                        intent.putExtra("token", token)
                        if (validateType == "2") {
                            intent.putExtra("phone", it.phone)
                        } else {
                            intent.putExtra("phone", phoneText)
                        }
                        startActivityForResult(intent, 2)
                    } else if (it.validateState == "1") {
                        //不需要合并
                        if (validateType == "2") {
                            userBind("2", token, it.phone, validateType)
                        } else {
                            userBind("2", token, phoneText, validateType)
                        }
                    }

                } else {
                    toast(this, it.resultMsg)
                }
            }, {
                Log.e("okhttp checkPhone", it.toString())
                onError(this, it)
            })
    }

    //绑定第三方账号
    private fun userBind(isCover: String, token: String, phoneText: String, validateType: String) {
        // isCover is "1" from the merge broadcast and "2" when no merge is needed. Profile fields
        // come from wxInfo (!!) when thirdLoginTypeBind is "1" and from qqInfo when it is "2";
        // with any other value, no profile fields are sent.
        val map = HashMap<String, RequestBody>()
        map["bindType"] = create(null, thirdLoginTypeBind)
        map["isCover"] = create(null, isCover)
        map["validateType"] = create(null, validateType)
        map["validateCode"] = create(null, token)
        map["phone"] = create(null, phoneText)
        if (thirdLoginTypeBind == "1") {
            map["fileUrl"] = create(null, wxInfo!!.headimgurl)
            map["sex"] = create(null, wxInfo!!.sex.toString())
            map["thirdUid"] = create(null, wxInfo!!.openId)
            map["userName"] = create(null, wxInfo!!.nickname)
        } else if (thirdLoginTypeBind == "2") {
            map["fileUrl"] = create(null, qqInfo.figureurl_qq_2)
            map["sex"] = create(null, qqInfo.gender.toString())
            map["thirdUid"] = create(null, qqInfo.openId)
            map["userName"] = create(null, qqInfo.nickname)
        }
        map["platformCategory"] = create(null, "2")
        map["platformType"] = create(null, platformType(CONST.DEVICETYPE))
        ApiFactory.getApiService(this)
            .userBind(map)
            .compose(RxJavaHelper.attach())
            .subscribe({
                toast(it.resultMsg)
                // A successful bind is handled like thirdLogin's "000000": mark logged in, store
                // the profile, then save the token.
                if (it.resultCode == "000000") {
                    login = true
                    RegiongetgetList(it.data.ceUser)
                    jwtToken = it.data.jwtToken
                }
            }, {
                onError(this, it)
            })
    }

    /**
     * The intent must be non-null (!!). WXLOGIN_SUCCESS is acted on only while wxLogin is set: the
     * serialized wxInfo extra is stored, thirdLogin runs with type "1" and its openId, and the
     * flag clears. BAIND_MERGE forwards the validateType, phone and token extras to userBind with
     * isCover "1".
     */
    inner class WxLoginSuccessReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (CONST.WXLOGIN_SUCCESS == intent!!.action) {
                if (wxLogin) {
                    wxInfo = intent.getSerializableExtra("wxInfo") as wxInfo
                    thirdLogin("1", wxInfo!!.openId!!)
                    wxLogin = false
                }
            }

            if (CONST.BAIND_MERGE == intent.action) {
                var validateType = intent.getStringExtra("validateType")
                var phone = intent.getStringExtra("phone")
                var token = intent.getStringExtra("token")
                userBind("1", token, phone, validateType)
            }
        }
    }

    inner class MergeSuccessReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

        }
    }

    /**
     * 错误信息
     */
    private fun toFailedActivity(code: Int, content: String) {
        // Maps a few JVerification result codes to fixed messages, e.g. 2005 gives "请求超时", and
        // uses the SDK's content for any other code; the message is only written to the log.
        var msg: String? = ""
        when (code) {
            2003 -> {
                msg = "网络连接不通"
            } //网络未连接
            2005 -> {
                msg = "请求超时"
            }
            2010 -> {
                msg = "未开启读取手机状态权限"
            }
            2016 -> {
                msg = "当前网络环境不支持认证"
            }
            6006 -> {
                msg = "预取号结果超时，需要重新预取号"
            }
            else -> {
                msg = content
            }
        }
        Log.e("okhttp", "---$msg")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the single registration in createBroadcastReceiver.
        unregisterReceiver(wxSuccessReceiver)
    }
}
