/*
 * Wraps a list of goods, each with cost, stock, status, category and audit user, beside a result
 * code and message.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtGoodList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var goodList: List<CeGood>
    )

    /**
     * Unlike its wrappers, this class is Serializable.
     */
    data class CeGood(
        var auditUserId: String,
        var goodCategory: Int,
        var goodCost: Double,
        var goodDesc: String,
        var goodName: String,
        var goodRepertory: Int,
        var goodStatus: Int,
        var goodType: Int,
        var goodUrl: String,
        var id: String
    ) : Serializable
}
