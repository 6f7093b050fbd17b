// Stand-in for youth Banner 1.4.10 ImageLoaderInterface (com.youth.banner.loader), not served by any
// registry: makes the view for one banner page and shows one image (the list element) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
