/*
 * Implements ImageLoader entirely through Glide. Each public method takes a RequestManager from
 * the Context, Activity or Fragment it is given, which ties the request to that owner's lifecycle.
 * It then loads the model, applies RequestOptions and targets an ImageView or a callback. Repeated
 * option building lives in private helpers: crop and placeholders set placeholder and error
 * drawables, flags chooses animation and memory-cache use, sized and listener build
 * RequestListeners that report size or success, thumbnail adds a second low-resolution request,
 * and drawableTarget delivers results without a view. The class holds no state; every cache
 * belongs to Glide.
 */
package com.calronix.fanyong.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.calronix.fanyong.imageloader.ImageLoadListener.BitmapCallback;
import com.calronix.fanyong.imageloader.ImageLoadListener.LoadListener;
import com.calronix.fanyong.imageloader.ImageLoadListener.ResultCallback;
import com.calronix.fanyong.imageloader.ImageLoadListener.ViewCallback;
import com.calronix.fanyong.imageloader.ImageSizeCallbacks.SizeCallback;
import com.calronix.fanyong.imageloader.ImageSizeCallbacks.SizeListener;

import java.io.File;

/**
 * The Glide 4 implementation of {@link ImageLoader}. Variants named "Cropped" crop to fill the view, "AsCircle"
 * crop to a circle.
 */
public class DefaultImageLoader implements ImageLoader {

    @Override
    public void init(Context context) {
        // Glide.get builds the singleton on its first call, so calling it early moves that setup
        // cost out of the first image load.
        Glide.get(context);
    }

    @Override
    public void pause(Context context) {
        // Pauses only the requests of the RequestManager for this context; with an application
        // context that is the app-wide manager.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void pauseActivity(Activity activity) {
        // The Activity and Fragment variants act on the manager bound to that owner, leaving other
        // screens' requests running.
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void pauseFragment(Fragment fragment) {
        Glide.with(fragment).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        // Restarts requests paused through the same context's manager.
        Glide.with(context).resumeRequests();
    }

    @Override
    public void prefetch(Context context) {
        // The prefetch methods only resume the owner's paused requests; they start no new loads.
        Glide.with(context).resumeRequests();
    }

    @Override
    public void prefetchActivity(Activity activity) {
        Glide.with(activity).resumeRequests();
    }

    @Override
    public void prefetchFragment(Fragment fragment) {
        Glide.with(fragment).resumeRequests();
    }

    @Override
    public File getCacheFile(Context context) {
        // Glide's default photo cache directory; Glide returns null when no cache directory is
        // available.
        return Glide.getPhotoCacheDir(context);
    }

    @Override
    public void destroy(Context context) {
        // Clears only Glide's memory cache; the disk cache and the Glide singleton remain. Glide
        // requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearImage(Context context, ImageView imageView) {
        // Cancels any pending request on the view and releases its resource, so the view can be
        // reused for another image.
        Glide.with(context).clear(imageView);
    }

    @Override
    public void clearActivityImage(Activity activity, ImageView imageView) {
        Glide.with(activity).clear(imageView);
    }

    @Override
    public void clearFragmentImage(Fragment fragment, ImageView imageView) {
        Glide.with(fragment).clear(imageView);
    }

    // ---- plain loads

    @Override
    public void loadResourceIntoView(Context context, int resId, ImageView imageView) {
        // No options are set, so Glide fits the image according to the view's scaleType.
        Glide.with(context).load(resId).into(imageView);
    }

    @Override
    public void loadResourceIntoView(Fragment fragment, int resId, ImageView imageView) {
        Glide.with(fragment).load(resId).into(imageView);
    }

    @Override
    public void loadUrlIntoView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadUrlIntoFragment(Fragment fragment, String url, ImageView imageView) {
        // Fragment-scoped: the load follows the fragment's lifecycle, and Glide refuses to start
        // it for a fragment that is not attached.
        Glide.with(fragment).load(url).into(imageView);
    }

    @Override
    public void loadUrlIntoActivity(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).into(imageView);
    }

    @Override
    public void loadUriIntoView(Context context, Uri uri, ImageView imageView) {
        // A Uri model lets the same call load content and file Uris as well as remote ones.
        Glide.with(context).load(uri).into(imageView);
    }

