/*
 * Data classes model a login result: a result code and message, a token, a random key, and a
 * nested Data wrapper that holds the User profile.
 */
package com.android.bean

import java.io.Serializable

/**
 * Every property is a non-null var with no default, so each value must be supplied when
 * constructing.
 */
data class LoginInfo(
    var data: Data,
    var resultCode: String,
    var resultMsg: String,
    var token: String,
    var randomKey: String
) {
    data class Data(
        var user: User
    )

    /**
     * Only User implements Serializable; LoginInfo and Data do not, so Java-serializing either of
     * them throws NotSerializableException.
     */
    data class User(
        var id: String,
        var parentId: String,
        var qrId: String,
        var nickName: String,
        var money: String,
        var parentPhone: String,
        var invitePhone: String,
        var photoUrl: String,
        var userLevel: String,
        var levelName: String,
        var userAge: String,
        var userBirth: String,
        var userHobby: String,
        var userPhone: String,
        var isExistPwd: Int,
        var userSex: Int,
        var realNameStatus: Int,
        var auditStatus: Int,
        var userStatus: Int,
        var userType: Int
    ):Serializable
}
