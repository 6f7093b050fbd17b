// Stand-in for Umeng share's WXCallbackActivity, not served by any registry: a plain Activity base for the
// app's WXEntryActivity (WeChat callbacks are not rebuilt).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
