// Stand-in for Umeng push's UmengNotifyClickActivity, not served by any registry: a plain Activity base.
// Vendor-channel pushes are not rebuilt, so nothing here calls onMessage; subclasses may.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {

    public void onMessage(Intent intent) {
    }
}
