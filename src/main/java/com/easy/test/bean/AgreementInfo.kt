/*
 * Models a response envelope: a result code and message plus a Data wrapper holding a single
 * agreement.
 */
package com.easy.test.bean

import java.io.Serializable

data class AgreementInfo(
        var data: Data,
        var resultCode: String,
        var resultMsg: String
) {
    data class Data(
            var agreement: Agreement
    )

    /**
     * Dates stay plain strings, and nothing here parses them.
     */
    data class Agreement(
            var id: String,
            var title: String,
            var content: String,
            var createDate: String,
            var updateDate: String
    ) : Serializable
}
