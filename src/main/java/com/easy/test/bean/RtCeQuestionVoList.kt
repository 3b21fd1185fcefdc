/*
 * Holds a nested response: a result code and message wrapping Data, whose question list gives each
 * question its own list of options.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Only the nested question and option classes implement Serializable, not this wrapper or Data.
 */
data class RtCeQuestionVoList(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {

    data class Data(
        var ceQuestionVoList: List<CeMockExamQuestionsVo>
    )

    /**
     * Every property is a var, so changing one after the object enters a hash-based set or map
     * changes its data-class hashCode.
     */
    data class CeMockExamQuestionsVo(
        var isCollect: String,
        var analysisIsShow: Int,
        var myAnswer: String,
        var isRight: String,
        var quesAnswer: String,
        var quesId: String,
        var quesImg: String,
        var quesName: String,
        var quesType: String,
        var questionAnalysis: String,
        var sort: String,
        var options: List<CeQuestionOption>
    ) : Serializable

    data class CeQuestionOption(
        var imgType: Int,
        var optionId: String,
        var questionId: String,
        var optionName: String,
        var optionValue: String,
        var optionImg: String,
        var simValue: String,
        var checked: Int
    ): Serializable
}
