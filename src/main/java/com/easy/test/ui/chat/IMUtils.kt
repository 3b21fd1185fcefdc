/*
 * Wraps JMessageClient calls that register or log in a user with one fixed password, and update
 * the current user's nickname or avatar. Each call reports its result only through the callback
 * object passed with it.
 */
package com.easy.test.ui.chat

import android.text.TextUtils

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.UserInfo

import com.easy.test.bean.IMUserInfo

import java.io.File

fun registerIMUser(userName: String){
    JMessageClient.register(userName, "<IM_PASSWORD>", RegisterBasicCallbackImpl())
}
fun loginIMUser(userName: String, nickName: String){
    JMessageClient.login(userName, "<IM_PASSWORD>", BasicCallbackImplUpdateName(nickName));
}

fun updateIMUserInfo(nickName: String){
    val userInfo = IMUserInfo()

    userInfo.nickname = nickName;

    JMessageClient.updateMyInfo(UserInfo.Field.nickname,userInfo, BasicCallbackImpl());
}
/**
 *  上传图片
 */
fun updateImgHead(imgHead: String) {
    // An empty or null path skips the avatar upload, so no File is built from it.
    if (!TextUtils.isEmpty(imgHead)) {
        JMessageClient.updateUserAvatar(File(imgHead), BasicCallbackImpl())
    }
}
