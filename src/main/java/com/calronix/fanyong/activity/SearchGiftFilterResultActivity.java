/*
 * Results-only screen for one search title, with no search box: the title bar shows the title and
 * a GiftSearchGoodsFragment is created with it. initViews reads goodTitle, so readIntent must run
 * first.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.fragment.GiftSearchGoodsFragment;
import com.calronix.fanyong.view.FanYongTitleView;

/**
 * Uses BaseActivity without a presenter type, and its click handler and data hooks do nothing.
 */
public class SearchGiftFilterResultActivity extends BaseActivity implements View.OnClickListener {

    private String goodTitle;

    public static void start(Context context, String goodTitle) {
        Intent intent = new Intent(context, SearchGiftFilterResultActivity.class);
        intent.putExtra("goodTitle", goodTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_result_search;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initViews() {
        // Passes null as the status-bar view, unlike the search screen, which passes its root
        // view.
        initStatusBar(true, null);
        FanYongTitleView fanyongTitle = findViewById(R.id.ftv_title);
        fanyongTitle.setTitleTv(goodTitle);
        // A null title from a start without the extra goes to the fragment and the title bar
        // unchanged.
        GiftSearchGoodsFragment goodsFragment = GiftSearchGoodsFragment.newInstance(goodTitle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_goods, goodsFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        goodTitle = intent.getStringExtra("goodTitle");
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the activity pauses.
        setKeyboardVisible(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
