/*
 * Holds a response shape in which a wrapper with a result code and message wraps a Data object,
 * whose list holds question records that each carry their own list of option records.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtUserErrorQuestionsVoList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var userErrorQuestionsVoList: List<UserErrorQuestionsVo>
    )

    /**
     * This type and CeQuestionOption are Serializable, so one question and its options can be
     * serialized, while the outer wrapper and Data are not.
     */
    data class UserErrorQuestionsVo(
        var analysisIsShow: Int,
        var isRight: Int,
        var myAnswer: String,
        var options: List<CeQuestionOption>,
        var quesAnswer: String,
        var quesId: String,
        var quesImg: String,
        var quesName: String,
        var quesType: String,
        var questionAnalysis: String,
        var rightAnswer: String
    ) : Serializable

    data class CeQuestionOption(

        var imgType: Int,
        var optionId: String,
        var questionId: String,
        var optionName: String,
        var optionValue: String,
        var optionImg: String,
        var checked: String
    ) : Serializable
}
