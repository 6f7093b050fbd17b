/*
 * Routes every image-loading, cache and lifecycle call in the app through one process-wide object
 * to whichever ImageLoader is currently installed as the delegate, starting with a
 * DefaultImageLoader. Callers get the object from getInstance, may swap the backing loader with
 * setDelegate, and end its life with destroy, which also drops the shared instance so the next
 * getInstance builds a fresh one. Every forwarding method checks the delegate for null first, so
 * once it is null the void calls do nothing and the two value-returning calls give null. Arguments
 * pass through unchanged and in the same order; the manager adds no loading behaviour of its own.
 */
package com.calronix.fanyong.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.calronix.fanyong.imageloader.ImageLoadListener.BitmapCallback;
import com.calronix.fanyong.imageloader.ImageLoadListener.LoadListener;
import com.calronix.fanyong.imageloader.ImageLoadListener.ResultCallback;
import com.calronix.fanyong.imageloader.ImageLoadListener.ViewCallback;
import com.calronix.fanyong.imageloader.ImageSizeCallbacks.SizeCallback;
import com.calronix.fanyong.imageloader.ImageSizeCallbacks.SizeListener;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Priority;

import java.io.File;

/**
 * Singleton that forwards every call to the current delegate loader, if one is set.
 */
public class ImageLoaderManager implements ImageLoader {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed manager; destroy resets it to null so a later getInstance creates a new one.
     */
    private static volatile ImageLoaderManager instance;
    /**
     * Created along with the manager; this class never calls init on this first loader, only on
     * loaders installed through setDelegate. It is null after destroy or after setDelegate with a
     * null loader, which turns every forward below into a no-op.
     */
    private ImageLoader delegate = new DefaultImageLoader();

    /**
     * Private, so the only way to get a manager is getInstance.
     */
    private ImageLoaderManager() {
    }

    /**
     * Pauses the current delegate before any swap, so the outgoing loader is paused, not
     * destroyed. Passing the loader already installed only pauses it and skips init; passing a
     * different one replaces the field and calls init on it with the same context; passing null
     * leaves no delegate. Example: with a DefaultImageLoader installed, setDelegate(ctx, other)
     * calls pause(ctx) on the default loader, then other.init(ctx).
     */
    public void setDelegate(Context context, ImageLoader loader) {
        if (delegate != null) {
            pause(context);
        }
        // Compares references, so a distinct loader object counts as new and gets init even if it
        // equals the current one.
        if (delegate != loader) {
            delegate = loader;
            // Skips init when the caller passes null, which is how all loading can be switched
            // off.
            if (delegate != null) {
                delegate.init(context);
            }
        }
    }

    /**
     * Empty because the manager holds no resources of its own; delegates are initialised through
     * setDelegate instead.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Pauses with a plain Context; pauseActivity and pauseFragment below pass a single screen
     * instead, so the delegate can limit the pause to that host.
     */
    @Override
    public void pause(Context context) {
        if (delegate != null) {
            delegate.pause(context);
        }
    }

    @Override
    public void pauseActivity(Activity activity) {
        if (delegate != null) {
            delegate.pauseActivity(activity);
        }
    }

    @Override
    public void pauseFragment(Fragment fragment) {
        if (delegate != null) {
            delegate.pauseFragment(fragment);
        }
    }

    /**
     * setDelegate only ever pauses and never resumes, so restarting a paused loader is left to
     * callers of this method.
     */
    @Override
    public void resume(Context context) {
        if (delegate != null) {
            delegate.resume(context);
        }
    }

    /**
     * The prefetch calls come in Context, Activity and Fragment forms, like pause; each passes its
     * host straight on.
     */
    @Override
    public void prefetch(Context context) {
        if (delegate != null) {
            delegate.prefetch(context);
        }
    }

    /**
     * Returns null when no delegate is installed, so callers must handle null here as well as
     * anything the delegate itself returns.
     */
    @Override
    public File getCacheFile(Context context) {
        if (delegate != null) {
            return delegate.getCacheFile(context);
        }
        return null;
    }

