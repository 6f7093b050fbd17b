/*
 * Hosts a single AdvertisingFragment inside the fragment_container view, adding it during
 * initViews. The activity itself reads no extras and loads no data.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.fragment.AdvertisingFragment;

public class AdvertisingActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, AdvertisingActivity.class);
        context.startActivity(intent);
    }
  
    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertising;
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, AdvertisingFragment.newInstance());
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost that the transaction can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }
    @Override
    protected void initListeners() {

    }


}
