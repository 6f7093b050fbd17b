// Stand-in for OkGo 3.0.4 HttpParams (com.lzy.okgo.model), not served by any registry:
// the ordered request params (a later put of the same key replaces it; null keys/values are skipped).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpParams {
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    /** The params in insertion order, read by the requests when they build the call. */
    public Set<Map.Entry<String, String>> entries() {
        return values.entrySet();
    }
}
