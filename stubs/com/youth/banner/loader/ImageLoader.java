// Stand-in for youth Banner 1.4.10 ImageLoader (com.youth.banner.loader), not served by any registry:
// an ImageLoaderInterface whose pages are plain ImageViews; subclasses say how to show an image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
