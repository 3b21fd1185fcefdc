/*
 * Pairs an image path with an isAdd flag, and is Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class SelectImgBean(
    var path:String,
    var isAdd: Boolean
):Serializable {

}
