/*
 * Serializable data class pairing a text string with an Int result code.
 */
package com.easy.test.bean

import java.io.Serializable

data class testBean(
        var text: String,
        var resultCode: Int
) : Serializable
