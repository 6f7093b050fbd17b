package com.calronix.fanyong.view.scrollable;

import android.view.View;

/**
 * Knows the scrollable view (list) of the current page of a ScrollableLayout.
 */
public class ScrollableHelper {

    private ScrollableView currentScrollableView;

    /**
     * A page that has a vertically scrolling view.
     */
    public interface ScrollableView {
        View getScrollableView();
    }

    public void setCurrentScrollableView(ScrollableView scrollableView) {
        this.currentScrollableView = scrollableView;
    }

    /**
     * True when the current page's scrollable view is scrolled to its top (or there is none).
     */
    public boolean isTop() {
        View view = currentScrollableView == null ? null : currentScrollableView.getScrollableView();
        // canScrollVertically(-1) is false once the view cannot scroll further up. With no page or
        // view set the helper reports top, so the header may move.
        return view == null || !view.canScrollVertically(-1);
    }
}
