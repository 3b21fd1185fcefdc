/*
 * Models a response with a result code, a message and a Data object that holds the lesson list.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * @注释: 直播课列表
 */
data class RtCeOpenLessonList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceOpenLessonList: List<CeOpenLesson>
    )

    /**
     * Only this nested class is Serializable, so one lesson can be serialized on its own, while
     * the wrapper and Data cannot.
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
    ) : Serializable
}
