/*
 * Loads goods for a list screen, either by keyword search or by category page. Each page of
 * results and its min_id cursor, as a string, go to showGoodsList. Both methods default to the
 * product/getGoods endpoint, which a non-empty localUrl overrides, and report failures through
 * requestError. A null response is ignored.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.GoodsListContract;
import com.calronix.fanyong.net.impl.GoodsApiImpl;
import com.calronix.fanyong.util.EncodeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListPresenter extends BasePresenter<GoodsListContract.GoodsListView, GoodsApiImpl>
        implements GoodsListContract.GoodsListPresenter {
    public ProductListPresenter(GoodsListContract.GoodsListView view, Context context) {
        super(view, context);
    }

    @Override
    public void loadGoodsList(String localUrl,String keyword, String minId, String sort, String pageSize,HashMap<String, String> extraMap) {
        Map<String, String> map = new HashMap<>();
        // The keyword is encoded with EncodeUtils before it goes into the map.
        map.put("keyword", EncodeUtils.encode(keyword));
        map.put("min_id", minId);
        map.put("sort", sort);
        map.put("pageSize", pageSize);
        // extraMap is merged last, so a key it repeats, such as sort, replaces the value set
        // above. A null extraMap makes putAll throw NullPointerException.
        map.putAll(extraMap);
        String url = "product/getGoods";
        if (!TextUtils.isEmpty(localUrl)) {
            url = localUrl;
        }
        model.requestGoodsSearch(context, url, map, new ResultCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onResult(ResponseBean<List<GoodsBean>> info, String msg) {
                if (info != null) {
                    // min_id from the response is converted to a string and handed back as the
                    // cursor for the next page.
                    view.showGoodsList(info.data, info.min_id + "");
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }

    @Override
    public void loadCategoryGoods(String localUrl,String categoryId, String back, String minId, String sort) {
        // The category page sends minId under pageNum rather than min_id, and calls
        // requestGoodsPage instead of requestGoodsSearch. pageSize and extra parameters are not
        // sent.
        Map<String, String> map = new HashMap<>();
        map.put("cid", categoryId);
        map.put("back", back);
        map.put("pageNum", minId);
        map.put("sort", sort);
        String url = "product/getGoods";
        if (!TextUtils.isEmpty(localUrl)) {
            url = localUrl;
        }
        model.requestGoodsPage(context, url, map, new ResultCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onResult(ResponseBean<List<GoodsBean>> info, String msg) {
                if (info != null) {
                    view.showGoodsList(info.data, info.min_id + "");
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }
}
