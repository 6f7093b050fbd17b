/*
 * Contract for search and column goods lists. The presenter loads column goods or category goods
 * by type, the model issues page or column requests against a URL with a parameter map, and the
 * view shows the result list with a memo or an error.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.List;
import java.util.Map;

public class GoodsSearchContract {
    public interface GoodsSearchView extends BaseView {
        void showSearchResult(List<GoodsBean> goodsBeanList, String memo);
        void requestError(String msg);
    }

    public interface GoodsSearchModel extends BaseModel {
        void requestGoodsPage(Context context, String urlString, Map<String, String> paramsMap, ResultCallback<ResponseBean<List<GoodsBean>>> callback);
        void requestColumnGoods(Context context, String urlString, Map<String, String> paramsMap, ResultCallback<ResponseBean<List<GoodsBean>>> callback);
    }

    public interface GoodsSearchPresenter {
        /**
         * Unlike loadCategoryGoods, this takes no URL and adds a time argument instead.
         */
        void loadColumnGoods(String type, String categoryId, String minId, String sort, String time);
        void loadCategoryGoods(String type, String localUrl, String categoryId, String back, String minId, String sort);
    }
}
