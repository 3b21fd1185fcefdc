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

/** Runs the main looper until the activity starts another one, and returns that intent. */
fun nextStarted(activity: android.app.Activity): android.content.Intent {
    var intent: android.content.Intent? = null
    idleUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }
    return intent!!
}
