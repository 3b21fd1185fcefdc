/*
 * Models a response with a result code, a message and Data wrapping the list of evaluations for a
 * product label.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeProductLabelEvaluateList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceProductLabelEvaluateVoList: List<CeProductLabelEvaluate>
    )

    /**
     * Only this nested type is Serializable; the envelope and Data are not.
     */
    data class CeProductLabelEvaluate(
        var evaluateContent: String,
        var evaluateStarLevel: String,
        var id: String,
        var labelId: String,
        var recDate: String,
        var nickname: String,
        var photoUrl: String,
        var userId: String
    ) : Serializable
}
