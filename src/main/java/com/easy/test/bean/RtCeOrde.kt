/*
 * Data classes shaped as a response envelope: a result code and message plus a Data wrapper that
 * holds a single CeOrder record. The nested types are reached as RtCeOrde.Data and
 * RtCeOrde.CeOrder.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * All three properties are required, non-null constructor arguments with no defaults.
 */
data class RtCeOrde(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Wraps exactly one CeOrder, not a list.
     */
    data class Data(
        var ceOrder: CeOrder
    )

    /**
     * Only this class implements Serializable, so a CeOrder can be passed where Serializable is
     * required but its wrappers cannot. Every field is a String except orderCost, a Double.
     */
    data class CeOrder(
        var afterSaleDate: String,
        var afterSaleDesc: String,
        var cashCoupon: String,
        var cashDeduction: String,
        var cashPay: String,
        var commonId: String,
        var commonTitle: String,
        var depositPrice: String,
        var directionId: String,
        var expressCode: String,
        var id: String,
        var lessonPrice: String,
        var logisticsDesc: String,
        var orderAddress: String,
        var orderCategory: String,
        var orderCost: Double,
        var orderDateFormat: String,
        var orderLogistics: String,
        var orderName: String,
        var orderNum: String,
        var orderPhone: String,
        var orderStatus: String,
        var orderType: String,
        var payDate: String,
        var payFeesDate: String,
        var payFeesPrice: String,
        var payState: String,
        var payType: String,
        var recDate: String,
        var reciveDate: String,
        var refundStatus: String,
        var sendDate: String,
        var userAddressId: String,
        var userCoupon: String,
        var userId: String,
        var userType: String,
        var groupbuyId:String,
        var groupbuyInfoId:String,
        var peopleNum:String,
        var state:String,
    ):Serializable
}
