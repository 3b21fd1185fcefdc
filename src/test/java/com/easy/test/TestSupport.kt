package com.easy.test

import android.os.Looper
import backend.Backend
import org.robolectric.Shadows.shadowOf

/** The backend replacement, started once in each Robolectric sandbox; CONST.ENDPOINT points at it. */
val backend: Backend by lazy { Backend().start() }

/** Runs the main looper until the condition holds (requests answer on io threads), failing after 10 s. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
