/*
 * Kotlin data classes describing a result envelope: a code and message string plus a payload
 * wrapping a list of integral records, of which only the record type implements Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtUserCurrencyIntegralRecordList(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
){
    data class Data(
        var RtUserCurrencyIntegralRecordList: List<CeUserCurrencyIntegralRecord>
    )
    /**
     * Implementing Serializable lets single records go through Java serialization, which the
     * enclosing classes do not support.
     */
    data class CeUserCurrencyIntegralRecord(
        var consumeType: Int,
        var incomeType: Int,
        var integral: Int,
        var newMoney: Double,
        var oldMoney: Double,
        var operationCategory: Int,
        var payMode: Int,
        var orderId: String,
        var id: String,
        var recDate: String,
        var userId: String
    ):Serializable
}
