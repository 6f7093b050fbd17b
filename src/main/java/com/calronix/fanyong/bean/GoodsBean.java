/*
 * Stores one goods listing as a mutable, serializable object whose values are mostly strings. The
 * exceptions are couponmoney, perCount and goldCount as ints, oldTkrates and oldTkmoney as
 * doubles, and descContentImg as a list of strings. Every accessor only assigns or returns its own
 * field, so numeric-looking text is kept exactly as supplied and callers must parse it themselves.
 * Many field names match GoodBeanGift, but neither class converts to the other. Field declarations
 * are spread through the class body, which Java allows because none has an initializer that
 * depends on order.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 商品列表详情
 */

public class GoodsBean implements Serializable {

    /**
     * Ids are strings, so leading zeros and values beyond the long range survive, and comparisons
     * must use equals rather than ==.
     */
    private String product_id;
    private String itemid;
    private String seller_id;
    private String itemtitle;
    private String itemshorttitle;
    private String itemdesc;
    /**
     * Prices and counts are text, so "12.50" stays "12.50". Double.parseDouble throws
     * NullPointerException on a null value and NumberFormatException on "" or other non-numeric
     * text, so check before converting.
     */
    private String itemprice;
    private String itemsale;
    private String itemsale2;
    private String todaysale;
    private String itempic;
    private String itempic_copy;
    private String fqcat;
    private String itemendprice;
    private String shoptype;
    private String tktype;
    /**
     * tkrates and tkmoney hold text values, while oldTkrates and oldTkmoney further down are
     * separate doubles; setting one pair never updates the other.
     */
    private String tkrates;
    private String cuntao;
    private String tkmoney;
    private String couponurl;
    /**
     * couponmoney is the only coupon field typed as int here. Its setter sits among the field
     * declarations rather than with the other setters, which has no effect on behaviour.
     */
    private int couponmoney;
    private String couponsurplus;
    private String couponreceive;
    private String couponreceive2;
    private String todaycouponreceive;
    private String couponnum;
    private String couponexplain;
    private String couponstarttime;
    private String couponendtime;
    /**
     * start_time, end_time and starttime are independent strings with no parsing and no ordering
     * check.
     */
    private String start_time;
    private String end_time;
    private String starttime;
    /**
     * Flags and indexes stored as text compare by content, so "1" and "01" are different values to
     * equals, and null is different from "0".
     */
    private String report_status;
    private String is_brand;
    private String is_live;
    private String guide_article;
    private String videoid;
    private String activity_type;
    private String general_index;
    private String seller_name;
    private String userid;
    private String sellernick;
    /**
     * These counts are text here but ints in GoodBeanGift. Moving a value between the two needs
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String shopname;
    private String online_users;
    private String discount;
    private String is_explosion;
    private String perface;
    /**
     * perCount and goldCount are ints that read 0 until set, unlike the string fields beside them,
     * which read null.
     */
    private int perCount;
    private int goldCount;
    private String shopid;
    /**
     * Defaults to 0.0 until set, and nothing here copies tkrates into this field.
     */
    private double oldTkrates;
    private double oldTkmoney;

    public void setCouponmoney(int couponmoney) {
        this.couponmoney = couponmoney;
    }

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * later changes to the list made on either side show up in the bean. For serialization the
     * list's runtime class must itself be serializable, or writing the bean fails with
     * NotSerializableException.
     */
    private List<String> descContentImg;

    /**
     * Getters return fields untouched, so unset text fields return null, never an empty string.
     */
    public String getActivity_type() {
        return activity_type;
    }

    public String getActivityid() {
        return activityid;
    }

    public String getCoupon_condition() {
        return coupon_condition;
    }

    public String getCouponendtime() {
        return couponendtime;
    }

    public String getCouponexplain() {
        return couponexplain;
    }

    /**
     * Returns the stored int. An amount with a fraction must be cast to int before it goes into
     * setCouponmoney, which drops the fraction, so 5.9 becomes 5.
     */
    public int getCouponmoney() {
        return couponmoney;
    }

    public String getCouponnum() {
        return couponnum;
    }

    public String getCouponreceive() {
        return couponreceive;
    }

    public String getCouponreceive2() {
        return couponreceive2;
    }

    public String getCouponstarttime() {
        return couponstarttime;
    }

