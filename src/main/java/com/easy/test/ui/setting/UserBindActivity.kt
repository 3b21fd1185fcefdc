/*
 * Lets the user link a QQ or WeChat account to their phone-based account. onCreate sets up the
 * Tencent client and the WeChat API, draws each row's bound or unbound icon from qqUid and wxUid,
 * and registers a receiver for the WeChat login broadcast. A QQ tap runs mTencent.login, whose
 * listener stores the token and then fetches the profile. A WeChat tap sends an auth request, and
 * the result comes back through WxLoginSuccessReceiver. Both paths end in userBindAfterLogin,
 * which on success saves the openId into qqUid or wxUid and switches the icon.
 */
package com.easy.test.ui.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.qqInfo
import com.easy.test.bean.wxInfo
import com.easy.test.task.CONST
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * 用户绑定，微信和qq绑定
 */
class UserBindActivity : BaseActivity() {

    private val TAG = UserBindActivity::class.java.simpleName
    private lateinit var mTencent: Tencent
    private lateinit var mListener: QQLoginListener
    private lateinit var qqInfo: qqInfo
    private var wxInfo: wxInfo? = null
    private var api: IWXAPI? = null


    /**
     * Read and written through the Preference delegate under the keys "qqUid" and "wxUid". The
     * empty default marks an account as unbound, which initView and onClickListener test.
     */
    var qqUid: String by Preference(this, "qqUid", "")
    var wxUid: String by Preference(this, "wxUid", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bind)
        // wxInfo is created here so that the QQ path can pass wxInfo!! to userBindAfterLogin, even
        // though only the qqInfo fields are read when bindType is "2".
        qqInfo = qqInfo()
        wxInfo = wxInfo()
        // 创建QQ登录的Listener
        this.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        // Kept as a field because onActivityResult must hand this same listener to
        // Tencent.onActivityResultData.
        mListener = QQLoginListener()
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        (api as IWXAPI).registerApp("YOUR_WX_APP_ID")
        initView()
        // This registration is paired with the unregisterReceiver call in onDestroy.
        createBroadcastReceiver()
    }


    /**
     * Every click is routed by view id into onClickListener. Each icon shows bangding_guan when
     * its uid is empty and bangding_kai otherwise.
     */
    fun initView() {
        findViewById<TextView>(R.id.id_foo_text).text = "账号绑定"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<RelativeLayout>(R.id.rel_qq).setOnClickListener { v -> onClickListener(v.id) }
        findViewById<RelativeLayout>(R.id.rel_wx).setOnClickListener { v -> onClickListener(v.id) }
        if (qqUid.isEmpty()) {//未绑定
            findViewById<ImageView>(R.id.qq_bind).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bangding_guan))
        } else {
            findViewById<ImageView>(R.id.qq_bind).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bangding_kai))
        }

        if (wxUid.isEmpty()) {
            findViewById<ImageView>(R.id.weixin_bind).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bangding_guan))
        } else {
            findViewById<ImageView>(R.id.weixin_bind).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bangding_kai))
        }
    }


    /**
     * Both are fields so that the exact receiver instance registered here can be unregistered in
     * onDestroy.
     */
    var intentFilter = IntentFilter()
    var wxSuccessReceiver = WxLoginSuccessReceiver()

    fun createBroadcastReceiver() {
        intentFilter.addAction(CONST.WXLOGIN_SUCCESS)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, wxSuccessReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Every outcome re-enables rel_qq, undoing the disable done in onClickListener. Only
     * onComplete goes on to fetch the profile and bind.
     */
    inner class QQLoginListener : IUiListener {
        override fun onComplete(response: Any) {
            findViewById<RelativeLayout>(R.id.rel_qq).isEnabled = true
            //登陆成功利用OpenId 存Token
            initOpenIdAndToken(response)
            getUserInfo()
        }

        override fun onError(uiError: UiError) {
            findViewById<RelativeLayout>(R.id.rel_qq).isEnabled = true
        }

        override fun onCancel() {
            findViewById<RelativeLayout>(R.id.rel_qq).isEnabled = true
        }
    }

    /**
     * Expects a JSONObject with openid, access_token and expires_in. A missing key throws a
     * JSONException, which is printed, leaving the token unset for this call; getUserInfo still
     * runs afterwards.
     */
    fun initOpenIdAndToken(any: Any) {
        val jsonObject = any as JSONObject
        try {
            val openId = jsonObject.getString("openid")
            val accessToken = jsonObject.getString("access_token")
            val expires = jsonObject.getString("expires_in")
            mTencent.openId = openId
            mTencent.setAccessToken(accessToken, expires)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds UserInfo from the token set in initOpenIdAndToken, so it must run after that method.
     */
    fun getUserInfo() {
        val qqToken = mTencent.qqToken
        val mInfo = UserInfo(this, qqToken)
        mInfo.getUserInfo(object : IUiListener {
            override fun onComplete(any: Any) {
                val json = any as JSONObject
                try {
                    qqInfo.nickname = json.getString("nickname")
                    qqInfo.figureurl_qq_2 = json.getString("figureurl_qq_2")
                    val gender = json.getString("gender")
                    // "男" maps to 1 and "女" to 2. Any other value leaves the gender already held
                    // in qqInfo.
                    if (gender == "男") {
                        qqInfo.gender = 1
                    } else if (gender == "女") {
                        qqInfo.gender = 2
                    }
                    qqInfo.openId = mTencent.openId
                    // "2" selects the QQ fields in userBindAfterLogin.
                    userBindAfterLogin("2", qqInfo,wxInfo!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failed or cancelled profile fetch binds nothing and leaves the UI as it is.
            override fun onError(uiError: UiError) {}

            override fun onCancel() {}
        })
    }

    fun onClickListener(vId: Int) {
        when (vId) {
            R.id.rel_qq -> {//qq绑定
                // A tap on an already bound row does nothing. The row stays disabled until
                // QQLoginListener reports back.
                if (qqUid.isEmpty()) {
                    mTencent.login(this, "all", mListener)
                    findViewById<RelativeLayout>(R.id.rel_qq).isEnabled = false
                }
            }
            R.id.rel_wx -> {//微信绑定
                if (wxUid.isEmpty()) {//未绑定
                    // Returning early leaves wxLogin false and the row enabled.
                    if (!(api as IWXAPI).isWXAppInstalled) {
                        Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    (api as IWXAPI).sendReq(req)
                    // This flag lets WxLoginSuccessReceiver ignore WXLOGIN_SUCCESS broadcasts that
                    // this screen did not start.
                    wxLogin = true
                    findViewById<RelativeLayout>(R.id.rel_wx).isEnabled = false
                }
            }
            R.id.id_left_back -> {
                finish()
            }
        }
    }

    /**
     * 登录之后进行用户绑定到账号
     * bindType: 绑定类型：1-微信绑定，2-qq绑定
     * isCover: 是否覆盖信息
     * phone:手机号码
     * fileUrl: 文件地址
     * sex: 性别：1-男，2-女
     * thirdUid: 唯一标识openId
     * userName: 用户昵称
     */
    fun userBindAfterLogin(bindType: String, qqInfo: qqInfo,wxInfo: wxInfo) {
        val userPhone: String by Preference(this, "userPhone", "")
        // bindType, isCover and phone are always sent. The four profile fields come from wxInfo
        // for "1" or from qqInfo for "2"; any other type sends only the three common fields.
        val bodyMap = HashMap<String, RequestBody>()
        bodyMap["bindType"] = bindType.toRequestBody()
        bodyMap["isCover"] = "1".toRequestBody()
        bodyMap["phone"] = userPhone.toRequestBody()
        if (bindType == "1") {
            bodyMap["fileUrl"] = wxInfo.headimgurl.toRequestBody()
            bodyMap["sex"] = wxInfo.sex.toString().toRequestBody()
            bodyMap["thirdUid"] = wxInfo.openId.toRequestBody()
            bodyMap["userName"] = wxInfo.nickname.toRequestBody()
        } else if (bindType == "2") {
            bodyMap["fileUrl"] = qqInfo.figureurl_qq_2.toRequestBody()
            bodyMap["sex"] = qqInfo.gender.toString().toRequestBody()
            bodyMap["thirdUid"] = qqInfo.openId.toRequestBody()
            bodyMap["userName"] = qqInfo.nickname.toRequestBody()
        }

        ApiFactory.getApiService(this).userBindAfterLogin(bodyMap)
                .compose(RxJavaHelper.attach())
                .subscribe({ result ->
                    toast(result.resultMsg)
                    // Only this code flips the icon and stores the openId, so a later tap on the
                    // same row is ignored.
                    if (result.resultCode == "000000") {
                        if (bindType == "1") {//微信绑定
                            findViewById<ImageView>(R.id.weixin_bind).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bangding_kai))
                            wxUid = wxInfo.openId
                        } else if (bindType == "2") {
                            findViewById<ImageView>(R.id.qq_bind).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bangding_kai))
                            qqUid = qqInfo.openId
                        }
                    }
                }) { t ->
                    Log.e("OkHttp", "---onResult: t" + t)
                    // On failure the error is logged and passed to onError, and the bind state
                    // stays unchanged.
                    onError(t)
                }
    }


    var wxLogin = false

    inner class WxLoginSuccessReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Both the action and wxLogin must match before the profile carried in the intent is
            // read.
            if (CONST.WXLOGIN_SUCCESS == intent!!.action && wxLogin) {//避免其他地方的登陆
                findViewById<RelativeLayout>(R.id.rel_wx).isEnabled = true
                wxInfo = intent.getSerializableExtra("wxInfo") as wxInfo
                userBindAfterLogin("1", qqInfo,wxInfo!!)
                // Resetting the flag after binding stops a repeated broadcast from binding a
                // second time.
                wxLogin = false
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two request codes are forwarded to the Tencent SDK, which reports the result
        // to mListener.
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate so that it is not left attached after
        // the activity ends.
        unregisterReceiver(wxSuccessReceiver)
    }
}
