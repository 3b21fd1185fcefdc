/*
 * Holds a response with a result code, a message and a list of questions, each carrying its
 * options; only the question and option types implement Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtPlatformQuestionErrorList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var quesList: List<CePlatformQuestionsVo>
    )

    /**
     * A question built without myAnswer or isRight starts with an empty answer and isRight of 0;
     * serializing it also serializes options, which works because CeQuestionOption is Serializable
     * too.
     */
    data class CePlatformQuestionsVo (
        var collStatus: Int,
        var quesAnswer: String,
        var quesId: String,
        var quesImg: String,
        var quesName: String,
        var quesType: String,
        var questionAnalysis: String,
        var sort: Int,
        var options: List<CeQuestionOption>,
        var myAnswer: String = "",
        var isRight: Int = 0,
    ): Serializable

    data class CeQuestionOption(
        var imgType: Int,
        var optionId: String,
        var questionId: String,
        var optionName: String,
        var optionValue: String,
        var optionImg: String,
        var checked: String,
    ): Serializable
}
