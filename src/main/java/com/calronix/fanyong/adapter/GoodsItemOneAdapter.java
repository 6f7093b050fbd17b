/*
 * Binds each GoodsBean to a view_goods_item_one row: plain title, shop name, final price, sales, a
 * picture with a placeholder, a reward amount, an optional gold-coin price line, a play icon, a
 * store-type icon and an offer label. convert runs for every bound, recycled holder, so each
 * branch sets or hides its views explicitly. The reward comes from tkmoney when present, otherwise
 * from tkrates as a percentage of itemendprice. The gold line subtracts goldCount / 1000 from that
 * same price.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsItemOneAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Passes view_goods_item_one to the base adapter for inflation and stores the context that
     * convert uses for resources and image loads.
     */
    public GoodsItemOneAdapter(Context context, @Nullable List<GoodsBean> data) {
        super(R.layout.view_goods_item_one, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getItemtitle());
        helper.setText(R.id.tv_goods_store_name, item.getShopname());
        helper.setText(R.id.tv_goods_price, item.getItemendprice());
        helper.setText(R.id.tv_goods_sales, mContext.getResources().getString(R.string.goods_sales, item.getItemsale()));
        // The picture loads without a corner transform, and icon_img_default shows until it
        // arrives.
        ImageLoaderManager.getInstance().loadUrlWithPlaceholder(mContext, item.getItempic(),
                helper.getView(R.id.iv_goods_img), R.mipmap.icon_img_default);
        // Without tkmoney, the reward is itemendprice × tkrates / 100 formatted to two decimals,
        // so price "100" at tkrates "15" gives 15.00. An empty tkrates clears the field instead.
        if (TextUtils.isEmpty(item.getTkmoney())) {
            String tkrates = item.getTkrates();//比例
            String itemendprice = item.getItemendprice();//价格
            if(!TextUtils.isEmpty(tkrates)){
                double bi = Double.valueOf(tkrates);
                double finalTkMoney = Double.valueOf(itemendprice)*bi / 100;
                helper.setText(R.id.tv_reward_money, mContext.getResources().getString(R.string.goods_reward, "" + NumberUtils.formatTwoDecimals(finalTkMoney)));
            } else {
                helper.setText(R.id.tv_reward_money, "");
            }
        } else {
            // Unlike the computed branch, a supplied tkmoney goes into goods_reward without
            // two-decimal formatting.
            helper.setText(R.id.tv_reward_money, mContext.getResources().getString(R.string.goods_reward, item.getTkmoney()));
        }

        //金币
        TextView tvGoldCount = helper.getView(R.id.tv_gold_count);
        // Any goldCount under 1000, zero included, hides the line; only 1000 and above show it.
        if (item.getGoldCount() ==0 || item.getGoldCount() < 1000) {
            tvGoldCount.setVisibility(View.GONE);
        } else {
            tvGoldCount.setVisibility(View.VISIBLE);
            // Each 1000 gold lowers the price by one unit. Price "29.90" with goldCount 2500 gives
            // 29.90 − 2.5 = 27.4 after rounding to two decimals. Because the rounded double is
            // concatenated, it prints as "27.4", not "27.40".
            double gold = Double.parseDouble(item.getItemendprice());
            //减去金币抵扣的金额
            double roundMoney = NumberUtils.roundTwoDecimals(gold - (item.getGoldCount() * 1.0/1000));
            tvGoldCount.setText(mContext.getString(R.string.goods_gold_convert_money, item.getGoldCount() + "", roundMoney+ ""));
        }

        // A videoid of "0" is treated like an empty one and hides the play icon.
        if (!TextUtils.isEmpty(item.getVideoid()) && !"0".equals(item.getVideoid())) {
            helper.getView(R.id.iv_goods_play).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_goods_play).setVisibility(View.GONE);
        }

        // Only shoptype "B" selects icon_tian_mao; every other value, including null, gets
        // icon_tao_bao.
        if ("B".equals(item.getShoptype())) {
            //天猫
            ((ImageView)helper.getView(R.id.iv_goods_store_type)).setImageResource(R.mipmap.icon_tian_mao);
        } else {
            //淘宝
            ((ImageView)helper.getView(R.id.iv_goods_store_type)).setImageResource(R.mipmap.icon_tao_bao);
        }

        //设置后面优惠类型，优惠券还是优惠多少钱
        if(item.getCouponmoney() > 0){
            //优惠券
            if (Double.valueOf(item.getCouponmoney()) > 0) {
                // A positive couponmoney overrides any discount and shows the coupon label with
                // that amount as text.
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, item.getCouponmoney() + ""));
            } else if (!TextUtils.isEmpty(item.getDiscount())) {
                if (Double.valueOf(item.getDiscount()) > 0){
                    //打折
                    helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_discount));
                    helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_discount, item.getDiscount()));
                }else{
                    //没有优惠
                    helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                    helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
                }
            }else{
                //没有优惠
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
            }
        }else{
            // Without a coupon, only a discount that parses above zero shows the discount label;
            // zero or negative falls back to the coupon label with "0".
            if (!TextUtils.isEmpty(item.getDiscount())) {
                if (Double.valueOf(item.getDiscount()) > 0){
                    //打折
                    helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_discount));
                    helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_discount, item.getDiscount()));
                }else{
                    //没有优惠
                    helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                    helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
                }
            }else{
                //没有优惠
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                // With no coupon and an empty discount, tv_coupons still gets "0", so a recycled
                // row never shows an older offer.
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
            }
        }

    }
}
