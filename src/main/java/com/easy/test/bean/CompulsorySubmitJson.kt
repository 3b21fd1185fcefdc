/*
 * Serializable payload joining compulsory IDs, a user ID and a list of
 * RtCeQuestionCompulsory.CePastQuestionsVO entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class CompulsorySubmitJson(
    var compulsoryId: String,
    var compulsorySubId: String,
    var quesList: List<RtCeQuestionCompulsory.CePastQuestionsVO>,
    var userId: String
): Serializable
