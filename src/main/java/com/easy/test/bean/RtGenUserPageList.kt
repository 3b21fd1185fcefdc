/*
 * Wraps a list of start-page entries, each with picture, type, id and sort order, beside a result
 * code and message.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtGenUserPageList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var pageList: List<page>
    )

    data class page(
        var startPagePic: String,
        var startPageType: Int,
        var id: String,
        var sort: Int
    ) : Serializable
}
