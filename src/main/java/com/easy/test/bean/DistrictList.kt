/*
 * Models a response carrying a result code, a message, and nested data holding a list of
 * districts.
 */
package com.easy.test.bean

import java.io.Serializable

data class DistrictList(
    var data: Data, var resultCode: String, var resultMsg: String
) {

    data class Data(
        var districtList: List<District>
    )

    /**
     * Only District implements Serializable, so single districts can be serialized without their
     * enclosing response.
     */
    data class District(
        var districtCode: String, var districtName: String, var sort: String
    ) : Serializable

}
