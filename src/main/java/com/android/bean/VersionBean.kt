/*
 * Holds a result code and message wrapping a Data object, whose single field is a VersionInfo
 * record of string fields.
 */
package com.android.bean

import java.io.Serializable

data class VersionBean(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var version: VersionInfo
    )

    /**
     * Only VersionInfo implements Serializable, so it can be passed on alone where the outer
     * classes cannot.
     */
    data class VersionInfo(
        var id: String,
        var createTime: String,
        var versionName: String,
        var versionUrl: String,
        var note: String,
        var versionNumber: String
    ):Serializable
}
