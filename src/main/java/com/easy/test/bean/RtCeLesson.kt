/*
 * Models a lesson-detail response as plain mutable Kotlin data classes with no logic of their own.
 * RtCeLesson wraps a result code and message around one Data payload, and Data gathers the product
 * label, teachers, group buys, evaluations, attachments and lesson table lists. Each generated
 * equals, hashCode and copy covers every constructor property, and every property is a var, so
 * changing a field changes the hash of an object already stored in a hash-based collection.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Both resultCode and resultMsg are kept as raw strings and are not checked here; the payload sits
 * in the backticked data property.
 */
data class RtCeLesson(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * No parameter has a default or a nullable type, so building a Data needs every list and
     * value. Data does not implement Serializable, so Java serialization of a whole RtCeLesson
     * fails even though most nested types allow it.
     */
    data class Data(
        var ceGroupbuyInfoList: List<CeGroupbuyInfoVo>,
        var ceProductLabel: CeProductLabel,
        var ceProductLabelAttachList: List<CeProductLabelAttach>,
        var ceProductLabelEvaluateList: List<CeProductLabelEvaluate>,
        var ceProductLabelLessonTableList: List<RtUserTableList.CeUserLessonTableVo>,
        var ceTeacherVoList: List<CeTeacherVo>,
        var groupbuyCount: Int,
        var groupbuyId: String,
        var groupbuyNum: Int,
        var groupbuyPrice: Double,
        var isCollect: Int,
        var isBuy: Int,
        var ceUserLabelId: String
    )

    /**
     * The dates and topTime are plain strings that are never parsed, and depositPrice is a Double.
     */
    data class CeProductLabel(
        var description: String,
        var descs: String,
        var endDate: String,
        var extend1: String,
        var extend2: String,
        var extend3: String,
        var id: String,
        var lableList: List<CeLableList>,
        var lables: String,
        var name: String,
        var productLabelId: String,
        var startDate: String,
        var teacherList: List<CeTeacherVoNew>,
        var topTime: String,
        var topicsImg: String,
        var appIosBuyId: String,//ios 内购id，用于内购
        var teacherQrcode: String,
        var labelCode: String,
        var labelMsgCode: String,
        var labelName: String,
        var buyCount: Int,
        var isGroupbuy: Int,
        var number: Int,
        var depositPrice: Double,//	订金金额
        var topicsType: Int,
        var isDiscounts: Int,
        var virtualSaleCount: Int,//虚拟销量
        var payType: Int,
        var lessonDescContent: String,
        var topLevel: String,
        var topScore: String,
        var topNumber: String,
        var isEval: Int
    ): Serializable



    /**
     * Element type of CeProductLabel.lableList.
     */
    data class CeLableList(
        var name: String,
        var type: Int
    ): Serializable

    /**
     * A three-field teacher record used by CeProductLabel.teacherList, separate from the fuller
     * CeTeacherVo.
     */
    data class CeTeacherVoNew(
        var id: String,
        var teacherName: String,
        var teacherPhoto: String
    ): Serializable

    /**
     * Element type of Data.ceGroupbuyInfoList; its counts are plain Ints with no range check.
     */
    data class CeGroupbuyInfoVo(
        var buyLessonName: String,
        var buyerSum: Int,
        var createDate: String,
        var endDate: String,
        var groupId: String,
        var groupbuyNum: Int,
        var id: String,
        var nickname: String,
        var photoUrl: String,
        var relationId: String,
        var state: Int,
        var userId: String
    ): Serializable

    /**
     * Element type of Data.ceTeacherVoList; every field is a String, even isTeacher and jobYears.
     */
    data class CeTeacherVo(
        var description: String,
        var directionId: String,
        var education: String,
        var frontCert: String,
        var graduatedCert: String,
        var graduatedSchool: String,
        var id: String,
        var idcard: String,
        var isTeacher: String,
        var jobYears: String,
        var livling: String,
        var personTeachAdvantage: String,
        var realName: String,
        var realNameState: String,
        var reverseCert: String,
        var teacherName: String,
        var teacherPhoto: String,
        var teacherType: String,
        var teacherTitle: String,
        var titleCert: String,
        var teacherTitleName: String,
        var userId: String
    ): Serializable

    /**
     * The evaluateStarLevel field is an Int with no enforced range.
     */
    data class CeProductLabelEvaluate(
        var evaluateAuditState: Int,
        var evaluateContent: String,
        var evaluateStarLevel: Int,
        var id: String,
        var labelId: String,
        var nickname: String,
        var photoUrl: String,
        var recDate: String,
        var userId: String
    ): Serializable

    /**
     * Element type of Data.ceProductLabelAttachList.
     */
    data class CeProductLabelAttach(
        var extend1: String,
        var attachName: String,
        var attachUrl: String,
        var id: String,
        var labelId: String,
        var attachType: Int
    ): Serializable
}
