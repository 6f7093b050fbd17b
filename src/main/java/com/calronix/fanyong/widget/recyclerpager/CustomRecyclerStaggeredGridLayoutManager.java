/*
 * Behaves as a StaggeredGridLayoutManager, except that an IndexOutOfBoundsException thrown while
 * laying out children is printed and discarded.
 */
package com.calronix.fanyong.widget.recyclerpager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager that swallows the "inconsistency detected" crash of lists changed during layout.
 */
public class CustomRecyclerStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public CustomRecyclerStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Without the catch, the exception would leave onLayoutChildren and end the layout
            // pass with an uncaught error.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
