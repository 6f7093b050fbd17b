/*
 * Returns response data as text, either JSON as it is or decoded Base64, without throwing on bad
 * input.
 */
package com.calronix.fanyong.util;

import android.util.Base64;

import com.calronix.fanyong.BuildConfig;

import java.io.UnsupportedEncodingException;

/**
 * 解码响应中的"data"字段: 已是JSON文本时原样返回, 否则按Base64(BuildConfig.ENCODING字符集)解码
 */
public class DataDecoder {

    public static Object decode(String data) {
        if (data == null) {
            // null becomes "", never null.
            return "";
        }
        String text = data.trim();
        // Only the first character after trimming decides, and the trimmed text is what comes
        // back.
        if (text.startsWith("{") || text.startsWith("[")) {
            return text;
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), BuildConfig.ENCODING);
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            // On bad Base64 or an unknown charset the original, untrimmed string is returned.
            return data;
        }
    }
}
