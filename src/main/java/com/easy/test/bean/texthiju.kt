/*
 * Models a response with a result code, a message and a nested Data object that holds payment
 * fields.
 */
package com.easy.test.bean

import java.io.Serializable

// Nested bean; values are read like texthiju.data.wxParMap.couponPid
data class texthiju(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var wxParMap: hiju
    )

    /**
     * Only this inner class implements Serializable; the outer texthiju and Data classes do not.
     */
    data class hiju(
       var payType: String,
       var couponPid: String,
       var description: String,
       var userPid: String
    ):Serializable

}
