/*
 * Declares the app's whole image-loading contract as one flat interface: lifecycle hooks keyed by
 * a Context, Activity or Fragment, and many load variants that each pair a source (url string,
 * drawable resource id or Uri) with a target ImageView and one or two options such as size,
 * transformation, placeholder, error drawable, cache handling or priority. Many variants come as
 * Fragment, Activity and Context overloads that differ only in the scope argument. Results that
 * are not simply shown in a view come back through the listener types in ImageLoadListener and
 * ImageSizeCallbacks, or, for loadBitmap, as a return value.
 */
package com.calronix.fanyong.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.calronix.fanyong.imageloader.ImageLoadListener.BitmapCallback;
import com.calronix.fanyong.imageloader.ImageLoadListener.LoadListener;
import com.calronix.fanyong.imageloader.ImageLoadListener.ResultCallback;
import com.calronix.fanyong.imageloader.ImageLoadListener.ViewCallback;
import com.calronix.fanyong.imageloader.ImageSizeCallbacks.SizeCallback;
import com.calronix.fanyong.imageloader.ImageSizeCallbacks.SizeListener;

import java.io.File;

/**
 * Image loading used by the app through {@link ImageLoaderManager}; {@link DefaultImageLoader} does it with Glide.
 * "err" / "placeholder" are drawable ids shown on failure / while loading.
 */
public interface ImageLoader {

