/*
 * Builds the tab bar from its adapter in notifyDataSetChanged, then acts on the pager events it
 * receives: a selection recolours the titles, informs the indicator and, in scroll mode, centres
 * the selected title. setAdapter and setAdjustMode both rebuild everything. The indicator is
 * handed the titleViews list itself and reads the titles' bounds from it. currentIndex outlives a
 * rebuild and is clamped to the new title count.
 */
package com.calronix.fanyong.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar of the adapter's title views with its indicator under them. In adjust mode the titles
 * share the width by their weights; otherwise they keep their own width and the bar scrolls.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * Only set outside adjust mode; while null, a selection does not scroll.
     */
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    /**
     * Title views in adapter order. A title that is not a View is skipped, which shifts the index
     * of every later title against its page.
     */
    private final List<View> titleViews = new ArrayList<>();
    /**
     * Last selected position, reapplied after each rebuild.
     */
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        notifyDataSetChanged();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /**
     * Rebuilds the titles and the indicator from the adapter.
     */
    public void notifyDataSetChanged() {
        // The list is cleared rather than replaced, so it stays the same object that
        // onPositionDataProvide hands out.
        removeAllViews();
        titleViews.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) {
            return;
        }
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) {
                continue;
            }
            // In adjust mode each title gets width 0 and the adapter's weight, so weights 1, 1, 2
            // in a 400 px row give 100, 100 and 200 px; otherwise each title wraps its text.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, adapter.getTitleWeight(getContext(), i))
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
            titleViews.add((View) title);
        }
        // The title row fills the width only in adjust mode; otherwise it is as wide as its
        // titles, which is what lets the scroll view scroll.
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            // The indicator view is stacked over the title row in the same frame, both starting at
            // its left edge, so the titles' left and right values are valid in its own
            // coordinates.
            content.addView((View) indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // An indicator that is not a View still gets the titles and the pager events, but is never
        // shown.
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
        }
        if (adjustMode) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content frame, and with it the indicator, to the bar's
            // width when the titles are narrower.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reapplies the old selection clamped to the titles: currentIndex 5 with 3 titles becomes
        // 2, and with no titles it becomes 0, which then selects no title.
        onPageSelected(Math.min(currentIndex, Math.max(titleViews.size() - 1, 0)));
    }

    public IPagerTitleView getPagerTitleView(int index) {
        // Indexes outside the titles give null instead of throwing.
        return index >= 0 && index < titleViews.size() ? (IPagerTitleView) titleViews.get(index) : null;
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // Stored even when out of range, since the next rebuild clamps it.
        currentIndex = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // The scroll is posted so it runs after layout, once the title's left and width are known.
        // It centres the title: left 600 and width 100 in a 400 px bar give 600 - (400 - 100) / 2
        // = 450.
        if (scrollView != null && position >= 0 && position < count) {
            final View selected = titleViews.get(position);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // A rebuild between posting and running may have cleared or replaced
                    // scrollView, so it is read again here.
                    if (scrollView != null) {
                        scrollView.smoothScrollTo(selected.getLeft() - (scrollView.getWidth() - selected.getWidth()) / 2, 0);
                    }
                }
            });
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
