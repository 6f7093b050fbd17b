/*
 * Serializable record of eleven string fields with matching getters and setters that store and
 * return values unchanged. The accessors are ordered alphabetically, not in field order.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class GiftGoodRank implements Serializable{

    private String q;
    private String title;
    private String jianjie;
    private String sucai_pic;
    /**
     * Any URL string is stored as given, with no format check.
     */
    private String get_url;
    /**
     * cid, code and type_id are kept as text, so "07" and "7" stay distinct values.
     */
    private String cid;
    private String code;
    /**
     * keywords is one string and is not split into a list here.
     */
    private String keywords;
    private String type_id;
    private String type_name;
    /**
     * publish_time is a plain string, and nothing here parses it as a date or checks its format.
     */
    private String publish_time;

    public String getCid() {
        return cid;
    }

    public String getCode() {
        return code;
    }

    public String getGet_url() {
        return get_url;
    }

    public String getJianjie() {
        return jianjie;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getQ() {
        return q;
    }

    public String getSucai_pic() {
        return sucai_pic;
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
     * Every setter accepts null, and unset fields read back as null.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGet_url(String get_url) {
        this.get_url = get_url;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setSucai_pic(String sucai_pic) {
        this.sucai_pic = sucai_pic;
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
