package com.calronix.fanyong.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator of the lists: the default animations, without the flash when an item is only rebound.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        // No cross-fade when an item changes.
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // A changed item is rebound in the same holder instead of in a copy.
        return true;
    }
}
