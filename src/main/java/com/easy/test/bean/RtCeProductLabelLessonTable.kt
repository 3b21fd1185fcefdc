/*
 * Wraps one lesson table, typed as CeUserLessonTableVo, with a result code and message.
 */
package com.easy.test.bean

data class RtCeProductLabelLessonTable(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceProductLabelLessonTable: RtUserTableList.CeUserLessonTableVo
    )
}
