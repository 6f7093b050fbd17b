/*
 * Lists tasks with a status button whose look depends on the held user's flags. Types 1 to 4 read
 * sign, invited, shoped and shared from UserInfo. A flag of 1 gives the grey "over" style, and any
 * other value gives the gradient "will" style.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.TaskScheduleBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskScheduleAdapter extends BaseQuickAdapter<TaskScheduleBean, BaseViewHolder> {
	/**
	 * A snapshot taken from UserManager at construction. It must be non-null whenever a row of
	 * type 1 to 4 is bound, or a NullPointerException follows.
	 */
	private UserInfo userInfo;

	public TaskScheduleAdapter(Context mContext, @Nullable List<TaskScheduleBean> datas) {
		super(R.layout.view_task_schedule_item, datas);
		this.mContext = mContext;
		userInfo = UserManager.getUserInfo();
	}

	/**
	 * Only swaps the reference. Rows already bound keep their look until the adapter is told the
	 * data changed.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	protected void convert(BaseViewHolder helper, TaskScheduleBean item) {
		TextView tvTaskName = helper.getView(R.id.tv_task_name);
		TextView tvTaskAction = helper.getView(R.id.tv_task_status);
		// Taps on the status view go to the adapter's item-child click listener, separate from the
		// row click.
		helper.addOnClickListener(R.id.tv_task_status);
		tvTaskName.setText(item.getName());
		switch (item.getType()) {
			case 1:
				//sign
				if (userInfo.getSign() == 1) {
					tvTaskAction.setBackgroundResource(R.drawable.corners_gay_10);
					// Strings come from the context held by AppContext rather than mContext.
					tvTaskAction.setText(AppContext.getInstance().getContext().getString(R.string.gold_account_task_over));
				} else {
					tvTaskAction.setBackgroundResource(R.drawable.shape_gradent_ff7602_main_color_10);
					tvTaskAction.setText(AppContext.getInstance().getContext().getString(R.string.gold_account_task_will));
				}
				break;
			case 2:
				//invite
				if (userInfo.getInvited() == 1) {
					tvTaskAction.setBackgroundResource(R.drawable.corners_gay_10);
					tvTaskAction.setText(AppContext.getInstance().getContext().getString(R.string.gold_account_task_over));
				} else {
					tvTaskAction.setBackgroundResource(R.drawable.shape_gradent_ff7602_main_color_10);
					tvTaskAction.setText(AppContext.getInstance().getContext().getString(R.string.gold_account_task_will));
				}
				break;
			case 3:
				//shop
				if (userInfo.getShoped() == 1) {
					tvTaskAction.setBackgroundResource(R.drawable.corners_gay_10);
					tvTaskAction.setText(AppContext.getInstance().getContext().getString(R.string.gold_account_task_over));
				} else {
					tvTaskAction.setBackgroundResource(R.drawable.shape_gradent_ff7602_main_color_10);
					tvTaskAction.setText(AppContext.getInstance().getContext().getString(R.string.gold_account_task_will));
				}
				break;
			case 4:
				//Share
				if (userInfo.getShared() == 1) {
					tvTaskAction.setBackgroundResource(R.drawable.corners_gay_10);
					tvTaskAction.setText(AppContext.getInstance().getContext().getString(R.string.gold_account_task_over));
				} else {
					tvTaskAction.setBackgroundResource(R.drawable.shape_gradent_ff7602_main_color_10);
					tvTaskAction.setText(AppContext.getInstance().getContext().getString(R.string.gold_account_task_will));
				}
				break;
			// Any other type leaves the status view untouched, so a recycled row keeps the text
			// and background of the task it showed before.
			default:
				break;
		}
	}
}
