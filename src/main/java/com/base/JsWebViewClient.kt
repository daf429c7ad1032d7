/*
 * Reports page loading back to its BaseJsWebActivity through a bridge web view client. It sets the
 * loaded flag on each finished page, and sets the error flag only when the failing request is the
 * activity's main URL.
 */
package com.base

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient

/**
 * 页面加载处理器（可能多次onPageFinished每次都代表着加载成功）
 * @param activity BaseJsWebActivity
 */
class JsWebViewClient(private val activity: BaseJsWebActivity, view: View) :
        BridgeWebViewClient(view as BridgeWebView?) {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.loadedLiveData.value = true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val requestUrl = request?.url?.toString()
            // Failures of other requests, such as images or scripts on the page, leave the error
            // flag untouched.
            if (requestUrl == activity.url) {
                activity.errorLiveData.value = true
            }
        }
    }
}
