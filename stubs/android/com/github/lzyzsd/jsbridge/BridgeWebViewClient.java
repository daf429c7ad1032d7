// Stand-in for JsBridge (not served by any registry): a WebViewClient that installs the bridge script in every page that finishes loading.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.onPageLoaded();
        }
    }
}
