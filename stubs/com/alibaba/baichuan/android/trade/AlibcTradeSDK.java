// Stand-in for Alibaba Baichuan's AlibcTradeSDK, not served by any registry: the commerce service is not
// rebuilt. asyncInit answers onSuccess at once; setTaokeParams keeps the affiliate parameters.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {
    private static AlibcTaokeParams taokeParams;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) {
            // Answers synchronously, unlike the SDK's later callback.
            callback.onSuccess();
        }
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }
}
