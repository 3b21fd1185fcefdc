/*
 * Interface for a camera live pusher: callers set an address and options, then start, toggle,
 * pause or resume the push. OnLivePusherCallback receives the push state, events and network
 * status.
 */
package com.easy.test.tVLive

import android.os.Bundle
import java.io.File

/**
 * A camera live-stream pusher: pushes to the address it is given and reports to its callback.
 */
interface CameraPush {
    /** 音质: 48 kHz sampling */
    val AUDIO_SAMPLE_RATE_48000: Int
        get() = 48000

    /**
     * Sets the address that the next startPush uses.
     */
    fun setURL(url: String)
    fun startPush()
    fun togglePush()
    fun switchCamera()
    fun resume()
    fun pause()
    fun destroy()
    fun setMute(mute: Boolean)
    fun setMirror(mirror: Boolean)
    fun setWatermark(watermark: Boolean)
    fun setTouchFocus(touchFocus: Boolean)
    fun setEnableZoom(enableZoom: Boolean)
    fun enablePureAudioPush(pureAudio: Boolean)
    fun enableAudioEarMonitoring(earMonitoring: Boolean)
    fun setHomeOrientation(landscape: Boolean)
    fun turnOnFlashLight(on: Boolean)
    fun setHardwareAcceleration(hardware: Boolean)
    fun setAudioQuality(channels: Int, sampleRate: Int)
    /**
     * adjustBitrate together with a quality level whose meaning the implementation defines.
     */
    fun setQuality(adjustBitrate: Boolean, quality: Int)
    fun setOnLivePusherCallback(callback: OnLivePusherCallback)

    interface OnLivePusherCallback {
        // event is a numeric code, with its details in param.
        fun onPushEvent(event: Int, param: Bundle?)
        fun onPushStart(code: Int)
        fun onPushStop()
        fun onSnapshot(file: File?)
        fun onActivityRotationObserverChange(exit: Boolean)
        fun onPushPause()
        fun onPushResume()
        fun onNetStatus(status: Bundle?)
    }
}
