/*
 * Models a message-list response: a result code and text, plus a Data wrapper around a mutable
 * list of Msg entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class MsgList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(var messageList: MutableList<Msg>)
    /**
     * Only Msg implements Serializable; MsgList and Data do not.
     */
    data class Msg(
        var fromId: String,
        var id: String,
        var userId: String,
        var corrId: String,
        var messageType: String,
        var messageStatus: String,
        var content: String,
        var userKind: String,
        var createDate: String
    ):Serializable
}
