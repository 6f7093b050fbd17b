/*
 * Provides string helpers for media and links: image lists are split and completed, video ids
 * become play URLs, and a URL is broken into its address and decoded query parameters by
 * ParsedUrl.
 */
package com.calronix.fanyong.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Image lists, video links and query parameters.
 */
public class UrlUtils {

    /**
     * Prefix for bare video ids; parseVideoUrl appends the id and ".mp4".
     */
    private static final String TAOBAO_VIDEO = "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/";

    private UrlUtils() {
    }

    /**
     * Splits a comma-separated list of image URLs; protocol-relative ones get "https:".
     */
    public static List<String> splitUrls(String urls) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(urls)) {
            return list;
        }
        for (String url : urls.split(",")) {
            url = url.trim();
            if (url.length() > 0) {
                list.add(url.startsWith("//") ? "https:" + url : url);
            }
        }
        return list;
    }

    /**
     * A full video URL is kept; a Taobao video id becomes its play URL.
     */
    public static String parseVideoUrl(String video) {
        // null and "" come back unchanged, and anything starting with "http", https included, is
        // kept.
        if (TextUtils.isEmpty(video) || video.startsWith("http")) {
            return video;
        }
        // Example: id "abc" becomes the prefix followed by "abc.mp4".
        return TAOBAO_VIDEO + video + ".mp4";
    }

    public static ParsedUrl parseUrl(String url) {
        return new ParsedUrl(url);
    }

    /**
     * A URL split into its address and its query parameters.
     */
    public static class ParsedUrl {
        private final String baseUrl;
        private final Map<String, String> params = new LinkedHashMap<>();

        ParsedUrl(String url) {
            if (url == null) {
                url = "";
            }
            // The fragment is cut first so that text after "#" never ends up in the last
            // parameter's value.
            int hash = url.indexOf('#');
            if (hash >= 0) {
                url = url.substring(0, hash);
            }
            int question = url.indexOf('?');
            // Without "?" the whole URL is the base, and the map stays empty.
            baseUrl = question >= 0 ? url.substring(0, question) : url;
            if (question >= 0) {
                for (String pair : url.substring(question + 1).split("&")) {
                    if (pair.length() == 0) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    // Only the first "=" splits: "a=b=c" gives key a and value "b=c", while a bare
                    // "a" gives value "".
                    String key = eq >= 0 ? pair.substring(0, eq) : pair;
                    String value = eq >= 0 ? pair.substring(eq + 1) : "";
                    // For a repeated key the later value wins but keeps the first key's position
                    // in the LinkedHashMap.
                    params.put(decode(key), decode(value));
                }
            }
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public Map<String, String> getParams() {
            // Returns the map itself, so a caller's changes are seen by later getParams calls.
            return params;
        }

        private static String decode(String s) {
            try {
                // Form decoding: "+" becomes a space and "a%20b" becomes "a b"; a broken escape
                // such as "50%" throws, and the raw text is kept.
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }
}
