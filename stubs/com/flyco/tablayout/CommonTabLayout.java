// Stand-in for FlycoTabLayout 2.x CommonTabLayout (com.flyco.tablayout), not served by any registry:
// a row of equal-width tabs (icon above title), one per CustomTabEntity given to setTabData. The
// current tab shows its selected icon and a red title. A tap on a tab makes it current and tells
// the listener (onTabSelect, or onTabReselect when it already was current); setCurrentTab(int) only
// changes the selection, without telling the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Unlike FlycoTabLayout, this stub draws no indicator under the current tab, and it always uses
 * the fixed colours, a 23dp icon and 11sp titles.
 */
public class CommonTabLayout extends FrameLayout {
    private static final int SELECTED_TEXT = Color.parseColor("#FF2E4D");   // reads on the white bar and over the Douyin videos
    private static final int UNSELECTED_TEXT = Color.parseColor("#999999");

    private final LinearLayout row;
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    /**
     * The attrs go only to FrameLayout, so tl_ attributes set in XML, such as text colours, are
     * ignored here, though FlycoTabLayout reads them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            // FlycoTabLayout throws IllegalStateException for null or empty tab data, but this
            // stub throws IllegalArgumentException.
            throw new IllegalArgumentException("setTabData needs at least one tab");
        }
        tabs.clear();
        tabs.addAll(tabEntities);
        row.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = (int) (23 * density);
            tab.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        showSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < row.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) row.getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabs.get(i);
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_TEXT : UNSELECTED_TEXT);
        }
    }
}
