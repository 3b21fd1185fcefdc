/*
 * Holds a response with result code, message and a Data carrying one share icon address.
 */
package com.easy.test.bean

data class RtGenCommonParam(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var shareIconAddress: String
    )
}
