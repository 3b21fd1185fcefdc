/*
 * Result code, message, user id and invite phone as mutable non-null strings.
 */
package com.easy.test.bean

data class SimpleBeanRegister (
    var resultCode: String,
    var resultMsg: String,
    var userId: String,
    var invitePhone: String
)
