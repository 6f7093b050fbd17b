package com.calronix.fanyong.imageloader;

/**
 * Callbacks that receive the size of a loaded image.
 */
public interface ImageSizeCallbacks {

    /** The loaded image's width and height in px. */
    interface SizeCallback {
        /**
         * Width and height are in px.
         */
        void onSizeReady(int width, int height);
    }

    /** The loaded image's width and height in px, or a failure. */
    interface SizeListener {
        void onSizeLoaded(int width, int height);

        /**
         * No reason is passed; the listener only learns that no size is available.
         */
        void onSizeFailed();
    }
}
