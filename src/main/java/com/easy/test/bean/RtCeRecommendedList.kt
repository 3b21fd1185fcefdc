/*
 * Models a recommended-list response: a result code and message wrapping a list of entries, each
 * carrying nested teacher and label lists. Only the three nested classes implement Serializable,
 * not the wrapper.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * All properties are non-null vars without defaults, so every value must be supplied at
 * construction.
 */
data class RtCeRecommendedList(
    var data: ArrayList<Data>,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Dates and the top-prefixed fields stay plain Strings, unparsed; only buyCount, number and
     * topicsType are Int.
     */
    data class Data(
        var buyCount: Int,
        var descs: String,
        var endDate: String,
        var extend1: String,
        var extend2: String,
        var extend3: String,
        var id: String,
        var isGroupbuy: String,
        var lableList: List<CeLableList>,//标签的集合
        var lables: String,
        var name: String,
        var number: Int,
        var productLabelId: String,
        var startDate: String,
        var teacherList: List<CeTeacherVo>,//讲师的集合
        var topicsImg: String,
        var topicsType: Int,
        var labelName: String,
        var topTime: String,
        var topLevel: String,
        var topScore: String,
        var topNumber: String,
        var shortName: String
    ) : Serializable

    data class CeTeacherVo(
        var id: String,
        var teacherName: String,
        var teacherPhoto: String
    ) : Serializable

    data class CeLableList(
        var name: String,
        var type: Int
    ) : Serializable
}
