/*
 * Loads the task list, the goods list and daily sign-in through the task model, and carries out
 * the action for a chosen task. The task list and user info are kept as fields so that a
 * successful sign() can redraw the screen with fresh user info and the last loaded tasks; calling
 * sign() before loadTaskSchedule shows an empty task list. Task actions read the stored user from
 * UserManager and either show a toast, trigger sign-in, or broadcast a tab index locally.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.bean.TaskScheduleBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.mvp.TaskScheduleContract;
import com.calronix.fanyong.net.impl.TaskApiImpl;
import com.calronix.fanyong.util.SharedPrefs;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskPresenter extends BasePresenter<TaskScheduleContract.TaskScheduleView, TaskApiImpl> implements TaskScheduleContract.TaskSchedulePresenter {


    public TaskPresenter(TaskScheduleContract.TaskScheduleView view, Context context) {
        super(view, context);
    }

    private UserInfo userInfo;
    /**
     * Reused across loads: it is cleared and refilled in place, so the same list instance is
     * passed to the view each time.
     */
    private List<TaskScheduleBean> taskList = new ArrayList<>();

    @Override
    public void loadTaskSchedule() {
        view.showLoading();
        HashMap<String, String> map = new HashMap<>();

        model.requestTaskSchedule(map, new ResultCallback<ResponseBean<List<TaskScheduleBean>>>() {
            @Override
            public void onResult(ResponseBean<List<TaskScheduleBean>> response, String tag) {
                view.hideLoading();
                if (response != null) {
                    // User info is re-read from UserManager on every schedule load rather than
                    // taken from the response.
                    userInfo = UserManager.getUserInfo();
                    taskList.clear();
                    taskList.addAll(response.getData());
                    view.showUserAndSchedule(userInfo,taskList);
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.requestError(message);
            }
        });
    }

    @Override
    public void loadGoods() {
        // The saved device identifier defaults to an empty string when none is stored and is sent
        // as "imei"; min_id is fixed at "1".
        String saved_ime = (String) SharedPrefs.get("device_ime", "");
        Map<String, String> mapGroup = new HashMap<>();
        mapGroup.put("imei", saved_ime);
        mapGroup.put("min_id", "1");
        model.requestGoods(mapGroup, new ResultCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onResult(ResponseBean<List<GoodsBean>> response, String tag) {
                if (response != null) {
                    view.showGoods(response.getData());
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }

    @Override
    public void sign() {

        view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        model.requestSign(map, new ResultCallback<ResponseBean<UserInfo>>() {
            @Override
            public void onResult(ResponseBean<UserInfo> response, String tag) {
                view.hideLoading();
                // On success the signed-in user replaces both the field and the copy stored in
                // UserManager before the view is redrawn with the existing task list.
                if (response.getData()!=null) {
                    userInfo = response.getData();
                    UserManager.saveUserInfo(response.getData());
                    view.showUserAndSchedule(userInfo,taskList);
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.requestError(message);
            }
        });
    }

    @Override
    public void handleTaskSchedule(TaskScheduleBean bean) {
        UserInfo userInfo = UserManager.getUserInfo();
        // Types 1 to 4 are handled and any other type does nothing. Types 1 and 2 act only when
        // the user has not yet done the task, while types 3 and 4 always switch to index 0 and
        // only add a toast when the task is already done.
        switch (bean.getType()) {
            case 1:
                if (userInfo.getSign() == 1) {
                    Toasty.normal(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(R.string.gold_task_signed)).show();
                } else {
                    sign();
                }
                break;
            case 2:

                if (userInfo.getInvited() == 1) {
                    Toasty.normal(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(R.string.gold_task_invited)).show();
                } else {
                    Intent intent = new Intent();
                    // Sent only within this app's process through LocalBroadcastManager, carrying
                    // index 4.
                    intent.setAction("action_main_control_index");
                    intent.putExtra("action_key_main_control_index", 4);
                    LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent);
                }
                break;
            case 3:
                if (userInfo.getShoped() == 1) {
                    Toasty.normal(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(R.string.gold_task_shopped)).show();
                }
                Intent intent = new Intent();
                intent.setAction("action_main_control_index");
                intent.putExtra("action_key_main_control_index", 0);
                LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent);
                break;
            case 4:
                if (userInfo.getShared() == 1) {
                    Toasty.normal(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(R.string.gold_task_shared)).show();
                }
                // Named intent2 because the intent declared in case 3 is still in scope for the
                // rest of the switch block.
                Intent intent2 = new Intent();
                intent2.setAction("action_main_control_index");
                intent2.putExtra("action_key_main_control_index", 0);
                LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent2);
                break;
        }
    }
}
