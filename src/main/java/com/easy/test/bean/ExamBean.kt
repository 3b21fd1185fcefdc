/*
 * Models an exam result as a result code and message wrapping Data, which holds the exam's id,
 * name and question list, where each question carries its options and answer fields.
 */
package com.easy.test.bean

import java.io.Serializable

data class ExamBean  (
    var data:Data,
    var resultCode:String,
    var resultMsg:String
        ) {
    data class Data(
        var examId:String,
        var examName:String,
        var quesList:ArrayList<question>
    )
    /**
     * Only question and option implement Serializable, so one question with its options can be
     * serialized on its own, while ExamBean and Data cannot.
     */
    data class question(
        var quesId:String,
        var quesName:String,
        var quesImg:String,
        var quesAnswer:String,
        var quesType:Int,
        var quesTypeName:String,
        var questionAnalysis:String,
        var myAnswer:String,
        var isRight:Int,
        var analysisisshow:Int,
        var sort:Int,
        var options:List<option>
    ):Serializable
    data class option (
        var optionId:String,
        var questionId:String,
        var optionName:String,
        var optionValue:String,
        var optionImg:String,
        var checked:Int
    ):Serializable
}
