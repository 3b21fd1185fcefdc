/*
 * Models a response envelope: a result code and message plus a Data wrapper holding the list of
 * addresses.
 */
package com.easy.test.bean

import java.io.Serializable

data class AddressList(
        var data: Data,
        var resultCode: String,
        var resultMsg: String
) {
    data class Data(
            var userAddressList: List<Address>
    )

    /**
     * Only Address implements Serializable, so only it can go through Java object serialization.
     */
    data class Address(
            var id: String,
            var consigneeName: String,
            var addressPhone: String,
            var isDefault: Int,
            var address: String,
            var provinceString: String,
            var cityString: String,
            var districtString: String
    ) : Serializable
}
