/*
 * Single-screen first-launch guide whose only action, the start button, records that the guide was
 * seen and moves on to the main screen.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.util.SharedPrefs;

/**
 * 首次启动引导页：点击“立即体验”后记下已看过引导，进入首页
 */
public class GuideActivity extends BaseActivity {
    private Button startButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        startButton = findView(R.id.btn_guide_start);
    }

    @Override
    protected void initListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGuide();
            }
        });
    }

    /**
     * The flag is stored under guide_has before leaving. Calling finish() after starting
     * MainActivity takes the guide off the back stack, so Back does not return to it.
     */
    private void finishGuide() {
        SharedPrefs.put("guide_has", true);
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
