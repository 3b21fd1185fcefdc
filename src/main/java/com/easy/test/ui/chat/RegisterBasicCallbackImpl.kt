/*
 * Logs the result code and message of an IM registration call; nothing else reacts to it.
 */
package com.easy.test.ui.chat

import android.util.Log

import cn.jpush.im.api.BasicCallback

class RegisterBasicCallbackImpl : BasicCallback() {
    override fun gotResult(p0: Int, p1: String?) {
        Log.e("XXXXUpdate","==注册IMUtils====p0=" + p0  +"=======p1="+p1)
    }
}
