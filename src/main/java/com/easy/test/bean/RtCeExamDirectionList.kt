/*
 * Holds a result code, a message and a nested list of exam direction records, with every property
 * a non-null var.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeExamDirectionList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Puts the record list one level below the code and message.
     */
    data class Data(
        var ceExamDirectionList: List<CeExamDirection>
    )

    /**
     * Only this record type implements Serializable; its two enclosing classes do not.
     */
    data class CeExamDirection(
        var id: Int,
        var extend1: String,
        var extend2: String,
        var extend3: String,
        var recStatus: String,
        var directionDesc: String,
        var directionName: String,
        var isRegion: Int,
        var reUserId: String,
        var directionType: String,
        var directionCategory: Int,
        var recDate: String,
        var levels: Int,
        var directionState: Int,
        var sort: String,
        var pid: String,
        var pids: String
    ) : Serializable
}
