/*
 * Data classes for a response that holds a result code, a message and a list of collected course
 * items, each with nested teacher records. The item and teacher types implement Serializable, so
 * they can go through Java serialization; the outer wrapper and Data do not.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Every property has a non-null type, so Kotlin code cannot assign null to data, resultCode or
 * resultMsg.
 */
data class RtGenUserCollectCurList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
){
    data class Data(
        var collectList: List<GenUserCollectCurVo>
    )

    /**
     * Every field is a String, including flags such as isTeacher and realNameState.
     */
    data class CeTeacherVo(
        var directionId: String,
        var education: String,
        var frontCert: String,
        var graduatedCert: String,
        var graduatedSchool: String,
        var idcard: String,
        var isTeacher: String,
        var jobYears: String,
        var livling: String,
        var personTeachAdvantage: String,
        var realName: String,
        var realNameState: String,
        var reverseCert: String,
        var teacherName: String,
        var teacherPhoto: String,
        var teacherTitle: String,
        var teacherType: String,
        var titleCert: String
    ):Serializable

    /**
     * topicsPrice is held as a String, while nowPrice and lessonPrice are Doubles. teacherVoList
     * must be Serializable along with this class for serialization to succeed.
     */
    data class GenUserCollectCurVo(
        var labelId: String,
        var lessonName: String,//课程名称
        var buyCount: Int,//购买人次
        var collectType: String,
        var corrId: String,
        var id: String,
        var recDate: String,
        var teacherVoList: List<CeTeacherVo>,//老师信息
        var topicsId: String,
        var topicsImg: String,
        var topicsName: String,
        var topicsPrice: String,
        var topicsStatus: String,
        var topicsType: Int,
        var nowPrice: Double,
        var lessonPrice: Double,//课程价格
        var userId: String
    ) : Serializable
}
