/*
 * Data classes model a response with a result code, a message and a nested data object. That
 * object holds a list of product topics, and each topic carries its own list of teacher records.
 * Every property is a non-nullable var with no default, so each field must be supplied at
 * construction.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeProductTopicsList(var data:Data,var resultCode:String,var resultMsg:String){
    data class Data(var ceProductTopicsList:List<CeProductTopicsVo>)
    /**
     * Implements Serializable, and so does CeTeacherVo, its teacher element type.
     */
    data class CeProductTopicsVo(var id:String,var buyCount:Int,var directionId:String,var teacherVoList:List<CeTeacherVo>,var topicsDesc:String,var topicsImg:String,var topicsName:String,var topicsPrice:Double,var topicsStatus:String,var topicsType:Int,var description:String,var extend1:String,var extend2:String,var extend3:String,var number:Int):Serializable
    data class CeTeacherVo(var directionId:String,var education:String,var frontCert:String,var graduatedCert:String,var graduatedSchool:String,var idcard:String,var isTeacher:String,var jobYears:String,var livling:String,var personTeachAdvantage:String,var realName:String,var realNameState:String,var reverseCert:String,var teacherName:String,var teacherPhoto:String,var teacherTitle:String,var teacherType:String,var titleCert:String):Serializable
}
