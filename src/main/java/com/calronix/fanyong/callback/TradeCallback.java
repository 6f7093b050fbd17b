/*
 * Receives the outcomes of an Alibaba Baichuan trade flow and only logs them through AppLog:
 * failures with their message, successes with the result type and pay result.
 */
package com.calronix.fanyong.callback;

import android.content.Context;

import com.calronix.fanyong.util.AppLog;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.lang.ref.WeakReference;

public class TradeCallback implements AlibcTradeCallback {
    private static final String TAG = "CustomTradeCallback";
    /**
     * Static, so each new instance replaces the context held for every instance; weak, so the
     * Context can still be garbage-collected.
     */
    private static WeakReference<Context> contextRef;

    public TradeCallback(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onFailure(int errorCode, String e) {
        AppLog.info(TAG + " class onFailure ::" + e);
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        AppLog.info(TAG + " class onTradeSuccess ::" + result.resultType.name()
                + " result ::" + result.payResult.toString());

    }
}
