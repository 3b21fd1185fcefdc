/*
 * Holds an integer type code alongside a message string, both mutable.
 */
package com.easy.test.bean

data class JpushLinkMic(
        var commonType : Int,
        var msg : String
)
