/*
 * Holds a teacher-statistics response: result code, message, and a Data wrapper around one
 * TeacherStatisticalInfoVo.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtStatisticalInfo(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var bean: TeacherStatisticalInfoVo
    )

    /**
     * Only this nested type is Serializable; totals are Double while the daily counts are Int.
     */
    data class TeacherStatisticalInfoVo(
        var teacherId: String,
        var teacherTotalMoney: Double,
        var thisDayLessonSum: Int,
        var thisDaySum: Int,
        var totalDuration: Double
    ) : Serializable
}
