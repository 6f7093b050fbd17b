/*
 * Serializable grouping of three GiftMenu lists and one list of strings, with getters and setters
 * that hand the same list references in and out.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;
import java.util.List;

public class GiftMenuConfig implements Serializable{

    private List<GiftMenu> giftCategories;
    private List<GiftMenu> giftTypes;
    private List<GiftMenu> banners;
    /**
     * Lists stay null until set, so an absent hostWords reads back as null rather than an empty
     * list, and callers should guard before iterating.
     */
    private List<String> hostWords;

    public List<GiftMenu> getBanners() {
        return banners;
    }

    public List<String> getHostWords() {
        return hostWords;
    }

    public void setBanners(List<GiftMenu> banners) {
        this.banners = banners;
    }

    public void setHostWords(List<String> hostWords) {
        this.hostWords = hostWords;
    }

    public List<GiftMenu> getGiftCategories() {
        return giftCategories;
    }

    public List<GiftMenu> getGiftTypes() {
        return giftTypes;
    }

    public void setGiftCategories(List<GiftMenu> giftCategories) {
        this.giftCategories = giftCategories;
    }

    public void setGiftTypes(List<GiftMenu> giftTypes) {
        this.giftTypes = giftTypes;
    }
}
