package com.easy.test.task

import android.os.Looper
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.app.AppContext
import com.easy.test.app.Preference
import com.easy.test.backend
import com.easy.test.bean.RtGenUserPageList
import com.easy.test.idleUntil
import org.junit.Assert.assertEquals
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
        var jwtToken: String by Preference(app, "jwtToken", "")
        jwtToken = "token-1"
        var answer: RtGenUserPageList? = null
        var thread: Thread? = null

        ApiFactory.getApiService(app).startPage(1, 4, "2")
            .compose(RxJavaHelper.attach<RtGenUserPageList>())
            .subscribe { answer = it; thread = Thread.currentThread() }
        idleUntil { answer != null }

        assertEquals(Looper.getMainLooper().thread, thread)
        assertEquals("000000", answer!!.resultCode)
        assertEquals(listOf("g1", "g2", "g3"), answer!!.data.pageList.map { it.id })
        assertEquals("token-1", backend.received.last().getHeader("jwtToken"))
    }
}
