/*
 * Fills grid cells with an icon and a title from each GiftMenu. The cell at the last data position
 * always shows the bundled ic_more icon instead of loading the item's image URL, but it still
 * takes its title from that item.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GiftMenu;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.view.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftGridAdapter extends BaseQuickAdapter<GiftMenu, BaseViewHolder> {

    public GiftGridAdapter(Context mContext, List<GiftMenu> list) {
        super(R.layout.view_gift_grid_item, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftMenu item) {

        // the last cell is the "more" entry
        if (helper.getLayoutPosition() == getData().size() - 1) {
            ((RoundImageView)helper.getView(R.id.iv_grid_img)).setImageResource(R.mipmap.ic_more);
        } else {
            ImageLoaderManager.getInstance().loadUrlIntoView(mContext, item.getImg_url(), helper.getView(R.id.iv_grid_img));
        }
        // The title is set for every cell, including the last one.
        helper.setText(R.id.tv_grid_name, item.getTitle());
    }
}
