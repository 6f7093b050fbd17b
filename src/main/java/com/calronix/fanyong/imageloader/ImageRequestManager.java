/*
 * Wraps a Glide RequestManager in a fluent builder: with() binds it to a Context, load() creates
 * the Drawable request, and the option methods collect a RequestOptions that into() applies just
 * before giving Glide the view. load must run before transition and into, because both use
 * builder, which is null until then. The other option methods only touch options, so they may come
 * before or after load.
 */
package com.calronix.fanyong.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * A fluent image request handed on to Glide: {@code with(ctx).load(url)...into(view)}.
 */
public class ImageRequestManager {

    private final RequestManager requestManager;
    /**
     * Each load replaces this request, so a transition set before a later load is lost while
     * options carry over.
     */
    private RequestBuilder<Drawable> builder;
    private RequestOptions options = new RequestOptions();
    /**
     * Remembered so that transform() can pass CenterCrop again together with the new
     * transformation.
     */
    private boolean centerCrop;

    private ImageRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(Glide.with(context));
    }

    public ImageRequestManager load(String url) {
        builder = requestManager.load(url);
        return this;
    }

    public ImageRequestManager centerCrop() {
        options = options.centerCrop();
        centerCrop = true;
        return this;
    }

    /** Loads the image at this size in px. */
    public ImageRequestManager resize(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public ImageRequestManager transition(DrawableTransitionOptions transitionOptions) {
        builder = builder.transition(transitionOptions);
        return this;
    }

    public ImageRequestManager skipMemoryCache(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }

    public ImageRequestManager diskCacheStrategy(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    public ImageRequestManager priority(Priority priority) {
        options = options.priority(priority);
        return this;
    }

    /** Applied after the centre crop, if one was asked for. */
    @SuppressWarnings("unchecked")
    public ImageRequestManager transform(Transformation<Bitmap> transformation) {
        // Example: centerCrop().transform(t) gives transforms(CenterCrop, t), so the crop runs
        // first; without the flag, t alone is applied.
        options = centerCrop ? options.transforms(new CenterCrop(), transformation) : options.transform(transformation);
        return this;
    }

    public void into(ImageView imageView) {
        // Options are applied only here, so every option call made before into takes effect.
        builder.apply(options).into(imageView);
    }
}
