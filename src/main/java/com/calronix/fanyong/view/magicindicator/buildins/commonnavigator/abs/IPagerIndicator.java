package com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The marker drawn under the selected tab of the CommonNavigator.
 */
public interface IPagerIndicator {

    /**
     * CommonNavigator forwards the pager's events here. onPageSelected also comes on each rebuild,
     * with the kept selection.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, in order; the indicator reads their bounds when it draws. */
    void onPositionDataProvide(List<View> titleViews);
}
