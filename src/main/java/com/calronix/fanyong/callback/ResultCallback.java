package com.calronix.fanyong.callback;

public interface ResultCallback<T> {
    void onResult(T result, String mateData);
    void onError(String errMsg);
}
