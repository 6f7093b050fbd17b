/*
 * Contract for a goods screen with relation marking, buy links, share commands and paged Douyin
 * goods. The presenter checks and submits a relation mark, loads buy URLs and share commands,
 * opens a purchase and pages Douyin goods. The model performs each request with a parameter map
 * and reports through ResultCallback. The view gets the command text, relation status, a buy URL,
 * loading and relation-mark prompts, Douyin goods with a memo, or an error.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.DouYinGoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaoKeContract {

    public interface TaoKeView extends BaseView {
        void setGoodCommand (String command, String text);
        void checkIsRelation(boolean relation);
        void relationMarkSuc();
        void openBuyUrl(String url);
        void hideLoading();
        void startRelationMark();
        void showDouyinGoods(List<DouYinGoodsBean> list, String memo);
        void requestError(String msg);
    }

    public interface TaoKeModel extends BaseModel {
        void requestCommand(Context context, String url, Map<String, String> map,
                            ResultCallback<ResponseBean<String>> callback);
        void requestRelationInfo(Context context, Map<String, String> map, ResultCallback<ResponseBean<Integer>> callback);
        void requestBuyUrl(Context context, String url, Map<String, String> map, ResultCallback<ResponseBean<BuyUrlBean>> callback);
        void requestRelationMark(Context context, Map<String, String> map, ResultCallback<ResponseBean<String>> callback);
        /**
         * This is the only model call that takes a HashMap rather than a Map.
         */
        void requestDouyinGoods(Context context, HashMap<String, String> map, ResultCallback<ResponseBean<List<DouYinGoodsBean>>> callback);
    }

    public interface TaoKePresenter {
        void checkRelation();
        void buyGoods(Context context, String clickUrl);
        void loadBuyUrl(String itemId);
        void submitRelationMark(Context context, String topCode);
        void loadDouyinGoods(String cid, String pageNum);
        /**
         * Returns the command synchronously, unlike the other presenter calls, which report
         * through the view.
         */
        String loadShareCommand(String itemId, String goodName, String goodImage);
    }
}
