/*
 * Interface for a live player: set the address and render options, then start, stop or toggle
 * play. OnLivePlayerCallback reports the address, start and stop, player events and network
 * status.
 */
package com.easy.test.tVLive

import android.os.Bundle

/**
 * A live-stream player: plays the address it is given and reports to its callback.
 */
interface LivePlayer {
    fun setPlayURL(type: Int, url: String)
    fun setRenderRotation(rotation: Int)
    fun setRenderMode(mode: Int)
    fun setOnLivePlayerCallback(callback: OnLivePlayerCallback)
    fun startPlay()
    fun stopPlay()
    fun togglePlay()
    fun destroy()

    /**
     * Event and status bundles are non-null here, unlike in CameraPush's callback.
     */
    interface OnLivePlayerCallback {
        fun onFetchURLStart()
        fun onFetchURLSuccess(url: String)
        fun onFetchURLFailure()
        fun onPlayStart(code: Int)
        fun onPlayStop()
        fun onPlayEvent(event: Int, param: Bundle)
        fun onNetStatus(bundle: Bundle)
    }
}
