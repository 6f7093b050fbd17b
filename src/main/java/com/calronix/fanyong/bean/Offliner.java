/*
 * Serializable record of one person (name, head image, creation time as a string and a vip value),
 * each stored and returned unchanged by plain accessors.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class Offliner implements Serializable {
	private String createTime;
	private String headimg;
	private String name;
	/**
	 * An int, so an Offliner whose vip was never set reads back as 0.
	 */
	private int vip;

	public String getCreateTime() {
		return createTime;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getName() {
		return name;
	}

	public int getVip() {
		return vip;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

}
