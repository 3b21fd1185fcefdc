/*
 * Serializable direction record holding name, region code and pid strings, exempt from shrinking.
 */
package com.easy.test.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CeDirectionModel(
    var pids: String,
    var regionCode: String,
    var directionName: String,
    var pid: String
) : Serializable
