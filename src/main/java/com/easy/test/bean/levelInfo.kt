/*
 * Data class pairing a level number, id strings and description with a mutable label list.
 */
package com.easy.test.bean

data class levelInfo(
        var level: Int,
        var pid:String,
        var chooseId: String,
        var labelDesc: String,
        var ceProductLabelList: MutableList<CeProductLabelList.CeProductLabel>
) {
    /**
     * Returns a new levelInfo from the current fields; both instances share the same list object.
     */
    private fun getlevelInfo(): levelInfo {
        return levelInfo(level, pid, chooseId, labelDesc, ceProductLabelList)
    }
}
