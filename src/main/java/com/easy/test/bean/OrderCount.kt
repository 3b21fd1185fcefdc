/*
 * Models a response whose data wraps a set of order-status counts, with a result code and message.
 */
package com.easy.test.bean

import java.io.Serializable

data class OrderCount(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
            var orderStatusCount: CountVo
        )

    /**
     * Only this inner type is Serializable.
     */
    data class CountVo(
            var noDone: Int,
            var noEvaluate: Int,
            var noPay: Int,
            var noReceive: Int,
            var noSend: Int
    ) : Serializable
}
