/*
 * Binds each invited user to an item_invitation row: name, a creation date formatted from a
 * numeric timestamp string, and a cropped avatar with the default icon as placeholder.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.Offliner;
import com.calronix.fanyong.util.DateFormatter;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvitationAdapter extends BaseQuickAdapter<Offliner, BaseViewHolder> {
	public InvitationAdapter(Context mContext, @Nullable List<Offliner> datas) {
		super(R.layout.item_invitation, datas);
		this.mContext = mContext;
	}

	@Override
	protected void convert(BaseViewHolder helper, Offliner item) {
		helper.setText(R.id.tv_user_name, item.getName());
		// getCreateTime must hold a whole number. An empty or non-numeric value makes
		// Long.parseLong throw NumberFormatException and the bind fails.
		helper.setText(R.id.tv_user_create_time, mContext.getString(R.string.txt_invitation_create_time,
				DateFormatter.formatDate(Long.parseLong(item.getCreateTime()))));
		ImageLoaderManager.getInstance().loadUrlWithPlaceholderCropped(mContext, item.getHeadimg(),
				helper.getView(R.id.iv_user_head), R.mipmap.icon_default_avtor);
	}
}
