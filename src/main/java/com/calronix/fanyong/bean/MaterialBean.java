/*
 * Plain serializable holder for a material entry: a background image URL, a theme colour, a title
 * and category string, and a list of GoodsBean items, each set and read through its own
 * getter/setter pair with no checks.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialBean implements Serializable {
	private String bg_url; // 背景图
	/**
	 * getItems returns this same list reference and setItems keeps the caller's list, so edits
	 * made through either side show up in the bean; null stays null.
	 */
	private List<GoodsBean> items; // 单品数组
	private String materialCategory; // id, 素材Id
	private String materialTitle;
	private String theme_color;

	public String getBg_url() {
		return bg_url;
	}

	public List<GoodsBean> getItems() {
		return items;
	}

	public String getMaterialCategory() {
		return materialCategory;
	}

	public String getMaterialTitle() {
		return materialTitle;
	}

	public String getTheme_color() {
		return theme_color;
	}

	public void setBg_url(String bg_url) {
		this.bg_url = bg_url;
	}

	public void setItems(List<GoodsBean> items) {
		this.items = items;
	}

	public void setMaterialCategory(String materialCategory) {
		this.materialCategory = materialCategory;
	}

	public void setMaterialTitle(String materialTitle) {
		this.materialTitle = materialTitle;
	}

	public void setTheme_color(String theme_color) {
		this.theme_color = theme_color;
	}

}
