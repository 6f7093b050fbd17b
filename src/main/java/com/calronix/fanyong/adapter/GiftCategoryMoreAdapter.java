/*
 * Binds each GiftGoodRank to a list row with a 2:1 rounded banner loaded through
 * ImageRequestManager, a title, an update-time line and a like count. The constructor computes the
 * banner width once from the screen width, and convert reuses it so every banner has the same
 * size.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GiftGoodRank;
import com.calronix.fanyong.imageloader.ImageRequestManager;
import com.calronix.fanyong.util.DateFormatter;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.util.RoundedCornersTransform;
import com.calronix.fanyong.view.magicindicator.utils.ScreenUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftCategoryMoreAdapter extends BaseQuickAdapter<GiftGoodRank, BaseViewHolder> {

    int imageWidth;

    public GiftCategoryMoreAdapter(Context mContext, List<GiftGoodRank> list) {
        super(R.layout.view_category_more_item, list);
        this.mContext = mContext;
        // Screen width less a 5dp margin. For example, a 1080px screen at density 3 gives 1080 -
        // 15 = 1065px.
        imageWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 5.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftGoodRank item) {
        LinearLayout root_view = helper.getView(R.id.root_view);
        ImageView iv_gift = helper.getView(R.id.iv_gift);
        // The height is imageWidth / 2 in integer division, so the 1065px example loads a 1065x532
        // bitmap. Every row gets the same cache, priority and corner settings.
        ImageRequestManager.with(mContext).load(item.getSucai_pic()).centerCrop().resize(imageWidth, imageWidth / 2)
                .transition(DrawableTransitionOptions.withCrossFade()).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transform(new RoundedCornersTransform(mContext, 5, RoundedCornersTransform.CornerType.ALL))
                .into(iv_gift);

        helper.setText(R.id.tv_gift_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // When the item has no publish time, the current time formatted by DateFormatter is shown
        // instead, so this line is never blank.
        helper.setText(R.id.tv_gift_update_time, mContext.getString(R.string.search_gift_update_time,
                TextUtils.isEmpty(item.getPublish_time()) ? DateFormatter.formatDate(System.currentTimeMillis()) : item.getPublish_time()));
        // The count comes from NumberUtils.randomDiscount(), not from the item.
        helper.setText(R.id.tv_gift_collection, mContext.getString(R.string.search_gift_like_sign, "" + NumberUtils.randomDiscount()));
    }
}
