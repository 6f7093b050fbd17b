/*
 * Parses HTML-like picture strings into GoodPicBean objects that hold an image URL and, when a
 * "size" attribute is present, a width and height. Each input string yields one bean, even when
 * nothing in it matches.
 */
package com.calronix.fanyong.util;

import android.text.TextUtils;

import com.calronix.fanyong.bean.GoodPicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodPicParser {

    public static List<GoodPicBean> parseGoodPics(String[] pics) {
        List<GoodPicBean> goodPics = new ArrayList<>();
        if (pics != null && pics.length > 0) {
            for (String p : pics) {
                GoodPicBean picBean = new GoodPicBean();
                // Captures the value after src= or size=, optionally quoted, up to a quote, ">" or
                // whitespace.
                Pattern srcPattern = Pattern.compile("src=\\\"?(.*?)(\\\"|>|\\s+)");
                Pattern sizePattern = Pattern.compile("size=\\\"?(.*?)(\\\"|>|\\s+)");
                Matcher srcMatcher = srcPattern.matcher(p);
                Matcher sizeMatcher = sizePattern.matcher(p);
                String picUrl = "";
                String size = "";
                // When an attribute appears more than once, the last match wins.
                while (srcMatcher.find()) {
                    picUrl = srcMatcher.group(1);
                }
                while (sizeMatcher.find()) {
                    size = sizeMatcher.group(1);
                }
                if (!TextUtils.isEmpty(picUrl)) {
                    if (!picUrl.startsWith("http")) {
                        picUrl = "https:" + picUrl;
                    }
                    picBean.setPicUrl(picUrl);
                }
                if (!TextUtils.isEmpty(size)) {
                    // Splits at the first "x", so "800x600" gives width 800 and height 600.
                    int w = Integer.valueOf(size.substring(0, size.indexOf("x")));
                    int h = Integer.valueOf(size.substring(size.indexOf("x") + 1));
                    picBean.setWidth(w);
                    picBean.setHeight(h);
                }
                goodPics.add(picBean);
            }
        }
        return goodPics;
    }
}
