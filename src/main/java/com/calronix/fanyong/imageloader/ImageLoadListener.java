package com.calronix.fanyong.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Callbacks of the image loads.
 */
public interface ImageLoadListener {

    /** A bitmap loaded without a view. */
    interface BitmapCallback {
        /**
         * Runs with no view attached, so the caller decides what to do with the bitmap.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /** A drawable loaded without a view, or the failure (with the error drawable, if any). */
    interface LoadListener {
        void onLoadSuccess(Drawable drawable);

        /**
         * Check errorDrawable for null before using it, since a failure may arrive without one.
         */
        void onLoadFailed(Drawable errorDrawable);
    }

    /** Whether a load into a view succeeded. */
    interface ResultCallback {
        void onResult(boolean success);
    }

    /** A load into the view finished. */
    interface ViewCallback {
        void onViewLoaded(ImageView imageView, boolean success);
    }
}
