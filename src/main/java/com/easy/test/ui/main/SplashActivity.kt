/*
 * Launch screen that requests start pages (page 1, size 10, type "1") and routes on the result. If
 * the shown_state preference is false it opens GuideActivity; otherwise it waits two seconds and
 * opens MainActivity with type "splash". When shown_state is already true, the SDK is initialised
 * before the request. A failed result code shows the server message and stays on this screen.
 */
package com.easy.test.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.AppContext
import com.easy.test.app.Preference
import com.easy.test.bean.RtGenUserPageList
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import rx.Observable
import java.util.concurrent.TimeUnit

/**
 * 描述: 启动界面
 */
class SplashActivity : Activity() {

    var page: Int = 1
    var pageSize: Int = 10
    var splashImage: String by Preference(this, "splashImage", "")
    var frog: Boolean by Preference(this, "shown_state", false)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Both branches call startPage, so the request runs whether or not splashImage is empty.
        if (TextUtils.isEmpty(splashImage)) {
            startPage()
        } else {
            startPage()
        }
    }

    fun next() {
        // Delays two seconds before navigating. Errors from the timer are ignored, which leaves
        // the splash on screen.
        Observable.timer(
            2000,
            TimeUnit.MILLISECONDS
        )
            .compose(RxJavaHelper.attach<Long>())
            .subscribe({
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("type", "splash")
                startActivity(intent)
                finish()
            }, {

            })
    }

    private fun startPage() {
        if (frog) {
            // The SDK is initialised only when shown_state is already true, before the network
            // call.
            AppContext.instance!!.initSDK()
        }

        ApiFactory.getApiService(this)
            .startPage(
                page,
                pageSize,
                "1"
            )
            .compose(RxJavaHelper.attach<RtGenUserPageList>())
            .subscribe({ list ->
                if (list.resultCode == "000000") {
                    if (TextUtils.isEmpty(splashImage)) {

                    }

                    // Routing follows the code: a false frog opens the guide, and a true frog goes
                    // to MainActivity through next.
                    if (!frog) {//true代表首次运行，显示引导页面
                        startActivity(Intent(this, GuideActivity::class.java))
                        finish()
                    } else {
                        next()
                    }
                } else {
                    toast(list.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t$t")
                onError(this, t)
            })
    }
}
