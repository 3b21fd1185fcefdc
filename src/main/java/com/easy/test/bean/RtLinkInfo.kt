/*
 * Holds a link application response: a result code and message, plus one LinkApplication record in
 * which status is the only Int field.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * @Description 连麦信息.<br/>
 *
 */
data class RtLinkInfo(var linkBean: LinkApplication, var resultCode: String, var resultMsg: String) {
    /**
     * Only LinkApplication implements Serializable, so it can go through Java serialization on its
     * own, unlike RtLinkInfo.
     */
    data class LinkApplication(
        var endTime: String,
        var id: String,
        var labelCode: String,
        var lableId: String,
        var lessonTableId: String,
        var startTime: String,
        var status: Int,
        var type: String,
        var teacherId: String,
        var teacherName: String,
        var userName: String,
        var userId: String
    ): Serializable {

    }
}
