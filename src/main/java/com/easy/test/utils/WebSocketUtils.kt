/*
 * The constructor starts connecting through a client of its own, and socket events go to the given
 * listener. The heartbeat runs on a daemon Timer thread, only one at a time, and cancel ends both
 * the heartbeat and the socket.
 */
package com.easy.test.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.Timer
import java.util.TimerTask

/**
 * One WebSocket, opened at once, with a heartbeat message sent at a fixed period until ended.
 */
class WebSocketUtils(url: String, listener: WebSocketListener) {
    private val webSocket: WebSocket = OkHttpClient().newWebSocket(Request.Builder().url(url).build(), listener)
    private var heartTimer: Timer? = null

    /**
     * Sends msg every period milliseconds (the first after one period); a running heartbeat is
     * replaced.
     */
    fun startHeart(msg: String, period: Long) {
        endHeart()
        heartTimer = Timer(true).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // send's result is not checked; once the socket has closed, send just returns
                    // false.
                    webSocket.send(msg)
                }
            }, period, period)
        }
    }

    fun endHeart() {
        heartTimer?.cancel()
        heartTimer = null
    }

    /**
     * Ends the heartbeat and drops the connection.
     */
    fun cancel() {
        endHeart()
        // OkHttp's cancel drops the connection at once, without a close handshake.
        webSocket.cancel()
    }
}
