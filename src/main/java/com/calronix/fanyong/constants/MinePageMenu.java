/*
 * Holds the bottom-tab icon arrays and builds the Me tab's menu row in code. populateMenu turns
 * the parallel MENU_TITLES and MENU_ICONS arrays into equal-width text items with the icon above
 * the title. Each item's click passes its array index to openMenu, which picks the screen to open.
 * Both menu arrays must keep the same length and order, and openMenu's index checks must follow
 * that order.
 */
package com.calronix.fanyong.constants;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.CollectionActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.OrderActivity;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.util.DensityUtil;

/**
 * Bottom-tab icons and the Me tab's menu row.
 */
public class MinePageMenu {

    /** Tab icons, in tab order: home, circle, gold, douyin, personal. */
    public static final int[] TAB_ICONS_SELECTED = {R.mipmap.icon_tab_home_selected, R.mipmap.icon_tab_circle_selected,
            R.mipmap.icon_tab_gold_selected, R.mipmap.icon_tab_dy_selected, R.mipmap.icon_tab_personal_selected};
    /**
     * Same order and length as TAB_ICONS_SELECTED; index i of each array belongs to the same tab.
     */
    public static final int[] TAB_ICONS_NORMAL = {R.mipmap.icon_tab_home_normal, R.mipmap.icon_tab_circle_normal,
            R.mipmap.icon_tab_gold_normal, R.mipmap.icon_tab_dy_normal, R.mipmap.icon_tab_personal_normal};

    /**
     * Parallel to MENU_ICONS. openMenu treats index 0 as orders and every other index as
     * favourites.
     */
    private static final String[] MENU_TITLES = {"我的订单", "我的收藏"};
    private static final int[] MENU_ICONS = {R.mipmap.icon_pc_order, R.mipmap.icon_pc_collection};

    private MinePageMenu() {
    }

    /**
     * Fills the row with the menu entries (icon above title): my orders (login required) and my favourites.
     */
    public static void populateMenu(final Context context, LinearLayout container, float textSizeSp, int colorRes) {
        if (container == null) {
            return;
        }
        // Earlier children are cleared, so repeated calls rebuild the row instead of appending to
        // it.
        container.removeAllViews();
        container.setOrientation(LinearLayout.HORIZONTAL);
        // 10dp converted to pixels. It is used whole as top and bottom padding and halved, about
        // 5dp, as the gap between icon and title.
        int padding = DensityUtil.dp2px(context, 10);
        for (int i = 0; i < MENU_TITLES.length; i++) {
            // Copied into a final local so the anonymous listener can capture it; the loop
            // variable itself cannot be captured.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(MENU_TITLES[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            item.setTextColor(ContextCompat.getColor(context, colorRes));
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, MENU_ICONS[i], 0, 0);
            item.setCompoundDrawablePadding(padding / 2);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMenu(v.getContext(), index);
                }
            });
            // Zero width with weight 1 gives each item an equal share of the row, e.g. two items
            // get half each.
            container.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private static void openMenu(Context context, int index) {
        if (index == 0) {
            // Orders need a logged-in user; without cached user info the login screen opens
            // instead.
            if (UserManager.getUserInfo() == null) {
                LoginActivity.start(context);
            } else {
                OrderActivity.start(context);
            }
        } else {
            CollectionActivity.start(context);
        }
    }
}
