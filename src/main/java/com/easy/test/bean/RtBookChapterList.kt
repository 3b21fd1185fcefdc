/*
 * Models a response holding a result code, a message and a wrapped list of chapter entries, each
 * one Java-serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtBookChapterList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
            var chapterList: List<BookVo>
    )

    data class BookVo(
        var directionName: String,
        var errorCount: String,
        var id: String,
        var pid: String
    ): Serializable
}
