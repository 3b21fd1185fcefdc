/*
 * Models a response wrapping one exam strategy record under data, beside a result code and
 * message.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeExamStrategy(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceExamStrategy: CeExamStrategy
    )

    /**
     * Only this record is Serializable, not its wrappers.
     */
    data class CeExamStrategy(
        var id: String,
        var browseCount: Int,
        var directionId: Int,
        var content: String,
        var examImg: String,
        var examStatus: Int,
        var title: String,
        var sort: Int
    ) : Serializable
}
