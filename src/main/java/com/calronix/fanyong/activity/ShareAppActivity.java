/*
 * Shows a QR code for a download URL passed in the intent, above five step texts rendered from
 * HTML strings. initData builds the bitmap through mHandler and keeps it in qrBitmap. The share
 * button then asks for external write permission and saves that bitmap. A granted permission leads
 * to saveQrCode either at once or through onRequestPermissionsResult, which matches the request by
 * code.
 */
package com.calronix.fanyong.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.constants.AppConfig;
import com.calronix.fanyong.util.BitmapUtils;
import com.calronix.fanyong.util.QrCodeUtils;
import com.vector.update.widget.toast.Toaster;

import java.io.File;

public class ShareAppActivity extends BaseActivity {
    private ImageView qrCodeView;
    private Button shareButton;

    /**
     * Sent with the permission request and checked in onRequestPermissionsResult, so results for
     * other requests are ignored.
     */
    private final int permissionRequestCode = 123;
    private String downUrl;
    /**
     * The QR bitmap is requested at 400 by 400 pixels.
     */
    private int qrWidth = 400;
    private int qrHeight = 400;

    private Bitmap qrBitmap;

    public static void start(Context context, String downUrl) {
        Intent intent = new Intent(context, ShareAppActivity.class);
        intent.putExtra("downUrl", downUrl);
        context.startActivity(intent);
    }

    private void requestPermission() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            saveQrCode();
        }
    }

    private void saveQrCode() {
        showLoading();
        // An existing file at this path counts as already saved: the success toast shows and
        // nothing is written again.
        File file = new File(AppConfig.SAVE_DIR + "益赚/" + AppConfig.QR_CODE_FILE_NAME + ".png");
        if (file.exists()) {
            hideLoading();
            Toaster.makeText(this, getString(R.string.txt_share_app_save)).show();
            return;
        }

        try {
            // When no bitmap was made (no URL or a failed render), loading is hidden with no
            // message.
            if (qrBitmap != null) {
                // The bitmap is saved at quality 100 under the same directory and file name that
                // the existence check above builds.
                BitmapUtils.saveBitmapToDir(this, AppConfig.QR_CODE_FILE_NAME, "益赚", qrBitmap, 100);
                hideLoading();
                Toaster.makeText(this, getString(R.string.txt_share_app_save)).show();
            } else {
                hideLoading();
            }
        } catch (Exception e) {
            hideLoading();
            Toaster.makeText(this, getString(R.string.txt_share_app_save_error)).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void readIntent() {
        if (getIntent() != null) {
            downUrl = getIntent().getStringExtra("downUrl");
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Without a URL no QR code is built, so qrBitmap stays null and later saves do nothing.
        if (TextUtils.isEmpty(downUrl)) {
            Toaster.makeText(this, getString(R.string.txt_share_app_load_error)).show();
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only a non-null bitmap is kept and shown; a null result leaves qrBitmap unset
                // and shows the load-error toast.
                Bitmap bitmap = QrCodeUtils.createQrCode(downUrl, qrWidth, qrHeight);
                if (bitmap != null) {
                    qrBitmap = bitmap;
                    qrCodeView.setImageBitmap(bitmap);
                }else {
                    Toaster.makeText(ShareAppActivity.this, getString(R.string.txt_share_app_load_error)).show();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);

        qrCodeView = findViewById(R.id.iv_qr_code);
        shareButton = findViewById(R.id.btn_share_app);
        TextView stepOne = findViewById(R.id.tv_step_1);
        TextView stepTwo = findViewById(R.id.tv_step_2);
        TextView stepThree = findViewById(R.id.tv_step_3);
        TextView stepFour = findViewById(R.id.tv_step_4);
        TextView stepFive = findViewById(R.id.tv_step_5);

        // Html.fromHtml turns the markup in each step string into styled text.
        stepOne.setText(Html.fromHtml(getString(R.string.txt_share_app_step_1)));
        stepTwo.setText(Html.fromHtml(getString(R.string.txt_share_app_step_2)));
        stepThree.setText(Html.fromHtml(getString(R.string.txt_share_app_step_3)));
        stepFour.setText(Html.fromHtml(getString(R.string.txt_share_app_step_4)));
        stepFive.setText(Html.fromHtml(getString(R.string.txt_share_app_step_5)));
    }

    @Override
    protected void initListeners() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
    }


    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_app;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionRequestCode == requestCode) {
            // An empty result array, which Android gives when the request is interrupted, is
            // treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveQrCode();
            } else {
                Toaster.makeText(this, getString(R.string.auto_cancel_alter)).show();
            }
        }
    }

}
