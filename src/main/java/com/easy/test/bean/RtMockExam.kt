/*
 * Models a result envelope that holds a code, a message and a Data payload, which pairs one
 * MockExamVo with one CeProductLabel. All four are Kotlin data classes, so equality, hashCode,
 * toString and copy are built from their constructor properties. Every property is a non-null var,
 * so each value must be supplied when an instance is built.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Only the nested MockExamVo and CeProductLabel implement Serializable; this wrapper and Data do
 * not.
 */
data class RtMockExam(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var mockExamVo: MockExamVo,
        var productLabel: CeProductLabel
    )

     /**
      * A nested rather than inner class, so it holds no reference to an RtMockExam and can be
      * serialized alone; all its fields, including prices, counts and dates, are kept as String.
      */
     data class CeProductLabel(
        var classNo: String,
        var depositPrice: String,
        var description: String,
        var extend1: String,
        var extend2: String,
        var extend3: String,
        var id: String,
        var isGroupbuy: String,
        var isLesson: String,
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
        var lessonType: String,
        var levels: String,
        var payFeesPrice: String,
        var livingState: String,
        var payType: String,
        var pid: String,
        var pids: String,
        var pullFlv: String,
        var pullN3u8: String,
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
    ) : Serializable

     /**
      * Unlike CeProductLabel, several counts, flags and statuses here are typed Int, while
      * startTime, endTime, answerDate, score and the ids stay String; it is also nested and can be
      * serialized on its own.
      */
     data class MockExamVo(
        var answerDate: String,
        var buyStatus: String,
        var buyVideoStatus: String,
        var directionId: String,
        var endTime: String,
        var examAnswertime: Int,
        var examName: String,
        var examStatus: Int,
        var examSummarize: String,
        var examUserCount: Int,
        var haveExamUserCount: Int,
        var id: String,
        var isQuestionAnalysis: Int,
        var isVideoAnalysis: Int,
        var mockId: String,
        var questionAnalysisIntegral: Int,
        var questionCount: Int,
        var resitExamUserCount: Int,
        var score: String,
        var scoreId: String,
        var startTime: String,
        var topNum: String,
        var userId: String,
        var userState: Int,
        var videoAnalysisMoney: Int,
        var videoRelationId: String,
        var mockStatus: String,
        var whenStr: String
    ):Serializable
}
