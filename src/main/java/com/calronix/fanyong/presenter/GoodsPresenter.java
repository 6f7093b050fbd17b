/*
 * Turns goods-screen requests into calls on the shop model and routes each asynchronous result
 * back to the view, pairing showLoading with hideLoading around the buy-link, share-command and
 * relation-check requests. It also opens a purchase page through AlibcTrade and keeps one lazily
 * built confirmation dialog for relation marking. Its two text helpers compute commission amounts
 * from either a stored amount or price times rate.
 */
package com.calronix.fanyong.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.DouYinGoodsBean;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.callback.TradeCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.TaoKeContract;
import com.calronix.fanyong.net.impl.ShopApiImpl;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.widget.CommonDialog;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsPresenter extends BasePresenter<TaoKeContract.TaoKeView, ShopApiImpl> implements TaoKeContract.TaoKePresenter {

    public GoodsPresenter(TaoKeContract.TaoKeView view, Context context) {
        super(view, context);
    }

    @Override
    public void loadDouyinGoods(String cid, String pageNum) {
        // cid and pageNum are sent as given, and the callback's tag is forwarded unchanged to
        // showDouyinGoods along with the list.
        HashMap<String, String> mapcid = new HashMap<>();
        mapcid.put("cid",cid);
        mapcid.put("pageNum",pageNum);
        model.requestDouyinGoods(context, mapcid, new ResultCallback<ResponseBean<List<DouYinGoodsBean>>>() {
            @Override
            public void onResult(ResponseBean<List<DouYinGoodsBean>> bean, String tag) {
                view.showDouyinGoods(bean.getData(),tag);
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });

    }

    @Override
    public void loadBuyUrl(String itemId) {
        Map<String, String> map = new HashMap<>();
        // Loading is shown before the request; it is hidden in onError, and in onResult only when
        // the response is non-null.
        view.showLoading();
        map.put("itemId", itemId);
        model.requestBuyUrl(context, "product/getShowPageUrl", map, new ResultCallback<ResponseBean<BuyUrlBean>>() {
            @Override
            public void onResult(ResponseBean<BuyUrlBean> response, String tag) {
                if (response != null) {
                    view.hideLoading();
                    view.openBuyUrl(response.getData().getClickUrl());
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
     * Built on the first showRelationDialog call and kept for the presenter's lifetime, so later
     * calls reuse the same instance and its texts.
     */
    private CommonDialog dialog;

    public void showRelationDialog(Context mContext) {

        // The Context passed on the first call supplies every string and size; contexts passed
        // later are not used for building, because the dialog already exists.
        if (dialog == null) {
            dialog = new CommonDialog.Builder(mContext.getString(R.string.txt_relation_mark_suc_remind_tao_bao), mContext).setTitle(mContext.getString(R.string.txt_error_remind_title)).setHeight(DensityUtil.dp2px(mContext, 150)).setWidth(DensityUtil.dp2px(mContext, 240)).setConfirmText(mContext.getString(R.string.txt_relation_mark_sure)).setCancelText(mContext.getString(R.string.txt_relation_mark_cancel)).setConfirmColor(R.color.primary).setCancelColor(R.color.color_8a8a8a).setTitleColor(R.color.primary).setCallback(new MessageCallback() {
                // The confirm callback only dismisses; the cancel callback below asks the view to
                // start relation marking, then dismisses.
                @Override
                public void onMessage(String... args) {
                    dialog.dismiss();
                }

                @Override
                public void cancel() {
                    view.startRelationMark();
                    dialog.dismiss();
                }
            }).build();
        }
        // Prevents showing the same dialog twice when the method is called while it is already
        // open.
        if (dialog.isShowing()) {
            return;
        }

        dialog.showDialog();
    }

    @Override
    public String loadShareCommand(String itemId, String goodName, String goodImage) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("goodName", goodName);
        map.put("goodImage", goodImage);

        view.showLoading();
        // The share command arrives asynchronously through view.setGoodCommand with an empty
        // second argument; this method itself returns null, so callers must take the result from
        // the view.
        model.requestCommand(context, "product/getShareKouLing", map, new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onResult(ResponseBean<String> bean, String tag) {
                view.hideLoading();
                view.setGoodCommand(bean.getData(), "");
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.requestError(message);
            }
        });

        return null;
    }

    @Override
    public void submitRelationMark(Context mContext, String topCode) {
        HashMap<String, String> mapGroup = new HashMap<>();
        mapGroup.put("topCode", topCode);
        // topCode is sent under the key "topCode" with the presenter's own context; success is
        // reported through relationMarkSuc without reading the response data.
        model.requestRelationMark(this.context, mapGroup, new ResultCallback<ResponseBean<String>>() {
            @Override
            public void onResult(ResponseBean<String> bean, String tag) {
                view.relationMarkSuc();
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });


    }

    @Override
    public void buyGoods(Context mContext, String clickUrl) {
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");   //自定义参数部分，可任意增删改


        WebViewClient webViewClient = new WebViewClient();
        WebChromeClient webChromeClient = new WebChromeClient();
        AlibcBasePage alibcBasePage = new AlibcBasePage();
        alibcBasePage.genOpenUrl(clickUrl);
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_UNION_ID", "YOUR_SUB_PID");
        // The cast requires mContext to be an Activity, otherwise a ClassCastException is thrown
        // before anything opens; trade results go to a TradeCallback built on the same context,
        // with exParams passed along as extra parameters.
        AlibcTrade.openByUrl((Activity) mContext, "", clickUrl, null, webViewClient, webChromeClient, alibcShowParams,  //打开页面方式，详情见文档
                alibcTaokeParams, exParams, new TradeCallback(mContext));
        // Loading is hidden as soon as the open call returns, without waiting for TradeCallback.
        view.hideLoading();

    }

    /**
     * Prefers the stored commission amount; when it is empty and a rate is present, computes price
     * times rate divided by 100, so price "20" and rate "5" give 1.0 before two-decimal
     * formatting. With both amount and rate empty it returns an empty string, and price must parse
     * as a number whenever the rate is used.
     */
    public String getTkMoneyText(GoodsBean bean) {
        String tkMoney = "";
        if (TextUtils.isEmpty(bean.getTkmoney())) {
            String tkrate = bean.getTkrates();
            String price = bean.getItemendprice();
            if (!TextUtils.isEmpty(tkrate)) {
                double rate = Double.valueOf(tkrate);
                tkMoney += NumberUtils.formatTwoDecimals((Double.valueOf(price) * rate) / 100);
            }
        } else {
            tkMoney = bean.getTkmoney();
        }
        return tkMoney;
    }

    @Override
    public void checkRelation() {
        HashMap<String, String> map = new HashMap<>();
        view.showLoading();
        model.requestRelationInfo(context, map, new ResultCallback<ResponseBean<Integer>>() {
            @Override
            public void onResult(ResponseBean<Integer> bean, String tag) {
                view.hideLoading();
                // Unboxes the Integer result; only a value of exactly 1 counts as related.
                view.checkIsRelation(bean.getData() == 1);
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.requestError(message);
            }
        });
    }

    /**
     * Works like getTkMoneyText on the numeric old fields: a zero old amount means it is derived
     * from price and old rate, otherwise the stored amount is formatted. Prefixing with an empty
     * string makes the rate text non-empty, so that branch always runs; price "50" with old rate 2
     * gives 50 * 2 / 100 = 1.0 before formatting.
     */
    public String getOldTkMoneyText(GoodsBean bean) {
        String tkMoney = "";
        if (bean.getOldTkmoney() == 0) {
            String tkrate = "" + bean.getOldTkrates();
            String price = bean.getItemendprice();
            if (!TextUtils.isEmpty(tkrate)) {
                double rate = Double.valueOf(tkrate);
                tkMoney += NumberUtils.formatTwoDecimals((Double.valueOf(price) * rate) / 100);
            }
        } else {
            tkMoney += NumberUtils.formatTwoDecimals(bean.getOldTkmoney());
        }
        return tkMoney;
    }
}
