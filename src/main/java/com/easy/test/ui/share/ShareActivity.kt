/*
 * Builds share content from the launching intent and sends it to QQ, QZone, WeChat or WeChat
 * Moments through the Share* helpers when the matching row is tapped. onCreate fills title,
 * content, imgUrl and htmlUrl first, and each helper reads those fields at tap time. Every helper
 * gets the same PlatActionListenerImpl, which turns the complete, error or cancel callback into a
 * String message posted to the activity's handler. Tapping linePop closes the activity.
 */
package com.easy.test.ui.share

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.LinearLayout

import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform

import com.easy.test.R
import com.easy.test.app.Preference
import com.easy.test.task.CONST
import com.easy.test.utils.ShareQQ
import com.easy.test.utils.ShareQZone
import com.easy.test.utils.ShareWechat
import com.easy.test.utils.ShareWechatMoments

import java.util.HashMap

class ShareActivity : Activity() {

    var code: Int = 0
    var detailsId: String = ""
    var title: String = ""
    var content: String = ""
    var imgUrl: String = ""
    var htmlUrl: String = ""
    /**
     * Backed by Preference under the key userPid, with an empty string as the default.
     */
    var userPid: String by Preference(this, "userPid", "")
    var handler: Handler = HandlerImpl()

    /**
     * Initialized after handler, so it captures that HandlerImpl instance; assigning a new handler
     * later does not change where this listener posts.
     */
    val mPlatActionListener: PlatActionListener = PlatActionListenerImpl(handler)

    class PlatActionListenerImpl(var handler: Handler) : PlatActionListener {
        override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>) {
            val msg = handler?.obtainMessage()
            msg?.obj = "分享成功"
            handler?.sendMessage(msg)
        }

        override fun onError(platform: Platform?, action: Int, errorCode: Int, error: Throwable?) {
            val msg = handler?.obtainMessage()
            // The text is the throwable's message, or empty when error is null, then --- and the
            // code; for example, a null error with code 5 gives the failure prefix followed by
            // ---5.
            msg?.obj = "分享失败:${if (error != null) error.message else ""}---$errorCode"
            handler?.sendMessage(msg)
        }

        override fun onCancel(platform: Platform?, action: Int) {
            val msg = handler?.obtainMessage()
            msg?.obj = "分享取消"
            handler?.sendMessage(msg)

        }
    }

    /**
     * Receives the status strings from PlatActionListenerImpl; handleMessage casts obj to String,
     * so a message with any other obj type throws ClassCastException.
     */
    class HandlerImpl : Handler() {
        override fun handleMessage(msg: Message) {
            val _msg = msg.obj as String
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        code = intent.getIntExtra("code", 0)
        // The id extra is required here: !! throws NullPointerException when the intent lacks it.
        detailsId = intent.getStringExtra("id")!!

        imgUrl = "${CONST.IMAGE_HEAD}/img/logo/icon_logo.png"

        // Only code 4 sets title, content and htmlUrl; for any other code they stay empty strings,
        // while imgUrl is always set.
        if (code == 4) {
            title = "示例店铺"
            content = intent.getStringExtra("title")!!
            // Content is cut to its first 40 characters; for example, a 55-character title keeps
            // characters 0 to 39.
            if (content.length > 40) {
                content = content.substring(0, 40)
            }
            htmlUrl = "${CONST.SHARE_PRODUCT_INFO}$detailsId"
        }
        initView()
    }

    fun initView() {
        findViewById<LinearLayout>(R.id.linePop).setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(R.id.id_QQ).setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(R.id.id_QZone).setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(R.id.id_Wechat).setOnClickListener { onClickListener(it.id) }
        findViewById<LinearLayout>(R.id.id_WechatMoments).setOnClickListener { onClickListener(it.id) }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_QQ -> {
                ShareQQ(title, content, imgUrl, htmlUrl, mPlatActionListener)
            }
            R.id.id_QZone -> {
                ShareQZone(title, content, imgUrl, htmlUrl, mPlatActionListener)
            }
            R.id.id_Wechat -> {
                // The WeChat targets get a bitmap decoded from the bundled logo drawable on each
                // tap, while the QQ targets get the imgUrl string.
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                ShareWechat(title, content, bitmap, htmlUrl, mPlatActionListener)
            }
            R.id.id_WechatMoments -> {
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                ShareWechatMoments(title, content, bitmap, htmlUrl, mPlatActionListener)
            }
            R.id.linePop -> {
                finish()
            }
        }
    }
}
