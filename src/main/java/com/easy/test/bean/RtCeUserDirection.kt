/*
 * Models a response envelope holding a result code, a message and a nested payload with one user's
 * direction and region record.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeUserDirection(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceUserDirection: CeUserDirection
    )

    /**
     * Only this nested record implements Serializable; the outer wrapper and Data do not.
     */
    data class CeUserDirection(
        var id: String,
        var fourDirectionId: String,
        var oneDirectionId: String,
        var regionName: String,
        var regionCode: String,
        var threeDirectionId: String,
        var twoDirectionId: String,
        var userId: String,
        var oneDirectionName: String,
        var isRegion: Int
    ) : Serializable
}
