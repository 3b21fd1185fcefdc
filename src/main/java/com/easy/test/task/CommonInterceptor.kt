/*
 * When ApiFactory.DEBUG_MODE is on, logs each request's method, URL and response code, and returns
 * the response unchanged.
 */
package com.easy.test.task

import android.util.Log
import com.android.task.ApiFactory
import okhttp3.Interceptor
import okhttp3.Response

/**
 * First interceptor of the app's client: logs each request and the code it gets in debug mode.
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Proceeds first, so the line is logged after the response arrives; a request that throws
        // is not logged.
        val response = chain.proceed(request)
        if (ApiFactory.DEBUG_MODE) {
            Log.d("OkHttp", "${request.method} ${request.url} -> ${response.code}")
        }
        return response
    }
}
