/*
 * Bundles a list of RtCeQuestionPast.CePastQuestionsVO with a duration, pastId and userId into one
 * Serializable value.
 */
package com.easy.test.bean

import java.io.Serializable

data class PastpastSubmitJson(
        var quesList: List<RtCeQuestionPast.CePastQuestionsVO>,
        var duration: String,
        var pastId: String,
        var userId: String

) : Serializable
