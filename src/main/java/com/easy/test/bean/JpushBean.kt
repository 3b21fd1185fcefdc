/*
 * Pairs an integer push type with a relation id string, both mutable.
 */
package com.easy.test.bean

data class JpushBean(
    var pushType: Int,
    var relationId: String
)
