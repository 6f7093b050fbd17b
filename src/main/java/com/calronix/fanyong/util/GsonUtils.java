/*
 * Wraps Gson to convert JSON to and from objects: one default instance, plus one that only
 * serializes fields marked @Expose.
 */
package com.calronix.fanyong.util;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static com.google.gson.Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create();
    private static com.google.gson.Gson plainGson = new com.google.gson.GsonBuilder().create();

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        com.google.gson.Gson mGson = new com.google.gson.Gson();
        List<T> list = new ArrayList<T>();
        // The JSON must be a top-level array, and each element becomes one object of cls.
        for (com.google.gson.JsonElement elem : new com.google.gson.JsonParser().parse(json).getAsJsonArray()) {
            list.add(mGson.fromJson(elem, cls));
        }
        return list;
    }

    public static Object fromJson(String text, Class cls) {
        return plainGson.fromJson(text, cls);
    }

    public static <T> String toPlainJson(T model) {
        return plainGson.toJson(model);
    }

    public static <T> String toJson(T model) {
        return gson.toJson(model);
    }


}
