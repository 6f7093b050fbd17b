/*
 * Serializable holder of one hot-search keyword, readable only through its getter.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

/**
 * 首页热搜词
 */
public class HomeHotSearchBean implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
