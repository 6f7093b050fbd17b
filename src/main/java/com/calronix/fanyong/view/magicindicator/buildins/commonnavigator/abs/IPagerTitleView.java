package com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title of the CommonNavigator.
 */
public interface IPagerTitleView {

    /**
     * On each selection every title gets one of these two calls, with its index and the title
     * count.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
