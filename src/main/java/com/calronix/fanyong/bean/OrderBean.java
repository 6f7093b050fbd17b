/*
 * Serializable order record in which every value, prices and rates included, is kept exactly as
 * set through plain getter/setter pairs; nothing here converts, validates or derives a value.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
	private String category; // 类目名称
	private String createTime;
	private String goodImg; // 商品主图
	private String goodTitle; // 商品标题
	/**
	 * incomeRate, payTotalPrice and preFee are Strings, so any sum or comparison must parse them
	 * first; for example a payTotalPrice of "12.50" has to become a number before it can be added
	 * to another order's total.
	 */
	private String incomeRate; // 分成比率
	private String itemId; // 商品id
	/**
	 * Primitive int, so an order whose quantity was never set reports 0 rather than null.
	 */
	private int itemNum; // 商品数量
	private String orderType; // 订单来源
	private String payTotalPrice; // 付款金额
	private String preFee; // 效果预估
	private String sellShopTitle; // 掌柜旺旺/店铺名称
	private String sellerNick;
	/**
	 * Also a primitive defaulting to 0, so an unset status cannot be told apart from the code 0
	 * listed here; the setter accepts any int, including values outside that list.
	 */
	private int status; // 订单状态：0总订单, 1拍下未付款; 2已付款; 3.已结算; 11.已失效
	private String tradeNo; // 订单编号
	/**
	 * Kept beside tradeNo with nothing here linking the two; both are free strings.
	 */
	private String tradeParentNo;
	private String userId; // 联盟会员ID

	public String getCategory() {
		return category;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getGoodImg() {
		return goodImg;
	}

	public String getGoodTitle() {
		return goodTitle;
	}

	public String getIncomeRate() {
		return incomeRate;
	}

	public String getItemId() {
		return itemId;
	}

	public int getItemNum() {
		return itemNum;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPayTotalPrice() {
		return payTotalPrice;
	}

	public String getPreFee() {
		return preFee;
	}

	public String getSellShopTitle() {
		return sellShopTitle;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public int getStatus() {
		return status;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public String getTradeParentNo() {
		return tradeParentNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setGoodImg(String goodImg) {
		this.goodImg = goodImg;
	}

	public void setGoodTitle(String goodTitle) {
		this.goodTitle = goodTitle;
	}

	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPayTotalPrice(String payTotalPrice) {
		this.payTotalPrice = payTotalPrice;
	}

	public void setPreFee(String preFee) {
		this.preFee = preFee;
	}

	public void setSellShopTitle(String sellShopTitle) {
		this.sellShopTitle = sellShopTitle;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setTradeParentNo(String tradeParentNo) {
		this.tradeParentNo = tradeParentNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
