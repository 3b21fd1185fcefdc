/*
 * Subclasses the SDK's UserInfo and overrides its profile accessors and mutators, so an instance
 * can be passed wherever a UserInfo is required. Plain getters such as birthday, note name and app
 * key return values directly. Updates such as note name, note text, no-disturb and friend removal
 * take a BasicCallback and return nothing.
 */
package com.easy.test.mjpush

import cn.jpush.im.android.api.callback.DownloadAvatarCallback
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import java.io.File

class UserModel : UserInfo() {
    /**
     * One of two setUserExtras overloads: this one takes a single key and value, while the one
     * further down takes a whole MutableMap.
     */
    override fun setUserExtras(key: String, value: String) {
        TODO("not implemented")
    }

    /**
     * Declared with no return value, so any bitmap has to come back through the
     * GetAvatarBitmapCallback; getBigAvatarBitmap follows the same shape.
     */
    override fun getAvatarBitmap(callback: GetAvatarBitmapCallback) {
        TODO("not implemented")
    }

    override fun getAvatarFileAsync(callback: DownloadAvatarCallback) {
        TODO("not implemented")
    }

    override fun setBirthday(birthday: Long) {
        TODO("not implemented")
    }

    override fun getNoteText(): String {
        TODO("not implemented")
    }

    override fun removeFromFriendList(callback: BasicCallback) {
        TODO("not implemented")
    }

    override fun getBlacklist(): Int {
        TODO("not implemented")
    }

    override fun getNoDisturb(): Int {
        TODO("not implemented")
    }

    override fun getDisplayName(): String {
        TODO("not implemented")
    }

    /**
     * Unlike the callback variants, the two File getters are synchronous and declared non-null, so
     * Kotlin callers receive a File without a null check.
     */
    override fun getBigAvatarFile(): File {
        TODO("not implemented")
    }

    override fun getAvatarFile(): File {
        TODO("not implemented")
    }

    override fun setNoDisturb(noDisturb: Int, callback: BasicCallback) {
        TODO("not implemented")
    }

    override fun updateNoteName(noteName: String, callback: BasicCallback) {
        TODO("not implemented")
    }

    override fun getBirthday(): Long {
        TODO("not implemented")
    }

    override fun getNotename(): String {
        TODO("not implemented")
    }

    override fun isFriend(): Boolean {
        TODO("not implemented")
    }

    override fun updateNoteText(noteText: String, callback: BasicCallback) {
        TODO("not implemented")
    }

    override fun getAppKey(): String {
        TODO("not implemented")
    }

    override fun getBigAvatarBitmap(callback: GetAvatarBitmapCallback) {
        TODO("not implemented")
    }

    override fun setUserExtras(extras: MutableMap<String, String>) {
        TODO("not implemented")
    }


}
