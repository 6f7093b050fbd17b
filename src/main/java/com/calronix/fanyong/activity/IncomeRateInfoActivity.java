/*
 * Shows the current user's income share per source, and their sum, as whole percentages. initData
 * reads the cached user. With no user nothing is filled, and a new user gets only a fixed total
 * text. Otherwise each rate comes from the user info except the package and base rates, which are
 * decided here, and all six go through percent.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.util.NumberUtils;

/**
 * 收益比例说明：签到、广告、大礼包、其他、订单各项佣金比例及合计
 */
public class IncomeRateInfoActivity extends BaseActivity {
    private TextView signRateText;
    private TextView advertisingRateText;
    private TextView packageRateText;
    private TextView otherRateText;
    private TextView orderRateText;
    private TextView baseRateText;
    private TextView totalRateText;

    public static void start(Context context) {
        Intent intent = new Intent(context, IncomeRateInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_rate_info;
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        signRateText = findView(R.id.tv_rate_sign);
        advertisingRateText = findView(R.id.tv_rate_advertising);
        packageRateText = findView(R.id.tv_rate_package);
        otherRateText = findView(R.id.tv_rate_other);
        orderRateText = findView(R.id.tv_rate_order);
        baseRateText = findView(R.id.tv_rate_base);
        totalRateText = findView(R.id.tv_rate_total);
    }

    @Override
    protected void initData() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo == null) {
            // No cached user: every view keeps its layout default.
            return;
        }
        if (userInfo.getNewUser() == 1) { //新用户统一 90%
            totalRateText.setText(getString(R.string.txt_me_income_now_new));
            return;
        }
        double signRate = userInfo.getSignRate();
        double advertisingRate = userInfo.getAdvertisingRate();
        // The share is 0 only when the user has fewer than 5 lower-level users and is also not
        // VIP; either condition alone gives 0.4. For example, 3 users with vip 1 gives 0.4.
        double packageRate = userInfo.getLowerCount() < 5 && userInfo.getVip() != 1 ? 0D : 0.4D; //下级满 5 人或 VIP 才有大礼包佣金
        double otherRate = userInfo.getOtherRate();
        double orderRate = userInfo.getOrderRate();
        // Fixed base share, shown as 5%.
        double baseRate = 0.05D;
        signRateText.setText(percent(signRate));
        advertisingRateText.setText(percent(advertisingRate));
        packageRateText.setText(percent(packageRate));
        otherRateText.setText(percent(otherRate));
        orderRateText.setText(percent(orderRate));
        baseRateText.setText(percent(baseRate));
        // The total is rounded once from the raw sum, so it need not equal the sum of the shown
        // parts. With rounding to nearest, 0.124 and 0.124 show 12% each but total 25%.
        totalRateText.setText(getString(R.string.txt_me_income_now,
                percent(signRate + advertisingRate + packageRate + otherRate + orderRate + baseRate)));
    }

    /**
     * Scales the fraction to percent, rounds to 0 decimals through NumberUtils, then drops any
     * remaining fraction with intValue; e.g. 0.05 gives "5%".
     */
    private String percent(double rate) {
        return Double.valueOf(NumberUtils.roundTo(rate * 100D, 0)).intValue() + "%";
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
