/*
 * Response wrapper with a result code, a message and a Data object that holds a CeOrder list.
 */
package com.easy.test.bean

data class RtCeOrderList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceOrderList: List<CeOrder>
    )
}
