/*
 * Callback that delivers a string-to-string HashMap result to its caller.
 */
package com.calronix.fanyong.callback;

import java.util.HashMap;

public interface MapCallback {
    void resultMap(HashMap<String, String> map);
}
