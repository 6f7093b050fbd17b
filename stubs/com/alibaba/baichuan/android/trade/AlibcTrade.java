// Stand-in for Alibaba Baichuan's AlibcTrade, not served by any registry: the commerce service is not rebuilt.
// openByUrl opens the URL it is given with an ACTION_VIEW intent and answers its callback: onTradeSuccess
// (result type OPENED) when the activity started, onFailure(-1, reason) when it could not.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    // 0 when the page was opened, -1 when not
    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        try {
            if (activity == null || url == null || url.isEmpty()) {
                throw new IllegalArgumentException("no activity or no URL to open");
            }
            // webView, clients, show, taoke and track parameters go unused; the SDK can open
            // inside a given webView.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFailure(-1, "cannot open " + url + ": " + e.getMessage());
            }
            return -1;
        }
        if (callback != null) {
            callback.onTradeSuccess(new AlibcTradeResult(AlibcTradeResult.ResultType.OPENED, url));
        }
        return 0;
    }
}
