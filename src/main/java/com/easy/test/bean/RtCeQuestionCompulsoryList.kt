/*
 * Models a response envelope whose Data payload wraps a list of question-bank entries; only those
 * entries implement Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * resultCode and resultMsg carry the outcome as strings next to the data payload.
 */
data class RtCeQuestionCompulsoryList( var data: Data, var resultCode: String, var resultMsg: String) {
    /**
     * Neither this wrapper nor the outer envelope implements Serializable.
     */
    data class Data( var ceQuestionCompulsoryList: List<CeQuestionCompulsory>)
    //  haveExerciseUserCount:做题人数
    // bankName:标题
    // bankSummarize:简介
    // bankYear:年份
       data class CeQuestionCompulsory(var id:String,var bankName:String,var bankStatus:Int,
                                       var bankSummarize:String,var bankYear:String,var  directionId:String,
                                       var haveExerciseCount:Int, var haveExerciseUserCount :Int,
                                       var regionName:String, var regionCode:String,var questionCount:Int,var rightRate:String):Serializable
}
