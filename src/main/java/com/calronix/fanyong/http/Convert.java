/*
 * Static JSON helpers that send every parse and serialise call through one shared default Gson,
 * plus two pretty-printers that re-serialise through JsonConvertor's configured Gson. The nested
 * holder class is loaded on first use, so the shared Gson is built once without explicit locking.
 * The fromJson and toJson overloads pass straight through to that instance. formatJson(Object)
 * serialises with the default Gson, parses the text into a tree and prints the tree indented.
 * formatJson(String) applies the same last two steps to ready-made JSON.
 */
package com.calronix.fanyong.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    /**
     * Every public method gets its Gson here, so changing the default configuration means changing
     * only the holder.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * 通过一个特殊的类来创建Gson
     */
    private static class GsonHolder{
        private static Gson gson=new Gson();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 解析方法
    ///////////////////////////////////////////////////////////////////////////

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * Declares no exceptions, but Gson's parse errors are unchecked and still reach the caller.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 反解析方法
    ///////////////////////////////////////////////////////////////////////////

    public static String toJson(Object object) {
        return create().toJson(object);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * 格式化json
     */
    public static String formatJson(Object obj) {
        String json;
        try {
            JsonParser parser = new JsonParser();
            JsonElement parseRoot = parser.parse(toJson(obj));
            json = JsonConvertor.getInstance().toJson(parseRoot);
            return json;
        } catch (Exception e) {
            // On any failure the exception message is returned in place of JSON, so callers get a
            // String either way and cannot tell them apart by type.
            return e.getMessage();
        }
    }
    /**
     * 格式化json，失败时原样返回
     */
    public static String formatJson(String json) {
        String result;
        try {
            JsonParser parser = new JsonParser();
            JsonElement parseRoot = parser.parse(json);
            result = JsonConvertor.getInstance().toJson(parseRoot);
        } catch (Exception e) {
            // Text that does not parse comes back unchanged, so logging it never throws.
            result = json;
        }
        return result;
    }
}
