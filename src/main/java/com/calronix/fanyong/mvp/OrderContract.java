/*
 * Contract for an order list. The presenter loads a page by page number and status, the model
 * fetches orders with a parameter map through ResultCallback, and the view shows the orders with a
 * memo or an error.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.OrderBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.List;
import java.util.Map;

public class OrderContract {

    public interface OrderView extends BaseView {
        void requestError(String msg);
        void showOrders(List<OrderBean> orders, String memo);
    }

    public interface OrderModel extends BaseModel {
        void getOrders(Context context, Map<String, String> ordersMap, ResultCallback<ResponseBean<List<OrderBean>>> callback);
    }

    public interface OrderPresenter {
        void loadOrders(String pageNum, int status);
    }
}
