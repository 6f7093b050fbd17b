/*
 * Groups the view, model and presenter interfaces for activity screens in an MVP split. The
 * presenter takes user intents such as loading an activity by id or opening a detail. The model
 * performs the requests with string-keyed parameter maps and answers through ResultCallback. The
 * view receives lists of activities or materials, a URL to open, or an error message.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.ActiveConfigBean;
import com.calronix.fanyong.bean.ActivityBean;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.MaterialBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.List;
import java.util.Map;

public class ActivityContract {

    public interface ActivityView extends BaseView {
        void requestError(String msg);
        void showActivityList(List<ActivityBean> activityBeanList);
        void showHotActivities(List<ActivityBean> activityBeanList);
        void showRecommendActivities(List<ActivityBean> activityBeanList);
        void showActivities(List<ActivityBean> activityBeanList);
        void showMaterials(List<MaterialBean> beanList);
        void openActivityUrl(String url);
    }

    public interface ActivityModel extends BaseModel {
        /**
         * Unlike the other two model calls, the callback here takes a raw ResponseBean with no
         * type parameter.
         */
        void getActivityById(Context context, Map<String, String> activityMap, ResultCallback<ResponseBean> callback);
        void getHomeActivities(Context context, Map<String, String> configMap, ResultCallback<ResponseBean<ActiveConfigBean>> callback);
        void getBuyUrl(Context context, Map<String, String> buyMap, ResultCallback<ResponseBean<BuyUrlBean>> callback);
    }

    public interface ActivityPresenter {
        void loadActivityById(String activeId);
        void loadMaterials();
        void openCategory(Context context, int position, ActivityBean activityBean);
        void openActivityDetail(Context context, ActivityBean activityBean);
    }
}
