/*
 * Result code, message and order info, each a mutable non-null string.
 */
package com.easy.test.bean

data class SimpleBeanOrder (
    var resultCode: String,
    var resultMsg: String,
    var orderInfo: String
)
