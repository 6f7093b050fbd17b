// Stand-in for Alibaba Baichuan's AlibcTradeResult, not served by any registry: what AlibcTrade.openByUrl
// answers. No order is placed here: the type is OPENED and payResult names the page that was opened.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {

    public enum ResultType {
        OPENED
    }

    /**
     * No paySuccessOrders list here, unlike the SDK.
     */
    public static class PayResult {
        private final String url;

        PayResult(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "no payment (stand-in), opened " + url;
        }
    }

    public ResultType resultType;
    public PayResult payResult;

    public AlibcTradeResult(ResultType resultType, String url) {
        this.resultType = resultType;
        this.payResult = new PayResult(url);
    }
}
