/*
 * Models a response carrying one user address under data, beside a result code and message; only
 * the address itself is Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

/**
* 返回用户地址信息
*/
data class RtCeUserAddress(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
){
    data class Data(
        var ceUserAddress: CeUserAddress // 地址信息
    )

    /**
     * isDefault is an Int flag, not a Boolean, so callers compare its value rather than test it
     * directly.
     */
    data class CeUserAddress(
        var addressName: String, // 地址别名
        var city: String, // 城市
        var consigneeName: String, // 收件人姓名
        var contactPhone: String, // 联系电话
        var description: String, // 描述
        var detailAddress: String, // 详细地址
        var district: String, // 区
        var isDefault: Int, // 是否默认地址
        var province: String, // 省
        var userId: String, // 用户id
        var id: String,
        var zipCode: String // 邮编
    ): Serializable
}
