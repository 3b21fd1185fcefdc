/*
 * Models a wallet result as nested data classes: a result code and message wrap Data, which wraps
 * one Wallet whose fields are all strings, so any arithmetic on them needs parsing first.
 */
package com.android.bean

import java.io.Serializable

data class WalletBean(
    var resultCode: String,
    var resultMsg: String,
    var data: Data
) {
    data class Data(
        var wallet: Wallet
    )

    /**
     * Only Wallet implements Serializable, so it can be serialized on its own without its
     * wrappers; any field added here must also be serializable.
     */
    data class Wallet(
        var userId: String,
        var id: String,
        var rebateTicket: String,
        var profitTicket: String,
        var releaseTicket: String,
        var estateTicket: String,
        var interestTicket: String,
        var elseTicket: String,
        var rechargeTotal: String,
        var ticketSum: String,
        var rechargeAdd: String,
        var pyramidTotal: String,
        var profitSum: String,
        var lockTicketCount: String,
        var lockTicket: String,
        var lockDays: String,
        var activateAdd: String
    ):Serializable
}
