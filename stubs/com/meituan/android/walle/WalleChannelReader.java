// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), not served by any registry: no channel
// is written into the package, so getChannel(Context) returns null and the caller's default channel stands.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
