/*
 * Checks under Robolectric that onError toasts a different string resource for a socket timeout
 * and for a failed connection, and no toast for a plain IOException.
 */
package com.easy.test.utils

import com.easy.test.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class OnErrorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onlyTimeoutsAndFailedConnectionsAreShown() {
        // This call runs first, before any toast exists, so assertNull proves it showed none; each
        // later assertEquals reads only the newest toast.
        onError(app, IOException("unexpected end of stream"))
        assertNull(ShadowToast.getLatestToast())
        onError(app, SocketTimeoutException("timeout"))
        assertEquals(app.getString(R.string.text_timeout), ShadowToast.getTextOfLatestToast())
        onError(app, ConnectException("Failed to connect to localhost/127.0.0.1:1"))
        assertEquals(app.getString(R.string.text_connection_error), ShadowToast.getTextOfLatestToast())
    }
}
