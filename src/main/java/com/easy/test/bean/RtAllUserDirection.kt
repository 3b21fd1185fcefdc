/*
 * Models a result envelope: a result code and message plus a Data holder whose list carries
 * CeExamDirection records, each a flat set of mutable string and integer properties.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtAllUserDirection(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Equality and hashCode compare the whole list element by element.
     */
    data class Data(
        var ceExamDirectionList: List<CeExamDirection>
    )

    /**
     * Only this nested type implements Serializable, so single records qualify for Java
     * serialization while both wrappers do not.
     */
    data class CeExamDirection(
        var id: String,
        var description: String,
        var directionCategory: Int,
        var directionDesc: String,
        var directionName: String,
        var directionState: Int,
        var directionType: String,
        var extend1: String,
        var extend2: String,
        var extend3: String,
        var isRegion: Int,
        var levels: Int,
        var pid: String,
        var pids: String,
        var recDate: String,
        var recStatus: String,
        var recUserId: String,
        var simValue: String,
        var sort: String,
        var updateDate: String,
        var updateUserId: String,
        var regionName: String,
        var regionCode: String,
        var userId: String,
    ):Serializable
    {

    }
}
