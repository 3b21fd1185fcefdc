/*
 * A response wrapper pairs a result code and message with a Data object listing past-exam banks,
 * each with name, year, summary, direction, status and practice counts.
 */
package com.easy.test.bean

import java.io.Serializable

// 试题库-历年真题库
data class RtCeQuestionPastList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceQuestionPastList: List<CeQuestionPastVo>
    )

    /**
     * Only each entry is Serializable; the outer wrapper is not.
     */
    data class CeQuestionPastVo(
        var bankName: String,// 题库名称
        var bankStatus: Int,// 题库状态
        var bankSummarize: String,// 题库简介
        var bankYear: String,// 所属年份
        var directionId: Int,// 所属方向的id
        var exerciseStatus: Int,// 答题状态
        var haveExerciseUserCount: Int,// 当前已参加练习人数
        var id: String,// 表id
        var questionCount: Int// 题目数量
    ): Serializable
}
