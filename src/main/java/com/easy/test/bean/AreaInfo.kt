/*
 * Response wrapper that pairs a result code and message with a list of areas.
 */
package com.easy.test.bean

import java.io.Serializable

data class AreaInfo(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var areaList: List<Area>
    )

    /**
     * Only Area implements Serializable, not the wrapper or Data.
     */
    data class Area(
        var pid: Int,
        var id: Int,
        var level: Int,
        var name: String,
        var first: String
    ):Serializable
}
