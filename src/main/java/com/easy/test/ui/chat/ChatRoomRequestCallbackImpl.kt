/*
 * Logs the result code, message and conversation when a chat room join request completes, and
 * takes no other action.
 */
package com.easy.test.ui.chat

import android.util.Log

import cn.jpush.im.android.api.callback.RequestCallback
import cn.jpush.im.android.api.model.Conversation

class ChatRoomRequestCallbackImpl : RequestCallback<Conversation>() {
    override fun gotResult(p0: Int, p1: String?, p2: Conversation?) {
        Log.e("XXXXUpdate", "==加入直播间的回调ChatRoomRequestCallbackImpl====p0=$p0=======p1=$p1===p2=$p2")
    }
}
