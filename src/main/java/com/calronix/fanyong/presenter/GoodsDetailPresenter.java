/*
 * Drives the goods detail screen. It fetches the item, store recommendations and a guess-you-like
 * list, resolves purchase and share links, checks and submits a relation mark, and opens the
 * purchase page through the Alibaba Baichuan trade SDK. Each network method fills a parameter map,
 * calls one model method with a ResultCallback, and sends the data to a GoodsDetailView callback
 * or the message to requestError. Methods that call showLoading call hideLoading again in their
 * callbacks. Price type and commission strings are computed locally from the returned GoodsBean.
 */
package com.calronix.fanyong.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.RelationMarkActivity;
import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.GoodPicBean;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.GoodsDetailContract;
import com.calronix.fanyong.net.impl.ProductApiImpl;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.widget.CommonDialog;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.GoodsDetailView, ProductApiImpl> implements GoodsDetailContract.GoodsDetailPresenter {
    private static final String TAG = "GoodsDetailPresenter";
    /**
     * Built on the first showGoldRemindDialog call and reused afterwards; its button callbacks
     * dismiss it through this field.
     */
    private CommonDialog goldRemindDialog;
    /**
     * Built on the first showMarkRemindDialog call and reused afterwards, in the same way as
     * goldRemindDialog.
     */
    private CommonDialog markRemindDialog;

    public GoodsDetailPresenter(GoodsDetailContract.GoodsDetailView view, Context context) {
        super(view, context);
    }

    /**
     * Asks how the user wants to buy: the confirm button reports onChooseBuyWay(true), the cancel
     * button onChooseBuyWay(false), and each then closes the dialog.
     */
    public void showGoldRemindDialog(Context context) {
        if (goldRemindDialog == null) {
            // The dialog is built with the context of the first call only; later calls reuse it
            // whatever context they pass.
            goldRemindDialog = new CommonDialog.Builder(context.getString(R.string.txt_relation_gold_remind), context)
                    .setTitle(context.getString(R.string.txt_error_remind_title))
                    .setCancelable(true)
                    .setWidth(DensityUtil.dp2px(context, 180))
                    .setHeight(DensityUtil.dp2px(context, 240))
                    .setConfirmText(context.getString(R.string.txt_relation_gold_cancel))
                    .setCancelText(context.getString(R.string.txt_relation_gold_sure))
                    .setConfirmColor(R.color.primary)
                    .setCancelColor(R.color.primary)
                    .setTitleColor(R.color.primary)
                    .setCallback(new MessageCallback() {
                        @Override
                        public void onMessage(String... message) {
                            view.onChooseBuyWay(true);
                            goldRemindDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            view.onChooseBuyWay(false);
                            goldRemindDialog.dismiss();
                        }
                    }).build();
        }

        // Returning early keeps repeated taps from showing the same dialog again while it is open.
        if (goldRemindDialog.isShowing()) {
            return;
        }
        goldRemindDialog.showDialog();
    }

    /**
     * Shows a reminder about the relation mark. Confirm only closes the dialog, while cancel opens
     * RelationMarkActivity with GoodsDetailActivity.REQUEST_MARK_TOP_CODE.
     */
    public void showMarkRemindDialog(Context context) {
        if (markRemindDialog == null) {
            markRemindDialog = new CommonDialog.Builder(context.getString(R.string.txt_relation_mark_suc_remind_tao_bao), context)
                    .setTitle(context.getString(R.string.txt_error_remind_title))
                    .setWidth(DensityUtil.dp2px(context, 150))
                    .setHeight(DensityUtil.dp2px(context, 240))
                    .setConfirmText(context.getString(R.string.txt_relation_mark_sure))
                    .setCancelText(context.getString(R.string.txt_relation_mark_cancel))
                    .setConfirmColor(R.color.primary)
                    .setCancelColor(R.color.color_8a8a8a)
                    .setTitleColor(R.color.primary)
                    .setCallback(new MessageCallback() {
                        @Override
                        public void onMessage(String... message) {
                            markRemindDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            // This context is the parameter captured from the call that built the
                            // dialog, not the presenter's field.
                            RelationMarkActivity.start(context, GoodsDetailActivity.REQUEST_MARK_TOP_CODE);
                            markRemindDialog.dismiss();
                        }
                    }).build();
        }

        if (markRemindDialog.isShowing()) {
            return;
        }
        markRemindDialog.showDialog();
    }

    @Override
    public void loadStoreRecommend(String userId, String itemId, String page) {
        Map<String, String> map = new HashMap<>();
        // Sends userId, itemId and page to product/storeRecommend; a null response is ignored and
        // a non-null one hands its data to setStoreRecommend.
        map.put("userId", userId);
        map.put("itemId", itemId);
        map.put("page", page);
        model.requestStoreRecommend(context, "product/storeRecommend", map, new ResultCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onResult(ResponseBean<List<GoodsBean>> info, String msg) {
                if (info != null) {
                    view.setStoreRecommend(info.data);
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }

    /**
     * 请求商品详情
     *
     * @param itemId
     */
    @Override
    public void loadGoodsDetail(String itemId, String userId, int promotionType) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", itemId);
        // Endpoint choice: promotionType 2 uses vop/getGoodsDetail, while 1 and every other value
        // keep product/goodDetail. userId is not sent.
        String url = "product/goodDetail";
        if (promotionType != 1) {
            if (promotionType == 2) {
                url = "vop/getGoodsDetail";
            }
        }
        model.requestGoodsDetail(context, url, map, new ResultCallback<ResponseBean<GoodsBean>>() {
            @Override
            public void onResult(ResponseBean<GoodsBean> info, String msg) {
                if (info != null) {
                    // setGoodsSuccess runs before the null check on the bean. Price type and
                    // reward strings are computed only when the bean is non-null.
                    view.setGoodsSuccess(info.data);
                    GoodsBean goodsBean = info.data;
                    if (goodsBean != null) {
                        view.setGoodsPriceType(getPriceType(goodsBean));
                        // The view gets both the current commission and the old one, each computed
                        // by the helpers below.
                        view.setGoodsReward(getCommission(info.data), getOldCommission(info.data));
                        // Description images are built only when promotionType is not 1: each URL
                        // from getDescContentImg becomes one GoodPicBean, in the same order.
                        if (promotionType != 1) {
                            if (info.data.getDescContentImg() != null) {
                                List<GoodPicBean> list = new ArrayList<>();
                                for (String url : info.data.getDescContentImg()) {
                                    GoodPicBean goodPicBean = new GoodPicBean();
                                    goodPicBean.setPicUrl(url);
                                    list.add(goodPicBean);
                                }
                                view.showDescImages(list);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }

    @Override
    public void loadGuessLikes(String itemId, String userId) {
        // A stored device id under device_ime replaces itemId: with one, imei is sent and itemId
        // is not; with an empty value, itemId is sent instead.
        String deviceId = (String) SharedPrefs.get("device_ime", "");
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(deviceId)) {
            map.put("itemId", itemId);
        } else {
            map.put("imei", deviceId);
        }
        // min_id is always "1", so only the first page of guesses is requested.
        map.put("min_id", "1");
        map.put("userId", userId);
        model.requestGuessLikes(context, "product/getGuessLike", map, new ResultCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onResult(ResponseBean<List<GoodsBean>> info, String msg) {
                if (info != null) {
                    view.setGuessLikes(info.data);
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }

    @Override
    public void loadBuyUrl(String itemId, int promotionType) {
        // The default and promotionType 1 both use product/getShowPageUrl; only 2 switches to
        // vop/getBuyClickLink.
        String url = "product/getShowPageUrl";
        if (promotionType == 1) {
            url = "product/getShowPageUrl";
        } else if (promotionType == 2) {
            url = "vop/getBuyClickLink";
        }
        Map<String, String> map = new HashMap<>();
        // Loading is shown before the request and hidden on error, and on success only when info
        // is non-null.
        view.showLoading();
        map.put("itemId", itemId);
        model.requestBuyUrl(context, url, map, new ResultCallback<ResponseBean<BuyUrlBean>>() {
            @Override
            public void onResult(ResponseBean<BuyUrlBean> info, String msg) {
                if (info != null) {
                    view.hideLoading();
                    view.openBuyUrl(info.data.getClickUrl());
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.requestError(message);
            }
        });
    }

    /**
     * The context parameter is not used; the request goes through the presenter's own context.
     * Success calls relationMarkSuc without reading the response body.
     */
    @Override public void submitRelationMark(Context context, String topCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("topCode", topCode);
        model.requestRelationMark(this.context, map, new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onResult(ResponseBean<String> info, String msg) {
                view.relationMarkSuc();
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }

    @Override
    public void checkRelation() {
        HashMap<String, String> map = new HashMap<>();
        view.showLoading();
        model.requestRelationInfo(context, map, new ResultCallback<ResponseBean<Integer>>() {
            @Override
            public void onResult(ResponseBean<Integer> info, String msg) {
                view.hideLoading();
                // A data value of exactly 1 means related; any other integer reports false.
                view.checkIsRelation(info.getData() == 1);
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.requestError(message);
            }
        });
    }

    @Override
    public void loadShareBuyUrl(String itemId) {
        // Same flow as loadBuyUrl, but only itemId is sent and the endpoint is chosen inside
        // requestShareBuyUrl.
        Map<String, String> map = new HashMap<>();
        view.showLoading();
        map.put("itemId", itemId);
        model.requestShareBuyUrl(context, map, new ResultCallback<ResponseBean<BuyUrlBean>>() {
            @Override
            public void onResult(ResponseBean<BuyUrlBean> info, String msg) {
                if (info != null) {
                    view.hideLoading();
                    view.openBuyUrl(info.data.getClickUrl());
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.requestError(message);
            }
        });
    }

    /**
     * A positive couponmoney always gives the coupon label. Otherwise, a discount that parses to a
     * positive number gives the discount label, and anything else gives the coupon label. Example:
     * couponmoney 0 with discount "9.5" gives the discount label, and with an empty discount gives
     * the coupon label. A non-numeric discount makes Double.valueOf throw NumberFormatException.
     */
    private String getPriceType(GoodsBean goodsBean) {
        String priceType;
        if (goodsBean.getCouponmoney() > 0) {
            if (Double.valueOf(goodsBean.getCouponmoney()) > 0) {
                priceType = context.getResources().getString(R.string.goods_price_type_coupons);
            } else if (!TextUtils.isEmpty(goodsBean.getDiscount())) {
                if (Double.valueOf(goodsBean.getDiscount()) > 0) {
                    priceType = context.getResources().getString(R.string.goods_price_type_discount);
                } else {
                    priceType = context.getResources().getString(R.string.goods_price_type_coupons);
                }
            } else {
                priceType = context.getResources().getString(R.string.goods_price_type_coupons);
            }
        } else {
            if (!TextUtils.isEmpty(goodsBean.getDiscount())) {
                if (Double.valueOf(goodsBean.getDiscount()) > 0) {
                    priceType = context.getResources().getString(R.string.goods_price_type_discount);
                } else {
                    priceType = context.getResources().getString(R.string.goods_price_type_coupons);
                }
            } else {
                priceType = context.getResources().getString(R.string.goods_price_type_coupons);
            }
        }
        return priceType;
    }

    /**
     * A non-empty tkmoney is returned unchanged. Otherwise the commission is itemendprice ×
     * tkrates / 100, passed through NumberUtils.formatTwoDecimals. Example: itemendprice "59.9"
     * and tkrates "20" give 11.98. When both tkmoney and tkrates are empty, the result is an empty
     * string.
     */
    private String getCommission(GoodsBean goodsBean) {
        String commission = "";
        String tkMoney = goodsBean.getTkmoney();
        if (TextUtils.isEmpty(tkMoney)) {
            String tkrates = goodsBean.getTkrates();
            String itemendprice = goodsBean.getItemendprice();
            if (!TextUtils.isEmpty(tkrates)) {
                double rate = Double.valueOf(tkrates);
                double itemEnd = Double.valueOf(itemendprice);
                double amount = itemEnd * rate / 100;
                commission = commission + NumberUtils.formatTwoDecimals(amount);
            }
        } else {
            commission = goodsBean.getTkmoney();
        }
        return commission;
    }

    /**
     * Same rule as getCommission for the old values. An oldTkmoney of exactly 0 makes it compute
     * itemendprice × oldTkrates / 100; any other value is formatted and returned.
     */
    private String getOldCommission(GoodsBean goodsBean) {
        String commission = "";
        double oldTkmoney = goodsBean.getOldTkmoney();
        if (oldTkmoney == 0) {
            // oldTkrates is turned into a string so that it follows the same empty check and
            // parsing as in getCommission.
            String tkrates = "" + goodsBean.getOldTkrates();
            String itemendprice = goodsBean.getItemendprice();
            if (!TextUtils.isEmpty(tkrates)) {
                double rate = Double.valueOf(tkrates);
                double itemEnd = Double.valueOf(itemendprice);
                double amount = itemEnd * rate / 100;
                commission = commission + NumberUtils.formatTwoDecimals(amount);
            }
        } else {
            commission = commission + NumberUtils.formatTwoDecimals(goodsBean.getOldTkmoney());
        }
        return commission;
    }

    @Override
    public String loadShareCommand(String itemId, String goodName, String goodImage) {
        // goodName is sent URL-encoded as UTF-8 and left out when empty; goodImage is sent as
        // given. The share command reaches the view through setGoodCommand, with an empty second
        // argument, when the request finishes.
        Map<String, String> map = new HashMap<>();
        map.put("itemId", itemId);
        if (!TextUtils.isEmpty(goodName)) {
            try {
                // Every Java platform must support UTF-8, so this catch is not expected to run.
                map.put("goodName", URLEncoder.encode(goodName, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        map.put("goodImage", goodImage);
        view.showLoading();

        model.requestShareUrl(context, "product/getShareKouLing", map, new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onResult(ResponseBean<String> info, String msg) {
                view.hideLoading();
                view.setGoodCommand(info.getData(), "");
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.requestError(message);
            }
        });
        // The command arrives asynchronously through the callback above, so the value returned
        // here is null.
        return null;
    }

    @Override
    public void buyNow(final Context context, String url) {
        // 获取一个 WebViewClient
        WebViewClient webViewClient = new WebViewClient();
        // 获取一个 WebChromeClient
        WebChromeClient webChromeClient = new WebChromeClient();
        // Opens url in the Baichuan trade flow. It uses plain WebViewClient and WebChromeClient
        // instances, automatic open type, a jump to the browser when native opening fails, and
        // taoke parameters with extra entries.
        AlibcBasePage alibcBasePage = new AlibcBasePage();
        // 设置页面打开配置
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);

        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_UNION_ID", "YOUR_TAOKE_SUB_PID");//请自行申请淘客账号进行设置

        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        alibcTaokeParams.setAdzoneid("YOUR_TAOKE_ADZONE_ID");
        // The exParams map built above is attached to the taoke parameters before the app key
        // entry is added.
        alibcTaokeParams.setExtraParams(exParams);
        alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");

        Map<String, String> trackParam = new HashMap<>();
        // The context is cast to Activity, so callers must pass an Activity or the cast throws
        // ClassCastException.
        AlibcTrade.openByUrl((Activity) context, "trade", url, null, webViewClient,
                webChromeClient, alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i(TAG, "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        // Every failure is logged with its code and message, but only code -1 is
                        // also shown to the user as a toast.
                        AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                        if (code == -1) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
