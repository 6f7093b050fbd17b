// Stand-in for Alibaba Baichuan's AlibcBasePage, not served by any registry: genOpenUrl hands back the URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcBasePage {

    public String genOpenUrl(String url) {
        return url;
    }
}
