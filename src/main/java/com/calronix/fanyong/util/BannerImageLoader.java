/*
 * Supplies each banner slide's image by passing its path, as text, to the app's ImageLoaderManager
 * for a cropped load with the default placeholder.
 */
package com.calronix.fanyong.util;

import android.content.Context;
import android.widget.ImageView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoaderManager.getInstance().loadUrlWithPlaceholderCropped(context, path.toString(), imageView, R.mipmap.icon_img_default);
    }

}
