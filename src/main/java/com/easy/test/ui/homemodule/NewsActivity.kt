/*
 * Shows an HTML article in a WebView under a titled header. onCreate reads the "code" extra: 3
 * takes the title and body straight from the intent, and any other value reads a newsId. initView
 * then sets the header. For codes 1 and 2 it fetches the body from the API, news detail or exam
 * strategy respectively. Every path ends in loadWebView, which wraps the body with getCompleteHtml
 * before rendering.
 */
package com.easy.test.ui.homemodule

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.bean.RtCeExamStrategy
import com.easy.test.bean.RtGenNews
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import com.easy.test.widget.ObservableWebView

class NewsActivity : BaseActivity() {
    var code = 0// 1资讯详情 2备考攻略 3标题和内容由intent传入
    var mHandler = Handler()
    var newsId: String = ""
    var newsTitle: String = ""
    var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_details)
        code = intent.getIntExtra("code", 0)
        if (code == 3) {
            // getStringExtra returns null when an extra is absent, so !! throws here if the caller
            // leaves out title or content; the same holds for newsId below.
            newsTitle = intent.getStringExtra("title")!!
            content = intent.getStringExtra("content")!!
        } else {
            newsId = intent.getStringExtra("newsId")!!
        }
        initView()
    }

    fun initView() {
        // Codes 1 and 2 render only after the network reply arrives, while code 3 renders at once;
        // any other code sets no title and loads nothing.
        when (code) {
            1 -> {
                findViewById<TextView>(R.id.id_foo_text).text = "资讯详情"
                bannerDetail(newsId)
            }
            2 -> {
                findViewById<TextView>(R.id.id_foo_text).text = "备考攻略"
                ceExamStrategyDetail(newsId)
            }
            3 -> {
                findViewById<TextView>(R.id.id_foo_text).text = newsTitle
                loadWebView(content)
            }
        }
        findViewById<ImageView>(R.id.id_left_back).setOnClickListener { v -> onClickListener(v.id) }
    }


    /**
     * 资讯banner图详情
     */
    private fun bannerDetail(newsId: String) {
        ApiFactory.getApiService(this)
            .genNews(newsId)
            .compose(RxJavaHelper.attach())
            .subscribe({ news: RtGenNews ->
                if (news.resultCode == "000000") {
                    loadWebView(news.data.genNews.content)
                } else {
                    toast(news.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                onError(this, t)
            })
    }

    /**
     * 备考攻略详情
     */
    private fun ceExamStrategyDetail(newsId: String) {
        ApiFactory.getApiService(this)
            .ceExamStrategyDetail(newsId)
            .compose(RxJavaHelper.attach())
            .subscribe({ news: RtCeExamStrategy ->
                if (news.resultCode == "000000") {
                    loadWebView(news.data.ceExamStrategy.content)
                } else {
                    toast(news.resultMsg)
                }
            }, { t ->
                Log.e("OkHttp", "---onResult: t" + t)
                onError(this, t)
            })
    }

    /**
     * Enables overview mode, wide viewport and zoom controls, then loads the wrapped page as
     * inline UTF-8 data with a null base URL, so relative links in the content have no base to
     * resolve against.
     */
    fun loadWebView(html: String) {
        val completeHtml = getCompleteHtml(html)
        findViewById<ObservableWebView>(R.id.mWebView).settings.loadWithOverviewMode = true
        findViewById<ObservableWebView>(R.id.mWebView).settings.useWideViewPort = true
        findViewById<ObservableWebView>(R.id.mWebView).settings.builtInZoomControls = true
        findViewById<ObservableWebView>(R.id.mWebView).webChromeClient = (object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Each progress update posts its own task, delayed 100 ms, and only the one
                // carrying 100 logs completion.
                mHandler.postDelayed({
                    if (newProgress == 100) {
                        Log.e("XXXXX", "加载完成")
                    }
                }, 100)
            }
        })
        findViewById<ObservableWebView>(R.id.mWebView).getSettings().setDefaultTextEncodingName("utf-8")
        findViewById<ObservableWebView>(R.id.mWebView).loadDataWithBaseURL(null, completeHtml, "text/html", "utf-8", null)
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                this@NewsActivity.finish()
            }
        }
    }

    /**
     * Puts a head before the body fragment, with a device-width viewport and a style that caps
     * images at full width, then closes the html. The fragment is not escaped, so "<p>Hi</p>"
     * becomes <html><head>…</head><p>Hi</p></html>.
     */
    fun getCompleteHtml(bodyHTML: String): String {
        val sb = StringBuilder()
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>")
            .append(bodyHTML)
            .append("</html>")
        return sb.toString()
    }
}
