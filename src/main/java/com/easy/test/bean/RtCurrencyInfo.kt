/*
 * Models a response envelope of result code and message that wraps one currency-info record; only
 * that record, not the envelope, implements Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCurrencyInfo(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var currencyInfo: CurrencyInfo
    )

    data class CurrencyInfo(
        var id: String,
        var teacherHaveWithdrawMoney: String,
        var teacherId: String,
        var teacherTotalMoney: Double,
        var teacherWithdrawMoney: Double,
        var totalDuration: Double
    ): Serializable
}
