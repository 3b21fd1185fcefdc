/*
 * Models a response envelope that carries a result code, a result message and a Data wrapper
 * holding a list of product labels, with every property mutable.
 */
package com.easy.test.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Being a data class, its equals, hashCode, copy and toString use only these three properties, and
 * it does not implement Serializable.
 */
data class CeProductLabelList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceProductLabelList: ArrayList<CeProductLabel>
    )

    /**
     * Only this inner class is Serializable. Checked defaults to 0, so callers may omit it, while
     * every other parameter is non-null and required. Because all properties are var, changing one
     * after insertion into a hashed collection changes the hashCode.
     */
    data class CeProductLabel(
        var extend2: String,
        var extend3: String,
        var checked: Int = 0,
        var id: String,            //产品Id
        var isGroupbuy: String, //是否团购
        var isLesson: String,
        var labelCode: String,
        var labelDesc: String,
        var labelName: String,           //产品名称
        var labelStatus: Int,
        var labelType: Int,
        var lessonBuyCount: Int,
        var lessonId: String,
        var payType: Int,
        var lessonDescContent: String,
        var livingState: String,
        var pid: String,
        var pids: String,
        var levels: Int,
        var depositPrice: Double, //定金
        var payFeesPrice: Double, //首付金
        var lessonPrice: Double, //价格
        var pullFlv: String,
        var pullN3u8: String,
        var pullRtmp: String,
        var pushUrl: String,
        var recDate: String,
        var recStatus: String,
        var recUserId: String,
        var simValue: String,
        var sort: Int,
        var t1: String,
        var t2: String,
        var topicsId: String,
        var updateDate: String,
        var updateUserId: String
    ): Serializable
}
