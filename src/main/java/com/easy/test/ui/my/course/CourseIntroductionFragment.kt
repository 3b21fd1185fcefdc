/*
 * Shows the host activity's course description HTML in a WebView, wrapped in a page that fits the
 * screen width. initView runs from onActivityCreated. It reads html from the
 * CourseDetailsNewActivity host, wraps it with getCompleteHtml and loads it with no base URL. Load
 * progress is only logged.
 */
package com.easy.test.ui.my.course

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.fragment.app.FragmentTransaction

import com.easy.test.R
import com.easy.test.app.BaseFragment

/**
* 详情简介
 */
class CourseIntroductionFragment : BaseFragment() {

    companion object {
        /**
         * The arguments bundle is empty; all content comes from the host activity.
         */
        fun newInstance() : CourseIntroductionFragment {
            val fragment = CourseIntroductionFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment, and used only to delay
     * the progress check.
     */
    var mHandler = Handler()

    lateinit var thisActivity: CourseDetailsNewActivity

    override fun inflateRootView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_course_introduction, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()

    }

    fun initView() {
        // The fragment must be hosted by CourseDetailsNewActivity; this cast sits outside the try,
        // so any other host makes it throw.
        thisActivity = requireActivity() as CourseDetailsNewActivity
        try {
            val html = getCompleteHtml(thisActivity.html)//此处获取解析完成的含有样式的 html 文本
            view!!.findViewById<WebView>(R.id.course_introduction_webView).setWebChromeClient(object : WebChromeClient() {
                // Each progress update posts a check to run 100 ms later, and only the update that
                // reports 100 logs completion.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    val l = object : Runnable {
                        override fun run() {
                            if (newProgress == 100) {
                                // 网页加载完成
                                Log.e("XXXXX","加载完成")
                            }
                        }
                    }
                    mHandler.postDelayed(l, 100)
                }
            })
            view!!.findViewById<WebView>(R.id.course_introduction_webView).settings.defaultTextEncodingName = "utf-8"
            // The charset is given as the encoding. The content is passed as plain text, not URL-encoded.
            view!!.findViewById<WebView>(R.id.course_introduction_webView).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } catch (e: Exception) {
            // Any failure while setting up or loading is only printed, which leaves the WebView
            // empty.
            e.printStackTrace()
        }

    }

    /**
     * 对文件内容进行处理
     */
    private fun getCompleteHtml(bodyHTML : String) : String {
        // Adds a viewport tag with user scaling turned off and a style that limits images to the
        // screen width. bodyHTML is inserted unchanged after the head with no body tag, so the
        // HTML parser places it in the body.
        return "<html><head>" +
                "<meta name=\"viewport\" " +
                "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>" +
                bodyHTML +
                "</html>"
    }

    private fun getTransaction(): FragmentTransaction {
        return childFragmentManager
                .beginTransaction()
    }
}
