/*
 * Binds a third-party account, WeChat ("1") or QQ ("2"), to a phone number through JVerification
 * one-click authorization, then persists the returned user profile. Only a "bind" jumpType sets
 * anything up: onCreate builds the custom auth screen and starts loginAuth, and registers a
 * receiver. A successful auth token goes to checkPhone. That either binds at once or opens
 * MergeActivity, whose BAIND_MERGE broadcast calls userBind again with isCover "1". A successful
 * bind writes the user fields and jwtToken into the Preference-backed properties and loads the
 * study direction, which decides whether to finish with result 200 or first open
 * MyExamTypeActivity.
 */
package com.easy.test.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.app.Preference
import com.easy.test.bean.RtCeUser
import com.easy.test.bean.RtUserCheck
import com.easy.test.bean.qqInfo
import com.easy.test.bean.wxInfo
import com.easy.test.task.CONST
import com.easy.test.ui.my.MyExamTypeActivity
import com.easy.test.utils.getWidth
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.MergeActivity
import okhttp3.RequestBody

class LoginActivity : BaseActivity() {
    private val TAG = "LoginActivity"
    //登录信息用preference保存，方便取值
    var jwtToken by Preference(this, "jwtToken", "")
    var userPid by Preference(this, "userPid", "")
    var graduatedSchool by Preference(this, "graduatedSchool", "")
    var graduatedMajor by Preference(this, "graduatedMajor", "")
    var learnObject by Preference(this, "learnObject", "")
    var nickname by Preference(this, "nickname", "")
    var district by Preference(this, "district", "")
    var userPhone by Preference(this, "userPhone", "")
    /**
     * Unlike the other persisted fields, whose default is the empty string, userSex falls back to
     * "2".
     */
    var userSex by Preference(this, "userSex", "2")
    var userCategory by Preference(this, "userCategory", "")
    var qqUid by Preference(this, "qqUid", "")
    var wxUid by Preference(this, "wxUid", "")
    var photoUrl by Preference(this, "photoUrl", "")
    var regionCode by Preference(this, "regionCode", "")
    var twoDirectionId by Preference(this, "twoDirectionId", "")
    var threeDirectionId by Preference(this, "threeDirectionId", "")
    var oneDirectionName by Preference(this, "oneDirectionName", "")