    public String getCouponsurplus() {
        return couponsurplus;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public String getCuntao() {
        return cuntao;
    }

    public List<String> getDescContentImg() {
        return descContentImg;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFqcat() {
        return fqcat;
    }

    public String getGeneral_index() {
        return general_index;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public String getGuide_article() {
        return guide_article;
    }

    public String getIs_brand() {
        return is_brand;
    }

    public String getIs_explosion() {
        return is_explosion;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    /**
     * itemendprice is not derived from itemprice and couponmoney; this returns whatever text
     * setItemendprice last stored, or null.
     */
    public String getItemendprice() {
        return itemendprice;
    }

    public String getItemid() {
        return itemid;
    }

    public String getItempic() {
        return itempic;
    }

    public String getItempic_copy() {
        return itempic_copy;
    }

    public String getItemprice() {
        return itemprice;
    }

    public String getItemsale() {
        return itemsale;
    }

    public String getItemsale2() {
        return itemsale2;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    /**
     * Returns 0.0 if setOldTkmoney was never called, even when tkmoney holds text such as "3.20".
     */
    public double getOldTkmoney() {
        return oldTkmoney;
    }

    public double getOldTkrates() {
        return oldTkrates;
    }

    public String getOnline_users() {
        return online_users;
    }

    public int getPerCount() {
        return perCount;
    }

    public String getPerface() {
        return perface;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getReport_status() {
        return report_status;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getSellernick() {
        return sellernick;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShoptype() {
        return shoptype;
    }

    public String getSon_category() {
        return son_category;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTaobao_image() {
        return taobao_image;
    }

    public String getTkmoney() {
        return tkmoney;
    }

    public String getTkrates() {
        return tkrates;
    }

    public String getTktype() {
        return tktype;
    }

    public String getTodaycouponreceive() {
        return todaycouponreceive;
    }

    public String getTodaysale() {
        return todaysale;
    }

    public String getUserid() {
        return userid;
    }

    public String getVideoid() {
        return videoid;
    }

    /**
     * Setters assign without validation; a second call replaces the earlier value, and null is
     * accepted.
     */
    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public void setCoupon_condition(String coupon_condition) {
        this.coupon_condition = coupon_condition;
    }

    public void setCouponendtime(String couponendtime) {
        this.couponendtime = couponendtime;
    }

    public void setCouponexplain(String couponexplain) {
        this.couponexplain = couponexplain;
    }

    public void setCouponnum(String couponnum) {
        this.couponnum = couponnum;
    }

    public void setCouponreceive(String couponreceive) {
        this.couponreceive = couponreceive;
    }

    public void setCouponreceive2(String couponreceive2) {
        this.couponreceive2 = couponreceive2;
    }

    public void setCouponstarttime(String couponstarttime) {
        this.couponstarttime = couponstarttime;
    }

    public void setCouponsurplus(String couponsurplus) {
        this.couponsurplus = couponsurplus;
    }

    public void setCouponurl(String couponurl) {
        this.couponurl = couponurl;
    }

    public void setCuntao(String cuntao) {
        this.cuntao = cuntao;
    }

    /**
     * Stores the reference itself. Passing null makes getDescContentImg return null, so callers
     * that iterate it must check first.
     */
    public void setDescContentImg(List<String> descContentImg) {
        this.descContentImg = descContentImg;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFqcat(String fqcat) {
        this.fqcat = fqcat;
    }

    public void setGeneral_index(String general_index) {
        this.general_index = general_index;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public void setGuide_article(String guide_article) {
        this.guide_article = guide_article;
    }

    public void setIs_brand(String is_brand) {
        this.is_brand = is_brand;
    }

    public void setIs_explosion(String is_explosion) {
        this.is_explosion = is_explosion;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }

    public void setItemendprice(String itemendprice) {
        this.itemendprice = itemendprice;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setItempic(String itempic) {
        this.itempic = itempic;
    }

    public void setItempic_copy(String itempic_copy) {
        this.itempic_copy = itempic_copy;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public void setItemsale2(String itemsale2) {
        this.itemsale2 = itemsale2;
    }

    public void setItemshorttitle(String itemshorttitle) {
        this.itemshorttitle = itemshorttitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    /**
     * Any double is kept, including negatives or NaN, and it has no link to the string tkmoney.
     */
    public void setOldTkmoney(double oldTkmoney) {
        this.oldTkmoney = oldTkmoney;
    }

    public void setOldTkrates(double oldTkrates) {
        this.oldTkrates = oldTkrates;
    }

    public void setOnline_users(String online_users) {
        this.online_users = online_users;
    }

    public void setPerCount(int perCount) {
        this.perCount = perCount;
    }

    public void setPerface(String perface) {
        this.perface = perface;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setReport_status(String report_status) {
        this.report_status = report_status;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public void setSellernick(String sellernick) {
        this.sellernick = sellernick;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public void setSon_category(String son_category) {
        this.son_category = son_category;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTaobao_image(String taobao_image) {
        this.taobao_image = taobao_image;
    }

    /**
     * Takes the text as is, and an empty string is kept distinct from null.
     */
    public void setTkmoney(String tkmoney) {
        this.tkmoney = tkmoney;
    }

    public void setTkrates(String tkrates) {
        this.tkrates = tkrates;
    }

    public void setTktype(String tktype) {
        this.tktype = tktype;
    }

    public void setTodaycouponreceive(String todaycouponreceive) {
        this.todaycouponreceive = todaycouponreceive;
    }

    public void setTodaysale(String todaysale) {
        this.todaysale = todaysale;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Stores any string, including an empty one, with no format check.
     */
    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    /**
     * These four fields are declared after the methods that read and write them. Java resolves
     * fields by name across the whole class body, so their position makes no difference to
     * behaviour.
     */
    private String activityid;
    private String coupon_condition;
    private String taobao_image;
    private String son_category;
}
