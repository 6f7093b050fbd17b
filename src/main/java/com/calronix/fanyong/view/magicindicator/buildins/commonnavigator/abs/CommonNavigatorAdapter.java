package com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the titles and the indicator of a CommonNavigator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Width weight of a title in adjust mode. */
    public float getTitleWeight(Context context, int index) {
        // Equal weights by default, so every title gets the same share of the width.
        return 1;
    }
}
