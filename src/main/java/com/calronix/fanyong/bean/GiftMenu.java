/*
 * Serializable record of six string fields with pass-through getters and setters. It is the
 * element type of every GiftMenu list in GiftMenuConfig.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class GiftMenu implements Serializable {

    private String keywords;
    private String code;
    /**
     * type_id and code are text, so leading zeros and non-numeric values are kept as given.
     */
    private String type_id;
    private String title;
    /**
     * img_url is stored with no URL check and stays null until set.
     */
    private String img_url;
    private String type_name;

    public String getCode() {
        return code;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    /**
     * Setters overwrite without validation.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
