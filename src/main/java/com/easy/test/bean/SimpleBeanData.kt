/*
 * Wraps a SimpleBean with a result code and message, all mutable properties.
 */
package com.easy.test.bean

data class SimpleBeanData (
    var simpleBean: SimpleBean,
    var resultCode: String,
    var resultMsg: String
)
