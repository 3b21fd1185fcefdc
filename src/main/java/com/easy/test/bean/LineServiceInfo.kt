/*
 * Wraps a result code and message around a Serializable Data payload holding one name.
 */
package com.easy.test.bean

import java.io.Serializable

data class LineServiceInfo(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var jgUserName: String
    ) : Serializable
}
