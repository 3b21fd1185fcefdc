/*
 * Models a response envelope: a result code and message, plus a Data wrapper carrying exactly one
 * GenNews record.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * 资讯
 */
data class RtGenNews(var data: Data, var resultCode: String, var resultMsg: String) {
    /**
     * Holds a single, non-nullable news record.
     */
    data class Data(
        var genNews: GenNews
    )

    /**
     * Only this class implements Serializable, so one record can be serialized without its
     * envelope.
     */
    data class GenNews(
        var browseCount: Int,
        var collectCount: Int,
        var content: String,
        var id: String,
        var newsAuthor: String,
        var newsImg: String,
        var newsKind: Int,
        var newsSource: String,
        var newsStatus: Int,
        var newsTime: String,
        var title: String,
        var viceTitle: String
    ) : Serializable
}
