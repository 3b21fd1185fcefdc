/*
 * Implements LivePlayer over a TXLivePlayer bound to the given view and forwards player events and
 * network status to one callback. startPlay picks the protocol from the stored URL and records
 * whether play began. togglePlay uses that record to choose between starting and stopping.
 */
package com.easy.test.tVLive

import android.content.Context
import android.os.Bundle
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * LivePlayer over the LiteAV TXLivePlayer, rendering into the given view.
 */
class LivePlayerImpl(context: Context, view: TXCloudVideoView) : LivePlayer, ITXLivePlayListener {
    private val player = TXLivePlayer(context)
    private var url = ""
    private var playing = false
    private var callback: LivePlayer.OnLivePlayerCallback? = null

    init {
        player.setPlayerView(view)
        player.setPlayListener(this)
    }

    override fun setPlayURL(type: Int, url: String) {
        // Only the URL is kept; startPlay chooses the play type from it.
        this.url = url
    }

    override fun setRenderRotation(rotation: Int) {
        player.setRenderRotation(rotation)
    }

    override fun setRenderMode(mode: Int) {
        player.setRenderMode(mode)
    }

    override fun setOnLivePlayerCallback(callback: LivePlayer.OnLivePlayerCallback) {
        this.callback = callback
    }

    override fun startPlay() {
        // Without a prior setPlayURL there is nothing to play, which is reported as a fetch
        // failure.
        if (url.isEmpty()) {
            callback?.onFetchURLFailure()
            return
        }
        val code = player.startPlay(url, if (url.startsWith("rtmp")) TXLivePlayer.PLAY_TYPE_LIVE_RTMP else TXLivePlayer.PLAY_TYPE_LIVE_FLV)
        // Zero from startPlay means play began; any other code leaves playing false, so the next
        // toggle tries to start again.
        playing = code == 0
        callback?.onPlayStart(code)
    }

    override fun stopPlay() {
        player.stopPlay(true)
        playing = false
        callback?.onPlayStop()
    }

    override fun togglePlay() {
        if (playing) stopPlay() else startPlay()
    }

    override fun destroy() {
        // Stops without sending onPlayStop, then unregisters and drops the callback.
        player.stopPlay(true)
        player.setPlayListener(null)
        callback = null
    }

    override fun onPlayEvent(event: Int, param: Bundle) {
        callback?.onPlayEvent(event, param)
    }

    override fun onNetStatus(status: Bundle) {
        callback?.onNetStatus(status)
    }
}
