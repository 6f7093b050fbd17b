// Stand-in for Tencent X5's WebViewClient, not served by any registry: the callbacks the app overrides; the
// stand-in WebView calls them from the android.webkit.WebViewClient it installs.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    // false: the WebView loads the URL itself
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
