/*
 * Shows customer hotline details. On creation it fetches the before-sale and after-sale numbers
 * plus HTML content, keeps the raw numbers in fields, shows them with labels and renders the
 * content in a WebView. Tapping either title dials the stored number once CALL_PHONE is granted.
 * The click branches read fields filled by the asynchronous fetch, so a tap before the response
 * arrives dials "tel:" with an empty number.
 */
package com.easy.test.ui.setting

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.android.task.ApiFactory
import com.android.utils.RxJavaHelper
import com.easy.test.R
import com.easy.test.app.BaseActivity
import com.easy.test.utils.onError
import com.easy.test.utils.toast
import kotlinx.android.synthetic.main.activity_hotline_information.*

class HotlinenIformationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotline_information)
        initView()
        getHotLineInfo()
    }


    // Used only to post the delayed progress check from the WebChromeClient.
    var mHandler: Handler = Handler()
    // Raw numbers from the last hotline response, empty until getHotLineInfo succeeds; the labels
    // show the same values with a prefix.
    var beforeSalePhone = ""
    var afterSalePhone = ""

    fun initView() {
        id_foo_text.text = "热线咨询"
        id_left_back.setOnClickListener { onClickListener(it.id) }

        tvTitle_before.setOnClickListener { onClickListener(it.id) }
        tvTitle_after.setOnClickListener { onClickListener(it.id) }
    }

    fun onClickListener(id: Int) {
        when (id) {
            R.id.id_left_back -> {
                finish()
            }
            R.id.tvTitle_before -> {//售前

                // ACTION_CALL dials directly, which Android allows only with the CALL_PHONE
                // permission; without it the user is asked to allow it. The number is the one
                // the hotline info gave, without the label's prefix.
                if (!checkPermission(Manifest.permission.CALL_PHONE)) {
                    toast(getString(R.string.phone_call))
                    return
                }
                val intent = Intent("android.intent.action.CALL", Uri.parse("tel:$beforeSalePhone"))
                startActivity(intent)
            }
            R.id.tvTitle_after -> {//售后
                if (!checkPermission(Manifest.permission.CALL_PHONE)) {
                    toast(getString(R.string.phone_call))
                    return
                }
                val intent = Intent("android.intent.action.CALL", Uri.parse("tel:$afterSalePhone"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    private fun getHotLineInfo() {
        ApiFactory.getApiService(this)
                .getHotLineInfo()
                .compose(RxJavaHelper.attach())
                .subscribe({

                    // The numbers are copied into fields first, because the click branches dial
                    // from these fields and not from the label text.
                    val hotLine = it.data.hotLine
                    beforeSalePhone = hotLine.beforeSalePhone
                    afterSalePhone = hotLine.afterSalePhone

                    tv_beforeSalePhone.text = "售前：${hotLine.beforeSalePhone}"
                    tv_afterSalePhone.text = "售后：${hotLine.afterSalePhone}"

                    val completeHtml = getCompleteHtml(hotLine.content)

                    // The callback only logs once progress reaches 100, posted 100 ms later on
                    // mHandler. It does not change the view.
                    hotline_webView.webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                            super.onProgressChanged(view, newProgress)
                            mHandler.postDelayed({
                                if (newProgress == 100) {
                                    Log.e("XXXXX", "加载完成")
                                }
                            }, 100)

                        }
                    }
                    // UTF-8 is set here and passed again to loadDataWithBaseURL so that non-ASCII
                    // content decodes correctly.
                    hotline_webView.settings.defaultTextEncodingName = "utf-8"
                    // The HTML is loaded as a string with null base and history URLs.
                    hotline_webView.loadDataWithBaseURL(null, completeHtml, "text/html", "UTF-8", null)


                }, {
                    // Request or parsing failures go to the shared onError handler. The fields
                    // stay empty and the page stays open.
                    Log.e("OkHttp", "---onResult: t$it")
                    onError(it)
                }
                )

    }


    // Wraps the fragment in html and head tags. The viewport fixes the page to device width and
    // turns off zoom, and the img rule caps images at 100% width so wide pictures scale down
    // instead of scrolling sideways. The fragment is inserted as it is, with no body tag added.
    fun getCompleteHtml(bodyHTML: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>$bodyHTML</html>"

    }


}
