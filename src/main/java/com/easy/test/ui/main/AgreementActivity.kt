/*
 * Requests an agreement from the API service and renders its content in a web view under a fixed
 * title. On success, getCompleteHtml wraps the body into a full page, which is loaded as UTF-8
 * text; errors go to onError. A progress callback logs when a reported progress equals 100,
 * checked 100 ms later on mHandler.
 */
package com.easy.test.ui.main

import android.content.BroadcastReceiver
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.utils.onError
import com.easy.test.widget.ObservableWebView

class AgreementActivity : BaseActivity() {

    var newsId: String? = null
    lateinit var receiver: BroadcastReceiver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_agreement)
        newsId = intent.getStringExtra("newsId")
        initView()
    }

    fun initView() {
        val title = findViewById<TextView>(R.id.id_foo_text)
        title.text = "协议详情"
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener {
            onClickListener(it.id)
        }


        ApiFactory.getApiService(this).getAgreement("1")
                .compose(RxJavaHelper.attach())
                .subscribe({ res ->

                    val newContent: String = getCompleteHtml(res.data.agreement.content)
                    // The chrome client is set before loadDataWithBaseURL so progress reports for
                    // this load reach it.
                    findViewById<ObservableWebView>(R.id.mWebView).webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                            super.onProgressChanged(view, newProgress)
                            // The check runs on the captured newProgress from this report, not the
                            // current progress, after a 100 ms delay.
                            mHandler.postDelayed({
                                if (newProgress == 100) {
                                    //加载完成
                                    Log.e("XXXXX", "加载完成")

                                }
                            }, 100)
                        }
                    }

                    val webSettings: WebSettings = findViewById<ObservableWebView>(R.id.mWebView).settings

                    //设置编码
                    webSettings.defaultTextEncodingName = "utf-8"
                    findViewById<ObservableWebView>(R.id.mWebView).loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null)

                }, { e ->
                    //错误
                    onError(e)
                })
    }

    /**
     * Built during construction, so it exists before onCreate starts the request and before any
     * progress callback posts to it.
     */
    var mHandler: Handler = Handler()

    fun onClickListener(vId: Int) {
        when (vId) {
            R.id.id_left_back -> this.finish()

            else -> {

            }
        }
    }

    /**
     * The viewport meta fits the page to device width without zoom, and the style caps images at
     * full width. For example, "<p>Hi</p>" becomes the head block followed by "<p>Hi</p></html>",
     * with no body tag added.
     */
    fun getCompleteHtml(bodyHTML: String): String {
        var html = "<html><head>"
        html += "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
        html += "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
        html += "</head>"
        html += bodyHTML
        html += "</html>"
        return html
    }
}
