/*
 * Hosts GiftCategoryMoreFragment in the fl_goods_category container, placing it once in initViews;
 * the other lifecycle hooks are empty.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.fragment.GiftCategoryMoreFragment;

public class GiftCategoryMoreActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_category_more;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GiftCategoryMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        GiftCategoryMoreFragment fragment = GiftCategoryMoreFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment the container already holds before adding the new one.
        // commit() throws if called after the activity's state has been saved.
        transaction.replace(R.id.fl_goods_category, fragment);
        transaction.commit();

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
