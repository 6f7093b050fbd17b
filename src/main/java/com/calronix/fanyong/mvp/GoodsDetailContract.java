/*
 * Contract for a goods detail screen in an MVP split. The presenter covers loading the detail,
 * store recommendations, guess-you-like lists, buy and share links, and a relation check plus
 * relation marking. Each of these maps to a model request that takes a parameter map, sometimes a
 * URL, and answers through ResultCallback. The view receives the goods, its command text, reward
 * amounts, price type, description images, recommendation lists, a buy URL, relation status or an
 * error.
 */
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
        void openBuyUrl(String url);
        void setGoodsSuccess(GoodsBean goodsBean);
        void setGoodCommand(String command, String text);
        void setGoodsReward(String reward, String oldReward);
        void setStoreRecommend(List<GoodsBean> goodsList);
        void setGuessLikes(List<GoodsBean> goodsList);
        void showDescImages(List<GoodPicBean> goodPicBeans);
        void setGoodsPriceType(String priceType);
        void onChooseBuyWay(boolean online);
        void requestError(String msg);
    }

    public interface GoodsDetailModel extends BaseModel {
        /**
         * Relation status comes back as an Integer, while the view's checkIsRelation takes a
         * boolean, so the presenter has to convert between them.
         */
        void requestRelationInfo(Context context, Map<String, String> relationMap,
                                ResultCallback<ResponseBean<Integer>> callback);
        void requestGoodsDetail(Context context, String url, Map<String, String> detailMap,
                                ResultCallback<ResponseBean<GoodsBean>> callback);
        void requestShareUrl(Context context, String url, Map<String, String> urlMap, ResultCallback<ResponseBean<String>> callback);
        void requestRelationMark(Context context, Map<String, String> markMap, ResultCallback<ResponseBean<String>> callback);
        void requestBuyUrl(Context context, String url, Map<String, String> buyMap, ResultCallback<ResponseBean<BuyUrlBean>> callback);
        /**
         * Unlike requestBuyUrl, this request takes no URL argument.
         */
        void requestShareBuyUrl(Context context, Map<String, String> buyMap, ResultCallback<ResponseBean<BuyUrlBean>> callback);
        void requestStoreRecommend(Context context, String url, Map<String, String> recommendMap,
                                   ResultCallback<ResponseBean<List<GoodsBean>>> callback);
        void requestGuessLikes(Context context, String url, Map<String, String> likeMap,
                               ResultCallback<ResponseBean<List<GoodsBean>>> callback);
    }

    public interface GoodsDetailPresenter {
        void checkRelation();
        void buyNow(Context context, String url);
        /**
         * Unlike the other presenter calls, this returns its command string directly rather than
         * reporting through the view.
         */
        String loadShareCommand(String itemId, String goodName, String goodImage);
        void loadGuessLikes(String itemId, String userId);
        void loadBuyUrl(String itemId, int promotionType);
        void loadGoodsDetail(String itemId, String userId, int promotionType);
        void loadStoreRecommend(String userId, String itemId, String page);
        void loadShareBuyUrl(String itemId);
        void submitRelationMark(Context context, String topCode);
    }
}
