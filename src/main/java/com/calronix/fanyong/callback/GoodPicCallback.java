/*
 * Callback that hands back the list of goods pictures once they are loaded.
 */
package com.calronix.fanyong.callback;

import com.calronix.fanyong.bean.GoodPicBean;

import java.util.List;

public interface GoodPicCallback {
    void onGoodPicsLoaded(List<GoodPicBean> imgs);
}
