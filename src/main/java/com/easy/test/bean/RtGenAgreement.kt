/*
 * Holds a result envelope wrapping one agreement with type, title and content, plus a result code
 * and message.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtGenAgreement(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var genAgreement: GenAgreement
    )

    /**
     * Only GenAgreement implements Serializable; neither wrapper does.
     */
    data class GenAgreement(
        var agreementType: Int,
        var content: String,
        var id: String,
        var title: String
    ):Serializable
}
