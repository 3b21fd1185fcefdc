/*
 * Bundles a question list with useTime, userId, meId, an integer score and testState into one
 * Serializable object.
 */
package com.easy.test.bean

import java.io.Serializable

data class MoldSubmitJson(
    var quesList: List<RtMockExamQuestionList.CeMockExamQuestionsVo>,
    var useTime: String,
    var userId: String,
    var score: Int,
    var meId: String,
    var testState: Int
) : Serializable
