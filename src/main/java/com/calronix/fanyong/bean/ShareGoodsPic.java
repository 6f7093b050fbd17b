/*
 * Serializable holder for the data behind a shared goods picture (item id, picture URL, text, a
 * model string and two copy strings), each set and read through plain accessors.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class ShareGoodsPic implements Serializable {
	/**
	 * The setters store whatever they receive, so a caller with no value must itself pass the
	 * empty string asked for here; null is kept as null.
	 */
	private String copy_tkl_url; // 复制框淘口令,没有传空 
	private String copy_tkl_url2; // 复制框淘口令2,没有传空 
	private String item_id; // 商品id
	private String model; // 模型
	private String pic_url; // 图片
	private String wenan; // 文案

	public String getCopy_tkl_url() {
		return copy_tkl_url;
	}

	public String getCopy_tkl_url2() {
		return copy_tkl_url2;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getModel() {
		return model;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getWenan() {
		return wenan;
	}

	public void setCopy_tkl_url(String copy_tkl_url) {
		this.copy_tkl_url = copy_tkl_url;
	}

	public void setCopy_tkl_url2(String copy_tkl_url2) {
		this.copy_tkl_url2 = copy_tkl_url2;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setWenan(String wenan) {
		this.wenan = wenan;
	}
}
