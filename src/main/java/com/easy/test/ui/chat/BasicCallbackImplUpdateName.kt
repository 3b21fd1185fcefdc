/*
 * Logs an IM call's result, then calls `updateIMUserInfo` with the constructor's nickname whatever
 * the result code.
 */
package com.easy.test.ui.chat

import android.util.Log
import cn.jpush.im.api.BasicCallback

class BasicCallbackImplUpdateName(var nickName: String) : BasicCallback() {
    override fun gotResult(p0: Int, p1: String?) {
        Log.e("XXXXUpdate","==IM登录IMUtils====p0=" + p0 + "=======p1=" + p1)
        updateIMUserInfo(nickName)
    }
}
