package com.calronix.fanyong.util;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static d.d.a.f_2 gson = new d.d.a.g_2().b().e().a();
    private static d.d.a.f_2 plainGson = new d.d.a.g_2().a();

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        d.d.a.f_2 mGson = new d.d.a.f_2();
        List<T> list = new ArrayList<T>();
        for (d.d.a.l elem : new d.d.a.q().a(json).k()) {
            list.add(mGson.a(elem, cls));
        }
        return list;
    }

    public static Object fromJson(String text, Class cls) {
        return plainGson.a(text, cls);
    }

    public static <T> String toPlainJson(T model) {
        return plainGson.a(model);
    }

    public static <T> String toJson(T model) {
        return gson.a(model);
    }


}
