/*
 * Serializable profile and account snapshot for one user: login and link ids, contact and group
 * strings, sign-in, share, advert and vip flags, income and rate figures, point counts and a
 * nested ActivityBean. Every field is read and written through a plain getter/setter pair with no
 * validation, so the 0/1 and other codes noted on the fields are only conventions that callers
 * must keep. The primaryUser field is reachable under two property names, and toString prints only
 * a chosen subset of fields.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
	/**
	 * Held by reference; getActivity returns the same ActivityBean that setActivity received.
	 */
	private ActivityBean activity;
	/**
	 * The rate and income fields are doubles defaulting to 0.0, so an unset rate reads as 0.0
	 * rather than being absent.
	 */
	private double advertisingRate; // 广告收益分成
	private String androidQQ; // 安卓QQ群
	private double dayIncome; // 今日收益
	private String downLoadUrl; // 下载页面
	/**
	 * gold_count is an int while withdrawal, also described as points, is a double; code moving
	 * values between them must convert, for example a withdrawal of 12.5 cannot go into gold_count
	 * without rounding.
	 */
	private int gold_count; // 积分数量
	private String higher; // 上一级
	/**
	 * The int flags invited, lookAdvertising, shared, shoped, sign and vip all default to 0, which
	 * by their field comments is the "no" state, so a freshly built UserInfo reads as not invited,
	 * not signed in and not vip until each is set.
	 */
	private int invited; // 是否被邀请：0否，1是
	private String iosQQ; // IOS QQ群
	private int lookAdvertising; // 是否已看广告：0未看，1已看
	private int lowerCount; // 下级数量
	private int onLine; // 在线人数消息
	private double orderRate; // 订单比例
	private double otherRate; // 其它比例
	private String phoneNumber; // 手机号
	private double powerGoldDay; // 加权积分日
	private double powerGoldMonth; // 加权积分月
	private double preMonthIncome; // 预计收益
	/**
	 * Two accessor pairs, getNewUser/setNewUser and getPrimaryUser/setPrimaryUser, read and write
	 * this one field, so a bean-based mapper may see both a newUser and a primaryUser property
	 * carrying the same value, and setting either changes both.
	 */
	private int primaryUser;
	private String qqId; // qq id
	/**
	 * regType and sex are int codes; their setters accept any int, so a value outside the listed
	 * codes is stored as is.
	 */
	private int regType; // 注册类型 0系统注册 1微信登录 2QQ登录 3淘宝登录
	private String relationUrl; // 关系链url
	private int sex; // 性别：0女 1男 2保密
	private int shared; // 是否已分享app、0未分享，1已分享
	private int shoped; // 是否已绑定淘宝：0否，1是
	private int sign; // 是否签到：0未签到 1已签到
	private double signRate; // 签到返点
	private String signTime; // 签到时间
	private String taobaoId;
	/**
	 * token and userPassword are plain strings kept as set, and toString leaves both out.
	 */
	private String token;
	private String unionId; // 联合id
	private String userHeadPic; // 头像
	private String userId;
	private String userName; // 用户账号
	private String userPassword;
	private String versionCode; // 版本
	private int vip; // 是否vip：0否 vip过期 1是 vip可用
	private String webCashGift; // 提现返积分规则
	private String webQa; // 问答快捷键
	private String weiXinId; // 微信uid
	private double withdrawal; // 可提现余额 积分

	public ActivityBean getActivity() {
		return activity;
	}

	public double getAdvertisingRate() {
		return advertisingRate;
	}

	public String getAndroidQQ() {
		return androidQQ;
	}

	public double getDayIncome() {
		return dayIncome;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public int getGold_count() {
		return gold_count;
	}

	public String getHigher() {
		return higher;
	}

	public int getInvited() {
		return invited;
	}

	public String getIosQQ() {
		return iosQQ;
	}

	public int getLookAdvertising() {
		return lookAdvertising;
	}

	public int getLowerCount() {
		return lowerCount;
	}

	/**
	 * Reads primaryUser, the same value getPrimaryUser returns.
	 */
	public int getNewUser() {
		return primaryUser;
	}

	public int getOnLine() {
		return onLine;
	}

	public double getOrderRate() {
		return orderRate;
	}

	public double getOtherRate() {
		return otherRate;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public double getPowerGoldDay() {
		return powerGoldDay;
	}

	public double getPowerGoldMonth() {
		return powerGoldMonth;
	}

	public double getPreMonthIncome() {
		return preMonthIncome;
	}

	public int getPrimaryUser() {
		return primaryUser;
	}

	public String getQqId() {
		return qqId;
	}

	public int getRegType() {
		return regType;
	}

	public String getRelationUrl() {
		return relationUrl;
	}

	public int getSex() {
		return sex;
	}

	public int getShared() {
		return shared;
	}

	public int getShoped() {
		return shoped;
	}

	public int getSign() {
		return sign;
	}

	public double getSignRate() {
		return signRate;
	}

	public String getSignTime() {
		return signTime;
	}

	public String getTaobaoId() {
		return taobaoId;
	}

	public String getToken() {
		return token;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getUserHeadPic() {
		return userHeadPic;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public int getVip() {
		return vip;
	}

	public String getWebCashGift() {
		return webCashGift;
	}

	public String getWebQa() {
		return webQa;
	}

	public String getWeiXinId() {
		return weiXinId;
	}

	public double getWithdrawal() {
		return withdrawal;
	}

	public void setActivity(ActivityBean activity) {
		this.activity = activity;
	}

	public void setAdvertisingRate(double advertisingRate) {
		this.advertisingRate = advertisingRate;
	}

	public void setAndroidQQ(String androidQQ) {
		this.androidQQ = androidQQ;
	}

	public void setDayIncome(double dayIncome) {
		this.dayIncome = dayIncome;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public void setGold_count(int gold_count) {
		this.gold_count = gold_count;
	}

	public void setHigher(String higher) {
		this.higher = higher;
	}

	public void setInvited(int invited) {
		this.invited = invited;
	}

	public void setIosQQ(String iosQQ) {
		this.iosQQ = iosQQ;
	}

	public void setLookAdvertising(int lookAdvertising) {
		this.lookAdvertising = lookAdvertising;
	}

	public void setLowerCount(int lowerCount) {
		this.lowerCount = lowerCount;
	}

	/**
	 * Writes primaryUser, so a later setPrimaryUser call overwrites this value and the reverse.
	 */
	public void setNewUser(int primaryUser) {
		this.primaryUser = primaryUser;
	}

	public void setOnLine(int onLine) {
		this.onLine = onLine;
	}

	public void setOrderRate(double orderRate) {
		this.orderRate = orderRate;
	}

	public void setOtherRate(double otherRate) {
		this.otherRate = otherRate;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPowerGoldDay(double powerGoldDay) {
		this.powerGoldDay = powerGoldDay;
	}

	public void setPowerGoldMonth(double powerGoldMonth) {
		this.powerGoldMonth = powerGoldMonth;
	}

	public void setPreMonthIncome(double preMonthIncome) {
		this.preMonthIncome = preMonthIncome;
	}

	public void setPrimaryUser(int primaryUser) {
		this.primaryUser = primaryUser;
	}

	public void setQqId(String qqId) {
		this.qqId = qqId;
	}

	public void setRegType(int regType) {
		this.regType = regType;
	}

	public void setRelationUrl(String relationUrl) {
		this.relationUrl = relationUrl;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setShared(int shared) {
		this.shared = shared;
	}

	public void setShoped(int shoped) {
		this.shoped = shoped;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public void setSignRate(double signRate) {
		this.signRate = signRate;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public void setTaobaoId(String taobaoId) {
		this.taobaoId = taobaoId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setWebCashGift(String webCashGift) {
		this.webCashGift = webCashGift;
	}

	public void setWebQa(String webQa) {
		this.webQa = webQa;
	}

	public void setWeiXinId(String weiXinId) {
		this.weiXinId = weiXinId;
	}

	public void setWithdrawal(double withdrawal) {
		this.withdrawal = withdrawal;
	}

	@Override
	public String toString() {
		// Builds the text by concatenation over 24 fields: ids, name, head picture, sex, vip and
		// sign state, contact ids, income, balance, version, group strings and the four rates.
		// activity, token, userPassword, gold_count, the URL and web strings and the remaining
		// flags and counts do not appear. String fields print inside single quotes and a null
		// prints as null, so userId "7" gives userId='7' and an unset phoneNumber gives
		// phoneNumber='null'.
		return "UserInfo{" +
				"userId='" + userId + '\'' +
				", sex=" + sex +
				", userName='" + userName + '\'' +
				", userHeadPic='" + userHeadPic + '\'' +
				", vip=" + vip +
				", sign=" + sign +
				", signTime='" + signTime + '\'' +
				", phoneNumber='" + phoneNumber + '\'' +
				", weiXinId='" + weiXinId + '\'' +
				", higher='" + higher + '\'' +
				", qqId='" + qqId + '\'' +
				", regType=" + regType +
				", unionId='" + unionId + '\'' +
				", taobaoId='" + taobaoId + '\'' +
				", dayIncome=" + dayIncome +
				", preMonthIncome=" + preMonthIncome +
				", withdrawal=" + withdrawal +
				", versionCode='" + versionCode + '\'' +
				", androidQQ='" + androidQQ + '\'' +
				", iosQQ='" + iosQQ + '\'' +
				", signRate=" + signRate +
				", advertisingRate=" + advertisingRate +
				", otherRate=" + otherRate +
				", orderRate=" + orderRate +
				'}';
	}
}
