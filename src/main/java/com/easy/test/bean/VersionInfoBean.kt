/*
 * Holds a version-check response: a result code and message sit beside data, which wraps one
 * VersionInfo record.
 */
package com.easy.test.bean

import java.io.Serializable

data class VersionInfoBean(var data: Data,
                           var resultCode: String,
                           var resultMsg: String)
{
    /**
     * Only this nested class is Serializable; the outer bean and Data are not.
     */
    data class VersionInfo(var description: String,
                           var mandatory: Int,
                           var title: String,
                           var url: String,
                           var versionCode: String,
                           var versionName: String) : Serializable
    data class Data(var appVersion: VersionInfo)
}
