/*
 * Stores one goods listing as a mutable, serializable object: identifiers, titles, prices, sales
 * counts, coupon terms, seller and shop details, flags and category data. Callers fill it through
 * the setters and read it back through the getters. Each accessor only assigns or returns its own
 * field, so nothing validates, converts or derives one value from another, and the object holds
 * exactly what the last setter call passed. Counts and amounts use primitive numeric types and
 * read as 0 or 0.0 until set, while text fields read as null. toString is the only method that
 * reads more than one field, and it renders most of them as one line for logs.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
 * Adding, removing or retyping a field changes that value, and instances written before the change
 * then fail to deserialize with InvalidClassException.
 */
public class GoodBeanGift implements Serializable{

    private String product_id;
    private String itemid;
    private String seller_id;
    private String itemtitle;
    private String itemshorttitle;
    private String itemdesc;
    /**
     * Prices are binary doubles, so a decimal amount such as 19.9 is held as its nearest double,
     * and sums like 0.1 + 0.2 give 0.30000000000000004; round before display or comparison.
     */
    private double itemprice;
    /**
     * Sales counts are longs, while the coupon claim counts below are ints. Passing a long into an
     * int setter needs a cast that keeps only the low 32 bits, so 3,000,000,000 becomes
     * -1,294,967,296.
     */
    private long itemsale;
    private long itemsale2;
    private long todaysale;
    private String itempic;
    private String itempic_copy;
    /**
     * Held as an int with no range check, so a negative value is stored as given, and 0 means
     * either never set or an explicit 0.
     */
    private int fqcat;
    private double itemendprice;
    private String shoptype;
    private String tktype;
    private double tkrates;
    private int cuntao;
    private double tkmoney;
    private String couponurl;
    /**
     * An int, so only whole amounts fit; a computed double must be cast, which truncates toward
     * zero, so (int) 5.9 stores 5.
     */
    private int couponmoney;
    /**
     * couponsurplus and couponnum are separate longs. Neither is decremented or checked when
     * couponreceive is set, so surplus plus received need not equal couponnum.
     */
    private long couponsurplus;
    private int couponreceive;
    private int couponreceive2;
    private int todaycouponreceive;
    private long couponnum;
    private String couponexplain;
    /**
     * Coupon and listing times are kept as the strings supplied and never parsed, so no format is
     * enforced and an end time earlier than its start is accepted.
     */
    private String couponstarttime;
    private String couponendtime;
    /**
     * start_time, end_time and starttime are separate fields with separate accessors. Setting one
     * leaves the others unchanged, so code that reads starttime does not see a value set through
     * setStart_time.
     */
    private String start_time;
    private String end_time;
    private String starttime;
    /**
     * These int fields take any int and nothing limits them to 0 and 1, so a test such as == 1
     * treats 2 the same as 0.
     */
    private int isquality;
    private int report_status;
    private int is_brand;
    private int is_live;
    private String guide_article;
    private String videoid;
    private String activity_type;
    private int general_index;
    private String planlink;
    private String seller_name;
    private String userid;
    private String sellernick;
    private String shopname;
    private int online_users;
    private String original_img;
    private String original_article;
    private double discount;
    private int is_explosion;
    private String me;
    private String activityid;
    private String coupon_condition;
    private String taobao_image;
    private String shopid;
    private String son_category;
    private int down_type;
    /**
     * goldCount, perCount, perface and tkfee3 are not part of the toString output, and neither are
     * the category fields and nav below, so none of them shows up in logged text.
     */
    private int goldCount;
    private int perCount;
    private String perface;
    /**
     * tkfee3 is text while tkmoney and tkrates are doubles, and nothing keeps the three consistent
     * with each other.
     */
    private String tkfee3;

    /**
     * Category ids and names are independent strings. Setting an id does not look up or change the
     * matching name, and level_one_category_id is not derived from category_id.
     */
    private String category_id;
    private String level_one_category_id;
    private String category_name;
    private String level_one_category_name;
    private String nav;


    /**
     * Getters return the field as stored, with no default substituted: null for text never set,
     * and 0 or 0.0 for numbers never set.
     */
    public String getActivity_type() {
        return activity_type;
    }

