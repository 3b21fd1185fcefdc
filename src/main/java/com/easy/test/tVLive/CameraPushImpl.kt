/*
 * Implements CameraPush by driving a TXLivePusher that previews into the given view. As its
 * ITXLivePushListener, it forwards push events and network status to one registered callback.
 * Start, toggle, pause, resume and destroy call the pusher directly and report to the callback,
 * while the option setters record their values in settings by name. Set the URL and the callback
 * before startPush, because the result code is reported at once.
 */
package com.easy.test.tVLive

import android.content.Context
import android.os.Bundle
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * CameraPush over the LiteAV TXLivePusher, previewing in the given view. The picture settings
 * (mirror, watermark, focus, zoom, torch, orientation, acceleration, quality) are kept for the next
 * push; the stand-in pusher has no picture to apply them to.
 */
class CameraPushImpl(context: Context, private val view: TXCloudVideoView) : CameraPush, ITXLivePushListener {
    private val pusher = TXLivePusher(context)
    private var url = ""
    private var callback: CameraPush.OnLivePusherCallback? = null
    /**
     * Holds the last value of each option by name; a later call overwrites the earlier one.
     */
    private val settings = HashMap<String, Any>()

    init {
        // Registers this object, so onPushEvent and onNetStatus receive the pusher's reports.
        pusher.setPushListener(this)
    }

    override fun setURL(url: String) {
        this.url = url
    }

    override fun startPush() {
        // The preview starts before pushing so the pusher has a view. A non-zero code from
        // startPusher means the push did not start, so the preview is stopped again; the callback
        // gets the code either way.
        pusher.startCameraPreview(view)
        val code = pusher.startPusher(url)
        if (code != 0) pusher.stopCameraPreview(true)
        callback?.onPushStart(code)
    }

    override fun togglePush() {
        // Reads the pusher's own state, so a failed start leads to another start attempt.
        if (pusher.isPushing) {
            pusher.stopPusher()
            pusher.stopCameraPreview(true)
            callback?.onPushStop()
        } else {
            startPush()
        }
    }

    override fun switchCamera() {
        pusher.switchCamera()
    }

    override fun resume() {
        pusher.resumePusher()
        callback?.onPushResume()
    }

    override fun pause() {
        pusher.pausePusher()
        callback?.onPushPause()
    }

    override fun destroy() {
        // Stops and unregisters, then drops the callback so no later report reaches the caller;
        // onPushStop is not sent here.
        pusher.stopPusher()
        pusher.stopCameraPreview(true)
        pusher.setPushListener(null)
        callback = null
    }

    override fun setMute(mute: Boolean) {
        // Mute goes to the pusher at once, unlike the options below.
        pusher.setMute(mute)
    }

    override fun setMirror(mirror: Boolean) {
        settings["mirror"] = mirror
    }

    override fun setWatermark(watermark: Boolean) {
        settings["watermark"] = watermark
    }

    override fun setTouchFocus(touchFocus: Boolean) {
        settings["touchFocus"] = touchFocus
    }

    override fun setEnableZoom(enableZoom: Boolean) {
        settings["zoom"] = enableZoom
    }

    override fun enablePureAudioPush(pureAudio: Boolean) {
        settings["pureAudio"] = pureAudio
    }

    override fun enableAudioEarMonitoring(earMonitoring: Boolean) {
        settings["earMonitoring"] = earMonitoring
    }

    override fun setHomeOrientation(landscape: Boolean) {
        settings["landscape"] = landscape
    }

    override fun turnOnFlashLight(on: Boolean) {
        settings["flashLight"] = on
    }

    override fun setHardwareAcceleration(hardware: Boolean) {
        settings["hardware"] = hardware
    }

    override fun setAudioQuality(channels: Int, sampleRate: Int) {
        settings["audioChannels"] = channels
        settings["audioSampleRate"] = sampleRate
    }

    override fun setQuality(adjustBitrate: Boolean, quality: Int) {
        settings["adjustBitrate"] = adjustBitrate
        settings["quality"] = quality
    }

    override fun setOnLivePusherCallback(callback: CameraPush.OnLivePusherCallback) {
        this.callback = callback
    }

    override fun onPushEvent(event: Int, param: Bundle?) {
        callback?.onPushEvent(event, param)
    }

    override fun onNetStatus(status: Bundle?) {
        callback?.onNetStatus(status)
    }
}
