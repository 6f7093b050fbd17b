/*
 * Fragment whose only content is one text line: the logged-in user's advertising share as a
 * rounded percentage, or an empty-state text when no user is cached.
 */
package com.calronix.fanyong.fragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.manager.UserManager;

/**
 * 广告页：广告服务未接入，只显示当前用户的广告收益分成
 */
public class AdvertisingFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new AdvertisingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advertising;
    }

    @Override
    protected void initViews() {
        TextView rateText = (TextView) findView(R.id.tv_advertising_rate);
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            // The rate is a fraction, e.g. 0.35 gives "35%". Math.round on a double yields a long,
            // which is appended as text.
            rateText.setText(getString(R.string.txt_advertising_rate, Math.round(userInfo.getAdvertisingRate() * 100) + "%"));
        } else {
            rateText.setText(R.string.txt_advertising_empty);
        }
    }
}
