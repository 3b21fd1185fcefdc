/*
 * Holds a response's result code, message and a user id.
 */
package com.easy.test.bean

data class SimpleBean(
    var resultCode: String,
    var resultMsg: String,
    var userId: String
)
