/*
 * Models a mock-exam score response: a result code and message, plus a data object holding a list
 * of score entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeMockExamScoreList(var data: Data, var resultCode: String, var resultMsg: String) {

    data class Data(var topList: List<CeMockExamScoreVo>)

    /**
     * Only this entry class is Serializable; the outer response and its Data wrapper are not.
     */
    data class CeMockExamScoreVo(var answerDate: String, var id: String, var mockId: String, var mockStatus: String, var nickname: String, var userId: String, var score: Double, var topNum: String) : Serializable
}
