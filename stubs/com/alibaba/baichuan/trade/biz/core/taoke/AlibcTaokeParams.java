// Stand-in for Alibaba Baichuan's AlibcTaokeParams, not served by any registry: affiliate (taoke) parameters, kept as given.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.HashMap;
import java.util.Map;

public class AlibcTaokeParams {
    private String pid;
    private String unionId;
    private String subPid;
    private String adzoneid;
    public Map<String, String> extraParams = new HashMap<>();

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAdzoneid(String adzoneid) {
        this.adzoneid = adzoneid;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams != null ? extraParams : new HashMap<String, String>();
    }
}
