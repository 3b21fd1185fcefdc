/*
 * Models a result with a code, a message and a list of collect entries, where only the entries
 * implement Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtGenUserCollectList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var collectList: List<GenUserCollectVo>
    )

    /**
     * Carries the same fields as RtGenUserCollect.GenUserCollect plus collectNum and
     * collectParentName.
     */
    data class GenUserCollectVo(
        var collectNum: String,
        var collectParentName: String,
        var collectType: String,
        var coorParentId: String,
        var corrId: String,
        var id: String,
        var recDate: String,
        var recUserId: String,
        var userId: String
    ):Serializable
}
