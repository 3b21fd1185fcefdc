/*
 * Carries a mutable list of room user entries together with a result code and message, so callers
 * can edit the list in place.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtLivingroomUserList(
    var userList: MutableList<LivingroomUserVo>,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Only this nested type implements Serializable, so single entries can be passed where
     * java.io.Serializable is required.
     */
    data class LivingroomUserVo(
        var id: String,
        var labelId: String,
        var lessonTableId: String,
        var nickname: String,
        var photoUrl: String,
        var quitDate: String,
        var roomId: String,
        var updateDate: String,
        var userCategory: Int,
        var userSex: Int,
        var userStatus: Int,
        var userId: String
    ): Serializable
}
