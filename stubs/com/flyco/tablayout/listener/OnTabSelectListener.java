// Stand-in for FlycoTabLayout 2.x OnTabSelectListener (com.flyco.tablayout.listener), not served by any
// registry: told when a tab is tapped (onTabSelect for another tab, onTabReselect for the current one).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
