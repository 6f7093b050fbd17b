/*
 * Shows the message center screen, whose only behavior is a contact row that copies a service
 * contact string resource to the clipboard and confirms with a toast.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.util.ClipboardUtils;
import com.vector.update.widget.toast.Toasty;

/**
 *
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {

    /**
     * 开始.
     *
     * @param context the context
     */
    public static void start(Context context) {
        // Starts the screen with no extras; it reads nothing from the intent.
        Intent starter = new Intent(context, MessageCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
    }

    @Override
    protected void initListeners() {
        // Each tap copies the same fixed string from resources, not any on-screen text, then shows
        // the confirmation toast.
        findViewById(R.id.ll_contract_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copy(MessageCenterActivity.this,getString(R.string.txt_message_center_QQ));
                Toasty.normal(MessageCenterActivity.this,getString(R.string.txt_message_center_copy_suc)).show();
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void loadData() {

    }
}
