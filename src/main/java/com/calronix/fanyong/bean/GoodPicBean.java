/*
 * Stores one picture's URL with its width and height; the setters accept any value, including null
 * or negative sizes, and the sizes read 0 until set.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

/**
 * Description: 图片Bean
 */

public class GoodPicBean implements Serializable{

    private String picUrl;
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints picUrl in quotes and the sizes bare, giving picUrl='null' with width=0 before any
        // setter runs.
        return "GoodPicBean{" +
                "picUrl='" + picUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
