/*
 * Holds one lazily built Gson that pretty-prints, names fields in lower case with underscores, and
 * reads and writes Date through DateTypeAdapter; Convert.formatJson uses it to indent JSON trees.
 */
package com.calronix.fanyong.http;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;

import java.util.Date;

/**
 * 日期时间格式的json支持
 */
public class JsonConvertor {
    private JsonConvertor() {
    }

    static private Gson gson;
    public static Gson getInstance() {
        // Built on the first call and reused by every later call.
        if (gson == null) {
            gson = new GsonBuilder().setPrettyPrinting().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        }
        return gson;
    }
}
