// Stand-in for Umeng push's IUmengRegisterCallback, not served by any registry: the register answer.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
