/*
 * Holds a mock exam question list response, where a result code and message wrap a Data holder
 * whose list carries each question with its answer state and its options. Questions and options
 * are Serializable, but the outer response and Data are not.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtMockExamQuestionList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
        data class Data(
            var quesList: List<CeMockExamQuestionsVo>
        )

    /**
     * Every field is non-null, so parsed input must supply each one.
     */
    data class CeMockExamQuestionsVo(
            var isCollect: Int,    //是否收藏 0 未收藏 1已收藏,
            var analysisIsShow: Int,    //答案解析是否可以显示
            var myAnswer: String,//我的答案
            var isRight: String,
            var quesAnswer: String,//题目答案,
            var quesId: String,//题目id
            var quesImg: String,//题目图片地址,
            var quesName: String,//题目名字,
            var quesType: String,//题目类型,
            var questionAnalysis: String,//题目解析
            var sort: String,
            var options: List<CeQuestionOption>
    ) :Serializable

    //题目选项
    data class CeQuestionOption(
        var imgType: Int,
        var optionId: String, //选项id,
        var questionId: String, //题目id,
        var optionName: String,//选项名字,
        var optionValue: String,//选项值,
        var optionImg: String, //图标
        var checkedDoun: String,
        var checked: String//是否选择

        )  :Serializable

}
