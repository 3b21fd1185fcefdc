/*
 * Keeps the process-wide Application in a companion field set in onCreate, along with city data
 * that screens read and write. SDK start-up is kept out of onCreate, so the SDKs start only when
 * initSDK is called. isNetworkConnected reaches the system service through that instance, so it
 * needs onCreate to have run first.
 */
package com.easy.test.app

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.easy.test.bean.CityList
import com.easy.test.utils.LiveHelper

/**
 * The Application: holds the one instance that the request layer and the screens reach.
 */
class AppContext : Application() {
    /** the city list grouped by first letter, kept after its first load */
    var citys: ArrayList<ArrayList<CityList.CityInfo>>? = null

    /** the city last picked, as "group,child,cityCode,cityName"; "" before any */
    var historyCityStr: String = ""

    /** the located city (none without a location service) */
    var cityId: String = ""
    var locationCity: String = ""

    override fun onCreate() {
        super.onCreate()
        // Set before any activity or service is created, which the !! in isNetworkConnected
        // depends on.
        instance = this
    }

    /**
     * Starts the SDKs once the user has agreed to the terms (SplashActivity, LoginAuthorizationDialog).
     */
    fun initSDK() {
        LiveHelper.initLiveSdk(this)
    }

    companion object {
        var instance: AppContext? = null

        /**
         * True while the active network is connected; ApiFactory serves from its cache otherwise.
         */
        fun isNetworkConnected(): Boolean {
            val manager = instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network counts as not connected.
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
