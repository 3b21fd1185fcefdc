/*
 * Holds only a result code and message, both mutable non-null strings.
 */
package com.easy.test.bean

data class SimpleBeanTwo (
    var resultCode: String,
    var resultMsg: String
)
