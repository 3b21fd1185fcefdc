/*
 * Holds a response pairing one exam direction record with a result code and message.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeExamDirection(
    var ceExamDirection: CeExamDirection,
    var resultCode: String,
    var resultMsg: String
) {

    /**
     * Only this nested record implements Serializable, not the wrapper; checked defaults to 2 when
     * omitted.
     */
    data class CeExamDirection(
        var id: Int,
        var directionCategory: Int,
        var directionDesc: String,
        var directionName: String,
        var directionType: String,
        var directionState: Int,
        var isRegion: Int,
        var pid: Int,
        var levels: Int,
        var checked: Int = 2,
    ):Serializable

}
