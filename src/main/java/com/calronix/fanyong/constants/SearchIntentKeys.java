/*
 * Extra key names shared by the sender and the search result screen, so both sides use identical
 * strings; the class cannot be instantiated.
 */
package com.calronix.fanyong.constants;

/**
 * Intent extras of SearchResultActivity.
 */
public class SearchIntentKeys {

    public static final String SEARCH_FROM_TYPE = "search_from_type";
    public static final String PARAM = "search_param";
    public static final String TITLE = "search_title";

    private SearchIntentKeys() {
    }
}
