/*
 * Loads one page of orders filtered by status through OrderApi and hands the list, with the
 * callback's err text, to OrderView, keeping a loading indicator around the request.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;

import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.OrderBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.OrderContract;
import com.calronix.fanyong.mvp.model.OrderApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 加载订单的具体实现
 */

public class OrderListPresenter extends BasePresenter<OrderContract.OrderView, OrderApi>
        implements OrderContract.OrderPresenter {

    public OrderListPresenter(OrderContract.OrderView v, Context ctx) {
        super(v, ctx);
    }

    @Override
    public void loadOrders(String pageNum, int status) {

        Map<String, String> mParams = new HashMap<>();
        // Both values travel as strings under the keys pageNum and status.
        mParams.put("pageNum", "" + pageNum);
        mParams.put("status", "" + status);

        view.showLoading();
        model.getOrders(context, mParams, new ResultCallback<ResponseBean<List<OrderBean>>>() {
	        @Override
	        public void onResult(ResponseBean<List<OrderBean>> value, String err) {
		        // Loading is hidden and orders shown only when a response object arrives; a null
		        // value leaves the view as it is.
		        if(value !=null){
			        view.hideLoading();
			        view.showOrders(value.data,err);
		        }
            }

            @Override
            public void onError(String error) {
	            view.hideLoading();
	            view.requestError(error);
            }
        });
    }

}
