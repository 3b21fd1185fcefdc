/*
 * Data class pairing a level number, id strings and description with a mutable list of
 * RtCeLabelList.Data.
 */
package com.easy.test.bean

data class levelNewInfo(
    var level: Int,
    var pid: String,
    var chooseId: String,
    var labelDesc: String,
    var ceProductLabelList: MutableList<RtCeLabelList.Data>
) {
    /**
     * Returns a new instance that shares the same list object.
     */
    private fun getlevelNewInfo(): levelNewInfo {
        return levelNewInfo(level, pid, chooseId, labelDesc, ceProductLabelList)
    }
}