    /**
     * qq信息  qqInfo
     * 微信信息 wxInfo
     * 绑定方式 thirdLoginTypeBind  1 微信 2 qq
     */
    var qqInfo: qqInfo = qqInfo()
    var wxInfo: wxInfo = wxInfo()
    /**
     * Read from the launching intent. Only "bind" builds the auth UI and registers the receiver,
     * and onDestroy checks the same value before unregistering.
     */
    var jumpType: String = ""
    /**
     * Chooses which profile userBind sends: "1" sends wxInfo fields and "2" sends qqInfo fields.
     * Any other value sends no fileUrl, sex, thirdUid or userName.
     */
    var thirdLoginTypeBind: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        jumpType = intent.getStringExtra("jumpType")
        if (jumpType != "login") {
            // Every step after setContentView happens on this branch, so with any other jumpType
            // the activity just shows the layout.
            if (jumpType == "bind") {
                qqInfo = intent.getSerializableExtra("qqInfo") as qqInfo
                wxInfo = intent.getSerializableExtra("wxInfo") as wxInfo
                thirdLoginTypeBind = intent.getStringExtra("thirdLoginTypeBind")
                // The auth screen is configured and loginAuth is started before the receiver is
                // registered. BAIND_MERGE only arrives after checkPhone has launched
                // MergeActivity, so the receiver is in place by then.
                customBindUIStyle()
                createBroadcastReceiver()
            }
        }
    }


    fun customBindUIStyle() {
        //页面宽度
        val screenWidth = this.getWidth()

        /************ 背景布局 start ************ */
        //自定义授权界面 默认通过代码中的UI进行授权界面
        val bgView5 = LayoutInflater.from(this)
            .inflate(R.layout.activity_login_bg, null)
        // The background view is a square one screen width minus 100 px on each side. For example,
        // a 1080 px wide screen gives 980 x 980.
        val lpBgView5 = LinearLayout.LayoutParams(
            (screenWidth * 1 * 1 - 100),
            (screenWidth * 1 * 1 - 100)
        )
        // These margins are raw pixels, not dp, so the 400 px top offset lands at a different
        // visual height on screens of different density.
        lpBgView5.setMargins(50, 80 * 5, 50, 100) //4个参数按顺序分别是左上右下
        bgView5.layoutParams = lpBgView5

        //自定义授权界面 默认通过代码中的UI进行授权界面
        val tv4 = TextView(this)
        tv4.text = "其它手机号绑定"
        tv4.setTextColor(resources.getColor(R.color.colorMain))
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        tv4.gravity = Gravity.CENTER
        val lp4 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp4.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // The 940 px top margin is also raw pixels. It places the "other phone number" link below
        // the one-click button area.
        lp4.setMargins(0, 940, 0, 0)
        tv4.layoutParams = lp4

        /************ 标题布局 start ************ */
        val statusBarLayout = LayoutInflater.from(this)
            .inflate(R.layout.activity_title, null)
        // With density 3.0, the title becomes 582 x 105 px: 194*3+0.5 truncates to 582 and
        // 35*3+0.5 truncates to 105.
        val width = dp2Pix(applicationContext, 194)
        val height = dp2Pix(applicationContext, 35)
        val lp1 = RelativeLayout.LayoutParams(
            width,
            height
        )
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        // The title sits 180 px below the top of the auth screen.
        lp1.setMargins(0, 90 * 2, 0, 0)
        statusBarLayout.layoutParams = lp1
        /************ 标题布局 end ************ */

        /************ 关闭布局 start ************ */
        val close = ImageView(this)
        close.setImageDrawable(resources.getDrawable(R.drawable.dl_guanbi))
        val closeParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        closeParam.addRule(RelativeLayout.RIGHT_OF)
        // The close icon has no action in its click handler below.
        closeParam.setMargins(60, 40 * 2, 0, 0)
        close.layoutParams = closeParam
        /************ 关闭布局 end ************ */

        JVerificationInterface.setCustomUIWithConfig(
            JVerifyUIConfig.Builder().setNavHidden(true)
                .setSloganHidden(true)
                .setLogoHidden(true)
                .setPrivacyCheckboxHidden(true)
                .setAuthBGImgPath("denglu_beijing")
                .setNumberColor(0x70000000)
                .setNumberSize(20)
                .setNumberFieldOffsetBottomY(268 * 2)
                .setLogBtnText("本机号码一键绑定")
                .setLogBtnWidth(280)
                .setLogBtnHeight(40)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("gradient_color")
                .setLogBtnTextSize(15)
                .setLogBtnBottomOffsetY(231 * 2)
                .setPrivacyOffsetY(370)
                .setPrivacyTextSize(10)
                .setAppPrivacyColor(0x1A000000, -0x666667)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTextBold(true)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyState(false)
                .addCustomView(bgView5, false,
                    { context: Context?, view: View? -> })
                .addCustomView(tv4, true,
                    { context: Context?, view: View? ->
                        startActivity(Intent(this, NewPhoneSmsLoginActivity::class.java).putExtra("type", "bind"))
                    })
                .addCustomView(close, true,
                    { context: Context?, view: View? ->

                    })
                .addCustomView(statusBarLayout, false) { context: Context?, view: View? -> }
                .build()
        )

        //登录
        JVerificationInterface.loginAuth(
            this,
            false
        ) { code, content, operator -> // 此处必须回调到UI线程
            runOnUiThread {
                // code为6000时，content为LoginToken，为其他code时，content为错失败原因信息
                if (code == 6000) {
                    // With code 6000, content is the login token. validateType "2" with an empty
                    // phone makes checkPhone take the number from the server response instead of
                    // this argument.
                    checkPhone(content, "", "2")
                } else {
                    // Any non-6000 code ends here. Only 6002 closes the activity.
                    toFailedActivity(code, content)
                }
            }
        }
    }

    /**
     * 校验手机号
     */
    private fun checkPhone(
        token: String,
        phone: String,
        type: String
    ) {
        // Each value is a RequestBody built with no media type, keyed by the form field name the
        // API expects.
        val form = HashMap<String, RequestBody>()
        form["validateCode"] = RequestBody.create(null, token)
        form["validateType"] = RequestBody.create(null, type)
        ApiFactory.getApiService(this).checkPhone(form)
            .compose(RxJavaHelper.attach())
            .subscribe({ bean: RtUserCheck ->
                if (bean.resultCode == "000000") {
                    // validateState "2" sends the user to MergeActivity (request code 2). That
                    // activity gets the same validateType and token, so its broadcast can replay
                    // them into userBind. The phone comes from the server for type "2" because the
                    // one-click token carries no number the client can read.
                    if ("2" == bean.validateState) {
                        val intent = Intent(this, MergeActivity::class.java)
                        intent.putExtra("validateType", type)
                        intent.putExtra("token", token)
                        if (type == "2") {
                            intent.putExtra("phone", bean.phone)
                        } else {
                            intent.putExtra("phone", phone)
                        }
                        startActivityForResult(intent, 2)
                    } else if ("1" == bean.validateState) {
                        if (type == "2") {
                            userBind("2", token, bean.phone, type)
                        } else {
                            userBind("2", token, phone, type)
                        }
                    }
                } else {
                    // A resultCode other than "000000" only shows the server message. Nothing is
                    // persisted.
                    toast(this, bean.resultMsg)
                }
            }) { t: Throwable ->
                Log.e("okhttp checkPhone", t.toString())
                onError(this, t)
            }
    }


    /**
     * 用户绑定
     */
    private fun userBind(
        isCover: String,
        token: String,
        phone: String,
        type: String
    ) {
        // The five common fields are always sent. The profile fields below depend on
        // thirdLoginTypeBind.
        val params = HashMap<String, RequestBody>()
        params["bindType"] = RequestBody.create(null, thirdLoginTypeBind)
        params["isCover"] = RequestBody.create(null, isCover)
        params["validateType"] = RequestBody.create(null, type)
        params["phone"] = RequestBody.create(null, phone)
        params["validateCode"] = RequestBody.create(null, token)
        if (thirdLoginTypeBind == "1") {
            params["fileUrl"] = RequestBody.create(null, wxInfo.headimgurl)
            params["sex"] = RequestBody.create(null, wxInfo.sex.toString())
            params["thirdUid"] = RequestBody.create(null, wxInfo.openId)
            params["userName"] = RequestBody.create(null, wxInfo.nickname)
        } else if (thirdLoginTypeBind == "2") {
            params["fileUrl"] = RequestBody.create(null, qqInfo.figureurl_qq_2)
            params["sex"] = RequestBody.create(null, qqInfo.gender.toString())
            params["thirdUid"] = RequestBody.create(null, qqInfo.openId)
            params["userName"] = RequestBody.create(null, qqInfo.nickname)
        }
        ApiFactory.getApiService(this).userBind(params)
            .compose(RxJavaHelper.attach())
            .subscribe({ bean ->
                toast(bean.resultMsg)
                // On "000000" the user fields are written first and the direction lookup starts.
                // jwtToken is stored afterwards in the same callback. On other codes only the
                // toast above appears.
                if (bean.resultCode == "000000") {
                    this.RegiongetgetList(bean.data.ceUser)
                    jwtToken = bean.data.jwtToken
                }

            }) { t: Throwable -> onError(this, t) }
    }
    /**
     * One filter and one receiver instance per activity. createBroadcastReceiver must run at most
     * once, because a second call would add the action again and register the same receiver twice.
     */
    var intentFilter: IntentFilter = IntentFilter()
    var mergeSuccessReceiver: MergeSuccessReceiver = MergeSuccessReceiver()
    /**
     * 创建广播
     */
    fun createBroadcastReceiver(){
        intentFilter.addAction(CONST.BAIND_MERGE)
        // RECEIVER_NOT_EXPORTED keeps BAIND_MERGE limited to this app; below API 33 ContextCompat
        // guards the receiver with the app's own signature permission.
        ContextCompat.registerReceiver(this, mergeSuccessReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    /**
     * An inner class so onReceive can call the enclosing activity's userBind and reach its bind
     * state.
     */
    inner class MergeSuccessReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent!!.action) {
                CONST.BAIND_MERGE -> {
                    val type = intent.getStringExtra("validateType")
                    val phone = intent.getStringExtra("phone")
                    val token = intent.getStringExtra("token")
                    // isCover "1" is used only on this merge path. The direct path in checkPhone
                    // sends "2". The extras are read under the same keys checkPhone put into the
                    // MergeActivity intent.
                    userBind("1",token,phone,type)
                }
            }
        }
    }

    /**
     * 查询教育方向
     */
    private fun RegiongetgetList(user: RtCeUser.CeUser?) {
        // A null user throws here before any Preference field is written. All twelve profile
        // fields are saved before the direction request is made.
        userPid = user!!.id
        graduatedSchool = user.graduatedSchool
        graduatedMajor = user.graduatedMajor
        learnObject = user.learnObject
        nickname = user.nickname
        district = user.district
        userPhone = user.userPhone
        userSex = user.userSex
        userCategory = user.userCategory
        qqUid = user.qqUid
        wxUid = user.wxUid
        photoUrl = user.photoUrl
        // The direction lookup uses the just-stored userPid. Its outcome decides how this activity
        // closes.
        ApiFactory.getApiService(this).ceUserDirectiondetail(userPid)
            .compose(RxJavaHelper.attach())
            .subscribe({ bean ->
                Log.e("OkHttp", "---onResult: bean.data" + bean.data)
                if (bean.resultCode == "000000") {
                    // An empty oneDirectionId means no exam direction is set yet.
                    // MyExamTypeActivity opens with type "login", and this activity then finishes
                    // at the shared finish() without setting a result.
                    if (bean.data.ceUserDirection.oneDirectionId.isEmpty()) {
                        val intent = Intent(this, MyExamTypeActivity::class.java)
                        intent.putExtra("type", "login")
                        startActivityForResult(intent, 1)
                    } else {
                        // IDs "7", "10", "13" and "14" replace the server's direction name with a
                        // fixed display label. Any other ID keeps the name the server returned.
                        when (bean.data.ceUserDirection.oneDirectionId) {
                            "7" -> bean.data.ceUserDirection.oneDirectionName = "教师资格证-笔试"
                            "10" -> bean.data.ceUserDirection.oneDirectionName = "教师招聘-笔试"
                            "13" -> bean.data.ceUserDirection.oneDirectionName = "教师资格证-面试"
                            "14" -> bean.data.ceUserDirection.oneDirectionName = "教师招聘-面试"
                        }
                        regionCode = bean.data.ceUserDirection.regionCode
                        twoDirectionId = bean.data.ceUserDirection.twoDirectionId
                        threeDirectionId = bean.data.ceUserDirection.threeDirectionId
                        oneDirectionName = bean.data.ceUserDirection.oneDirectionName
                        // Result code 200 with type "login" tells the caller that binding and
                        // direction loading both succeeded.
                        setResult(200, Intent().putExtra("type", "login"))
                    }
                    // Reached for both direction branches, but only when resultCode is "000000". A
                    // failed lookup keeps the activity open with the already-saved user fields.
                    finish()
                } else {
                    toast(this, bean.resultMsg)
                }
            }) { t: Throwable ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Result code 100 signals that the user backed out, as opposed to 200 for a completed
        // bind.
        this.setResult(100, Intent())
        finish()
    }

    /**
     * 一键绑定授权失败时的处理
     *
     * @param code    请求码
     * @param content 请求结果
     */
    private fun toFailedActivity(code: Int, content: String) {
        //6002为调用loginAuth api获取token时点击左上角关闭或点击其他方式登录按钮触发
        if (code == 6002) {
            // 6002 is the close or other-login path of the auth screen. Every other failure code
            // leaves this activity open and shows nothing.
            finish()
        }
    }

    /**
     * dp转化成px
     *
     * @param dpValue dp值
     * @return px值
     */
    private fun dp2Pix(context: Context, dpValue: Int): Int {
        try {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds to the nearest pixel. For example, 35 dp at
            // density 2.75 gives 96.25 + 0.5 = 96.75, which becomes 96.
            return (dpValue * scale + 0.5f).toInt()
        } catch (e: java.lang.Exception) {
        }
        // If reading the display density throws, the dp value comes back unchanged as a pixel
        // count.
        return dpValue
    }

    override fun onDestroy() {
        super.onDestroy()
        // This mirrors the onCreate condition, so unregisterReceiver runs only when
        // createBroadcastReceiver has registered the receiver.
        if (jumpType=="bind"){
            unregisterReceiver(mergeSuccessReceiver)
        }
    }
}
