/*
 * Percent-encodes text for use in URLs and query strings.
 */
package com.calronix.fanyong.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * URL-encodes the text as UTF-8 ("" for null).
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes "+" and "&" becomes "%26".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
