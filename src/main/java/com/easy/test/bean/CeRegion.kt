/*
 * Serializable region node linked to its parent by code and ranked by level.
 */
package com.easy.test.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CeRegion(
    var regionCode: String,
    var regionParentCode: String, // -1省级
    var regionName: String,
    var regionLevel: Int, //-1省级 0市级 1区级
) : Serializable
