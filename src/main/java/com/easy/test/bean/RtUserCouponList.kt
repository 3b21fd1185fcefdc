/*
 * Holds a coupon-list response: a result code and message around a list of coupon records.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtUserCouponList(
    var data: List<Data>,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Only this nested record implements Serializable, not the outer class; every field is a
     * non-null String.
     */
    data class Data(
        var couponCost: String,
        var couponId: String,
        var couponStatus: String,
        var couponType: String,
        var labelId: String,
        var labelName: String,
        var minMoney: String,
        var id: String,
        var recDate: String,
        var recUserId: String,
        var userId: String,
        var validEndDate: String,
        var validStartDate: String
    ) : Serializable
}
