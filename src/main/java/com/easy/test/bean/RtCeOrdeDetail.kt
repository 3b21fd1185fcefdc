/*
 * Holds an order-detail response as plain data. The outer class pairs a result code and message
 * with one Data record. Data carries the order's price, payment, shipping, after-sale and
 * group-buy fields, plus a list of CeGroupbuyUserVo entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeOrdeDetail(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Serializable, unlike the outer class, so a Data can be written out on its own. Every
     * property is mutable and non-null. Most amounts are Strings, but orderCost and nowPrice are
     * Doubles.
     */
    data class Data(
        var afterSaleDate: String,
        var afterSaleDesc: String,
        var cashCoupon: String,
        var cashDeduction: String,
        var discountsStatus: Int,
        var disCount: String,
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
        var groupbuyId: String,
        var groupbuyInfoId: String,
        var peopleNum: String,
        var state: String,
    ) : Serializable

    /**
     * Serializable as well, which lets Data's ceGroupbuyUserVoList serialize along with it.
     * userType is an Int here but a String in Data.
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
