/*
 * Models an article response: a result code, message and collect status, with Data wrapping one
 * Info article whose fields are all strings.
 */
package com.easy.test.bean

import java.io.Serializable

//文章数据解析类
data class NewsInfo(
    var data: Data,
    var collectStatus: String,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(var genNews: Info)
    /**
     * Only Info implements Serializable; NewsInfo and Data do not.
     */
    data class Info(
        var content: String,
        var title: String,
        var createDate: String,
        var delFlag: String,
        var id: String,
        var newsImg: String,
        var productList: String,
        var sort: String,
        var updateDate: String
    ):Serializable
}
