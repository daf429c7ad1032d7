/*
 * Hosts a page in a BridgeWebView and tracks whether it loaded. onCreate clears loadError, lets
 * the subclass set up views, wires the bridge and clients, registers handlers, then loads the URL
 * unless shouldLoadOnCreate is overridden to false. JsWebViewClient sets pageLoaded when a page
 * finishes and sets loadError when a request for currentUrl fails, and isPageReady combines the
 * two. Views are looked up through findCachedView, which keeps each found view in viewCache.
 */
package com.daltato.machine.machine.game

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import com.base.base.BaseActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.daltato.machine.R
import v1.ClickTracker

/**
 * WebActivity基类
 */
abstract class BaseJsWebActivity : BaseActivity() {

    //页面加载状态
    val pageLoaded = MutableLiveData<Boolean>()
    //加载错误状态
    val loadError = MutableLiveData<Boolean>()
    //当前已经加载页面的url
    var currentUrl: String? = null

    /**
     * 网页加载完成，且加载成功才能继续下一步
     */
    fun isPageReady() = pageLoaded.value == true && loadError.value == false

    /**
     * 加载web页面
     */
    abstract fun loadGameUrl(webView: BridgeWebView)

    /**
     * 初始化视图
     */
    abstract fun initViews2()

    /**
     * 注册js方法
     */
    abstract fun registerJsHandlers(webView: BridgeWebView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any load so that isPageReady, which requires false rather than null, can turn
        // true once pageLoaded does.
        loadError.value = false
        setContentView(R.layout.activity_jswebview)
        initViews2()
        initWebView()
        // Handlers are registered before the URL is loaded, so they already exist when the page
        // starts calling them.
        registerJsHandlers(findCachedView(R.id.webView) as BridgeWebView)
        if(shouldLoadOnCreate()){
            loadGameUrl(findCachedView(R.id.webView) as BridgeWebView)
        }
    }
    /**
     * 是否应该在页面创建时加载
     */
    open fun shouldLoadOnCreate() = true

    fun initWebView() {
        (findCachedView(R.id.webView) as BridgeWebView).let {
            it.setDefaultHandler(object : DefaultHandler() {
                override fun handler(data: String?, function: CallBackFunction?) {
                    // handleDefaultMessage runs only when the page passed a callback; super.handler
                    // runs either way.
                    function?.let {
                        handleDefaultMessage(data)
                    }
                    super.handler(data, function)

                }
            })

            it.setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    ClickTracker.onProgressChanged(this, view, newProgress)
                    // At 100 the bar hides; any other value shows it again if it was hidden and
                    // sets its progress, so 40 makes a hidden bar visible at 40.
                    if (newProgress == 100) {
                        (findCachedView(R.id.pb_progressbar) as ProgressBar).visibility = View.GONE
                    } else {
                        if (View.GONE == (findCachedView(R.id.pb_progressbar) as ProgressBar).visibility) {
                            (findCachedView(R.id.pb_progressbar) as ProgressBar).visibility = View.VISIBLE
                        }
                        (findCachedView(R.id.pb_progressbar) as ProgressBar).progress = newProgress
                    }
                    super.onProgressChanged(view, newProgress)
                }
            })
            it.setWebViewClient(JsWebViewClient(findCachedView(R.id.webView)))
        }
    }

    fun handleDefaultMessage(data: String?) {

    }

    inner class JsWebViewClient(view: View?) : BridgeWebViewClient(view as BridgeWebView?) {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Set on every finished load, including one for which an error was reported, so
            // readiness also needs loadError to stay false.
            pageLoaded.value = true
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            //页面加载错误且错误页面是本页面
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && request?.url?.toString() == currentUrl
            ) {
                loadError.value = true
            }
        }
    }

    open fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // The non-local return skips getOrPut's insert, so a missing view yields null and is
            // looked up again on the next call instead of being cached.
            findViewById<View>(id) ?: return null
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

}
