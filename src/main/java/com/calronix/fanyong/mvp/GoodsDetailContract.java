package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.GoodPicBean;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.List;
import java.util.Map;

public class GoodsDetailContract {

    public interface GoodsDetailView extends BaseView {
        void checkIsRelation(boolean relation);
        void relationMarkSuc();
        void applyTkMoneySuc(String msg);
        void setGoodsSuccess(GoodsBean goodsBean);
        void setGoodCommand(String goodId, String command);
        void setGoodsReward(String goodId, String reward);
        void setStoreRecommend(List<GoodsBean> goodsList);
        void setGuessLikes(List<GoodsBean> goodsList);
        void showDescImages(List<GoodPicBean> goodPicBeans);
        void setGoodsPriceType(String priceType);
        void onChooseBuyWay(boolean online);
        void requestError(String msg);
    }

    public interface GoodsDetailModel extends BaseModel {
        void requestCouponCount(Context context, Map<String, String> couponMap,
                                ResultCallback<ResponseBean<Integer>> callback);
        void requestGoodsDetail(Context context, String token, Map<String, String> detailMap,
                                ResultCallback<ResponseBean<GoodsBean>> callback);
        void requestShareUrl(Context context, String token, Map<String, String> urlMap, ResultCallback<ResponseBean<String>> callback);
        void requestUserReward(Context context, Map<String, String> rewardMap, ResultCallback<ResponseBean<String>> callback);
        void requestBuyUrl(Context context, String token, Map<String, String> buyMap, ResultCallback<ResponseBean<BuyUrlBean>> callback);
        void requestShareBuyUrl(Context context, Map<String, String> buyMap, ResultCallback<ResponseBean<BuyUrlBean>> callback);
        void requestStoreRecommend(Context context, String token, Map<String, String> recommendMap,
                                   ResultCallback<ResponseBean<List<GoodsBean>>> callback);
        void requestGuessLikes(Context context, String token, Map<String, String> likeMap,
                               ResultCallback<ResponseBean<List<GoodsBean>>> callback);
    }

    public interface GoodsDetailPresenter {
        void start();
        void buyNow(Context context, String fanliAmount);
        String buildShareText(String desc, String couponPrice, String couponAmount);
        void addToCart(String tkPrice, String fanliAmount);
        void changeQuantity(String fanliAmount, int quantity);
        void applyReward(String orderNo, String appId, int reward);
        void submitOrder(String goodsId, String formId, String aliOrderNo);
        void favorGoods(String token);
        void openShop(Context context, String goodsId);
    }
}
