/*
 * Wraps a list of serializable label entries, each with a selection flag, topic id, title and two
 * price strings.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCeLabelList(var data: List<Data>) {

    data class Data(var sele: Int, var name: String, var topicId: String, var title: String, var price: String, var nowPrice: String) : Serializable
}
