/*
 * Models a result with a code, a message and a list of user collect records, where only the record
 * type implements Serializable and the wrappers do not.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtGenUserCollect(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var genUserCollect: List<GenUserCollect>
    )

    data class GenUserCollect(
        var collectType: String,
        var coorParentId: String,
        var corrId: String,
        var id: String,
        var recDate: String,
        var recUserId: String,
        var userId: String
    ):Serializable
}
