/*
 * Flat, non-Serializable response of phone, validation state, result code and two messages.
 */
package com.easy.test.bean

data class RtUserCheck(
    var phone: String,
    var validateState: String,
    var resultCode: String,
    var resultMsg: String,
    var showMsg: String
)
