/*
 * Models a result code, a message and a Data wrapper whose popList holds the popup entries. Only
 * the entry class implements Serializable; the outer response and Data do not.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * 获取用户首页弹窗列表
 */
data class RtGenHomePopupWindows(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
){
    /**
     * Nests the list one level down, under data.popList, instead of holding it directly.
     */
    data class Data(
        var popList:List<GenHomePopupWindows>
    )

    /**
     * Dates and start and end times stay raw strings and popupWindowsType an Int, with no parsing
     * or checks here.
     */
    data class GenHomePopupWindows(
        var content: String,
        var id: String,
        var linkId: String,
        var popupWindowsName: String,
        var popupWindowsPic: String,
        var popupWindowsType: Int,
        var updateDate: String,
        var windowsEndTime: String,
        var windowsStartTime: String,
        var createDate: String,
        var flag: String
    ):Serializable
}
