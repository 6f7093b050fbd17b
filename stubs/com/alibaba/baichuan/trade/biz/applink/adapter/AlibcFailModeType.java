// Stand-in for Alibaba Baichuan's AlibcFailModeType, not served by any registry: what to do when the Taobao app cannot open a page.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    /**
     * Only the browser mode; the SDK has other modes too.
     */
    AlibcNativeFailModeJumpBROWER
}
