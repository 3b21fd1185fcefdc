/*
 * Holds one parsed order-detail response as plain Kotlin data classes: an outer wrapper with a
 * result code and message, a nested Data record for the order, and a list of group-buy
 * participants inside it. Data and CeGroupbuyUserVo implement Serializable, so they can be written
 * with Java serialization.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeOrdeDetail1(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Most fields, including prices and dates, are typed as String; only discountsStatus and
     * disCount are Int and orderCost is Double. Every field is non-null.
     */
    data class Data(
        var afterSaleDate: String,
        var afterSaleDesc: String,
        var cashCoupon: String,
        var cashDeduction: String,
        var discountsStatus: Int,
        var disCount: Int,
        var ceGroupbuyUserVoList: List<CeGroupbuyUserVo>,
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
        var groupbuyId: String,
        var groupbuyInfoId: String,
        var peopleNum: String,
        var state: String
    ): Serializable

    /**
     * Here userType is an Int, while Data.userType is a String.
     */
    data class CeGroupbuyUserVo(
        var createDate: String,
        var groupbuyInfoId: String,
        var labelId: String,
        var orderId: String,
        var photoUrl: String,
        var userId: String,
        var id: String,
        var userState: Int,
        var userType: Int
    ): Serializable
}
