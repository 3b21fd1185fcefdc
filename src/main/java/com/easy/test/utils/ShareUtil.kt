/*
 * Top-level helpers that share a titled link through JShare to QQ, QZone, Wechat or WechatMoments.
 * Each one builds a ShareParams with the same share type, title, text and url, adds the image, and
 * passes it to JShareInterface.share together with the caller's listener, which gets the outcome.
 * Each first logs whether the platform client is valid, but it shares whatever that check returns.
 * getList only logs the integrated platform names.
 */
package com.easy.test.utils

import android.graphics.Bitmap
import android.util.Log
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.ShareParams

/** 获取已集成的所有方向 */
fun getList() {
    Log.e("XXXXXX", "XXXXXXXXXXXXXXXXXXX====获取已集成的所有方向")
    val list = JShareInterface.getPlatformList()
    for (s in list) {
        Log.e("XXXXXX", "XXXX====$s")
    }
}

/** QQ好友分享 */
fun ShareQQ(
    title: String, content: String, imgUrl: String, htmlUrl: String,
    mPlatActionListener: PlatActionListener
) {
    Log.e("XXX", "XX判断某平台分享是否有效API====QQ=" + JShareInterface.isClientValid("QQ"))
    val qq = ShareParams()
    qq.shareType = 3
    qq.title = title
    qq.text = content
    qq.url = htmlUrl
    // The QQ targets take the image as a URL string, while the Wechat targets below take a Bitmap
    // through imageData.
    qq.imageUrl = imgUrl
    // The platform name must be the same string that isClientValid was asked about above, or the
    // log and the share refer to different platforms.
    JShareInterface.share("QQ", qq, mPlatActionListener)
}

/** QQ空间 */
fun ShareQZone(
    title: String, content: String, imgUrl: String, htmlUrl: String,
    mPlatActionListener: PlatActionListener
) {
    Log.e("XXX", "XX判断某平台分享是否有效API====QZone=" + JShareInterface.isClientValid("QZone"))
    val qzone = ShareParams()
    qzone.shareType = 3
    qzone.title = title
    qzone.text = content
    qzone.url = htmlUrl
    qzone.imageUrl = imgUrl
    JShareInterface.share("QZone", qzone, mPlatActionListener)
}

/** 微信好友分享 */
fun ShareWechat(
    title: String, content: String, bitmap: Bitmap, htmlUrl: String,
    mPlatActionListener: PlatActionListener
) {
    Log.e("XXX", "XX判断某平台分享是否有效API====Wechat=" + JShareInterface.isClientValid("Wechat"))
    val wechat = ShareParams()
    wechat.shareType = 3
    wechat.title = title
    wechat.text = content
    wechat.url = htmlUrl
    wechat.imageData = bitmap
    JShareInterface.share("Wechat", wechat, mPlatActionListener)
}

/** 微信朋友圈 */
fun ShareWechatMoments(
    title: String, content: String, bitmap: Bitmap, htmlUrl: String,
    mPlatActionListener: PlatActionListener
) {
    Log.e("XXX", "XX判断某平台分享是否有效API====WechatMoments=" + JShareInterface.isClientValid("WechatMoments"))
    val wechatMoments = ShareParams()
    wechatMoments.shareType = 3
    wechatMoments.title = title
    wechatMoments.text = content
    wechatMoments.url = htmlUrl
    wechatMoments.imageData = bitmap
    JShareInterface.share("WechatMoments", wechatMoments, mPlatActionListener)
}
