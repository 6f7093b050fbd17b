/*
 * Serializable holder of four string fields, with pass-through getters and setters and no checks.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class BuyUrlBean implements Serializable{

    /**
     * Each URL variant is independent: setting one neither fills nor clears the others, and unset
     * ones stay null.
     */
    private String clickUrl;
    private String clickUrlPdd;
    private String clickUrlWeApp;
    private String itemId;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClickUrlPdd() {
        return clickUrlPdd;
    }

    public String getClickUrlWeApp() {
        return clickUrlWeApp;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * The value is stored with no URL format check.
     */
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setClickUrlPdd(String clickUrlPdd) {
        this.clickUrlPdd = clickUrlPdd;
    }

    public void setClickUrlWeApp(String clickUrlWeApp) {
        this.clickUrlWeApp = clickUrlWeApp;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
