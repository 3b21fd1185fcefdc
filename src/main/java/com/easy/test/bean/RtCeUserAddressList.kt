/*
 * Models a response carrying a result code, a message and a nested list of user addresses, reached
 * through data, then ceUserAddressList.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeUserAddressList( var data: Data, var resultCode: String, var resultMsg: String) {
    /**
     * Only these address entries implement Serializable; the outer response and Data do not.
     */
    data class CeUserAddressVo constructor(
        var addressName: String,
        var city: String,
        var consigneeName: String,
        var contactPhone: String,
        var description: String,
        var detailAddress: String,
        var district: String,
        var isDefault: Int,
        var province: String,
        var userId: String,
        var id: String,
        var zipCode: String,
    ):Serializable

    /**
     * Wraps the address list.
     */
    data class Data(
        var ceUserAddressList: List<CeUserAddressVo>
    )
}
