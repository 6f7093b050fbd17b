/*
 * Binds GoodBeanGift items to half-screen-width cards, two per row. Each card shows a square
 * rounded picture, titles, the current and struck-through old price, an optional gold-deduction
 * line and the sale count. The card width is computed once in the constructor and applied to both
 * the root layout and the picture on every convert call, so cells line up whatever the layout XML
 * says.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GoodBeanGift;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.util.RoundedCornersTransform;
import com.calronix.fanyong.view.magicindicator.utils.ScreenUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftFilterGoodsAdapter extends BaseQuickAdapter<GoodBeanGift, BaseViewHolder> {

    int itemWidth;

    public GiftFilterGoodsAdapter(Context mContext, List<GoodBeanGift> list) {
        super(R.layout.view_gift_filter_goods_item, list);
        this.mContext = mContext;
        // This is half of (screen width minus 5dp). A 1080px screen at density 3 gives (1080 - 15)
        // / 2 = 532px, with the int division dropping the remainder.
        itemWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 5.0F)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBeanGift item) {

        LinearLayout root_view = helper.getView(R.id.root_view);
        root_view.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView iv_gift = helper.getView(R.id.iv_gift);
        iv_gift.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));

        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCornersTransform(mContext, 5, RoundedCornersTransform.CornerType.ALL));

        ImageLoaderManager.getInstance().loadUrlWithOptions(mContext, item.getItempic(), helper.getView(R.id.iv_gift), R.mipmap.icon_img_default, options);
        helper.setText(R.id.tv_gift_title, TextUtils.isEmpty(item.getItemshorttitle()) ? "" : item.getItemshorttitle());
        // When the description is empty, the short title is repeated here so the intro line is not
        // left blank.
        helper.setText(R.id.tv_gift_intro, TextUtils.isEmpty(item.getItemdesc()) ? item.getItemshorttitle() : item.getItemdesc());
        helper.setText(R.id.tv_goods_price, "" + item.getItemendprice());
        TextView goods_old_price = helper.getView(R.id.tv_gift_old_price);
        goods_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        goods_old_price.setText("￥" + item.getItemprice());

        TextView tv_gold_count = helper.getView(R.id.tv_gold_count);
        // The deduction line appears only for 100 gold or more. Below that, including 0, the view
        // is set GONE so a recycled row does not keep a previous item's text.
        if ((item.getGoldCount() != 0) && item.getGoldCount() >= 100) {
            tv_gold_count.setVisibility(View.VISIBLE);
            // Every 1000 gold counts as one unit off the final price. For example, 250 gold on a
            // price of 19.9 gives 19.9 - 0.25 = 19.65, rounded to two decimals.
            double roundMoney = NumberUtils.roundTwoDecimals(item.getItemendprice() - (item.getGoldCount() * 1.0 / 1000));
            tv_gold_count.setText(mContext.getString(R.string.goods_gold_convert_money, "" + item.getGoldCount(), "" + roundMoney));
        } else
            tv_gold_count.setVisibility(View.GONE);

        helper.setText(R.id.tv_gift_collection, mContext.getString(R.string.txt_gift_collection, "" + item.getItemsale()));
    }
}
