/*
 * Serializable goods item record with two double prices and six string fields, exposed through
 * getters and setters that copy values in and out unchanged.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class CollectionGoodsBean implements Serializable{

    /**
     * Both prices are binary doubles defaulting to 0.0, so arithmetic on them can show rounding;
     * for example, 0.1 + 0.2 yields 0.30000000000000004, so format before display.
     */
    private double itemEndPrice;
    private String itemPic;
    private double itemPrice;
    private String itemTitle;
    private String itemid;
    private String nickName;
    /**
     * scale is kept as a String, not a number, so any math on it needs parsing by the caller.
     */
    private String scale;
    private String seller_id;

    public double getItemEndPrice() {
        return itemEndPrice;
    }

    public String getItemPic() {
        return itemPic;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemid() {
        return itemid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getScale() {
        return scale;
    }

    public String getSeller_id() {
        return seller_id;
    }

    /**
     * The setters enforce no relation between the two prices.
     */
    public void setItemEndPrice(double itemEndPrice) {
        this.itemEndPrice = itemEndPrice;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
