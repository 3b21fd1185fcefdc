/*
 * Holds a push URL and OBS address and name, alongside a result code and message.
 */
package com.easy.test.bean

data class RtLivingPush(
    var obsAddress: String,
    var obsName: String,
    var pushUrl: String,
    var resultCode: String,
    var resultMsg: String
)
