/*
 * Models a response with a result code, a message and a Data wrapper holding withdrawal records;
 * only the record class is Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * 提现
 */
data class RtWithdrawalsList(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Nests the record list under the response's data field.
     */
    data class Data(
        var withdrawalsList: List<CeWithdrawals>
    )

    /**
     * Money, income and dates are strings; status, category, currency and type are integer codes.
     */
    data class CeWithdrawals(
        var bankAddress: String,
        var bankNum: String,
        var bankType: String,
        var createTime: String,
        /**
         * 审核日期
         */
        var auditDate: String,
        var id: String,
        var note: String,
        var realName: String,
        var status: Int,
        var withdrawalsCategory: Int,
        var withdrawalsCurrency: Int,
        var withdrawalsIncome: String,
        var withdrawalsMoney: String,
        var withdrawalsStatus: Int,
        var updateTime: String,
        var withdrawalsPersonId: String,
        /**
         * 失败原因
         */
        var withdrawalsFailReason: String,
        var withdrawalsType: Int
    ):Serializable
}
