// Stand-in for Alibaba Baichuan's AlibcShowParams, not served by any registry: page-opening options, kept
// as given (the stand-in AlibcTrade always opens with ACTION_VIEW).
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    private OpenType openType = OpenType.Auto;
    private String backUrl;
    private AlibcFailModeType nativeOpenFailedMode;

    public AlibcShowParams() {
    }

    public AlibcShowParams(OpenType openType) {
        this.openType = openType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
        this.nativeOpenFailedMode = mode;
    }
}
