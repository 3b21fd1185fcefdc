/*
 * Holds a response shape: a result code and message wrapping Data, which pairs a list of
 * questions, each with its own options, with one question bank record. All properties are mutable
 * vars, and only the question, option and bank types implement java.io.Serializable.
 */
package com.easy.test.bean

data class RtCeQuestionCompulsory(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var quesList: List<CePastQuestionsVO>,
        var ceQuestionCompulsory: CeQuestionCompulsory,
    )

    /**
     * Serializing a question also writes its nested options, which works because
     * CeQuestionOptionVo is Serializable as well.
     */
    data class CePastQuestionsVO(
        var isCollect: Int,
        var analysisIsShow: Int,
        var myAnswer: String,
        var isRight: Int,
        var quesAnswer: String,
        var quesId: String,
        var quesImg: String,
        var quesName: String,
        var quesType: String,
        var questionAnalysis: String,
        var sort: String,
        var options: List<CeQuestionOptionVo>
    ): java.io.Serializable

    data class CeQuestionOptionVo(
        var imgType: Int,
        var optionId: String,
        var questionId: String,
        var optionName: String,
        var optionValue: String,
        var optionImg: String,
        var checked: String
    ): java.io.Serializable


    /**
     * Id and year are kept as String, while status and both counts are Int.
     */
    data class CeQuestionCompulsory(
        var id: String,
        var bankName: String,
        var bankStatus: Int,
        var bankSummarize: String,
        var bankYear: String,
        var directionId: String,
        var haveExerciseUserCount: Int,
        var questionCount: Int,
        var regionName: String,
        var regionCode: String
    ) : java.io.Serializable
}
