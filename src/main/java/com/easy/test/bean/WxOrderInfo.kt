/*
 * Holds an order response: a result code and message sit beside data, which wraps one OrderInfo of
 * string fields.
 */
package com.easy.test.bean

import java.io.Serializable

data class WxOrderInfo(var data: Data,
                       var resultCode: String,
                       var resultMsg: String)
{
    /**
     * Only OrderInfo is Serializable; timestamp is kept as a String, not a number.
     */
    data class OrderInfo(var appid: String,
                         var partnerid: String,
                         var prepayid: String,
                         var noncestr: String,
                         var timestamp: String,
                         var packageValue: String,
                         var sign: String) : Serializable
    data class Data(var wxOrderInfo: OrderInfo)
}
