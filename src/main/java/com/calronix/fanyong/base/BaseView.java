/*
 * Loading-indicator contract, which BaseFragment implements by forwarding to a BaseActivity host.
 */
package com.calronix.fanyong.base;

public interface BaseView  {
    void showLoading();
    void hideLoading();
}
