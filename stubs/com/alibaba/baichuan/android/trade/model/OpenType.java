// Stand-in for Alibaba Baichuan's OpenType, not served by any registry: how a page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    /**
     * Only Auto; the SDK also has Native and H5.
     */
    Auto
}
