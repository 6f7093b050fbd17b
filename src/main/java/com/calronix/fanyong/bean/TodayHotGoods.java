/*
 * Serializable record of one hot goods post: item id, title and prices, a coupon amount and coupon
 * string, image references, several text variants and timestamps, each stored and returned
 * unchanged by its accessor pair.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;
import java.util.List;

public class TodayHotGoods implements Serializable {
    private String add_time; //微信发布时间 format(微信发布时间，'-') 
    private String comment;
    private String content;
    /**
     * The copy_ and show_ variants of comment and content are independent fields; setting one
     * never updates another.
     */
    private String copy_comment;
    private String copy_content;
    /**
     * couponmoney is an int while itemprice and itemendprice are Strings, so relating them needs
     * parsing first; with itemprice "39.9" and couponmoney 10, the value 29.9 appears only after
     * the caller parses and subtracts, and this class never computes or checks itemendprice
     * against that.
     */
    private int couponmoney; // 优惠券金额
    private String couponurl; //商品淘口令  (打开软件及复制功能)
    private String dummy_click_statistics; //虚假的点击量统计
    private String edit_id; //编辑文案id
    private String itemendprice; // 商品券后价
    private String itemid; // *商品ID
    private String itemprice; // 商品原价
    private String itemtitle; // *商品标题
    /**
     * Exposed through getItempic and setItempic rather than getPics/setPics, so tools that take
     * property names from accessors see a property called itempic while the field is named pics.
     */
    private List<String> pics; //[商品图片] 
    private String show_comment; // 展示文案
    private String show_content; // 展示图片text 
    private String show_time; // 发布时间 
    /**
     * A single string kept apart from pics; nothing here keeps the two in agreement.
     */
    private String sola_image; //商品图片
    private String tkrates; //分成比率 

	public String getAdd_time() {
		return add_time;
	}

	public String getComment() {
		return comment;
	}

	public String getContent() {
		return content;
	}

	public String getCopy_comment() {
		return copy_comment;
	}

	public String getCopy_content() {
		return copy_content;
	}

	public int getCouponmoney() {
		return couponmoney;
	}

	public String getCouponurl() {
		return couponurl;
	}

	public String getDummy_click_statistics() {
		return dummy_click_statistics;
	}

	public String getEdit_id() {
		return edit_id;
	}

	public String getItemendprice() {
		return itemendprice;
	}

	public String getItemid() {
		return itemid;
	}

	/**
	 * Returns the stored reference itself, so changes made to the returned list change this bean's
	 * pics.
	 */
	public List<String> getItempic() {
		return pics;
	}

	public String getItemprice() {
		return itemprice;
	}

	public String getItemtitle() {
		return itemtitle;
	}

	public String getShow_comment() {
		return show_comment;
	}

	public String getShow_content() {
		return show_content;
	}

	public String getShow_time() {
		return show_time;
	}

	public String getSola_image() {
		return sola_image;
	}

	public String getTkrates() {
		return tkrates;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCopy_comment(String copy_comment) {
		this.copy_comment = copy_comment;
	}

	public void setCopy_content(String copy_content) {
		this.copy_content = copy_content;
	}

	public void setCouponmoney(int couponmoney) {
		this.couponmoney = couponmoney;
	}

	public void setCouponurl(String couponurl) {
		this.couponurl = couponurl;
	}

	public void setDummy_click_statistics(String dummy_click_statistics) {
		this.dummy_click_statistics = dummy_click_statistics;
	}

	public void setEdit_id(String edit_id) {
		this.edit_id = edit_id;
	}

	public void setItemendprice(String itemendprice) {
		this.itemendprice = itemendprice;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	/**
	 * Keeps the caller's list as given, null included.
	 */
	public void setItempic(List<String> pics) {
		this.pics = pics;
	}

	public void setItemprice(String itemprice) {
		this.itemprice = itemprice;
	}

	public void setItemtitle(String itemtitle) {
		this.itemtitle = itemtitle;
	}

	public void setShow_comment(String show_comment) {
		this.show_comment = show_comment;
	}

	public void setShow_content(String show_content) {
		this.show_content = show_content;
	}

	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}

	public void setSola_image(String sola_image) {
		this.sola_image = sola_image;
	}

	public void setTkrates(String tkrates) {
		this.tkrates = tkrates;
	}

}
