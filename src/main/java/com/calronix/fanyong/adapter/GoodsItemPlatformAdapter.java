/*
 * Binds each GoodsBean to a view_goods_platform_item_one row for one platform fixed at
 * construction. A row shows the title, the final price, a struck-through price prefixed with the
 * platform's name, a picture with a placeholder, a reward amount, a play icon and an offer label.
 * The platform name is resolved once in the constructor from platformNames and reused for every
 * row. convert runs for each recycled holder, and each branch writes the views it controls. The
 * reward comes from tkmoney when present, otherwise from tkrates as a percentage of itemendprice.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class GoodsItemPlatformAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Maps platformType to a display-name string resource, with keys 1 and 2 crossed: 2 →
     * txt_platform_type_1 and 1 → txt_platform_type_2. Only keys 1 to 4 exist.
     */
    private HashMap<Integer, Integer> platformNames = new HashMap<Integer, Integer>() {
        {
            put(2, R.string.txt_platform_type_1);
            put(1, R.string.txt_platform_type_2);
            put(3, R.string.txt_platform_type_3);
            put(4, R.string.txt_platform_type_4);
        }
    };

    /**
     * Holds the text resolved once from platformType, which prefixes every row's struck-through
     * price.
     */
    private String platformName;
    private int platformType;

    /**
     * platformType must be a key of platformNames. Any other value makes get return null, and
     * unboxing that null for getString throws NullPointerException during construction.
     */
    public GoodsItemPlatformAdapter(Context context, @Nullable List<GoodsBean> data, int platformType) {
        super(R.layout.view_goods_platform_item_one, data);
        this.platformType = platformType;
        this.mContext = context;
        platformName = mContext.getString(platformNames.get(this.platformType));
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getItemtitle());
        helper.setText(R.id.tv_goods_price, item.getItemendprice());
        TextView tvPrice = helper.getView(R.id.tv_price);
        // txt_platform_price is filled with the platform name and itemprice, while tv_goods_price
        // above shows itemendprice.
        tvPrice.setText(mContext.getString(R.string.txt_platform_price, platformName, item.getItemprice()));
        // Draws a line through the itemprice text.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        ImageLoaderManager.getInstance().loadUrlWithPlaceholder(mContext, item.getItempic(), helper.getView(R.id.iv_goods_img), R.mipmap.icon_img_default);
        // Without tkmoney, the reward is itemendprice × tkrates / 100, formatted to two decimals,
        // so "39.00" at tkrates "10" gives 3.90. An empty tkrates clears the field.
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
        }else{
            // A supplied tkmoney is inserted as is, without reformatting.
            helper.setText(R.id.tv_reward_money, mContext.getResources().getString(R.string.goods_reward, item.getTkmoney()));
        }

        // The play icon shows only for a videoid that is neither empty nor "0".
        if (!TextUtils.isEmpty(item.getVideoid()) && !"0".equals(item.getVideoid())) {
            helper.getView(R.id.iv_goods_play).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_goods_play).setVisibility(View.GONE);
        }


        //设置后面优惠类型，优惠券还是优惠多少钱
        if(item.getCouponmoney() > 0){
            //优惠券
            if (Double.valueOf(item.getCouponmoney()) > 0) {
                // A positive couponmoney wins over any discount and puts its amount, as text, into
                // goods_coupons.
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
            if (!TextUtils.isEmpty(item.getDiscount())) {
                // With no coupon, a discount above zero shows the discount label; otherwise the
                // coupon label shows "0".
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
                // An empty discount with no coupon also ends on the coupon label with "0", so
                // tv_coupons is set on every bind.
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
            }
        }
    }
}
