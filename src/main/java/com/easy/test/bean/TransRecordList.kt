/*
 * A wrapper with a result code and message holds Data, which holds the list of Record entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class TransRecordList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var transRecdList: List<Record>
    )
    /**
     * Only Record implements Serializable; the wrapper and Data do not.
     */
    data class Record(
        var id: String,
        var transactionMoney: Double,
        var transCoin: String,
        var transactionTypeString: String,
        var createDate: String,
    ): Serializable
}
