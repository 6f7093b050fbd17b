/*
 * Stacks goods detail pictures at full screen width. Each image view is sized from the picture's
 * own width and height, keeping its aspect ratio, before the URL is loaded.
 */
package com.calronix.fanyong.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GoodPicBean;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.view.magicindicator.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodDetailPicAdapter extends BaseQuickAdapter<GoodPicBean, BaseViewHolder> {

    public GoodDetailPicAdapter(@Nullable List<GoodPicBean> data) {
        super(R.layout.view_goods_info_img, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodPicBean item) {
        ImageView imageView = helper.getView(R.id.iv_good_info_img);
        // When both dimensions are 0, the layout params are left untouched and the view keeps
        // whatever size the layout or a recycled row gave it.
        if (!(item.getWidth() == 0 && item.getHeight() == 0)) {
            int realWidth = item.getWidth();
            int realHeight = item.getHeight();
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            // imgview的宽高比   = 图片的宽高比
            double imgViewWH = screenWidth * 1.0 / realWidth * realHeight;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) imgViewWH));
        }
        ImageLoaderManager.getInstance().loadUrlIntoView(mContext, item.getPicUrl(), imageView);
    }
}
