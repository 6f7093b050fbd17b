/*
 * Contract for a task schedule screen. The presenter loads the schedule and goods, handles a
 * chosen task and signs, and the model answers each request through ResultCallback. The view
 * receives user info together with the task list, a goods list, or an error.
 */
package com.calronix.fanyong.mvp;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.bean.TaskScheduleBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.List;
import java.util.Map;

public class TaskScheduleContract {
    public interface TaskScheduleView extends BaseView {
        void showUserAndSchedule(UserInfo userInfo, List<TaskScheduleBean> taskList);
        void showGoods(List<GoodsBean> goodses);
        void requestError(String msg);
    }

    /**
     * Unlike the other models, these requests take no Context.
     */
    public interface TaskScheduleModel extends BaseModel {
        void requestTaskSchedule(Map<String, String> taskMap, ResultCallback<ResponseBean<List<TaskScheduleBean>>> callback);
        void requestGoods(Map<String, String> goodsMap, ResultCallback<ResponseBean<List<GoodsBean>>> callback);
        void requestSign(Map<String, String> userMap, ResultCallback<ResponseBean<UserInfo>> callback);
    }

    public interface TaskSchedulePresenter {
        void loadGoods();
        void handleTaskSchedule(TaskScheduleBean taskBean);
        void sign();
        void loadTaskSchedule();
    }
}
