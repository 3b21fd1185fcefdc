/*
 * Turns WebView scroll callbacks into deltas for one optional listener.
 */
package com.easy.test.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that reports its scroll changes to a listener.
 */
class ObservableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    var onScrollChangedCallback: OnScrollChangedCallback? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Reports the change, not the position: scrolling from t = 100 to t = 160 gives dy = 60.
        // With no callback set, nothing is called.
        onScrollChangedCallback?.onScroll(l - oldl, t - oldt)
    }

    interface OnScrollChangedCallback {
        fun onScroll(dx: Int, dy: Int)
    }
}
