package com.easy.test.app

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

/**
 * The Application: holds the one instance that the request layer and the screens reach.
 */
class AppContext : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        var instance: AppContext? = null

        /**
         * True while the active network is connected; ApiFactory serves from its cache otherwise.
         */
        fun isNetworkConnected(): Boolean {
            val manager = instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
