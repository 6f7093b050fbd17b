/*
 * Behaves as a LinearLayoutManager, except that an IndexOutOfBoundsException thrown during child
 * layout is printed and dropped instead of propagating.
 */
package com.calronix.fanyong.widget.recyclerpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that swallows the "inconsistency detected" crash of lists changed during layout.
 */
public class CustomRecyclerLinearLayoutManager extends LinearLayoutManager {

    public CustomRecyclerLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomRecyclerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, whatever layout super had not finished in this pass is
            // skipped, and no retry is made here.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
