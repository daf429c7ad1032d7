/*
 * Shows one web page in a WebView with a loading bar. launch packs the address, a fixed title and
 * the openOut flag into intent extras. onCreate sets the layout, then initWebView reads those
 * extras, attaches clients for progress, title and link routing, and loads the address. Back
 * presses walk page history before closing.
 */
package com.base.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.base.http.R;

import app.text.StringUtils;
import navigation.ActivityNavigator;
import lib.common.util.ListHelper;

import java.util.List;

public class BaseWebViewActivity extends BaseActivity {
    public WebView webView;
    public WebSettings webSettings;
    public ProgressBar progressBar;
    /**
     * Set only when KEY_DATA is non-empty; inside the WebViewClient callbacks a parameter named
     * url hides this field.
     */
    public String url;
    public String title;

    public static void launch(Activity activity, String url, String title, boolean openOut) {
        ActivityNavigator builder = ActivityNavigator.create(activity, BaseWebViewActivity.class);
        builder.putString("KEY_DATA", url);
        builder.putString("KEY_TITLE", title);
        builder.putBoolean("KEY_BOOLEAN", openOut);
        builder.startActivity();
    }

    // 列表中的地址不在本页加载，openOut为false时交给外部应用打开
    public List<String> blockedUrls = ListHelper.toList(new String[]{
            "http://m.site.example/member/personal",
            "http://m.site.example/integral/pay/",
            "http://m.site.example/integral/record/?type=expend",
            "http://m.site.example/integral/record/?type=source"
    });

    public void initWebView() {
        String home = getIntent().getStringExtra("KEY_DATA");
        if (StringUtils.isNotEmpty(home)) {
            url = home;
        }
        title = getIntent().getStringExtra("KEY_TITLE");
        if (StringUtils.isNotEmpty(title)) {
            setPageTitle(title);
        }
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // At 100 the bar is hidden and onLoadComplete runs; below that the bar is
                    // re-shown only from GONE, so a bar left INVISIBLE stays hidden while its
                    // progress still updates.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        onLoadComplete();
                    } else {
                        if (View.GONE == progressBar.getVisibility())
                            progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // Together with overview mode, pages are laid out at their viewport width and then zoomed
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 本地文件页面中的脚本不能读取其他文件或其他来源的内容
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Defaults to true when the extra is absent, in which case blocked addresses are neither
        // loaded here nor opened externally.
        final boolean openOut = getIntent().getBooleanExtra("KEY_BOOLEAN", true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // A title passed at launch, even an empty one, wins over the page's own title;
                // only a null extra falls back to view.getTitle().
                if (BaseWebViewActivity.this.title != null){
                    setPageTitle(BaseWebViewActivity.this.title);
                } else {
                    setPageTitle(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!blockedUrls.contains(url)){
                    view.loadUrl(url);
                } else if (!openOut){
                    // 做拦截跳转
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e){
                        // If no app can take the intent, startActivity throws and the page loads
                        // in this WebView instead.
                        view.loadUrl(url);
                    }
                }
                // Returning true in every branch stops the WebView navigating by itself; each load
                // happens only through the loadUrl calls above.
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Empty hook for subclasses, called from the chrome client whenever progress reaches 100.
     */
    public void onLoadComplete() {
    }

    @LayoutRes
    public int getLayoutId() {
        // An overriding layout must still contain R.id.web_view, since initWebView calls methods
        // on it unchecked; the progress bar may be absent.
        return R.layout.activity_web_view_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initWebView, whose findViewById calls search this layout.
        setContentView(getLayoutId());
        initWebView();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does the
        // activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
