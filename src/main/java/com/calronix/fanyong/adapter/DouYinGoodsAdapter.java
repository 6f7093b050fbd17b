/*
 * Binds each DouYinGoodsBean into a list row with a JzvdStd video player, a like toggle, a price,
 * a title, a reward line and a coupon or discount label. The like toggle keeps a comma-separated
 * list of item ids under the SharedPrefs key "collection_goods", which it reads and edits through
 * CollectionActivity helpers. Share and goods-area clicks are registered with addOnClickListener,
 * so they go to the adapter's item-child click listener. requestBuyPage posts an item id to
 * "product/getShowPageUrl", and when the response has data it passes the click URL to
 * openTaobaoUrl, which opens it with AlibcTrade.openByUrl.
 */
package com.calronix.fanyong.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.calronix.fanyong.FanYongApplication;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.CollectionActivity;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.DouYinGoodsBean;
import com.calronix.fanyong.callback.TradeCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.view.parise.PraiseView;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vector.update.widget.toast.Toasty;

import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DouYinGoodsAdapter extends BaseQuickAdapter<DouYinGoodsBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it holds the player of the row bound most recently, not
     * of any fixed row.
     */
    private JzvdStd videoView;

    public DouYinGoodsAdapter(Context context, @Nullable List<DouYinGoodsBean> data) {
        super(R.layout.view_douyin_goods_item, data);
        // Sets BaseQuickAdapter's mContext, which convert uses to load images and resources.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DouYinGoodsBean bean) {
        videoView = helper.getView(R.id.video_view);
        final PraiseView praiseView = helper.getView(R.id.pv_like);

        String dy_video_url = bean.getDy_video_url(); // 视频url
        String first_frame = bean.getFirst_frame();// 视频首帧url
        if (!TextUtils.isEmpty(first_frame)) {
            ImageLoaderManager.getInstance().loadUrlIntoView(mContext, first_frame, videoView.thumbImageView);
        }

        if (!TextUtils.isEmpty(dy_video_url)) {
            // The raw video URL is rewritten through the application's proxy, and the player is
            // given the proxied URL.
            String proxyUrl = FanYongApplication.getProxy(mContext).getProxyUrl(dy_video_url);
            // This setter is static, so the fill-and-crop display mode applies to every Jzvd
            // player, not just this row.
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            videoView.setUp(proxyUrl, "", 0);
        }

        String praiseStatus = (String) SharedPrefs.get("collection_goods", "");
        // The heart is checked when the stored id list already contains this item's id.
        praiseView.setChecked(CollectionActivity.isCollected(praiseStatus, bean.getItemid()));

        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time because clicks on other rows may have
                // changed it since this row was bound.
                String collectionData = (String) SharedPrefs.get("collection_goods", "");
                boolean isChecked = praiseView.isChecked();
                // isChecked still holds the state from before this click, so a checked heart means
                // the item is collected and this click removes it.
                if (isChecked) {
                    collectionData = CollectionActivity.withoutItem(collectionData, bean.getItemid());
                    SharedPrefs.put("collection_goods", collectionData);
                    Toasty.normal(mContext, mContext.getString(R.string.txt_dy_cancel_praise)).show();

                } else {
                    // Appends the id plus a comma, so "" becomes "123," and then "123,456,".
                    collectionData += bean.getItemid() + ",";
                    SharedPrefs.put("collection_goods", collectionData);
                    Toasty.normal(mContext, mContext.getString(R.string.txt_dy_add_praise)).show();
                }
                // The view is flipped after the new list is saved, so the heart matches the stored
                // state.
                praiseView.toggle();
            }
        });

        helper.setText(R.id.tv_goods_price, bean.getItemendprice())
                .addOnClickListener(R.id.pv_share)
                .addOnClickListener(R.id.rl_good_view);

        final String title;
        // An empty video title falls back to the item's short title.
        if (TextUtils.isEmpty(bean.getDy_video_title())) {
            title = bean.getItemshorttitle(); // 淘宝商品title
        } else {
            title = bean.getDy_video_title(); // 抖音视频标题
        }
        helper.setText(R.id.tv_goods_name, title);

        ImageLoaderManager.getInstance().loadUrlIntoView(mContext, bean.getItempic(), helper.getView(R.id.iv_dy_good_img));

        // A non-empty tkmoney is shown as is. Otherwise the reward is price times tkrates over
        // 100, e.g. itemendprice "59.9" and tkrates "20" give 59.9 * 20 / 100 = 11.98, which is
        // passed to NumberUtils.formatTwoDecimals. Double.valueOf throws NumberFormatException if
        // either string is not a number.
        if (TextUtils.isEmpty(bean.getTkmoney())) {
            String tkrates = bean.getTkrates();
            String itemendprice = bean.getItemendprice();// 商品最低價格
            if (!TextUtils.isEmpty(tkrates)) {
                double s = Double.valueOf(tkrates);
                double price = Double.valueOf(itemendprice) * s / 100;
                helper.setText(R.id.tv_reward_money, mContext.getResources().getString(R.string.goods_reward, "" + NumberUtils.formatTwoDecimals(price)));
            } else {
                helper.setText(R.id.tv_reward_money, "");
            }
        } else {
            helper.setText(R.id.tv_reward_money, mContext.getResources().getString(R.string.goods_reward, bean.getTkmoney()));
        }

        // A positive coupon amount shows the coupon label with that amount. A positive discount
        // shows the discount label, e.g. discount "7.5" with couponmoney 0. Any other case shows
        // the coupon label with "0".
        if (bean.getCouponmoney() > 0) {
            if (Double.valueOf(bean.getCouponmoney()) > 0) {//券面额
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "" + bean.getCouponmoney()));// 券面额
            } else if (!TextUtils.isEmpty(bean.getDiscount())) {
                if (Double.valueOf(bean.getDiscount()) > 0) {//折扣比例 :7.5折;
                    helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_discount));
                    helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_discount, bean.getDiscount()));
                } else {
                    helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                    helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
                }
            } else {
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
            }
        } else if (!TextUtils.isEmpty(bean.getDiscount())) {
            //折扣比例 :7.5折;
            if (Double.valueOf(bean.getDiscount()) > 0) {
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_discount));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_discount, bean.getDiscount()));
            } else {
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
            }
        } else {
            helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
            helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
        }

    }

    /**
     * 加载商品详情页面
     *
     * @param url
     */
    public void openTaobaoUrl(Context context, String url) {
        // Extra key/value pairs handed to openByUrl along with the URL.
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");  //自定义参数部分，可任意增删改
        final AlibcBasePage alibcBasePage = new AlibcBasePage();
        alibcBasePage.genOpenUrl(url);

        // OpenType.Auto leaves the choice of how to open the page to the SDK.
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_UNION_ID", "YOUR_SUB_PID");
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // TradeCallback receives the result of the trade page.
        AlibcTrade.openByUrl(((Activity) context), "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams
                , exParams, new TradeCallback(context));

    }

    /**
     * 获取购买页面
     *
     * @param itemId
     */
    public void requestBuyPage(final Context context, String itemId) {
        Map<String, String> params = new HashMap<>();
        // The item id is the only request parameter.
        params.put("itemId", itemId);

        // The callback is built with the adapter's mContext, while the toasts below use the
        // context argument.
        OkGoUtil.getInstance().postRequest("product/getShowPageUrl", params, new JsonCallBack<ResponseBean<BuyUrlBean>>(mContext, 1) {
            @Override
            public void onSuccess(Response<ResponseBean<BuyUrlBean>> response) {
                super.onSuccess(response);
                // Nothing opens unless both the body and its data are non-null.
                if (null != response.body() && null != response.body().data) {
                    // 加载商品详情页面
                    openTaobaoUrl(context,response.body().data.getClickUrl());
                }
            }

            @Override
            public void onError(Response<ResponseBean<BuyUrlBean>> response) {
                super.onError(response);
                // Server errors are toasted only when they carry a non-empty message.
                if (!TextUtils.isEmpty(response.message())) {
                    Toasty.normal(context, response.message()).show();
                }
            }

            @Override
            public void onFailed(Throwable e, String msg) {
                super.onFailed(e, msg);
                // Transport failures are always toasted with the given message.
                Toasty.normal(context, msg).show();
            }
        });
    }

}
