/*
 * Models a response of resultCode and resultMsg wrapping a Data payload that lists product label
 * attachments.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeProductLabelAttachList(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var attachList: List<CeProductLabelAttach>
    )
    /**
     * Only this element type implements Serializable, and attachType is its one numeric field.
     */
    data class CeProductLabelAttach(
        var extend1: String,
        var attachName: String,
        var attachType: Int,
        var attachUrl: String,
        var description: String,
        var id: String,
        var labelId: String
    ) : Serializable
}
