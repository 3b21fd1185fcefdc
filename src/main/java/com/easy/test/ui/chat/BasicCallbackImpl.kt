/*
 * Receives an IM call's result code and message and only logs them.
 */
package com.easy.test.ui.chat

import android.util.Log
import cn.jpush.im.api.BasicCallback

class BasicCallbackImpl : BasicCallback() {
    override fun gotResult(p0: Int, p1: String?) {
        Log.e("XXXXUpdate","==更改IMUtils====p0=" + p0 + "=======p1=" + p1)
    }
}
