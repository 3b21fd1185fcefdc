/*
 * Models a response holding one user's currency record, with a result code and message around a
 * Data wrapper that holds one CeUserCurrency. Only CeUserCurrency implements Serializable; the
 * outer class and Data do not.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeUserCurrency(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var userCurrency: CeUserCurrency
    )

    /**
     * Money and integral amounts are Doubles; every other field, dates included, is a String.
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
        var userConsumeIntegral: Double,
        var userHaveConsumeIntegral: Double,
        var userHaveWithdrawMoney: Double,
        var userId: String,
        var userTotalIntegral: Double,
        var userTotalMoney: Double,
        var userWithdrawConsumeMoney: Double,
        var userWithdrawMoney: Double
    ): Serializable
}
