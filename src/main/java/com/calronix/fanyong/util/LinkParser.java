package com.calronix.fanyong.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Recognises Taobao share codes and reads item links.
 */
public class LinkParser {

    /** A Taobao "password" such as ￥AbCd1234efG￥, €AbCd1234efG€ or (AbCd1234efG). */
    private static final Pattern SHARE_CODE = Pattern.compile(
            "([￥$€¢₤₳₴₰₲₵₭₮₦₱₩₸₹₽])[a-zA-Z0-9]{8,13}\\1|[(（][a-zA-Z0-9]{11}[)）]");

    private LinkParser() {
    }

    public static boolean isShareCode(String text) {
        // find() accepts a code anywhere in the text. The symbol must both open and close the
        // code; the parentheses may be ASCII or full-width, even mixed.
        return !TextUtils.isEmpty(text) && SHARE_CODE.matcher(text).find();
    }

    /**
     * The value of a query parameter of the URL, or "" if it has none.
     */
    public static String getParam(String url, String name) {
        String value = UrlUtils.parseUrl(url).getParams().get(name);
        // A key given without "=" also gives "".
        return value == null ? "" : value;
    }
}
