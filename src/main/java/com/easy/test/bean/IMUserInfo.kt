package com.easy.test.bean

import cn.jpush.im.android.api.callback.DownloadAvatarCallback
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import java.io.File

class IMUserInfo:UserInfo (){
    override fun setUserExtras(p0: MutableMap<String, String>?) {
        TODO("not implemented")
    }


    override fun getBigAvatarFile(): File {
        TODO("not implemented")
    }

    override fun setBirthday(p0: Long) {
        TODO("not implemented")
    }

    override fun getBlacklist(): Int {
        TODO("not implemented")
    }

    override fun getBigAvatarBitmap(p0: GetAvatarBitmapCallback?) {
        TODO("not implemented")
    }

    /**
     * Single key-and-value form of the map-taking setUserExtras above, and it throws
     * NotImplementedError in the same way.
     */
    override fun setUserExtras(p0: String?, p1: String?) {
        TODO("not implemented")
    }

    override fun updateNoteText(p0: String?, p1: BasicCallback?) {
        TODO("not implemented")
    }

    override fun getAppKey(): String {
        TODO("not implemented")
    }

    override fun getBirthday(): Long {
        TODO("not implemented")
    }

    override fun getNotename(): String {
        TODO("not implemented")
    }

    override fun getAvatarFileAsync(p0: DownloadAvatarCallback?) {
        TODO("not implemented")
    }

    override fun getAvatarFile(): File {
        TODO("not implemented")
    }

    override fun removeFromFriendList(p0: BasicCallback?) {
        TODO("not implemented")
    }

    override fun updateNoteName(p0: String?, p1: BasicCallback?) {
        TODO("not implemented")
    }

    override fun getDisplayName(): String {
        TODO("not implemented")
    }

    /**
     * Pairs with getNoDisturb below, and both throw, so a caller that reads or sets no-disturb on
     * this type fails on the first call.
     */
    override fun setNoDisturb(p0: Int, p1: BasicCallback?) {
        TODO("not implemented")
    }

    override fun getNoDisturb(): Int {
        TODO("not implemented")
    }

    override fun isFriend(): Boolean {
        TODO("not implemented")
    }

    override fun getNoteText(): String {
        TODO("not implemented")
    }

    override fun getAvatarBitmap(p0: GetAvatarBitmapCallback?) {
        TODO("not implemented")
    }
}
