/*
 * Holds a banner response: result code, message, and a Data wrapper listing banners with image,
 * type, status and link ids.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtGenBanner(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var genBannerList: List<GenBanner>
    )

    /**
     * Only this nested class implements Serializable; the outer response and its Data do not.
     */
    data class GenBanner(
        var id: String,
        var bannerImg: String,
        var bannerType: Int,
        var bannerStatus: Int,
        var linkId: String,
        var newsId: String
    ):Serializable
}
