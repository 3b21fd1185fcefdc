/*
 * Holds a result envelope: a list of direction entries with region, user and sort fields, plus a
 * result code and message.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCurrentUserDirection(
    var data: List<Data>,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Only these entries implement Serializable; the outer envelope does not.
     */
    data class Data(
        var pids: String,
        var regionName: String,
        var regionCode: String,
        var recDate: String,
        var directionName: String,
        var sort: String,
        var userId: String,
        var pid: String,
        var id: String
    ):Serializable
}
