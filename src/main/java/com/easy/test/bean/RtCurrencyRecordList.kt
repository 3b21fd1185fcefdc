/*
 * Models a response envelope of result code and message that wraps a list of currency records;
 * only the record class implements Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCurrencyRecordList(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var recordList: List<CeUserCurrencyRecord>,
    )

    /**
     * recDate is kept as an unparsed String.
     */
    data class CeUserCurrencyRecord(
        var consumeType: Int,
        var id: String,
        var incomeType: Int,
        var money: Double,
        var recDate:String,
        var operationCategory: Int,
        var payMode: Int,
    ):Serializable
}
