package com.calronix.fanyong.constants;

import android.os.Environment;

/**
 * SAVE_DIR is computed once, when this class loads.
 */
public class AppConfig {

    /** Root directory for saved pictures, ending with "/". */
    public static final String SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    /** File name (without suffix) of the saved share-app QR code. */
    public static final String QR_CODE_FILE_NAME = "fanyong_share_qr_code";

    private AppConfig() {
    }
}
