/*
 * Models a response carrying a list of exam strategy records under data, beside a result code and
 * message.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeExamStrategyList(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceExamStrategyList: List<CeExamStrategy>
    )

    /**
     * Only the list items are Serializable, not the wrappers.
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
