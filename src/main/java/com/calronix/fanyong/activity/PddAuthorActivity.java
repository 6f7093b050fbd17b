/*
 * Hosts a WebView for an authorization page. The URL comes from the url intent extra and is loaded
 * in initViews, with a loading indicator that onPageFinished hides. The client set in loadData
 * lets http and https navigation proceed normally. For any other scheme it blocks the navigation
 * and, the first time only, loads loginUrl with that link's query string and referParam appended.
 * Failed non-http requests are also handed to other apps through an ACTION_VIEW intent.
 */
package com.calronix.fanyong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 *
 * 拼多多授权
 */
public class PddAuthorActivity extends BaseActivity {

    private WebView authWebView;
    private String initialUrl;
    /**
     * Changes at most once: the first intercepted link rewrites it, and currentUrl is set to the
     * same value, which blocks any further rewrite.
     */
    private String loginUrl = "https://mobile.yangkeduo.com/login.html?from=https://mobile.yangkeduo.com/duo_coupon_landing.html";
    private String referParam = "&refer_page_name=duo_coupon_landing";
    private String currentUrl;

    /**
     * 开始.
     *
     * @param context the context
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PddAuthorActivity.class);
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // throws ClassCastException.
        intent.putExtra("url", url);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdd_web;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readIntent() {
        initialUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        authWebView = findView(R.id.ali_auth_webview);
        final WebSettings webSettings = authWebView.getSettings();
        // 支持javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        // 优先使用缓存
        webSettings.setCacheMode(1);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // With a missing or empty extra nothing is loaded, yet the indicator below is still shown,
        // and only a page finish hides it.
        if (!TextUtils.isEmpty(initialUrl)) {
            authWebView.loadUrl(initialUrl);
        }
        showLoading();
    }

    @Override
    protected void loadData() {
        authWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                //只把非http链接交给外部应用
                if (!webResourceRequest.getUrl().toString().startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, webResourceRequest.getUrl());
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 非http链接时，把其参数拼到登录地址后加载一次
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String ref;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ref = request.getUrl().toString();
                } else {
                    ref = request.toString();
                }

                try {
                    // Both http and https pass this prefix test and load as usual.
                    if (ref.startsWith("http")) {
                        return super.shouldOverrideUrlLoading(view, request);
                    } else {
                        if (!loginUrl.equals(currentUrl)) {
                            // For a link without ?, indexOf returns -1 and substring throws. The
                            // catch below then returns true, so that navigation is dropped with
                            // nothing loaded.
                            loginUrl = loginUrl + ref.substring(ref.indexOf("?")) + referParam;
                            view.loadUrl(loginUrl);
                            currentUrl = loginUrl;
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