    /**
     * Destroys the delegate, then clears both fields. A caller still holding the old manager keeps
     * a null delegate, so its calls silently do nothing, while the next getInstance creates a new
     * manager with a new DefaultImageLoader.
     */
    @Override
    public void destroy(Context context) {
        if (delegate != null) {
            delegate.destroy(context);
            delegate = null;
        }
        // Cleared outside the null check so a manager whose delegate was already set to null is
        // still discarded.
        instance = null;
    }

    @Override
    public void clearMemory(Context context) {
        if (delegate != null) {
            delegate.clearMemory(context);
        }
    }

    /**
     * From here most load methods come in Context, Activity and Fragment overloads; each passes
     * the same host type through, so how a request is tied to a lifecycle is decided by the
     * delegate. Fragment here is the support-library class.
     */
    @Override
    public void loadResourceIntoView(Context context, int resId, ImageView imageView) {
        if (delegate != null) {
            delegate.loadResourceIntoView(context, resId, imageView);
        }
    }

    @Override
    public void loadResourceIntoView(Fragment fragment, int resId, ImageView imageView) {
        if (delegate != null) {
            delegate.loadResourceIntoView(fragment, resId, imageView);
        }
    }

    /**
     * The url string is forwarded as given; this class does no null or empty check on it.
     */
    @Override
    public void loadUrlIntoView(Context context, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlIntoView(context, url, imageView);
        }
    }

    /**
     * scale is passed through with no range check; any limits on it are the delegate's concern.
     */
    @Override
    public void loadUrlWithScale(Fragment fragment, String url, float scale, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithScale(fragment, url, scale, imageView);
        }
    }

    @Override
    public void loadUrlWithScale(Activity activity, String url, float scale, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithScale(activity, url, scale, imageView);
        }
    }

    @Override
    public void loadUrlWithScale(Context context, String url, float scale, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithScale(context, url, scale, imageView);
        }
    }

    /**
     * thumbUrl and url are both Strings, so swapping them in a call still compiles; height is
     * forwarded unchanged.
     */
    @Override
    public void loadUrlWithThumbnail(Fragment fragment, String url, String thumbUrl, int height, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithThumbnail(fragment, url, thumbUrl, height, imageView);
        }
    }

    @Override
    public void loadUrlWithThumbnail(Activity activity, String url, String thumbUrl, int height, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithThumbnail(activity, url, thumbUrl, height, imageView);
        }
    }

    @Override
    public void loadUrlWithThumbnail(Context context, String url, String thumbUrl, int height, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithThumbnail(context, url, thumbUrl, height, imageView);
        }
    }

    /**
     * The resource variants take the transformation before err, while the URL variants further
     * down take err before the transformation; each overload keeps its own order when forwarding.
     */
    @Override
    public void loadResourceWithTransformAndError(Activity activity, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err) {
        if (delegate != null) {
            delegate.loadResourceWithTransformAndError(activity, resId, imageView, transformation, err);
        }
    }

    @Override
    public void loadResourceWithTransformAndError(Context context, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err) {
        if (delegate != null) {
            delegate.loadResourceWithTransformAndError(context, resId, imageView, transformation, err);
        }
    }

    @Override
    public void loadResourceWithTransformAndError(Fragment fragment, int resId, ImageView imageView, Transformation<Bitmap> transformation, int err) {
        if (delegate != null) {
            delegate.loadResourceWithTransformAndError(fragment, resId, imageView, transformation, err);
        }
    }

    /**
     * URL family: err comes before the transformation, the reverse of the resource family above.
     */
    @Override
    public void loadUrlWithTransformAndError(Fragment fragment, String url, ImageView imageView, int err, Transformation<Bitmap> transformation) {
        if (delegate != null) {
            delegate.loadUrlWithTransformAndError(fragment, url, imageView, err, transformation);
        }
    }

    @Override
    public void loadUrlWithTransformAndError(Activity activity, String url, ImageView imageView, int err, Transformation<Bitmap> transformation) {
        if (delegate != null) {
            delegate.loadUrlWithTransformAndError(activity, url, imageView, err, transformation);
        }
    }

    @Override
    public void loadUrlWithTransformAndError(Context context, String url, ImageView imageView, int err, Transformation<Bitmap> transformation) {
        if (delegate != null) {
            delegate.loadUrlWithTransformAndError(context, url, imageView, err, transformation);
        }
    }

    /**
     * Clearing comes in Activity, Context and Fragment forms, each handing the same ImageView to
     * the delegate.
     */
    @Override
    public void clearActivityImage(Activity activity, ImageView imageView) {
        if (delegate != null) {
            delegate.clearActivityImage(activity, imageView);
        }
    }

    @Override
    public void clearImage(Context context, ImageView imageView) {
        if (delegate != null) {
            delegate.clearImage(context, imageView);
        }
    }

    @Override
    public void clearFragmentImage(Fragment fragment, ImageView imageView) {
        if (delegate != null) {
            delegate.clearFragmentImage(fragment, imageView);
        }
    }

    /**
     * The DiskCacheStrategy value is Glide's own type and is passed on unchanged.
     */
    @Override
    public void loadUrlWithDiskCacheStrategy(Fragment fragment, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithDiskCacheStrategy(fragment, url, strategy, imageView);
        }
    }

    @Override
    public void loadUrlWithDiskCacheStrategy(Activity activity, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithDiskCacheStrategy(activity, url, strategy, imageView);
        }
    }

    @Override
    public void loadUrlWithDiskCacheStrategy(Context context, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithDiskCacheStrategy(context, url, strategy, imageView);
        }
    }

    /**
     * Host-specific loads with no extra options; the Context form is loadUrlIntoView above.
     */
    @Override
    public void loadUrlIntoFragment(Fragment fragment, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlIntoFragment(fragment, url, imageView);
        }
    }

    @Override
    public void loadUrlIntoActivity(Activity activity, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlIntoActivity(activity, url, imageView);
        }
    }

    /**
     * animate and skipMemoryCache are both booleans in that order, so swapping them in a call
     * compiles silently and changes behaviour.
     */
    @Override
    public void loadUrlWithFlags(Fragment fragment, String url, ImageView imageView, boolean animate, boolean skipMemoryCache) {
        if (delegate != null) {
            delegate.loadUrlWithFlags(fragment, url, imageView, animate, skipMemoryCache);
        }
    }

    @Override
    public void loadUrlWithFlags(Activity activity, String url, ImageView imageView, boolean animate, boolean skipMemoryCache) {
        if (delegate != null) {
            delegate.loadUrlWithFlags(activity, url, imageView, animate, skipMemoryCache);
        }
    }

    @Override
    public void loadUrlWithFlags(Context context, String url, ImageView imageView, boolean animate, boolean skipMemoryCache) {
        if (delegate != null) {
            delegate.loadUrlWithFlags(context, url, imageView, animate, skipMemoryCache);
        }
    }

    /**
     * fallback is a second String after url; both are Strings, so the compiler will not catch them
     * swapped.
     */
    @Override
    public void loadUrlWithFallback(Fragment fragment, String url, String fallback, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithFallback(fragment, url, fallback, imageView);
        }
    }

    @Override
    public void loadUrlWithFallback(Activity activity, String url, String fallback, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithFallback(activity, url, fallback, imageView);
        }
    }

    @Override
    public void loadUrlWithFallback(Context context, String url, String fallback, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithFallback(context, url, fallback, imageView);
        }
    }

    /**
     * width comes before height and both are int, so a swapped pair compiles; values are forwarded
     * without checks.
     */
    @Override
    public void loadUrlWithSizeCallback(Context context, String url, ImageView imageView,
            int width, int height, SizeCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithSizeCallback(context, url, imageView, width, height, callback);
        }
    }

    @Override
    public void loadUrlWithSizeCallback(Activity activity, String url, ImageView imageView,
            int width, int height, SizeCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithSizeCallback(activity, url, imageView, width, height, callback);
        }
    }

    @Override
    public void loadUrlWithSizeCallback(Fragment fragment, String url, ImageView imageView,
            int width, int height, SizeCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithSizeCallback(fragment, url, imageView, width, height, callback);
        }
    }

    /**
     * Same arguments as the SizeCallback family above but with a SizeListener; the differing
     * callback type keeps the overloads apart.
     */
    @Override
    public void loadUrlWithSizeListener(Context context, String url, ImageView imageView, int width, int height, SizeListener callback) {
        if (delegate != null) {
            delegate.loadUrlWithSizeListener(context, url, imageView, width, height, callback);
        }
    }

    @Override
    public void loadUrlWithSizeListener(Activity activity, String url, ImageView imageView, int width, int height, SizeListener callback) {
        if (delegate != null) {
            delegate.loadUrlWithSizeListener(activity, url, imageView, width, height, callback);
        }
    }

    @Override
    public void loadUrlWithSizeListener(Fragment fragment, String url, ImageView imageView, int width, int height, SizeListener callback) {
        if (delegate != null) {
            delegate.loadUrlWithSizeListener(fragment, url, imageView, width, height, callback);
        }
    }

    /**
     * The Glide Priority is forwarded as given.
     */
    @Override
    public void loadUrlWithPriority(Context context, String url, Priority priority, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithPriority(context, url, priority, imageView);
        }
    }

    @Override
    public void loadUrlWithPriority(Activity activity, String url, Priority priority, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithPriority(activity, url, priority, imageView);
        }
    }

    @Override
    public void loadUrlWithPriority(Fragment fragment, String url, Priority priority, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlWithPriority(fragment, url, priority, imageView);
        }
    }

    /**
     * Activity-scoped form of prefetch; prefetchFragment below does the same for a Fragment.
     */
    @Override
    public void prefetchActivity(Activity activity) {
        if (delegate != null) {
            delegate.prefetchActivity(activity);
        }
    }

    @Override
    public void prefetchFragment(Fragment fragment) {
        if (delegate != null) {
            delegate.prefetchFragment(fragment);
        }
    }

    /**
     * The first unsynchronized check avoids locking once a manager exists; the second check inside
     * the lock stops two threads that both saw null from each creating a manager. Works together
     * with the volatile field.
     */
    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null)
                    instance = new ImageLoaderManager();
            }
        }
        return instance;
    }

    /**
     * Returns whatever the delegate returns, on the calling thread, or null when there is no
     * delegate.
     */
    @Override
    public Bitmap loadBitmap(Context context, String url) {
        if (delegate != null) {
           return delegate.loadBitmap(context, url);
        }
        return null;
    }

    /**
     * Callback form of loadBitmap; this method itself returns nothing, so results can only come
     * back through the BitmapCallback.
     */
    @Override
    public void loadBitmapCallback(Context context, String url, BitmapCallback callback) {
        if (delegate != null) {
            delegate.loadBitmapCallback(context, url, callback);
        }
    }

    /**
     * placeholder is an int forwarded unchanged, after the ImageView.
     */
    @Override
    public void loadResourceWithPlaceholder(Context context, int resId, ImageView imageView, int placeholder) {
        if (delegate != null) {
            delegate.loadResourceWithPlaceholder(context, resId, imageView, placeholder);
        }
    }

    @Override
    public void loadResourceWithPlaceholder(Fragment fragment, int resId, ImageView imageView, int placeholder) {
        if (delegate != null) {
            delegate.loadResourceWithPlaceholder(fragment, resId, imageView, placeholder);
        }
    }

    /**
     * Uses Glide's BitmapTransformation by full name, a different parameter type from the
     * Transformation<Bitmap> overloads above, so these methods are separate overloads.
     */
    @Override
    public void loadResourceWithTransform(Context context, int resId, ImageView imageView, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadResourceWithTransform(context, resId, imageView, transformation);
        }
    }

    @Override
    public void loadResourceWithTransform(Fragment fragment, int resId, ImageView imageView, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadResourceWithTransform(fragment, resId, imageView, transformation);
        }
    }

    /**
     * This form inserts placeholder between the ImageView and the transformation.
     */
    @Override
    public void loadResourceWithTransform(Context context, int resId, ImageView imageView, int placeholder, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadResourceWithTransform(context, resId, imageView, placeholder, transformation);
        }
    }

    @Override
    public void loadResourceWithTransform(Fragment fragment, int resId, ImageView imageView, int placeholder, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadResourceWithTransform(fragment, resId, imageView, placeholder, transformation);
        }
    }

    /**
     * URL counterpart of the placeholder-and-transform resource form, with the same argument
     * order.
     */
    @Override
    public void loadUrlWithTransform(Context context, String url, ImageView imageView, int placeholder, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadUrlWithTransform(context, url, imageView, placeholder, transformation);
        }
    }

    @Override
    public void loadUrlWithTransform(Fragment fragment, String url, ImageView imageView, int placeholder, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
        if (delegate != null) {
            delegate.loadUrlWithTransform(fragment, url, imageView, placeholder, transformation);
        }
    }

    /**
     * Placeholder-only URL load in Context and Fragment forms.
     */
    @Override
    public void loadUrlWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        if (delegate != null) {
            delegate.loadUrlWithPlaceholder(context, url, imageView, placeholder);
        }
    }

    @Override
    public void loadUrlWithPlaceholder(Fragment fragment, String url, ImageView imageView, int placeholder) {
        if (delegate != null) {
            delegate.loadUrlWithPlaceholder(fragment, url, imageView, placeholder);
        }
    }

    /**
     * Takes a Glide RequestOptions object along with err and forwards both unchanged.
     */
    @Override
    public void loadUrlWithOptions(Context context, String url, ImageView imageView, int err, com.bumptech.glide.request.RequestOptions options) {
        if (delegate != null) {
            delegate.loadUrlWithOptions(context, url, imageView, err, options);
        }
    }

    /**
     * Adds placeholder after err; both are int, so a swapped pair compiles.
     */
    @Override
    public void loadUrlWithOptions(Context context, String url, ImageView imageView, int err, int placeholder, com.bumptech.glide.request.RequestOptions options) {
        if (delegate != null) {
            delegate.loadUrlWithOptions(context, url, imageView, err, placeholder, options);
        }
    }

    /**
     * loadUrlWithFlag takes one animate flag, unlike loadUrlWithFlags above, which also takes
     * skipMemoryCache.
     */
    @Override
    public void loadUrlWithFlag(Context context, String url, ImageView imageView, boolean animate) {
        if (delegate != null) {
            delegate.loadUrlWithFlag(context, url, imageView, animate);
        }
    }

    /**
     * Inserts placeholder before animate.
     */
    @Override
    public void loadUrlWithFlag(Context context, String url, ImageView imageView, int placeholder, boolean animate) {
        if (delegate != null) {
            delegate.loadUrlWithFlag(context, url, imageView, placeholder, animate);
        }
    }

    @Override
    public void loadUrlWithFlag(Fragment fragment, String url, ImageView imageView, int placeholder, boolean animate) {
        if (delegate != null) {
            delegate.loadUrlWithFlag(fragment, url, imageView, placeholder, animate);
        }
    }

    /**
     * Cropped variants exist only for the hosts shown: Activity, Context and, further down,
     * Fragment.
     */
    @Override
    public void loadUrlIntoActivityCropped(Activity activity, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlIntoActivityCropped(activity, url, imageView);
        }
    }

    @Override
    public void loadUrlIntoViewCropped(Context context, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlIntoViewCropped(context, url, imageView);
        }
    }

    @Override
    public void loadResourceIntoViewCropped(Context context, int resId, ImageView imageView) {
        if (delegate != null) {
            delegate.loadResourceIntoViewCropped(context, resId, imageView);
        }
    }

    /**
     * Resource form with a placeholder; only a Context overload exists.
     */
    @Override
    public void loadResourceWithPlaceholderCropped(Context context, int resId, ImageView imageView, int placeholder) {
        if (delegate != null) {
            delegate.loadResourceWithPlaceholderCropped(context, resId, imageView, placeholder);
        }
    }

    @Override
    public void loadUrlWithPlaceholderCropped(Context context, String url, ImageView imageView, int placeholder) {
        if (delegate != null) {
            delegate.loadUrlWithPlaceholderCropped(context, url, imageView, placeholder);
        }
    }

    @Override
    public void loadUrlWithPlaceholderCropped(Fragment fragment, String url, ImageView imageView, int placeholder) {
        if (delegate != null) {
            delegate.loadUrlWithPlaceholderCropped(fragment, url, imageView, placeholder);
        }
    }

    /**
     * ResultCallback is handed to the delegate as given, along with the placeholder.
     */
    @Override
    public void loadUrlWithCallback(Context context, String url, ImageView imageView, int placeholder, ResultCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithCallback(context, url, imageView, placeholder, callback);
        }
    }

    @Override
    public void loadUrlWithCallback(Fragment fragment, String url, ImageView imageView, int placeholder, ResultCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithCallback(fragment, url, imageView, placeholder, callback);
        }
    }

    /**
     * ViewCallback forms come with and without a placeholder, in Fragment and Context versions.
     */
    @Override
    public void loadUrlWithViewCallback(Fragment fragment, String url, ImageView imageView,
            ViewCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithViewCallback(fragment, url, imageView, callback);
        }
    }

    @Override
    public void loadUrlWithViewCallback(Context context, String url, ImageView imageView,
            ViewCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithViewCallback(context,url, imageView, callback);
        }
    }

    @Override
    public void loadUrlWithViewCallback(Context context, String url, ImageView imageView, int placeholder,
            ViewCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithViewCallback(context, url, imageView, placeholder, callback);
        }
    }

    @Override
    public void loadUrlWithViewCallback(Fragment fragment, String url, ImageView imageView, int placeholder,
            ViewCallback callback) {
        if (delegate != null) {
            delegate.loadUrlWithViewCallback(fragment, url, imageView, placeholder, callback);
        }
    }

    /**
     * w and h are forwarded in that order; loadUrlWithSizeCropped and loadUrlWithSizeFitted below
     * use the same order.
     */
    @Override
    public void loadUrlWithSize(Fragment fragment, String url, ImageView imageView, int w, int h) {
        if (delegate != null) {
            delegate.loadUrlWithSize(fragment, url, imageView, w, h);
        }
    }

    @Override
    public void loadUrlWithSize(Context context, String url, ImageView imageView, int w, int h) {
        if (delegate != null) {
            delegate.loadUrlWithSize(context, url, imageView, w, h);
        }
    }

    @Override
    public void loadUrlWithSizeCropped(Fragment fragment, String url, ImageView imageView, int w, int h) {
        if (delegate != null) {
            delegate.loadUrlWithSizeCropped(fragment, url, imageView, w, h);
        }
    }

    @Override
    public void loadUrlWithSizeCropped(Context context, String url, ImageView imageView, int w, int h) {
        if (delegate != null) {
            delegate.loadUrlWithSizeCropped(context, url, imageView, w, h);
        }
    }

    /**
     * The fitted variant has only a Context overload.
     */
    @Override
    public void loadUrlWithSizeFitted(Context context, String url, ImageView imageView, int w, int h) {
        if (delegate != null) {
            delegate.loadUrlWithSizeFitted(context, url, imageView, w, h);
        }
    }

    @Override
    public void loadUrlIntoFragmentCropped(Fragment fragment, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlIntoFragmentCropped(fragment,url, imageView);
        }
    }

    /**
     * Circle variants exist for Fragment and Context only.
     */
    @Override
    public void loadUrlIntoFragmentAsCircle(Fragment fragment, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlIntoFragmentAsCircle(fragment,url, imageView);
        }
    }

    @Override
    public void loadUrlIntoViewAsCircle(Context context, String url, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUrlIntoViewAsCircle(context, url, imageView);
        }
    }

    /**
     * Takes an android Uri instead of a String url; only a Context overload exists.
     */
    @Override
    public void loadUriIntoView(Context context, Uri uri, ImageView imageView) {
        if (delegate != null) {
            delegate.loadUriIntoView(context, uri, imageView);
        }
    }

    /**
     * Takes no ImageView, so the outcome is reported only through the LoadListener; err is
     * forwarded as an int.
     */
    @Override
    public void loadWithListener(Context context, String url, int err, LoadListener callback) {
        if (delegate != null) {
            delegate.loadWithListener(context, url, err, callback);
        }
    }

    /**
     * Same arguments as loadWithListener; the two differ only in which delegate method receives
     * them.
     */
    @Override
    public void loadWithListenerNoCache(Context context, String url, int err, LoadListener callback) {
        if (delegate != null) {
            delegate.loadWithListenerNoCache(context, url, err, callback);
        }
    }
}
