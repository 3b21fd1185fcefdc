/*
 * Like the single lesson-table response, but Data holds a list of CeUserLessonTableVo entries.
 */
package com.easy.test.bean

data class RtCeProductLabelLessonTableList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceProductLabelLessonTableList: List<RtUserTableList.CeUserLessonTableVo>
    )
}
