/*
 * Data classes model a response with a result code, a message and a data part that holds a list of
 * lesson table entries. The outer type holds a Data, which wraps the list. Only the entry type
 * implements Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Neither this envelope nor Data implements Serializable, so only single entries can be serialized
 * with java.io.
 */
data class RtCeProductLabelLessonTableList1(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceProductLabelLessonTableList: List<CeProductLabelLessonTableVo1>
    )

    /**
     * Every property is a non-null var. Only groupDetail has a default, so it is the one argument
     * a constructor call may omit. Dates, durations and progress are held as String, while
     * lessonTableType and isOpen are Int.
     */
    data class CeProductLabelLessonTableVo1(
        var attendEndDate: String,
        var attendStartDate: String,
        var attendStatus: String,
        var groupDetail: String = "",
        var groupId: String,
        var id: String,
        var labelId: String,
        var lessonName: String,
        var lastStudyDate: String,
        var lessonId: String,
        var lessonReplayUrl: String,
        var lessonTableDate: String,
        var lessonTableEndDate: String,
        var lessonTableName: String,
        var lessonTableStartDate: String,
        var currentDateStr: String,
        var lessonTableType: Int,
        var pullFlv: String,
        var pullM3u8: String,
        var pullRtmp: String,
        var pushUrl: String,
        var relationId: String,
        var studyDuration: String,
        var studyProgress: String,
        var teacherId: String,
        var realName: String,
        var teacherPhoto: String,
        var videoDuration: String,
        var labelCode: String,
        var teacherReplayUrl: String,
        var sign: String,
        var extend3: String,
        var appidSecret: String,
        var isOpen: Int,
        var adminCode: String,
        var domain: String,
        var roomId: String,
        var roomType: String,
        var studentCode: String,
        var teacherCode: String,
        var token: String,
        var recDate: String,
        var updateDate: String,
        var updateUserId: String
    ) : Serializable
}
