/*
 * Serializable wrapper holding one mutable list of CeDirectionModel entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class UserDirectionJson(
    var directionList: List<CeDirectionModel>
):Serializable
