/*
 * Contract for a paged goods list. The presenter loads either a keyword list or a category list,
 * the model runs page or search requests against a given URL with a parameter map, and the view
 * gets the goods plus a memo string or an error.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListContract {
    public interface GoodsListView extends BaseView {
        void showGoodsList(List<GoodsBean> goodsList, String memo);
        void requestError(String msg);
    }

    public interface GoodsListModel extends BaseModel {
        void requestGoodsPage(Context context, String urlString, Map<String, String> paramsMap,
                              ResultCallback<ResponseBean<List<GoodsBean>>> callback);
        void requestGoodsSearch(Context context, String urlString, Map<String, String> paramsMap,
                                ResultCallback<ResponseBean<List<GoodsBean>>> callback);
    }

    public interface GoodsListPresenter {
        /**
         * minId matches the second argument of ResultCallback.onResult; extraMap carries any
         * additional request parameters.
         */
        void loadGoodsList(String localUrl, String keyword, String minId, String sort, String pageSize, HashMap<String, String> extraMap);
        void loadCategoryGoods(String localUrl, String categoryId, String back, String minId, String sort);
    }
}
