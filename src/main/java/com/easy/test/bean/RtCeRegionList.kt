/*
 * Models a region response: a result code and message plus a data wrapper holding the region list,
 * where only region entries are Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * 地区数据
 */
data class RtCeRegionList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
){

    data class Data(
        var ceRegionList: List<CeRegion> // 地区列表
    )

    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use.
     */
    data class CeRegion(
        var id: Int,
        var latitudes: String, // 纬度
        var longitudes: String, // 经度
        var regionLevel: String, // 地区级别
        var regionName: String, // 地区名称
        var regionCode: String, // 地区编号
        var regionParentCode: String, // 上级地区编号
        var regionState: Int // 地区状态
    ): Serializable

}
