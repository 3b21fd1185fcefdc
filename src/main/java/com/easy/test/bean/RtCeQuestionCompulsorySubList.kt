/*
 * A response wrapper holds a result code, a message and a Data object, whose list carries each
 * sub-bank entry with its parent ID, status and counts.
 */
package com.easy.test.bean

import java.io.Serializable

// 试题库-专业综合能力子题库
data class RtCeQuestionCompulsorySubList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var ceQuestionCompulsorySubList: List<CeQuestionCompulsorySub>
    )

    /**
     * Only this entry type implements Serializable; the wrapper and Data do not.
     */
    data class CeQuestionCompulsorySub(
        var compulsoryId: String,// 试题库-专业综合能力所属的ID
        var compulsorySubName: String,// 试题库-专业综合能力子题名称
        var compulsorySubStatus: Int,// 试题库-专业综合能力子题状态
        var haveExerciseUserCount: Int,// 当前已参加练习人数
        var haveExerciseCount: Int,// 当前练习中用户量
        var id: String, // 表主键ID
        var questionCount: Int// 题目数量
    ): Serializable
}
