/*
 * Response wrapper around banner entries, a result code and a message.
 */
package com.easy.test.bean

import java.io.Serializable

data class BannerList(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var genBannerList: List<BannerInfo>
    )

    /**
     * Only BannerInfo is Serializable; type defaults to empty, so callers may omit it.
     */
    data class BannerInfo(
        var id: String,
        var newsId: String,
        var type: String = "",
        var bannerImg: String,
        var content: String
    ):Serializable
}
