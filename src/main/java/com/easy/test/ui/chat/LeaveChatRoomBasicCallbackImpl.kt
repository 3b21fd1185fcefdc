/*
 * Logs the code and message returned when leaving a chat room, and does nothing else.
 */
package com.easy.test.ui.chat

import android.util.Log

import cn.jpush.im.api.BasicCallback

class LeaveChatRoomBasicCallbackImpl : BasicCallback(){
    override fun gotResult(p0: Int, p1: String?) {
        Log.e("XXXX","==离开直播间的回调IMUtils====p0=$p0=======p1=$p1")
    }
}
