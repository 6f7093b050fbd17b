/*
 * Generic success/error callback whose success path also carries a string minId alongside the
 * result.
 */
package com.calronix.fanyong.callback;

public interface ResultCallback<T> {
    void onResult(T result, String minId);
    void onError(String errMsg);
}
