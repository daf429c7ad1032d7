/*
 * Hosts a JsBridge web page in an activity and tracks whether the page loaded. onCreate inflates a
 * fixed layout holding a BridgeWebView and a progress bar, then calls the subclass hooks around
 * initWebView. initWebView installs a default bridge handler, a chrome client that drives the
 * progress bar, and a JsWebViewClient. That client writes the finished and error flags back into
 * this activity's two LiveData objects, which isLoadedOk combines.
 */
package com.base

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import com.base.base.BaseActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.daltato.machine.R

/**
 * 描述：JsWeb的基类
 */
abstract class BaseJsWebActivity : BaseActivity() {

    abstract fun setupWebView(webView: BridgeWebView)

    abstract fun initJsBridge(webView: BridgeWebView)
    abstract fun initData()
    /**
     * Returning false keeps the progress bar hidden, both at creation and on every progress
     * update.
     */
    open fun isProgressEnabled(): Boolean = true

    fun onDefaultHandle(data: String?) {
    }

    /**
     * JsWebViewClient compares each failing request URL with this value, so it must hold the exact
     * main page URL for an error to be flagged.
     */
    var url: String? = null

    private val pageLoaded: MutableLiveData<Boolean> = MutableLiveData()
    private val pageError: MutableLiveData<Boolean> = MutableLiveData()

    val loadedLiveData: MutableLiveData<Boolean>
        get() = pageLoaded

    val errorLiveData: MutableLiveData<Boolean>
        get() = pageError

    fun initWebView() {
        findViewById<BridgeWebView>(R.id.webView).setDefaultHandler(object : DefaultHandler() {
            override fun handler(s: String?, function: CallBackFunction?) {
                // The subclass hook runs only when the page passed a callback; the message goes to
                // the library default handler in either case.
                function?.let {
                    onDefaultHandle(s)
                }

                super.handler(s, function)
            }
        })


        findViewById<BridgeWebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 percent the bar is hidden; a later load that reports progress below 100
                // shows it again.
                if (newProgress == 100 || !isProgressEnabled()) {
                    findViewById<ProgressBar>(R.id.pb_progressbar).visibility = View.GONE
                } else {
                    if (View.GONE == findViewById<ProgressBar>(R.id.pb_progressbar).visibility) {
                        findViewById<ProgressBar>(R.id.pb_progressbar).visibility = View.VISIBLE
                    }
                    findViewById<ProgressBar>(R.id.pb_progressbar).progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        findViewById<BridgeWebView>(R.id.webView).webViewClient =
            JsWebViewClient(this, findViewById<BridgeWebView>(R.id.webView))

    }


    /**
     * pageLoaded holds null until the first onPageFinished, so this is false before then, and it
     * stays false once a main page error has set pageError to true.
     */
    fun isLoadedOk() = pageLoaded.value == true && pageError.value == false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any load so that isLoadedOk can turn true once the page finishes.
        pageError.value = false
        setContentView(R.layout.activity_account_center_v2)
        initData()
        initWebView()
        setupWebView(findViewById(R.id.webView))
        initJsBridge(findViewById(R.id.webView))
        if (!isProgressEnabled()) {
            findViewById<ProgressBar>(R.id.pb_progressbar).visibility = View.GONE
        }
    }
}
