/*
 * Models a news response: a result code and message sit beside a data wrapper holding the list of
 * news entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class NewsList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
            var genNewsList: List<Info>
        )

    /**
     * Only this entry type is Serializable, so one entry can be serialized on its own; newsImg may
     * be omitted.
     */
    data class Info(
            var id: String,
            var newsKind: String,
            var newsSource: String,
            var newsImg: String = "",
            var title: String,
            var viceTitle: String,
            var collectCount: String,
            var recommedLable: String,
            var newsTime: String,
            var content: String
    ) : Serializable
}
