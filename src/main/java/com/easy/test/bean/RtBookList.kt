/*
 * Same layout as the chapter response, but the wrapped list field is bookList; only its entries
 * implement Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtBookList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var bookList: List<BookVo>
    )

    data class BookVo(
        var directionName: String,
        var errorCount: String,
        var id: String,
        var pid: String
    ): Serializable
}
