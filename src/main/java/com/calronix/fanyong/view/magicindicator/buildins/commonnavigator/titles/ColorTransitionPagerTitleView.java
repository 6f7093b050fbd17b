/*
 * Centred single-line text tab with 10 dp side padding and an ellipsis at the end, which takes the
 * selected colour when the navigator selects it and the normal colour otherwise. The colour
 * changes at once; nothing is blended while the pager scrolls.
 */
package com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calronix.fanyong.view.magicindicator.utils.ScreenUtils;

/**
 * A text tab title shown in the normal colour, or the selected colour when its page is selected.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Applied immediately, so the title shows in this colour before any selection event
        // arrives.
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // Only stored; it is shown at the next onSelected call.
        this.selectedColor = selectedColor;
    }
}