    // ---- "Cropped": centre crop, no fade; "AsCircle": circle

    @Override
    public void loadUrlIntoActivityCropped(Activity activity, String url, ImageView imageView) {
        // crop(0) gives a centre crop with dontAnimate and no placeholder or error drawable.
        Glide.with(activity).load(url).apply(crop(0)).into(imageView);
    }

    @Override
    public void loadUrlIntoViewCropped(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(crop(0)).into(imageView);
    }

    @Override
    public void loadUrlIntoFragmentCropped(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).apply(crop(0)).into(imageView);
    }

    @Override
    public void loadResourceIntoViewCropped(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(crop(0)).into(imageView);
    }

    @Override
    public void loadResourceWithPlaceholderCropped(Context context, int resId, ImageView imageView, int placeholder) {
        // The placeholder id also serves as the error drawable; an id of 0 adds neither.
        Glide.with(context).load(resId).apply(crop(placeholder)).into(imageView);
    }

    @Override
    public void loadUrlWithPlaceholderCropped(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(crop(placeholder)).into(imageView);
    }

    @Override
    public void loadUrlWithPlaceholderCropped(Fragment fragment, String url, ImageView imageView, int placeholder) {
        Glide.with(fragment).load(url).apply(crop(placeholder)).into(imageView);
    }

    @Override
    public void loadUrlIntoFragmentAsCircle(Fragment fragment, String url, ImageView imageView) {
        // circleCropTransform crops to the largest centred circle; the area outside it stays
        // transparent.
        Glide.with(fragment).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    @Override
    public void loadUrlIntoViewAsCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    // ---- scale / thumbnail

    @Override
    public void loadUrlWithScale(Fragment fragment, String url, float scale, ImageView imageView) {
        // thumbnail(scale) first shows the same image decoded at that fraction of the target size,
        // e.g. 0.1 for a 10% preview, and then replaces it with the full image.
        Glide.with(fragment).load(url).thumbnail(scale).into(imageView);
    }

    @Override
    public void loadUrlWithScale(Activity activity, String url, float scale, ImageView imageView) {
        Glide.with(activity).load(url).thumbnail(scale).into(imageView);
    }

    @Override
    public void loadUrlWithScale(Context context, String url, float scale, ImageView imageView) {
        Glide.with(context).load(url).thumbnail(scale).into(imageView);
    }

    @Override
    public void loadUrlWithThumbnail(Fragment fragment, String url, String thumbUrl, int height, ImageView imageView) {
        thumbnail(Glide.with(fragment), url, thumbUrl, height, imageView);
    }

    @Override
    public void loadUrlWithThumbnail(Activity activity, String url, String thumbUrl, int height, ImageView imageView) {
        thumbnail(Glide.with(activity), url, thumbUrl, height, imageView);
    }

    @Override
    public void loadUrlWithThumbnail(Context context, String url, String thumbUrl, int height, ImageView imageView) {
        thumbnail(Glide.with(context), url, thumbUrl, height, imageView);
    }

    private static void thumbnail(RequestManager rm, String url, String thumbUrl, int height, ImageView imageView) {
        // A separate request for thumbUrl, held to its original width and the given height, runs
        // alongside the main one and shows until the main image arrives. If the main load finishes
        // first, the thumbnail is not shown.
        rm.load(url).thumbnail(rm.load(thumbUrl).apply(RequestOptions.overrideOf(Target.SIZE_ORIGINAL, height))).into(imageView);
    }

    // ---- transformation + error drawable

    @Override
    public void loadResourceWithTransformAndError(Activity activity, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err) {
        // bitmapTransform sets the given transformation in place of the scaleType-based one; err
        // shows if the load fails.
        Glide.with(activity).load(resId).apply(RequestOptions.bitmapTransform(transformation).error(err)).into(imageView);
    }

    @Override
    public void loadResourceWithTransformAndError(Context context, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err) {
        Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(transformation).error(err)).into(imageView);
    }

    @Override
    public void loadResourceWithTransformAndError(Fragment fragment, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err) {
        Glide.with(fragment).load(resId).apply(RequestOptions.bitmapTransform(transformation).error(err)).into(imageView);
    }

    @Override
    public void loadUrlWithTransformAndError(Fragment fragment, String url, ImageView imageView, int err, Transformation<Bitmap> transformation) {
        // In the URL variants err comes before the transformation, the reverse of the resource
        // variants.
        Glide.with(fragment).load(url).apply(RequestOptions.bitmapTransform(transformation).error(err)).into(imageView);
    }

    @Override
    public void loadUrlWithTransformAndError(Activity activity, String url, ImageView imageView, int err, Transformation<Bitmap> transformation) {
        Glide.with(activity).load(url).apply(RequestOptions.bitmapTransform(transformation).error(err)).into(imageView);
    }

    @Override
    public void loadUrlWithTransformAndError(Context context, String url, ImageView imageView, int err, Transformation<Bitmap> transformation) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(transformation).error(err)).into(imageView);
    }

    // ---- disk cache strategy

    @Override
    public void loadUrlWithDiskCacheStrategy(Fragment fragment, String url, DiskCacheStrategy strategy, ImageView imageView) {
        // The strategy decides what Glide writes to and reads from disk; e.g. NONE fetches every
        // time, while ALL keeps both the source and the decoded data.
        Glide.with(fragment).load(url).apply(RequestOptions.diskCacheStrategyOf(strategy)).into(imageView);
    }

    @Override
    public void loadUrlWithDiskCacheStrategy(Activity activity, String url, DiskCacheStrategy strategy, ImageView imageView) {
        Glide.with(activity).load(url).apply(RequestOptions.diskCacheStrategyOf(strategy)).into(imageView);
    }

    @Override
    public void loadUrlWithDiskCacheStrategy(Context context, String url, DiskCacheStrategy strategy, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.diskCacheStrategyOf(strategy)).into(imageView);
    }

    // ---- animate (cross-fade or none), optionally skipping the memory cache

    @Override
    public void loadUrlWithFlags(Fragment fragment, String url, ImageView imageView, boolean animate, boolean skipMemoryCache) {
        // A placeholder of 0 means no placeholder or error drawable.
        flags(Glide.with(fragment).load(url), 0, animate, skipMemoryCache).into(imageView);
    }

    @Override
    public void loadUrlWithFlags(Activity activity, String url, ImageView imageView, boolean animate, boolean skipMemoryCache) {
        flags(Glide.with(activity).load(url), 0, animate, skipMemoryCache).into(imageView);
    }

    @Override
    public void loadUrlWithFlags(Context context, String url, ImageView imageView, boolean animate, boolean skipMemoryCache) {
        flags(Glide.with(context).load(url), 0, animate, skipMemoryCache).into(imageView);
    }

    @Override
    public void loadUrlWithFlag(Context context, String url, ImageView imageView, boolean animate) {
        // Memory cache stays on and no placeholder is set; only the animation choice varies.
        flags(Glide.with(context).load(url), 0, animate, false).into(imageView);
    }

    @Override
    public void loadUrlWithFlag(Context context, String url, ImageView imageView, int placeholder, boolean animate) {
        // A non-zero placeholder is also used as the error drawable, through flags.
        flags(Glide.with(context).load(url), placeholder, animate, false).into(imageView);
    }

    @Override
    public void loadUrlWithFlag(Fragment fragment, String url, ImageView imageView, int placeholder, boolean animate) {
        flags(Glide.with(fragment).load(url), placeholder, animate, false).into(imageView);
    }

    private static RequestBuilder<Drawable> flags(RequestBuilder<Drawable> rb, int placeholder, boolean animate, boolean skipMemoryCache) {
        // The memory cache is skipped only on request; disk caching is untouched in every case.
        RequestOptions options = new RequestOptions().skipMemoryCache(skipMemoryCache);
        if (placeholder != 0) {
            // A non-zero placeholder shows both while loading and after a failure.
            options = options.placeholder(placeholder).error(placeholder);
        }
        // The animated path adds a cross-fade transition; the other path applies dontAnimate
        // instead.
        return animate ? rb.apply(options).transition(DrawableTransitionOptions.withCrossFade()) : rb.apply(options.dontAnimate());
    }

    // ---- fallback URL on error

    @Override
    public void loadUrlWithFallback(Fragment fragment, String url, String fallback, ImageView imageView) {
        // error(RequestBuilder) starts the fallback request only after the primary one fails, so a
        // working url costs a single request.
        Glide.with(fragment).load(url).error(Glide.with(fragment).load(fallback)).into(imageView);
    }

    @Override
    public void loadUrlWithFallback(Activity activity, String url, String fallback, ImageView imageView) {
        Glide.with(activity).load(url).error(Glide.with(activity).load(fallback)).into(imageView);
    }

    @Override
    public void loadUrlWithFallback(Context context, String url, String fallback, ImageView imageView) {
        Glide.with(context).load(url).error(Glide.with(context).load(fallback)).into(imageView);
    }

    // ---- sized loads reporting the image size

    @Override
    public void loadUrlWithSizeCallback(Context context, String url, ImageView imageView, int width, int height, SizeCallback callback) {
        // Each entry point passes exactly one of the two callbacks; the other stays null and is
        // skipped inside the listener.
        sized(Glide.with(context), url, width, height, callback, null).into(imageView);
    }

    @Override
    public void loadUrlWithSizeCallback(Activity activity, String url, ImageView imageView, int width, int height, SizeCallback callback) {
        sized(Glide.with(activity), url, width, height, callback, null).into(imageView);
    }

    @Override
    public void loadUrlWithSizeCallback(Fragment fragment, String url, ImageView imageView, int width, int height, SizeCallback callback) {
        sized(Glide.with(fragment), url, width, height, callback, null).into(imageView);
    }

    @Override
    public void loadUrlWithSizeListener(Context context, String url, ImageView imageView, int width, int height, SizeListener callback) {
        sized(Glide.with(context), url, width, height, null, callback).into(imageView);
    }

    @Override
    public void loadUrlWithSizeListener(Activity activity, String url, ImageView imageView, int width, int height, SizeListener callback) {
        sized(Glide.with(activity), url, width, height, null, callback).into(imageView);
    }

    @Override
    public void loadUrlWithSizeListener(Fragment fragment, String url, ImageView imageView, int width, int height, SizeListener callback) {
        sized(Glide.with(fragment), url, width, height, null, callback).into(imageView);
    }

    private static RequestBuilder<Drawable> sized(RequestManager rm, String url, int width, int height,
                                                  final SizeCallback sizeCallback, final SizeListener sizeListener) {
        // overrideOf decodes for width by height instead of the view size. The reported size is
        // the intrinsic size of the decoded drawable, so it can differ from the source image's
        // dimensions.
        return rm.load(url).apply(RequestOptions.overrideOf(width, height)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (sizeListener != null) {
                    // Only a SizeListener hears about failures; a SizeCallback gets nothing when
                    // the load fails.
                    sizeListener.onSizeFailed();
                }
                // Returning false leaves Glide to set the error drawable or the image on the
                // target itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (sizeCallback != null) {
                    sizeCallback.onSizeReady(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                }
                if (sizeListener != null) {
                    sizeListener.onSizeLoaded(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                }
                return false;
            }
        });
    }

    // ---- priority

    @Override
    public void loadUrlWithPriority(Context context, String url, Priority priority, ImageView imageView) {
        // Priority orders this request against other queued ones; it does not cancel requests
        // already running.
        Glide.with(context).load(url).apply(RequestOptions.priorityOf(priority)).into(imageView);
    }

    @Override
    public void loadUrlWithPriority(Activity activity, String url, Priority priority, ImageView imageView) {
        Glide.with(activity).load(url).apply(RequestOptions.priorityOf(priority)).into(imageView);
    }

    @Override
    public void loadUrlWithPriority(Fragment fragment, String url, Priority priority, ImageView imageView) {
        Glide.with(fragment).load(url).apply(RequestOptions.priorityOf(priority)).into(imageView);
    }

    // ---- bitmaps without a view

    /** Loads synchronously: call it off the main thread. Null on failure. */
    @Override
    public Bitmap loadBitmap(Context context, String url) {
        try {
            // submit() with no size asks for the original dimensions, so the bitmap is full size.
            // Any exception, including an interrupted wait, ends in null.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadBitmapCallback(Context context, String url, final BitmapCallback callback) {
        // SimpleTarget without a size also loads at the original size. There is no failure
        // override, so on failure the callback never runs.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }
        });
    }

    @Override
    public void loadWithListener(Context context, String url, int err, LoadListener callback) {
        // The result goes to the listener instead of a view, and err is the drawable handed to
        // onLoadFailed.
        Glide.with(context).load(url).apply(RequestOptions.errorOf(err)).into(drawableTarget(callback));
    }

    /** Like loadWithListener, always fetching afresh (no cache). */
    @Override
    public void loadWithListenerNoCache(Context context, String url, int err, LoadListener callback) {
        // Nothing is stored in either cache either, so the result is not reused by a later cached
        // load of the same url.
        Glide.with(context).load(url).apply(RequestOptions.errorOf(err).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)).into(drawableTarget(callback));
    }

    private static SimpleTarget<Drawable> drawableTarget(final LoadListener callback) {
        // Forwards both outcomes. onLoadFailed receives the error drawable set on the request, or
        // null when none was set.
        return new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                callback.onLoadSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }
        };
    }

    // ---- placeholders

    @Override
    public void loadResourceWithPlaceholder(Context context, int resId, ImageView imageView, int placeholder) {
        // The same placeholder id covers the loading and failure states for a resource model.
        Glide.with(context).load(resId).apply(placeholders(placeholder)).into(imageView);
    }

    @Override
    public void loadResourceWithPlaceholder(Fragment fragment, int resId, ImageView imageView, int placeholder) {
        Glide.with(fragment).load(resId).apply(placeholders(placeholder)).into(imageView);
    }

    /** Shows the placeholder while loading and if the load fails. */
    @Override
    public void loadUrlWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(placeholders(placeholder)).into(imageView);
    }

    @Override
    public void loadUrlWithPlaceholder(Fragment fragment, String url, ImageView imageView, int placeholder) {
        Glide.with(fragment).load(url).apply(placeholders(placeholder)).into(imageView);
    }

    private static RequestOptions placeholders(int placeholder) {
        // The same id serves as both placeholder and error drawable. Unlike crop, an id of 0 is
        // passed straight to Glide, which then shows neither.
        return RequestOptions.placeholderOf(placeholder).error(placeholder);
    }

    private static RequestOptions crop(int placeholder) {
        // dontAnimate applies whether or not a placeholder is given; only the placeholder and
        // error part depends on a non-zero id.
        RequestOptions options = RequestOptions.centerCropTransform().dontAnimate();
        return placeholder == 0 ? options : options.placeholder(placeholder).error(placeholder);
    }

    // ---- transformations

    @Override
    public void loadResourceWithTransform(Context context, int resId, ImageView imageView, BitmapTransformation transformation) {
        Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(transformation)).into(imageView);
    }

    @Override
    public void loadResourceWithTransform(Fragment fragment, int resId, ImageView imageView, BitmapTransformation transformation) {
        Glide.with(fragment).load(resId).apply(RequestOptions.bitmapTransform(transformation)).into(imageView);
    }

    @Override
    public void loadResourceWithTransform(Context context, int resId, ImageView imageView, int placeholder, BitmapTransformation transformation) {
        // transform(transformation) is added on top of the placeholder options and takes the place
        // of the scaleType-based transform.
        Glide.with(context).load(resId).apply(placeholders(placeholder).transform(transformation)).into(imageView);
    }

    @Override
    public void loadResourceWithTransform(Fragment fragment, int resId, ImageView imageView, int placeholder, BitmapTransformation transformation) {
        Glide.with(fragment).load(resId).apply(placeholders(placeholder).transform(transformation)).into(imageView);
    }

    @Override
    public void loadUrlWithTransform(Context context, String url, ImageView imageView, int placeholder, BitmapTransformation transformation) {
        Glide.with(context).load(url).apply(placeholders(placeholder).transform(transformation)).into(imageView);
    }

    @Override
    public void loadUrlWithTransform(Fragment fragment, String url, ImageView imageView, int placeholder, BitmapTransformation transformation) {
        Glide.with(fragment).load(url).apply(placeholders(placeholder).transform(transformation)).into(imageView);
    }

    /** The caller's options (e.g. a rounded-corner transform) plus the error drawable. */
    @Override
    public void loadUrlWithOptions(Context context, String url, ImageView imageView, int err, RequestOptions options) {
        // The caller's options are applied last and win where they overlap, e.g. an error drawable
        // inside options replaces err.
        Glide.with(context).load(url).apply(RequestOptions.errorOf(err)).apply(options).into(imageView);
    }

    @Override
    public void loadUrlWithOptions(Context context, String url, ImageView imageView, int err, int placeholder, RequestOptions options) {
        // err and placeholder are set first, so a placeholder inside options still replaces this
        // one.
        Glide.with(context).load(url).apply(RequestOptions.errorOf(err).placeholder(placeholder)).apply(options).into(imageView);
    }

    // ---- result callbacks

    @Override
    public void loadUrlWithCallback(Context context, String url, ImageView imageView, int placeholder, ResultCallback callback) {
        // Both listener methods return false, so the callback runs before Glide puts the image or
        // the error drawable on the view.
        Glide.with(context).load(url).apply(placeholders(placeholder)).listener(listener(callback, null, imageView)).into(imageView);
    }

    @Override
    public void loadUrlWithCallback(Fragment fragment, String url, ImageView imageView, int placeholder, ResultCallback callback) {
        Glide.with(fragment).load(url).apply(placeholders(placeholder)).listener(listener(callback, null, imageView)).into(imageView);
    }

    @Override
    public void loadUrlWithViewCallback(Fragment fragment, String url, ImageView imageView, ViewCallback callback) {
        // No placeholder here, so the view keeps its previous content while loading.
        Glide.with(fragment).load(url).listener(listener(null, callback, imageView)).into(imageView);
    }

    @Override
    public void loadUrlWithViewCallback(Context context, String url, ImageView imageView, ViewCallback callback) {
        Glide.with(context).load(url).listener(listener(null, callback, imageView)).into(imageView);
    }

    @Override
    public void loadUrlWithViewCallback(Context context, String url, ImageView imageView, int placeholder, ViewCallback callback) {
        Glide.with(context).load(url).apply(placeholders(placeholder)).listener(listener(null, callback, imageView)).into(imageView);
    }

    @Override
    public void loadUrlWithViewCallback(Fragment fragment, String url, ImageView imageView, int placeholder, ViewCallback callback) {
        Glide.with(fragment).load(url).apply(placeholders(placeholder)).listener(listener(null, callback, imageView)).into(imageView);
    }

    /**
     * Either callback may be null. Both receive the same success flag, so a failed load reports
     * false even when an error drawable is then shown.
     */
    private static RequestListener<Drawable> listener(final ResultCallback result, final ViewCallback view, final ImageView imageView) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                report(false);
                // false leaves the default handling to Glide, which then sets any error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                report(true);
                return false;
            }

            private void report(boolean success) {
                if (result != null) {
                    result.onResult(success);
                }
                if (view != null) {
                    view.onViewLoaded(imageView, success);
                }
            }
        };
    }

    // ---- fixed sizes: as given, cropped to fill, fitted inside

    @Override
    public void loadUrlWithSize(Fragment fragment, String url, ImageView imageView, int w, int h) {
        // Decodes for w by h pixels. Without an explicit transform Glide still applies the view's
        // scaleType, so the shown size can differ.
        Glide.with(fragment).load(url).apply(RequestOptions.overrideOf(w, h)).into(imageView);
    }

    @Override
    public void loadUrlWithSize(Context context, String url, ImageView imageView, int w, int h) {
        Glide.with(context).load(url).apply(RequestOptions.overrideOf(w, h)).into(imageView);
    }

    @Override
    public void loadUrlWithSizeCropped(Fragment fragment, String url, ImageView imageView, int w, int h) {
        // centerCrop fills w by h exactly and cuts off the overflow on one axis.
        Glide.with(fragment).load(url).apply(RequestOptions.overrideOf(w, h).centerCrop()).into(imageView);
    }

    @Override
    public void loadUrlWithSizeCropped(Context context, String url, ImageView imageView, int w, int h) {
        Glide.with(context).load(url).apply(RequestOptions.overrideOf(w, h).centerCrop()).into(imageView);
    }

    @Override
    public void loadUrlWithSizeFitted(Context context, String url, ImageView imageView, int w, int h) {
        // fitCenter keeps the whole image inside w by h: a 400x200 source with w and h at 100
        // becomes 100x50, because the scale is min(100/400, 100/200) = 0.25.
        Glide.with(context).load(url).apply(RequestOptions.overrideOf(w, h).fitCenter()).into(imageView);
    }
}
