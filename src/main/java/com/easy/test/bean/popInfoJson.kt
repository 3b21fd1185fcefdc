/*
 * Serializable data class holding an id, two time strings and a Long interval.
 */
package com.easy.test.bean

import java.io.Serializable

data class popInfoJson(
        var id :String,
        var windowsEndTime: String,
        var windowsStartTime: String,
        var intervalTime: Long
) : Serializable
