/*
 * Holds a hotline response: a result code and message, plus a Data wrapper around a single HotLine
 * record whose fields are all strings.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * @Description 客服热线.<br/>
 *
 */
data class RtHotLine(var data: Data, var resultCode: String, var resultMsg: String) {
    data class Data(var hotLine: HotLine)

    /**
     * Only this nested record implements Serializable; the outer RtHotLine and Data do not.
     */
    data class HotLine(
        var afterSalePhone: String,
        var beforeSalePhone: String,
        var content: String,
        var id: String,
        var recDate: String,
        var recStatus: String,
        var recUserId: String,
        var updateDate: String,
        var updateUserId: String) : Serializable {

    }
}
