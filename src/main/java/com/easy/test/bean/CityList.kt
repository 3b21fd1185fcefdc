/*
 * City-list query response: result code and message, plus Data holding full and hot city lists.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * 城市列表查询的bean
 */
data class CityList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
){
    data class Data(
        var cityList: List<CityInfo>,
        var hotCityList: List<CityInfo>
    )
    /**
     * Only CityInfo implements Serializable; CityList and Data do not.
     */
    data class CityInfo(
        var cityCode: String,
        var cityName: String,
        var sort: String
    ):Serializable
}
