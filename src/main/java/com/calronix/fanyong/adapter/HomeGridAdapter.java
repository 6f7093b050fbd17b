/*
 * Binds each ActivityBean to a view_home_grid_item cell by loading its img into iv_grid_img with
 * all four corners rounded; no text is set.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.ActivityBean;
import com.calronix.fanyong.util.RoundedCornersTransform;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeGridAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public HomeGridAdapter(Context context, List<ActivityBean> data) {
        super(R.layout.view_home_grid_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        // A new RequestOptions per bind rounds all corners with radius 5, and icon_img_default
        // shows until the image arrives.
        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCornersTransform(mContext, 5, RoundedCornersTransform.CornerType.ALL));
        ImageLoaderManager.getInstance().loadUrlWithOptions(mContext, item.getImg(),
                helper.getView(R.id.iv_grid_img), R.mipmap.icon_img_default, options);
    }
}
