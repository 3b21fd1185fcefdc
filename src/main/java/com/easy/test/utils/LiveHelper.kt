/*
 * Wraps the BaijiaYun live and playback SDK calls: SDK init, the live domain prefix, entering
 * large-class or small-class live rooms by join code or by signed room id, quitting a room, and
 * setting up and entering playback rooms. The live domain is global state held in
 * LiveSDK.customEnvironmentPrefix. The join-code entry methods set it just before entering a room,
 * while enterRoomForId leaves it as the last caller set it. Playback setup goes through a
 * separately built BJYPlayerSDK configuration and shares no state with the live calls.
 */
package com.easy.test.utils

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.groupclassui.InteractiveClassUI
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel
import com.baijiayun.livecore.models.LPSignEnterRoomModel
import com.baijiayun.livecore.models.LPUserModel
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.baijiayun.videoplayer.ui.playback.PBRoomUI
import java.io.Serializable

object LiveHelper : Serializable {
    var progressDialog: ProgressDialog? = null

    /** 直播初始化 */
    fun initLiveSdk(applicationContext: Application) {
        LiveSDK.init(applicationContext)
    }

    fun setUserDomain(domain: String) {
        LiveSDK.customEnvironmentPrefix = domain
    }

    /** 进入直播房间大班课 */
    fun enterRoomForCode(context: Context, code: String, name: String?, domain: String) {
        // The prefix is global on LiveSDK, so it is reset on every entry and the most recent
        // call's domain applies to later SDK requests.
        LiveSDK.customEnvironmentPrefix = domain
        LiveSDKWithUI.enterRoom(
            context,
            LPJoinCodeEnterRoomModel(code, name)
        )
    }

    /** 进入直播房间小班课 */
    fun enterSmallRoomForCode(context: Context, code: String, name: String?, domain: String) {
        LiveSDK.customEnvironmentPrefix = domain
        InteractiveClassUI.enterRoom(
            context,
            LPJoinCodeEnterRoomModel(code, name)
        )
    }

    /**
     * Enters a large-class room by numeric id and signature. The user is always a Student whose
     * number is the sign string, and the domain prefix is not touched here.
     */
    fun enterRoomForId(context: Activity, sign: String, name: String, roomId: Long) {
        val model = LPUserModel()
        model.name = name
        model.number = sign
        model.type = LPConstants.LPUserType.Student
        LiveSDKWithUI.enterRoom(context, LPSignEnterRoomModel(roomId, model, sign))
    }

    /** 退出房间 */
    fun closeLiveRoom(liveRoom: LiveRoom) {
        liveRoom.quitRoom()
    }

    fun backLookInit(applicationContext: Application, domain: String) {
        // Builds the player SDK with develop mode off, the given custom domain and encryption on.
        BJYPlayerSDK.Builder(applicationContext).setDevelopMode(false).setCustomDomain(domain)
            .setEncrypt(true).build()
    }

    fun setBKCustomDomain(applicationContext: Application, domain: String) {
        // Builds the player SDK again with only the custom domain set; develop mode and encryption
        // are not set on this builder.
        BJYPlayerSDK.Builder(applicationContext).setCustomDomain(domain).build()
    }

    /**
     * Returns the same fixed two-string config on every call, whatever the current user.
     */
    fun setBKHorseLamp(): VideoPlayerConfig {
        return VideoPlayerConfig(
            "sampleuser",
            "100000001"
        )
    }

    fun enterBKPBRoom(
        context: Context,
        roomId: String,
        token: String,
        sessionId: String,
        version: Int,
        playerConfig: VideoPlayerConfig
    ) {
        // Passes the caller's arguments through unchanged; the last argument is always null.
        PBRoomUI.enterPBRoom(
            context,
            roomId,
            token,
            sessionId,
            version,
            playerConfig,
            null
        )
    }
}
