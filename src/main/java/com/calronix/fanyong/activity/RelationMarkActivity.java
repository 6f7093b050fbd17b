/*
 * Opens the current user's relation URL in a WebView and returns an authorization code to a caller
 * that started it for a result. The loading overlay shown during setup is hidden when a page
 * finishes, when an error arrives, or at once when there is no URL. Each navigation is
 * intercepted: a URL containing "code=" has its query parsed, the code (or an empty string) goes
 * into the result intent with RESULT_OK, and the activity finishes. Other URLs are loaded into the
 * same WebView.
 */
package com.calronix.fanyong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.util.AppLog;
import com.calronix.fanyong.util.UrlUtils;

import java.util.Map;

public class RelationMarkActivity extends BaseActivity {
    private WebView webView;

    /**
     * The context is cast to Activity, so the caller must be one; it receives the result under
     * requestCode.
     */
    public static void start(Context context, int requestCode) {
        Intent in = new Intent(context, RelationMarkActivity.class);
        ((Activity)context).startActivityForResult(in, requestCode);
    }

    @Override
    protected void initViews() {
        UserInfo info = UserManager.getUserInfo();
        webView = findView(R.id.ali_auth_webview);
        showLoading();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        // Cached pages are used when present, even if stale, and the network is used only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);


        // With no user or no URL nothing is loaded and onPageFinished never fires, so the overlay
        // is hidden here.
        if (info !=null && !TextUtils.isEmpty(info.getRelationUrl())) {
            webView.loadUrl(info.getRelationUrl());
        } else {
            hideLoading();
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors close the screen; failed subresources are ignored. No
                // result is set on this path, so the caller receives RESULT_CANCELED.
                if (request.isForMainFrame() && !isFinishing()) {
                    finish();
                }
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    String path = request.toString();
                    view.loadUrl(path);
                    url = path;
                }
                // The query may carry the authorization code, so it is left out of the log
                int queryStart = url.indexOf('?');
                AppLog.error("shouldOverrideUrlLoading  == " + (queryStart >= 0 ? url.substring(0, queryStart) : url));
                // The redirect carrying the authorization code ends the page and returns the code
                if (url.contains("code=")) {
                    // For a query such as "?code=abc&state=x" this yields code "abc". A URL where
                    // "code=" is only the end of another key, such as "authcode=x", passes the
                    // check above but has no "code" key, so an empty code is returned.
                    Map<String, String> params = UrlUtils.parseUrl(url).getParams();
                    Intent intent = new Intent();
                    if (params.containsKey("code")) {
                        intent.putExtra("code", params.get("code"));
                    } else {
                        intent.putExtra("code", "");
                        setResult(RESULT_OK, intent);
                    }

                    webView = null;
                    setResult(RESULT_OK, intent);
                    if (!isFinishing()) {
                        finish();
                    }
                    // Returning false lets the WebView load this URL itself. The true below tells
                    // it the other URLs were already handled by the loadUrl call.
                    return false;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_test;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readIntent() {
    }
}
