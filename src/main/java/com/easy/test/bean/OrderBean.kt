/*
 * Holds an order reply: result code, message, id, total and postage.
 */
package com.easy.test.bean

data class OrderBean(
        var resultCode: String,
        var resultMsg: String,
        var orderId: String,
        var moneyTotal: Double,
        var postage: Double
)
