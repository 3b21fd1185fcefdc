/*
 * Response wrapper carrying a weekly list of date and price entries.
 */
package com.easy.test.bean

import java.io.Serializable

data class AtcPriceList(
    var `data`: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var weekPriceList: List<Bean>
    )

    /**
     * Only Bean implements Serializable.
     */
    data class Bean(
        var date: String,
        var price: Double
    ):Serializable
}
