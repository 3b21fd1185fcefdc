/*
 * Holds a push-record response: result code, message, and a Data wrapper listing PushRecord
 * entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtPushRecord(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var pushRecordList: List<PushRecord>
    )

    /**
     * Only this nested type is Serializable, so a single record can be serialized apart from its
     * response.
     */
    data class PushRecord(
        var directionCategory: Int,
        var directionPhase: Int,
        var id: String,
        var pushContent: String,
        var pushDate: String,
        var pushRange: String,
        var pushStatus: String,
        var pushTitle: String,
        var pushType: String,
        var relationId: String
    ) : Serializable
}
