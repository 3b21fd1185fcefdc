/*
 * Runs the request layer against backend. A service from ApiFactory.getApiService, composed with
 * RxJavaHelper.attach, must deliver its answer on the main looper thread and send the jwtToken
 * header taken from ApiFactory.jwtToken. With connectivity removed, a request that was answered
 * before is served again without reaching the backend. A page never fetched fails with HTTP 504,
 * and the user gets a toast. setUp resets backend so that received holds only this test's
 * requests.
 */
package com.easy.test.task

import android.os.Looper
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.app.AppContext
import com.easy.test.backend
import com.easy.test.bean.RtGenUserPageList
import com.easy.test.idleUntil
import android.content.Context
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {
    @Before
    fun setUp() {
        backend.reset()
    }

    @Test
    fun startPageCarriesTheTokenAndAnswersOnTheMainThread() {
        val app = AppContext.instance!!
        // ApiFactory keeps the token through the Preference delegate of the first Application
        ApiFactory.jwtToken = "token-1"
        var answer: RtGenUserPageList? = null
        var thread: Thread? = null

        ApiFactory.getApiService(app).startPage(1, 4, "2")
            .compose(RxJavaHelper.attach<RtGenUserPageList>())
            .subscribe { answer = it; thread = Thread.currentThread() }
        // The subscriber runs later, on another turn of the looper, so the assertions wait until
        // it has set answer.
        idleUntil { answer != null }

        assertEquals(Looper.getMainLooper().thread, thread)
        assertEquals("000000", answer!!.resultCode)
        assertEquals(listOf("g1", "g2", "g3"), answer!!.data.pageList.map { it.id })
        // single fails the test if the page request reached the backend twice or not at all.
        val request = backend.received.single { it.path!!.startsWith("/v1/gen/startPage/getList") }
        assertEquals("token-1", request.getHeader("jwtToken"))
    }

    @Test
    fun offlineOnlyAnswersCachedBeforeAreServedAndTheUserIsWarned() {
        val app = AppContext.instance!!
        val api = ApiFactory.getApiService(app)
        var cached: RtGenUserPageList? = null
        api.startPage(1, 2, "2").compose(RxJavaHelper.attach<RtGenUserPageList>()).subscribe { cached = it }
        idleUntil { cached != null }
        // The received list is cleared after the first call, so the final isEmpty check covers
        // only the offline calls.
        backend.reset()
        // A null active network is how the shadow ConnectivityManager reports that there is no
        // connection.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        var again: RtGenUserPageList? = null
        var failure: Throwable? = null
        // A new service instance asks for the same page and size as the cached call and still gets
        // g1 and g2, so the cache outlives the api object that filled it.
        ApiFactory.getApiService(app).startPage(1, 2, "2").compose(RxJavaHelper.attach<RtGenUserPageList>()).subscribe { again = it }
        // Page 2 was never fetched, so nothing is cached for it: the call fails with 504 instead
        // of reaching the network.
        api.startPage(2, 2, "2").compose(RxJavaHelper.attach<RtGenUserPageList>()).subscribe({}, { failure = it })
        idleUntil { again != null && failure != null }

        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("g1", "g2"), again!!.data.pageList.map { it.id })
        assertEquals(504, (failure as HttpException).code())
        assertTrue(backend.received.isEmpty())
    }
}
