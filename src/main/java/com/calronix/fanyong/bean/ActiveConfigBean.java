/*
 * Serializable holder of five lists, four of ActivityBean and one of MaterialBean, set and read as
 * whole lists with no copying or checks.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;
import java.util.List;

public class ActiveConfigBean implements Serializable{

    /**
     * Fields stay null, not empty, until set, so callers should check before iterating.
     */
    private List<ActivityBean> banners;
    private List<ActivityBean> generalActive;
    private List<ActivityBean> goodsActive;
    private List<ActivityBean> mainActive;
    private List<MaterialBean> materialItems;

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<ActivityBean> getBanners() {
        return banners;
    }

    public List<ActivityBean> getGeneralActive() {
        return generalActive;
    }

    public List<ActivityBean> getGoodsActive() {
        return goodsActive;
    }

    public List<ActivityBean> getMainActive() {
        return mainActive;
    }

    public List<MaterialBean> getMaterialItems() {
        return materialItems;
    }

    /**
     * Stores the given reference as is, and null is accepted.
     */
    public void setBanners(List<ActivityBean> banners) {
        this.banners = banners;
    }

    public void setGeneralActive(List<ActivityBean> generalActive) {
        this.generalActive = generalActive;
    }

    public void setGoodsActive(List<ActivityBean> goodsActive) {
        this.goodsActive = goodsActive;
    }

    public void setMainActive(List<ActivityBean> mainActive) {
        this.mainActive = mainActive;
    }

    public void setMaterialItems(List<MaterialBean> materialItems) {
        this.materialItems = materialItems;
    }
}
