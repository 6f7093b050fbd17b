package com.calronix.fanyong.widget.recyclerpager;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView move one whole item (page) per swipe, and reports how far it scrolls.
 */
public class RecyclerPager {

    private PagerListener pagerListener;
    private RecyclerView recyclerView;

    public interface PagerListener {
        /** The list scrolled by this many pixels (along its orientation). */
        void onScrollChanged(int distance);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        // A second attach of the same list would add another snap helper and another scroll
        // listener, reporting every distance twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        this.recyclerView = recyclerView;
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (pagerListener != null) {
                    // Vertical movement wins: if both axes moved only dy is reported, and 0 means
                    // neither moved. A null listener just drops the event.
                    pagerListener.onScrollChanged(dy != 0 ? dy : dx);
                }
            }
        });
    }

    public void setPagerListener(PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }
}
