/*
 * Holds a response that lists mock exams: the outer class carries a result code and message plus a
 * Data wrapper, whose list holds one MockExamVo per exam.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Only the nested MockExamVo implements Serializable; this outer class and Data do not.
 */
data class RtMockExamList(
        var data: Data,
        var resultCode: String,
        var resultMsg: String
) {
    data class Data(
            var mockExamList: List<MockExamVo>
    )

    /**
     * Every property is non-null with no default, so each must be supplied at construction; score
     * and topNum are kept as strings, not numbers.
     */
    data class MockExamVo(
            var answerDate: String,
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
            var mockStatus: String
    ):Serializable
}
