/*
 * Wraps a result code and message around a Data payload whose Traces list holds Info entries, each
 * an accept time and station string.
 */
package com.easy.test.bean

import java.io.Serializable

//物流信息
data class LogisticInfoList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Unlike Info below, neither Data nor the outer class is Serializable.
     */
    data class Data(
        var LogisticCode: String,
        var ShipperCode: String,
        var State: String,
        var EBusinessID: String,
        var Success: String,
        var Traces: List<Info>
    )

    // 物流至于单个数据集合
    data class Info(
        var AcceptTime: String,
        var AcceptStation: String
    ) : Serializable
}
