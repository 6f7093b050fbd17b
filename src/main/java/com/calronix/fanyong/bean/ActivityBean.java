/*
 * Serializable record of one activity entry with nine string fields and two int fields; its
 * getters and setters pass values straight through, with no validation or conversion.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable{

    private String activityId;
    /**
     * Stored as text, and any colour parsing is left to the caller.
     */
    private String bg_color;
    private String category_id;
    private String content;
    /**
     * etime and stime are plain strings, and nothing parses them or checks their order.
     */
    private String etime;
    private String event_text;
    private String img;
    /**
     * platform and type default to 0 when never set, so a 0 cannot be told apart from an absent
     * value.
     */
    private int platform;
    private String stime;
    private String title;
    private int type;

    /**
     * Getters return fields as stored, null for unset strings.
     */
    public String getActivityId() {
        return activityId;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getContent() {
        return content;
    }

    public String getEtime() {
        return etime;
    }

    public String getEvent_text() {
        return event_text;
    }

    public String getImg() {
        return img;
    }

    public int getPlatform() {
        return platform;
    }

    public String getStime() {
        return stime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters overwrite unconditionally and accept null strings.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setEvent_text(String event_text) {
        this.event_text = event_text;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
