/*
 * Models a response listing entries that each nest a list of city id-name pairs; entries and
 * cities are serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeCourseAddressList(
    var data: List<Data>,
    var resultCode: String,
    var resultMsg: String
) {
     data class Data(
        var spId: String,
        var spName: String,
        var cityList: List<CeCityList>
    ): Serializable

     data class CeCityList (
         var scName: String,
         var scId: String
     ):Serializable
}
