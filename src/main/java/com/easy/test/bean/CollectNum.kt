/*
 * Response holding a result code, a message, and integer collect and user-label counts.
 */
package com.easy.test.bean

data class CollectNum(
    var resultCode: String,
    var resultMsg: String,
    var collectNum: Int,
    var userLabelNum: Int
)
