/*
 * Binds GoodsBean items to product cards. Each card shows price and sales, an indented title, a
 * reward computed from the commission rate, a play icon for items with a video, a top-rounded
 * picture, a store-type badge and the coupon amount. Prices and rates arrive as strings and are
 * parsed only where arithmetic needs them.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.util.RoundedCornersTransform;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsItemGoodNightAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsItemGoodNightAdapter(Context mContext, @Nullable List<GoodsBean> list) {
        super(R.layout.view_goods_item_two, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean bean) {
        helper.setText(R.id.tv_goods_price, bean.getItemendprice());
        helper.setText(R.id.tv_goods_sales, mContext.getResources().getString(R.string.goods_sales, bean.getItemsale()));

        TextView tvItemTitle = helper.getView(R.id.tv_goods_name);
        // The title is rendered as HTML after five non-breaking spaces, which indent its first
        // line.
        tvItemTitle.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + bean.getItemtitle() + "</font>"));
        String tkrates = bean.getTkrates();
        String itemendprice = bean.getItemendprice();

        // With a rate present, both tkrates and itemendprice must parse as doubles, or
        // Double.valueOf throws NumberFormatException. For example, a rate of "20" on a price of
        // "35.5" gives 20 * 35.5 / 100 = 7.1. An empty rate clears the text so a recycled row
        // shows no reward.
        if (!TextUtils.isEmpty(tkrates)) {
            double rate = Double.valueOf(tkrates);
            double endPrice = Double.valueOf(itemendprice);
            double reward = rate * endPrice / 100;
            helper.setText(R.id.tv_reward_money, mContext.getResources().getString(R.string.goods_reward, "" + NumberUtils.formatTwoDecimals(reward)));
        } else {
            helper.setText(R.id.tv_reward_money, "");
        }

        // A video id of "0" counts as no video, the same as null or empty.
        if (!TextUtils.isEmpty(bean.getVideoid()) && !"0".equals(bean.getVideoid())) {
            helper.getView(R.id.iv_goods_play).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_goods_play).setVisibility(View.GONE);
        }

        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCornersTransform(mContext, 5, RoundedCornersTransform.CornerType.TOP));
        ImageLoaderManager.getInstance().loadUrlWithOptions(mContext, bean.getItempic(), helper.getView(R.id.iv_goods_img), R.mipmap.icon_img_default, options);
        // Only shop type "B" gets the icon_tian_mao badge; every other value, including null, gets
        // icon_tao_bao.
        if ("B".equals(bean.getShoptype())) {
            ((ImageView) helper.getView(R.id.iv_goods_store_type)).setImageResource(R.mipmap.icon_tian_mao);
        } else {
            ((ImageView) helper.getView(R.id.iv_goods_store_type)).setImageResource(R.mipmap.icon_tao_bao);
        }
        // Every branch sets the same price-type label. Only a positive coupon amount is shown as
        // itself; otherwise "0" is displayed.
        if (bean.getCouponmoney() > 0) {
            if (Double.valueOf(bean.getCouponmoney()) > 0) {
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "" + bean.getCouponmoney()));
            } else {
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
            }
        } else {
            helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
            helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
        }
    }
}
