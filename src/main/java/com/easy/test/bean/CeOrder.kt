/*
 * Holds one order record as a single data class whose values are almost all strings, including
 * prices, dates and status codes. Only orderCost and nowPrice are Double. Implementing
 * Serializable lets an instance go through Java object serialization as one unit.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Every parameter is non-null and has no default, so callers must supply all of them. Because the
 * properties are var and feed the generated equals and hashCode, changing one after storing the
 * object in a hash-based set or map breaks lookups.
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
    var nowPrice: Double,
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
    var peopleNum :String,
    var state:String
) : Serializable
