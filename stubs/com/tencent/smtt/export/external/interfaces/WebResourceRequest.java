// Stand-in for Tencent X5's WebResourceRequest, not served by any registry: the request's URL, taken from
// the android.webkit request it is handed on from.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
