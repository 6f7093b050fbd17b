/*
 * Serves column and category goods by handing each request to the inherited goods-page request, so
 * paging, parsing and callback handling all come from GoodsApiImpl.
 */
package com.calronix.fanyong.mvp.model;

import android.content.Context;

import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.GoodsSearchContract;
import com.calronix.fanyong.net.impl.GoodsApiImpl;

import java.util.List;
import java.util.Map;

/**
 * 分类/栏目商品: 与商品列表相同的分页请求
 */
public class GoodsSearchApiImpl extends GoodsApiImpl implements GoodsSearchContract.GoodsSearchModel {

    @Override
    public void requestColumnGoods(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<List<GoodsBean>>> callback) {
        // The caller supplies the endpoint here, unlike the other models, which fix their own
        // path.
        requestGoodsPage(mContext, url, params, callback);
    }
}
