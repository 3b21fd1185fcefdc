/*
 * Holds the response to an open-lesson detail request: a result code and message around a Data
 * payload. The payload bundles one lesson, its product label and that label's lesson table
 * entries, which reuse the entry type from RtUserTableList. Every property is a non-null var, so
 * the constructors require every value.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeOpenLessonDetail(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Data does not implement Serializable, so only the lesson and the label inside it can go
     * through Java serialization on their own.
     */
    data class Data(
        var ceOpenLesson: CeOpenLesson,
        var ceProductLabel: CeProductLabel,
        var ceProductLabelLessonTableList: List<RtUserTableList.CeUserLessonTableVo>
    )

    /**
     * The start and end dates are strings, so comparing or ordering them needs parsing first.
     */
    data class CeOpenLesson(
        var id: String,
        var directionId: Int,
        var lessonAuditionCount: Int,
        var lessonDesc: String,
        var lessonEnabledState: Int,
        var lessonEndDate: String,
        var lessonImg: String,
        var lessonStartDate: String,
        var lessonTitle: String,
        var realName: String,
        var regionName: String,
        var regionCode: String
    ): Serializable {
    }

    /**
     * Only isGroupbuy, isLesson and lessonType are Int; every other field, including prices and
     * counts, is a String and must be converted before any arithmetic.
     */
    data class CeProductLabel(
        var classNo: String,
        var depositPrice: String,
        var description: String,
        var extend1: String,
        var extend2: String,
        var extend3: String,
        var id: String,
        var isGroupbuy: Int,
        var isLesson: Int,
        var labelCode: String,
        var labelDesc: String,
        var labelMsgCode: String,
        var labelName: String,
        var labelStatus: String,
        var labelType: String,
        var lessonBuyCount: String,
        var lessonDescContent: String,
        var lessonEndDate: String,
        var lessonId: String,
        var lessonPrice: String,
        var lessonStartDate: String,
        var lessonType: Int,
        var levels: String,
        var payFeesPrice: String,
        var livingState: String,
        var payType: String,
        var pid: String,
        var pids: String,
        var pullFlv: String,
        var pullM3u8: String,
        var pullRtmp: String,
        var pushUrl: String,
        var recDate: String,
        var recStatus: String,
        var recUserId: String,
        var simValue: String,
        var sort: String,
        var t1: String,
        var t2: String,
        var teacherQrcode: String,
        var topicsId: String,
        var updateDate: String,
        var updateUserId: String
    ): Serializable{

    }
}
