/*
 * Wraps a list of currency records inside data, beside result code and message strings.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtTeacherCurrencyRecordList(var data: Data, var resultCode: String, var resultMsg: String) {
    data class Data(var recordList: List<CeTeacherCurrencyRecord>)

    /**
     * Only this record type implements Serializable; the wrapper and Data do not.
     */
    data class CeTeacherCurrencyRecord(
        var consumeType: Int,
        var expendType: Int,
        var id: String,
        var incomeMoney: Double,
        var operationCategory: Int,
        var recDate: String,
        var teacherId: String
    ):Serializable
}
