/*
 * Models a nested result: RtCeUser wraps a result code and message, two state strings and a Data,
 * which holds a CeUser profile, a token string and an integer. CeUserCurrency is a separate record
 * of balance and integral fields. Every property is a non-null var with no default, so each
 * constructor call must supply every value, and the generated equals, hashCode and copy cover all
 * of them.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Of the types here, only CeUser and CeUserCurrency implement Serializable; this outer class and
 * Data do not.
 */
data class RtCeUser(
    var data: Data,
    var resultCode: String,
    var resultMsg: String,
    var bingState: String,
    var singinState: String
){
    /**
     * Declared nested rather than inner, so it holds no reference to an enclosing RtCeUser and can
     * be built on its own.
     */
    data class Data(
        var ceUser: CeUser,
        var jwtToken: String,
        var userDirections: Int
    )

    /**
     * Serializable through its own fields alone, since a nested class carries no outer instance;
     * userStatus is its only Int, every other field a String.
     */
    data class CeUser(
        var province: String,
        var city: String,
        var description: String,
        var district: String,
        var provinceName: String,
        var cityName: String,
        var districtName: String,
        var extend1: String,
        var extend2: String,
        var extend3: String,
        var graduatedCert: String,
        var graduatedMajor: String,
        var graduatedSchool: String,
        var id: String,
        var inviteDate: String,
        var inviteParentId: String,
        var isGraduated: String,
        var jgToken: String,
        var joinGrganDate: String,
        var learnObject: String,
        var nickname: String,
        var organId: String,
        var password: String,
        var phoneType: String,
        var photoUrl: String,
        var qqUid: String,
        var recDate: String,
        var recStatus: String,
        var recUserId: String,
        var regionCode: String,
        var regionName: String,
        var salt: String,
        var simValue: String,
        var trtcToken: String,
        var unionidForqq: String,
        var updateDate: String,
        var updateUserId: String,
        var userAddress: String,
        var userBirth: String,
        var userCategory: String,
        var userEmail: String,
        var userPhone: String,
        var userSex: String,
        var userStatus: Int,
        var wxUid: String,
        var wxWithDrawals: String,
        var zfbWithDrawals: String
    ): Serializable

    /**
     * Money and integral amounts are stored as Strings, so any arithmetic or comparison on them
     * needs parsing first.
     */
    data class CeUserCurrency(
        var description: String,
        var extend1: String,
        var extend2: String,
        var extend3: String,
        var id: String,
        var payPassword: String,
        var recDate: String,
        var recStatus: String,
        var recUserId: String,
        var simValue: String,
        var updateDate: String,
        var updateUserId: String,
        var userConsumeIntegral: String,
        var userHaveConsumeIntegral: String,
        var userHaveWithdrawMoney: String,
        var userId: String,
        var userTotalIntegral: String,
        var userTotalMoney: String,
        var userWithdrawConsumeMoney: String,
        var userWithdrawMoney: String
    ): Serializable
}