    /**
     * The lifecycle hooks take only a Context, except pauseActivity and pauseFragment, which are
     * scoped forms of pause under their own names rather than overloads.
     */
    void init(Context context);
    void pause(Context context);
    void pauseActivity(Activity activity);
    void pauseFragment(Fragment fragment);
    void resume(Context context);
    void prefetch(Context context);
    /**
     * Returns the cache location as a File, obtained from a Context alone.
     */
    File getCacheFile(Context context);
    void destroy(Context context);
    void clearMemory(Context context);
    /**
     * Resource variants take the drawable as an int id, the same type as the err and placeholder
     * arguments elsewhere, so swapping two of them still compiles and shows the wrong image.
     */
    void loadResourceIntoView(Context context, int resId, ImageView imageView);
    void loadResourceIntoView(Fragment fragment, int resId, ImageView imageView);
    void loadUrlIntoView(Context context, String url, ImageView imageView);
    /**
     * The scale is passed as a float next to the url; this variant has no placeholder or error
     * argument.
     */
    void loadUrlWithScale(Fragment fragment, String url, float scale, ImageView imageView);
    void loadUrlWithScale(Activity activity, String url, float scale, ImageView imageView);
    void loadUrlWithScale(Context context, String url, float scale, ImageView imageView);
    /**
     * Two url strings of the same type come in a row, main image first and thumbnail second,
     * followed by an int height.
     */
    void loadUrlWithThumbnail(Fragment fragment, String url, String thumbUrl, int height, ImageView imageView);
    void loadUrlWithThumbnail(Activity activity, String url, String thumbUrl, int height, ImageView imageView);
    void loadUrlWithThumbnail(Context context, String url, String thumbUrl, int height, ImageView imageView);
    /**
     * Here the transformation comes before err, while the url variants below take err before the
     * transformation; keep the order in mind when switching between them.
     */
    void loadResourceWithTransformAndError(Activity activity, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err);
    void loadResourceWithTransformAndError(Context context, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err);
    void loadResourceWithTransformAndError(Fragment fragment, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err);
    void loadUrlWithTransformAndError(Fragment fragment, String url, ImageView imageView, int err, Transformation<Bitmap> transformation);
    void loadUrlWithTransformAndError(Activity activity, String url, ImageView imageView, int err, Transformation<Bitmap> transformation);
    void loadUrlWithTransformAndError(Context context, String url, ImageView imageView, int err, Transformation<Bitmap> transformation);
    /**
     * The clear methods use distinct names for the Activity and Fragment forms instead of
     * overloading clearImage as the load methods do.
     */
    void clearActivityImage(Activity activity, ImageView imageView);
    void clearImage(Context context, ImageView imageView);
    void clearFragmentImage(Fragment fragment, ImageView imageView);
    /**
     * DiskCacheStrategy, Priority, RequestOptions, Transformation and BitmapTransformation are
     * Glide types, so callers of these variants depend on Glide directly.
     */
    void loadUrlWithDiskCacheStrategy(Fragment fragment, String url, DiskCacheStrategy strategy, ImageView imageView);
    void loadUrlWithDiskCacheStrategy(Activity activity, String url, DiskCacheStrategy strategy, ImageView imageView);
    void loadUrlWithDiskCacheStrategy(Context context, String url, DiskCacheStrategy strategy, ImageView imageView);
    void loadUrlIntoFragment(Fragment fragment, String url, ImageView imageView);
    void loadUrlIntoActivity(Activity activity, String url, ImageView imageView);
    /**
     * Two positional booleans, animate first and skipMemoryCache second; passing them in the wrong
     * order compiles without complaint.
     */
    void loadUrlWithFlags(Fragment fragment, String url, ImageView imageView, boolean animate, boolean skipMemoryCache);
    void loadUrlWithFlags(Activity activity, String url, ImageView imageView, boolean animate, boolean skipMemoryCache);
    void loadUrlWithFlags(Context context, String url, ImageView imageView, boolean animate, boolean skipMemoryCache);
    /**
     * The fallback is a second url string placed after the main url.
     */
    void loadUrlWithFallback(Fragment fragment, String url, String fallback, ImageView imageView);
    void loadUrlWithFallback(Activity activity, String url, String fallback, ImageView imageView);
    void loadUrlWithFallback(Context context, String url, String fallback, ImageView imageView);
    /**
     * SizeCallback only receives width and height; the SizeListener variants below also have
     * onSizeFailed for a failed load. The int width and height arguments are in px, like the sizes
     * reported back.
     */
    void loadUrlWithSizeCallback(Context context, String url, ImageView imageView, int width, int height, SizeCallback callback);
    void loadUrlWithSizeCallback(Activity activity, String url, ImageView imageView, int width, int height, SizeCallback callback);
    void loadUrlWithSizeCallback(Fragment fragment, String url, ImageView imageView, int width, int height, SizeCallback callback);
    void loadUrlWithSizeListener(Context context, String url, ImageView imageView, int width, int height, SizeListener callback);
    void loadUrlWithSizeListener(Activity activity, String url, ImageView imageView, int width, int height, SizeListener callback);
    void loadUrlWithSizeListener(Fragment fragment, String url, ImageView imageView, int width, int height, SizeListener callback);
    void loadUrlWithPriority(Context context, String url, Priority priority, ImageView imageView);
    void loadUrlWithPriority(Activity activity, String url, Priority priority, ImageView imageView);
    void loadUrlWithPriority(Fragment fragment, String url, Priority priority, ImageView imageView);
    void prefetchActivity(Activity activity);
    void prefetchFragment(Fragment fragment);
    /**
     * Hands the Bitmap back as the return value, while loadBitmapCallback delivers it through
     * BitmapCallback.onBitmapLoaded.
     */
    Bitmap loadBitmap(Context context, String url);
    void loadBitmapCallback(Context context, String url, BitmapCallback callback);
    void loadResourceWithPlaceholder(Context context, int resId, ImageView imageView, int placeholder);
    void loadResourceWithPlaceholder(Fragment fragment, int resId, ImageView imageView, int placeholder);
    /**
     * These take Glide's BitmapTransformation, a narrower type than the Transformation<Bitmap>
     * accepted by the TransformAndError variants.
     */
    void loadResourceWithTransform(Context context, int resId, ImageView imageView, BitmapTransformation transformation);
    void loadResourceWithTransform(Fragment fragment, int resId, ImageView imageView, BitmapTransformation transformation);
    void loadResourceWithTransform(Context context, int resId, ImageView imageView, int placeholder, BitmapTransformation transformation);
    void loadResourceWithTransform(Fragment fragment, int resId, ImageView imageView, int placeholder, BitmapTransformation transformation);
    void loadUrlWithTransform(Context context, String url, ImageView imageView, int placeholder, BitmapTransformation transformation);
    void loadUrlWithTransform(Fragment fragment, String url, ImageView imageView, int placeholder, BitmapTransformation transformation);
    void loadUrlWithPlaceholder(Context context, String url, ImageView imageView, int placeholder);
    void loadUrlWithPlaceholder(Fragment fragment, String url, ImageView imageView, int placeholder);
    /**
     * Two int drawable ids in a row in the six-argument form: err first, then placeholder, then
     * the RequestOptions.
     */
    void loadUrlWithOptions(Context context, String url, ImageView imageView, int err, RequestOptions options);
    void loadUrlWithOptions(Context context, String url, ImageView imageView, int err, int placeholder, RequestOptions options);
    /**
     * loadUrlWithFlag takes only the animate flag; loadUrlWithFlags above also takes
     * skipMemoryCache, and the names differ by one letter.
     */
    void loadUrlWithFlag(Context context, String url, ImageView imageView, boolean animate);
    void loadUrlWithFlag(Context context, String url, ImageView imageView, int placeholder, boolean animate);
    void loadUrlWithFlag(Fragment fragment, String url, ImageView imageView, int placeholder, boolean animate);
    void loadUrlIntoActivityCropped(Activity activity, String url, ImageView imageView);
    void loadUrlIntoViewCropped(Context context, String url, ImageView imageView);
    void loadResourceIntoViewCropped(Context context, int resId, ImageView imageView);
    void loadResourceWithPlaceholderCropped(Context context, int resId, ImageView imageView, int placeholder);
    void loadUrlWithPlaceholderCropped(Context context, String url, ImageView imageView, int placeholder);
    void loadUrlWithPlaceholderCropped(Fragment fragment, String url, ImageView imageView, int placeholder);
    /**
     * ResultCallback here is ImageLoadListener.ResultCallback, reporting only a boolean, not the
     * app's callback.ResultCallback with the same simple name.
     */
    void loadUrlWithCallback(Context context, String url, ImageView imageView, int placeholder, ResultCallback callback);
    void loadUrlWithCallback(Fragment fragment, String url, ImageView imageView, int placeholder, ResultCallback callback);
    /**
     * ViewCallback hands the target ImageView back together with the success flag.
     */
    void loadUrlWithViewCallback(Fragment fragment, String url, ImageView imageView, ViewCallback callback);
    void loadUrlWithViewCallback(Context context, String url, ImageView imageView, ViewCallback callback);
    void loadUrlWithViewCallback(Context context, String url, ImageView imageView, int placeholder, ViewCallback callback);
    void loadUrlWithViewCallback(Fragment fragment, String url, ImageView imageView, int placeholder, ViewCallback callback);
    /**
     * Size, SizeCropped and SizeFitted take w and h in px; the Fitted form exists only with a
     * Context.
     */
    void loadUrlWithSize(Fragment fragment, String url, ImageView imageView, int w, int h);
    void loadUrlWithSize(Context context, String url, ImageView imageView, int w, int h);
    void loadUrlWithSizeCropped(Fragment fragment, String url, ImageView imageView, int w, int h);
    void loadUrlWithSizeCropped(Context context, String url, ImageView imageView, int w, int h);
    void loadUrlWithSizeFitted(Context context, String url, ImageView imageView, int w, int h);
    void loadUrlIntoFragmentCropped(Fragment fragment, String url, ImageView imageView);
    void loadUrlIntoFragmentAsCircle(Fragment fragment, String url, ImageView imageView);
    void loadUrlIntoViewAsCircle(Context context, String url, ImageView imageView);
    /**
     * The only variant with a Uri source, and it has only a Context overload.
     */
    void loadUriIntoView(Context context, Uri uri, ImageView imageView);
    /**
     * No ImageView is involved: the result arrives through LoadListener, and on failure
     * onLoadFailed is given the error drawable, if any. The NoCache form has the same signature.
     */
    void loadWithListener(Context context, String url, int err, LoadListener callback);
    void loadWithListenerNoCache(Context context, String url, int err, LoadListener callback);
}
