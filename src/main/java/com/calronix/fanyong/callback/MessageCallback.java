/*
 * Callback with a cancel signal and a variable-length string message delivery.
 */
package com.calronix.fanyong.callback;

public interface MessageCallback {
    public void cancel();
    public void onMessage(String... params);
}
