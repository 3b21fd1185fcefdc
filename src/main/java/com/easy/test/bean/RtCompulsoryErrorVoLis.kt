/*
 * Models a response carrying a result code, a message and a payload of error groups, each holding
 * per-entry error counts; only the two nested record types are Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 *compulsoryErrorVoList	    Array	    错题数组
 *userCompulsorySubErrorVoList	    Array    管理科目集合
 *
 */
data class RtCompulsoryErrorVoLis(var data: Data,var resultCode: String, var resultMsg: String){
    data class Data(var compulsoryErrorVoList: List<UserCompulsoryErrorVo>)

    /**
     * Each group nests its own entry list, so a total for one group means summing errorCount
     * across its entries.
     */
    data class UserCompulsoryErrorVo(
        var userCompulsorySubErrorVoList: List<UserCompulsorySubErrorVo>,
        var bankName: String,
        var relationId: String) : Serializable
    /**
     * Serializable, unlike the outer response and Data.
     */
    data class UserCompulsorySubErrorVo(var bankName: String,
                                        var compulsoryId: String,
                                        var compulsorySubId: String,
                                        var errorCount: Int) : Serializable
}
