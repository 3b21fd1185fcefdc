/*
 * Exposes methods to JavaScript running in a WebView, and turns each call into an app-wide
 * broadcast with the action "StudyListActivity". An integer "code" extra tells the receiver which
 * call was made: 0 to finish, -1 to log in, 1 to view images, 2 to buy directly. Any arguments
 * ride along as further extras.
 */
package com.easy.test.ui.homemodule

import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import com.easy.test.app.AppContext

class GoodsDetailsToJs {

    /**
     * 退出商品详情页面
     */
    @JavascriptInterface
    fun finish() {
        Log.e("XXXXX","XXX=====finish")
        val intent1 = Intent("StudyListActivity")
        intent1.putExtra("code", 0)
        // AppContext.instance must be set before any JavaScript call arrives, because the !!
        // throws NullPointerException when it is null.
        AppContext.instance!!.sendBroadcast(intent1)
    }

    /**
     * 去登录
     */
    @JavascriptInterface
    fun toLogin() {
        Log.e("XXXXX","XXX=====login")
        val intent1 = Intent("StudyListActivity")
        intent1.putExtra("code", -1)
        AppContext.instance!!.sendBroadcast(intent1)
    }

    /**
     * 查看图片
     */
    @JavascriptInterface
    fun lookImg(array:Array<String>,str:String) {
        Log.e("XXXXXXX","XXX==看图片=array.size="+array.size+"====str=="+str)
        val intent1 = Intent("StudyListActivity")
        intent1.putExtra("code", 1)
        // The array and str are put into the extras unchanged, and the receiver decides how to use
        // them.
        intent1.putExtra("array", array)
        intent1.putExtra("str",str)
        AppContext.instance!!.sendBroadcast(intent1)
    }

    /**
     * 直接购买获取商品信息
     */
    @JavascriptInterface
    fun toAffirmOrder(specId: String) {
        Log.e("XXXXXXX","XXX==直接购买获取商品信息=="+specId)
        val intent1 = Intent("StudyListActivity")
        intent1.putExtra("code", 2)
        intent1.putExtra("specId", specId)
        AppContext.instance!!.sendBroadcast(intent1)
    }

}
