// Stand-in for Alibaba Baichuan's AlibcLoginCallback, not served by any registry: the sign-in answer.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
