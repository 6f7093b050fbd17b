/*
 * Shows a page in a WebView under a title bar. start passes the title, content, URL type and URL
 * as intent extras, and readIntent reads them back before initViews uses them. initViews
 * configures the WebView, picks the address to load and shows the loading indicator; the
 * WebViewClient hides it when the page finishes or an error is reported. Links whose scheme starts
 * with "http" stay in the WebView, and any other scheme is handed to the system.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.view.FanYongTitleView;

public class FanYongWebViewActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_guide;
    }


    public static final int WEB_LOCAL = 1;
    public static final int WEB_NETWORK = 2;
    private String title;
    private String content;
    private String url;
    private int urlType = WEB_NETWORK;//1 是使用的本地url 2是使用的网络url
    private FanYongTitleView titleView;

    /**
     * The extras keys are "title", "content", "rn" for the URL type and "mUrl", and readIntent
     * must use the same keys.
     */
    public static void start(Context context, String title,
                             String content, int urlType, String url) {
        Intent intent = new Intent(context, FanYongWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("rn", urlType);
        intent.putExtra("mUrl", url);
        context.startActivity(intent);
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
            url = intent.getStringExtra("mUrl");
            // If the "rn" extra is missing, urlType stays at the network type.
            urlType = intent.getIntExtra("rn", WEB_NETWORK);
        }
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        showLoading();
        WebView webView =  findViewById(R.id.webView_view);
        titleView =  findViewById(R.id.title_view);
        titleView.setTitleTv(title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // The address is chosen in order: a non-empty url wins; otherwise, for the network type,
        // content is appended to the host base; otherwise content itself is loaded as the address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (urlType == WEB_NETWORK) {
            webView.loadUrl(com.calronix.fanyong.http.OkGoUtil.host("http://www.site.example/", "site/") + content);
        } else {
            webView.loadUrl(content);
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
                hideLoading();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    // The prefix check matches both http and https. Any exception in this block,
                    // for example from startActivity when no app handles the URI, is caught below.
                    if (request.getUrl().getScheme().startsWith("http")) {
                        // http或https开头的继续加载.
                        return super.shouldOverrideUrlLoading(view, request);
                    } else {
                        // Other schemes open through ACTION_VIEW in whichever app handles them,
                        // and returning true stops the WebView from loading the URL itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after an exception; returning false lets the WebView try the URL
                // itself.
                return false;
            }
        });


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initListeners() {

    }
}
