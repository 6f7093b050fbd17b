/*
 * Builds request parameters for paged goods listings and passes the results to a goods-search
 * view. Each of the two loaders fills a string map and sends it to the model with an endpoint
 * path. On a non-null response, it passes the goods list and the response's min_id, turned into a
 * string, to showSearchResult as the next paging cursor. Failures go to requestError. The model,
 * view and context come from BasePresenter, which the constructor sets up.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.GoodsSearchContract;
import com.calronix.fanyong.mvp.model.GoodsSearchApiImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnGoodsPresenter extends BasePresenter<GoodsSearchContract.GoodsSearchView, GoodsSearchApiImpl>
        implements GoodsSearchContract.GoodsSearchPresenter {

    public ColumnGoodsPresenter(GoodsSearchContract.GoodsSearchView view, Context context) {
        super(view, context);
    }

    @Override
    public void loadCategoryGoods(String type, String localUrl, String categoryId, String back, String minId, String sort) {
        // The type argument is not sent, and minId travels under the key pageNum.
        Map<String, String> map = new HashMap<>();
        map.put("cid", categoryId);
        map.put("back", back);
        map.put("pageNum", minId);
        map.put("sort", sort);
        String url = "product/getGoods";
        // A non-empty localUrl replaces the default product/getGoods path, so callers can send the
        // same parameters to another endpoint.
        if (!TextUtils.isEmpty(localUrl)) {
            url = localUrl;
        }
        model.requestGoodsPage(context, url, map, new ResultCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onResult(ResponseBean<List<GoodsBean>> info, String msg) {
                if (info != null) {
                    // Appending to an empty string turns min_id into text whatever its type; when
                    // info is null the view gets neither a result nor an error.
                    view.showSearchResult(info.data, info.min_id + "");
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }

    @Override
    public void loadColumnGoods(String type, String categoryId, String minId, String sort, String time) {
        // Unlike loadCategoryGoods, this sends type and time and always uses the fixed
        // product/getColumn path.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("cid", categoryId);
        map.put("pageNum", minId);
        map.put("sort", sort);
        map.put("time", time);
        model.requestColumnGoods(context, "product/getColumn", map, new ResultCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onResult(ResponseBean<List<GoodsBean>> info, String msg) {
                if (info != null) {
                    view.showSearchResult(info.data, info.min_id + "");
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }
}
