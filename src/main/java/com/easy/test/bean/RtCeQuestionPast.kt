/*
 * Models a response that carries a past-paper question bank, the user's log for it, and the bank's
 * questions with their answer options. The outer class wraps Data, which holds the bank, the log
 * and the question list, and each question holds its options. The nested types other than Data
 * implement Serializable, but Data and the outer class do not.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeQuestionPast(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var quesList: List<CePastQuestionsVO>,
        var isHistory: String,
        var ceQuestionPastUserLog: ceQuestionPastUserLog,
        var ceQuestionPast: CeQuestionPast
    )

    data class CeQuestionPast(
        var bankName: String,
        var bankStatus: Int,
        var bankSummarize: String,
        var bankYear: String,
        var directionId: String,
        var haveExerciseUserCount: Int,
        var id: String,
        var questionCount: Int
    ): Serializable

    /**
     * The class name starts lowercase and is the same identifier as the Data property that holds
     * it.
     */
    data class ceQuestionPastUserLog(
        var answerDate: String,
        var exerciseStatus: Int,
        var id: String,
        var pastId: String,
        var totalQuestionCount: Int,
        var totalRightQuestionCount: Int,
        var totalTime: String,
        var userId: String
    ): Serializable

    data class CePastQuestionsVO(
        var analysisIsShow: Int,
        var myAnswer: String,
        var isCollect: Int, // 是否收藏
        var isRight: Int, // 是否正确
        var quesAnswer: String,
        var quesId: String,
        var quesImg: String,
        var quesName: String,
        var quesType: String,
        var questionAnalysis: String,
        var sort: Int,
        var options: List<CeQuestionOptionVo>
    ): Serializable

    /**
     * An option is reached through its question's options list and also stores that question's id.
     */
    data class CeQuestionOptionVo(
        var imgType: Int,
        var optionId: String,
        var questionId: String,
        var optionName: String,
        var optionValue: String,
        var optionImg: String,
        var checked: Int
    ): Serializable
}
