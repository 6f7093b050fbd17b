/*
 * Covers the requests behind a product detail screen: buy and share links, the product itself,
 * guess-you-like and store recommendation lists, and the user relation lookup and mark. Each
 * method posts params through the shared OkGoUtil instance, either to a caller-given url or to a
 * fixed path, and wraps a JsonCallBack that first runs its base handling and then forwards to an
 * optional ResultCallback. Every success passes the ResponseBean and its min_id as a string, and
 * every failure passes a message. Calls are independent and hold no shared state.
 */
package com.calronix.fanyong.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.GoodsDetailContract;

import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.Response;

public class ProductApiImpl implements GoodsDetailContract.GoodsDetailModel {

    /**
     * The caller supplies the url, so one method can serve any endpoint whose data parses into a
     * BuyUrlBean.
     */
    @Override
    public void requestBuyUrl(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<BuyUrlBean>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<BuyUrlBean>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<BuyUrlBean>> response) {
                super.onError(response);
                // A blank response message suppresses the callback entirely, so callers cannot
                // rely on an error notice for every failed request.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                // The base onFailed runs first; errorMsg is then forwarded as it is, even when
                // empty.
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<BuyUrlBean>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The result is handed over only after super.onSuccess has run, and min_id
                    // becomes text by concatenation, so 0 reaches the caller as "0".
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * The payload is a plain String inside the ResponseBean, read from whatever url the caller
     * supplies.
     */
    @Override
    public void requestShareUrl(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<String>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<String>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Same rule as the other onError hooks: a null or empty message means no callback.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The String payload stays inside the ResponseBean; the caller reads it from
                    // the body, while min_id is passed separately as text.
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * Returns a list of GoodsBean from the caller's url; the parsing, forwarding and min_id
     * handling match requestGoodsPage in GoodsApiImpl.
     */
    @Override
    public void requestGuessLikes(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<List<GoodsBean>>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<List<GoodsBean>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * The payload is a single GoodsBean, not a list, so the generic type here must match what the
     * endpoint returns or parsing cannot produce the bean.
     */
    @Override
    public void requestGoodsDetail(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<GoodsBean>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<GoodsBean>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<GoodsBean>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                // Transport or parsing failures arrive here with errorMsg, which goes to the
                // caller unchecked.
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<GoodsBean>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * Same list shape as requestGuessLikes; only the caller's url and params tell the two apart.
     */
    @Override
    public void requestStoreRecommend(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<List<GoodsBean>>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<List<GoodsBean>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * Unlike requestBuyUrl, the path is fixed to "product/buyTiJinGoods", and only params vary
     * between calls.
     */
    @Override
    public void requestShareBuyUrl(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<BuyUrlBean>> callback) {
        OkGoUtil.getInstance().postRequest("product/buyTiJinGoods", params, new JsonCallBack<ResponseBean<BuyUrlBean>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<BuyUrlBean>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<BuyUrlBean>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The BuyUrlBean sits inside the body and is not unwrapped here; min_id is
                    // turned into text as in the other hooks.
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * Posts to the fixed path "user/relationInfo"; the payload is an Integer, so a null callback
     * means the value is simply discarded.
     */
    @Override
    public void requestRelationInfo(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<Integer>> callback) {
        OkGoUtil.getInstance().postRequest("user/relationInfo", params, new JsonCallBack<ResponseBean<Integer>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<Integer>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<Integer>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // For an Integer payload the body is still passed whole, and min_id is
                    // converted with "" +, so 7 becomes "7".
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * Posts to the fixed path "user/userRelationMark" and returns a String payload; error handling
     * matches requestRelationInfo.
     */
    @Override
    public void requestRelationMark(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<String>> callback) {
        OkGoUtil.getInstance().postRequest("user/userRelationMark", params, new JsonCallBack<ResponseBean<String>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }
}
