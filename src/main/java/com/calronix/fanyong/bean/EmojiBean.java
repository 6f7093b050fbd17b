/*
 * Serializable emoji record with an int id and three strings, read and written through plain
 * accessors.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class EmojiBean implements Serializable{

    private int id;
    /**
     * image and imgurl are separate fields, so setting one never fills the other, and id defaults
     * to 0 when unset.
     */
    private String image;
    private String imgurl;
    private String value;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