    public String getActivityid() {
        return activityid;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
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
     * Returns the raw int set through setCouponmoney; itemendprice is not recomputed from it or
     * from itemprice.
     */
    public int getCouponmoney() {
        return couponmoney;
    }

    public long getCouponnum() {
        return couponnum;
    }

    public int getCouponreceive() {
        return couponreceive;
    }

    public int getCouponreceive2() {
        return couponreceive2;
    }

    public String getCouponstarttime() {
        return couponstarttime;
    }

    public long getCouponsurplus() {
        return couponsurplus;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public int getCuntao() {
        return cuntao;
    }

    public double getDiscount() {
        return discount;
    }

    public int getDown_type() {
        return down_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getFqcat() {
        return fqcat;
    }

    public int getGeneral_index() {
        return general_index;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public String getGuide_article() {
        return guide_article;
    }

    public int getIs_brand() {
        return is_brand;
    }

    public int getIs_explosion() {
        return is_explosion;
    }

    public int getIs_live() {
        return is_live;
    }

    public int getIsquality() {
        return isquality;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    /**
     * Returns only what setItemendprice stored. If itemprice is 30.0 and couponmoney is 5 but
     * itemendprice was never set, this still returns 0.0, not 25.0.
     */
    public double getItemendprice() {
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

    public double getItemprice() {
        return itemprice;
    }

    public long getItemsale() {
        return itemsale;
    }

    public long getItemsale2() {
        return itemsale2;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public String getLevel_one_category_id() {
        return level_one_category_id;
    }

    public String getLevel_one_category_name() {
        return level_one_category_name;
    }

    public String getMe() {
        return me;
    }

    public String getNav() {
        return nav;
    }

    public int getOnline_users() {
        return online_users;
    }

    public String getOriginal_article() {
        return original_article;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public int getPerCount() {
        return perCount;
    }

    public String getPerface() {
        return perface;
    }

    public String getPlanlink() {
        return planlink;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getReport_status() {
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

    public String getTkfee3() {
        return tkfee3;
    }

    /**
     * Returns the stored double, which is not computed from tkrates and a price, so setting
     * tkrates alone leaves this at its previous value.
     */
    public double getTkmoney() {
        return tkmoney;
    }

    public double getTkrates() {
        return tkrates;
    }

    public String getTktype() {
        return tktype;
    }

    public int getTodaycouponreceive() {
        return todaycouponreceive;
    }

    public long getTodaysale() {
        return todaysale;
    }

    public String getUserid() {
        return userid;
    }

    public String getVideoid() {
        return videoid;
    }

    /**
     * Setters assign without checks, so null, empty strings and negative numbers are all kept, and
     * a second call simply replaces the first value.
     */
    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public void setCouponmoney(int couponmoney) {
        this.couponmoney = couponmoney;
    }

    public void setCouponnum(long couponnum) {
        this.couponnum = couponnum;
    }

    public void setCouponreceive(int couponreceive) {
        this.couponreceive = couponreceive;
    }

    public void setCouponreceive2(int couponreceive2) {
        this.couponreceive2 = couponreceive2;
    }

    public void setCouponstarttime(String couponstarttime) {
        this.couponstarttime = couponstarttime;
    }

    public void setCouponsurplus(long couponsurplus) {
        this.couponsurplus = couponsurplus;
    }

    public void setCouponurl(String couponurl) {
        this.couponurl = couponurl;
    }

    public void setCuntao(int cuntao) {
        this.cuntao = cuntao;
    }

    /**
     * Stores the double as given; it is not computed from itemprice and itemendprice, so values of
     * 30.0 and 25.0 do not produce any discount here.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDown_type(int down_type) {
        this.down_type = down_type;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFqcat(int fqcat) {
        this.fqcat = fqcat;
    }

    public void setGeneral_index(int general_index) {
        this.general_index = general_index;
    }

    /**
     * goldCount and perCount are plain ints with no link to perface, and each setter changes only
     * its own field.
     */
    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public void setGuide_article(String guide_article) {
        this.guide_article = guide_article;
    }

    public void setIs_brand(int is_brand) {
        this.is_brand = is_brand;
    }

    public void setIs_explosion(int is_explosion) {
        this.is_explosion = is_explosion;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public void setIsquality(int isquality) {
        this.isquality = isquality;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }

    public void setItemendprice(double itemendprice) {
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

    public void setItemprice(double itemprice) {
        this.itemprice = itemprice;
    }

    /**
     * Accepts any long, including negatives; itemsale2 and todaysale are separate fields that this
     * call does not update.
     */
    public void setItemsale(long itemsale) {
        this.itemsale = itemsale;
    }

    public void setItemsale2(long itemsale2) {
        this.itemsale2 = itemsale2;
    }

    public void setItemshorttitle(String itemshorttitle) {
        this.itemshorttitle = itemshorttitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public void setLevel_one_category_id(String level_one_category_id) {
        this.level_one_category_id = level_one_category_id;
    }

    public void setLevel_one_category_name(String level_one_category_name) {
        this.level_one_category_name = level_one_category_name;
    }

    public void setMe(String me) {
        this.me = me;
    }

    /**
     * nav is stored here but, like the category fields, no other method of the class reads it.
     */
    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setOnline_users(int online_users) {
        this.online_users = online_users;
    }

    public void setOriginal_article(String original_article) {
        this.original_article = original_article;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setPerCount(int perCount) {
        this.perCount = perCount;
    }

    public void setPerface(String perface) {
        this.perface = perface;
    }

    public void setPlanlink(String planlink) {
        this.planlink = planlink;
    }

    /**
     * product_id and itemid are stored separately, so setting one does not fill the other.
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setReport_status(int report_status) {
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

    public void setTkfee3(String tkfee3) {
        this.tkfee3 = tkfee3;
    }

    public void setTkmoney(double tkmoney) {
        this.tkmoney = tkmoney;
    }

    public void setTkrates(double tkrates) {
        this.tkrates = tkrates;
    }

    public void setTktype(String tktype) {
        this.tktype = tktype;
    }

    public void setTodaycouponreceive(int todaycouponreceive) {
        this.todaycouponreceive = todaycouponreceive;
    }

    /**
     * todaysale is independent of itemsale; raising one does not raise the other, so todaysale may
     * exceed itemsale.
     */
    public void setTodaysale(long todaysale) {
        this.todaysale = todaysale;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    /**
     * Builds the text by string concatenation, with text fields in single quotes and numbers bare.
     * A null text field prints as 'null', as in itemtitle='null', which looks the same as a stored
     * literal null string.
     */
    @Override
    public String toString() {
        // Doubles go through Double.toString, so 100 prints as 100.0, and values of 10,000,000 or
        // more switch to exponent form such as 1.0E7.
        return "GoodTBBean{" +
                "product_id='" + product_id + '\'' +
                ", itemid='" + itemid + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", itemtitle='" + itemtitle + '\'' +
                ", itemshorttitle='" + itemshorttitle + '\'' +
                ", itemdesc='" + itemdesc + '\'' +
                ", itemprice=" + itemprice +
                ", itemsale=" + itemsale +
                ", itemsale2=" + itemsale2 +
                ", todaysale=" + todaysale +
                ", itempic='" + itempic + '\'' +
                ", itempic_copy='" + itempic_copy + '\'' +
                ", fqcat=" + fqcat +
                ", itemendprice=" + itemendprice +
                ", shoptype='" + shoptype + '\'' +
                ", tktype='" + tktype + '\'' +
                ", tkrates=" + tkrates +
                ", cuntao=" + cuntao +
                ", tkmoney=" + tkmoney +
                ", couponurl='" + couponurl + '\'' +
                ", couponmoney='" + couponmoney + '\'' +
                ", couponsurplus=" + couponsurplus +
                ", couponreceive=" + couponreceive +
                ", couponreceive2=" + couponreceive2 +
                ", todaycouponreceive=" + todaycouponreceive +
                ", couponnum=" + couponnum +
                ", couponexplain='" + couponexplain + '\'' +
                ", couponstarttime='" + couponstarttime + '\'' +
                ", couponendtime='" + couponendtime + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", starttime='" + starttime + '\'' +
                ", isquality=" + isquality +
                ", report_status=" + report_status +
                ", is_brand=" + is_brand +
                ", is_live=" + is_live +
                ", guide_article='" + guide_article + '\'' +
                ", videoid='" + videoid + '\'' +
                ", activity_type='" + activity_type + '\'' +
                ", general_index=" + general_index +
                ", planlink='" + planlink + '\'' +
                ", seller_name='" + seller_name + '\'' +
                ", userid='" + userid + '\'' +
                ", sellernick='" + sellernick + '\'' +
                ", shopname='" + shopname + '\'' +
                ", online_users=" + online_users +
                ", original_img='" + original_img + '\'' +
                ", original_article='" + original_article + '\'' +
                ", discount=" + discount +
                ", is_explosion=" + is_explosion +
                ", me='" + me + '\'' +
                ", activityid='" + activityid + '\'' +
                ", coupon_condition='" + coupon_condition + '\'' +
                ", taobao_image='" + taobao_image + '\'' +
                ", shopid='" + shopid + '\'' +
                ", son_category='" + son_category + '\'' +
                ", down_type=" + down_type +
                '}';
    }
}
