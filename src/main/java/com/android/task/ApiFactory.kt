/*
 * Creates two Retrofit ApiService instances, one for CONST.ENDPOINT and one for
 * CONST.PHPSHOP_ENDPOINT, and keeps them in companion-object fields. Each one is built once, on
 * its first request, over its own OkHttpClient. getApiService and getElseApiService first call the
 * matching client builder and then read the client it stored, adding Gson conversion and RxJava
 * call adapters. Both clients share one disk Cache held in mCache. Both also install an
 * interceptor that forces cache use when offline and rewrites Cache-Control on responses. Only the
 * main client adds JSON, user-agent and jwtToken headers.
 */
package com.android.task

import android.content.Context
import com.easy.test.app.AppContext
import com.easy.test.app.Preference
import com.easy.test.task.ApiService
import com.easy.test.task.CONST
import com.easy.test.task.CommonInterceptor
import com.easy.test.utils.toast
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 接口应用相关
 */
class ApiFactory {
    companion object {
        private var mOkHttpClient: OkHttpClient? = null
        private var mOkHttpClientElse: OkHttpClient? = null
        private var mOkHttpClientUp: OkHttpClient? = null
        private var mCache: Cache? = null
        val DEBUG_MODE = true
        private var mApiService: ApiService? = null
        private var mApiServiceElse: ApiService? = null
        private var mApiServiceUp: ApiService? = null
        /**
         * Kotlin routes every read of a delegated property through the Preference delegate. The
         * interceptors therefore use the token's current stored value on each request, not a value
         * fixed when the client was built.
         */
        var jwtToken: String by Preference(AppContext.instance as Context, "jwtToken", "")
        internal fun getApiService(context: Context): ApiService {
            val endpoint = CONST.ENDPOINT
            // This check only shows a toast. The service is still built and returned while
            // offline, so calls can still be served from the cache.
            if (AppContext.isNetworkConnected().not()) {
                context.toast("请检查网络连接")
            }
            // The base URL is fixed at first creation. Later calls return the same instance
            // without reading the endpoint again.
            if (mApiService == null) {
                getOkHttpClient(context)
                // The non-null assertion depends on getOkHttpClient having just stored
                // mOkHttpClient.
                mApiService = Retrofit.Builder().client(mOkHttpClient!!).baseUrl(endpoint)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(ApiService::class.java)
            }
            return mApiService!!
        }
        internal fun getElseApiService(context: Context): ApiService {
            if (AppContext.isNetworkConnected().not()) {
                context.toast("请检查网络连接")
            }
            if (mApiServiceElse == null) {
                getOkHttpClientElse(context)
                mApiServiceElse = Retrofit.Builder().client(mOkHttpClientElse!!)
                        .baseUrl(CONST.PHPSHOP_ENDPOINT)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                        .create(ApiService::class.java)
            }
            return mApiServiceElse!!
        }
        var MIME_TYPE_IMAGE = "image/*".toMediaTypeOrNull()
        var MIME_TYPE_PLAIN = "text/plain".toMediaTypeOrNull()

        /**
         * Returns nothing. It stores the built client in mOkHttpClient and does nothing once that
         * field is set.
         */
        internal fun getOkHttpClient(context: Context) {
            if (mOkHttpClient != null) {
                return
            }
            val httpClientBuilder = OkHttpClient.Builder()
            // This resolves to the app cache directory plus /data/cache, the same path
            // getOkHttpClientElse uses.
            val cacheDirectory: String = StringBuffer().append(context.cacheDir.absolutePath).append("/data/cache").toString()
            val commonInterceptor = CommonInterceptor()
            httpClientBuilder.interceptors().add(commonInterceptor)
            //设置缓存目录
            val cacheFile = File(cacheDirectory)
            // The size is 1024*1024*50 = 52,428,800 bytes (50 MiB). Whichever client is built
            // first creates the Cache, and the other reuses that same object for the shared
            // directory.
            val cache = mCache ?: Cache(cacheFile, (1024 * 1024 * 50).toLong()).also { mCache = it }

            val interceptor = Interceptor { chain ->
                var request = chain.request()
                // When offline, FORCE_CACHE makes OkHttp answer only from the cache. If no stored
                // entry exists, OkHttp returns a 504 response and does not use the network.
                if (AppContext.isNetworkConnected().not()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).addHeader("Content-Type", "application/json").
                            addHeader("User-Agent", "android").addHeader("jwtToken", jwtToken).build()
                } else {
                    request = request.newBuilder().addHeader("Content-Type", "application/json").
                            addHeader("User-Agent", "android").addHeader("jwtToken", jwtToken).build()
                }
                val response = chain.proceed(request)
                // Connectivity is checked again after proceed, so this branch can differ from the
                // request-side check.
                val result = if (AppContext.isNetworkConnected()) {
                    // max-age=0 marks a stored response stale at once, so while online the cache
                    // does not serve it without going to the network.
                    val maxAge = 0
                    // 有网络时 设置缓存超时时间0个小时
                    response.newBuilder().header("Cache-Control", "public, max-age=$maxAge").addHeader("jwtToken", jwtToken).removeHeader("Pragma").build()
                } else {
                    // 无网络时，设置超时为4周
                    val maxStale = 60 * 60 * 24 * 28
                    response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=$maxStale").addHeader("jwtToken", jwtToken).removeHeader("Pragma").build()
                }
                result
            }
            // The same interceptor is registered twice. As a network interceptor it rewrites
            // responses before OkHttp writes them to the cache. As an application interceptor it
            // also runs for calls answered from the cache, where network interceptors do not run.
            httpClientBuilder.addNetworkInterceptor(interceptor)
            httpClientBuilder.addInterceptor(interceptor)
            httpClientBuilder.cache(cache)
            httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
            httpClientBuilder.readTimeout(20, TimeUnit.SECONDS)
            httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS)
            httpClientBuilder.retryOnConnectionFailure(true)
            mOkHttpClient = httpClientBuilder.build()
        }
        /**
         * Builds the same cache setup as getOkHttpClient but adds no CommonInterceptor and no
         * request or response headers.
         */
        internal fun getOkHttpClientElse(context: Context) {
            if (mOkHttpClientElse != null) {
                return
            }
            val httpClientBuilder = OkHttpClient.Builder()
            val cacheDirectory: String = StringBuffer().append(context.cacheDir.absolutePath).append("/data/cache").toString()
            //设置缓存目录
            val cacheFile = File(cacheDirectory)
            val cache = mCache ?: Cache(cacheFile, (1024 * 1024 * 50).toLong()).also { mCache = it }

            val interceptor = Interceptor { chain ->
                var request = chain.request()
                if (AppContext.isNetworkConnected().not()) {
                    // Online requests pass through unchanged. Only the offline case gains
                    // FORCE_CACHE.
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
                }
                val response = chain.proceed(request)
                val result = if (AppContext.isNetworkConnected()) {
                    val maxAge = 0
                    // 有网络时 设置缓存超时时间0个小时
                    response.newBuilder().header("Cache-Control", "public, max-age=$maxAge").removeHeader("Pragma").build()
                } else {
                    // 无网络时，设置超时为4周
                    val maxStale = 60 * 60 * 24 * 28
                    response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=$maxStale").removeHeader("Pragma").build()
                }
                result
            }
            httpClientBuilder.addNetworkInterceptor(interceptor)
            httpClientBuilder.addInterceptor(interceptor)
            httpClientBuilder.cache(cache)
            // 设置超时
            httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
            httpClientBuilder.readTimeout(20, TimeUnit.SECONDS)
            httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS)
            // 错误重连
            httpClientBuilder.retryOnConnectionFailure(true)
            mOkHttpClientElse = httpClientBuilder.build()
        }
    }
}
