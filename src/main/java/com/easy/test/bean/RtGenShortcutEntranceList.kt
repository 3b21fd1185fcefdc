/*
 * Models a response envelope whose Data wraps a list of shortcut entrance records, alongside a
 * result code and message.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * 快捷入口列表
 */
data class RtGenShortcutEntranceList(var data: Data, var resultCode: String, var resultMsg: String) {
    data class Data(
        var genShortcutEntranceList: List<GenShortcutEntrance>
    )

    /**
     * Unlike the envelope and Data, each entry is Serializable on its own.
     */
    data class GenShortcutEntrance(
        var id: String,
        var entranceName: String,
        var entrancePic: String,
        var shortcutEntranceType: Int
    ) : Serializable
}
