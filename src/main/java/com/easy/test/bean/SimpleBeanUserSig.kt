/*
 * Mutable holder of nine string values, including a result code and message, with data-class
 * equality and copy.
 */
package com.easy.test.bean

data class SimpleBeanUserSig (
    var appKey: String,
    var cameraSig: String,
    var randomStr: String,
    var resultCode: String,
    var resultMsg: String,
    var sdkAppId: String,
    var signature: String,
    var timeStamp: String,
    var userSig: String
)
