/*
 * Draws a bitmap into a same-size copy filled through a rounded-rectangle path, with the corners
 * to round chosen by a CornerType. The radius is given in dp and stored in pixels. transform
 * passes the bitmap to transformBitmap, which prepares a canvas and a shader paint. applyCorners
 * then picks the eight radii, and drawRoundRect fills the path. equals, hashCode and
 * updateDiskCacheKey all combine radius and corner type, so differently shaped results are cached
 * apart.
 */
package com.calronix.fanyong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds the selected corners of a bitmap.
 */
public class RoundedCornersTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Corner radius in pixels, used for both axes of each rounded corner.
     */
    private float radius = 0f;
    private CornerType cornerType;
    private static final int VERSION = 1;
    /**
     * Fixed prefix for cache keys; its bytes are computed once and written into every disk cache
     * key.
     */
    private static final String CACHE_KEY = "com.bumptech.glideGlideRoundedCornersTransform.1";
    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY.getBytes(com.bumptech.glide.load.Key.CHARSET);

    public RoundedCornersTransform(Context mContext, int radius, CornerType cornerType) {
        // The radius argument is in dp and is converted with DensityUtil.dp2px before it is
        // stored.
        this.radius = DensityUtil.dp2px(mContext, radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result has the source bitmap's own size.
        return transformBitmap(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        // Equality must agree with hashCode and updateDiskCacheKey: transforms with the same
        // radius and corner type count as equal, so cached results can be shared between them.
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // E.g. radius 20.0 with TOP hashes the text CACHE_KEY + "20.0TOP".
        return (CACHE_KEY + radius + cornerType).hashCode();
    }

    private Bitmap transformBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Reuses a pooled bitmap of the source size when one is offered and otherwise allocates
        // one. ARGB_8888 has an alpha channel, so pixels outside the rounded path can be
        // transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader is the same size as the result, so filling the path paints each source pixel
        // at its own position; antialiasing smooths the curved edges.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        Path mPath = new Path();
        applyCorners(canvas, paint, mPath, width, height);
        return result;
    }

    private void applyCorners(Canvas canvas, Paint paint, Path mPath, int width, int height) {
        // Radii go in x/y pairs, clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left. E.g. TOP sets the first four values to radius and leaves both bottom
        // corners square.
        switch (cornerType) {
            case ALL:
                drawRoundRect(new float[]{radius,radius,radius, radius, radius, radius, radius, radius}, canvas, paint, mPath, width, height);
                break;
            case TOP_LEFT:
                drawRoundRect(new float[]{radius,radius,0,0, 0, 0, 0, 0}, canvas, paint, mPath, width, height);
                break;
            case TOP_RIGHT:
                drawRoundRect(new float[]{0,0, radius,radius, 0, 0, 0, 0}, canvas, paint, mPath, width, height);
                break;
            case BOTTOM_RIGHT:
                drawRoundRect(new float[]{0,0, 0, 0, radius,radius, 0, 0}, canvas, paint, mPath, width, height);
                break;
            case BOTTOM_LEFT:
                drawRoundRect(new float[]{0,0, 0, 0, 0, 0, radius,radius}, canvas, paint, mPath, width, height);
                break;
            case TOP:
                drawRoundRect(new float[]{radius,radius, radius,radius, 0, 0, 0, 0}, canvas, paint, mPath, width, height);
                break;
            case BOTTOM:
                drawRoundRect(new float[]{0,0, 0, 0, radius,radius, radius,radius}, canvas, paint, mPath, width, height);
                break;
            case LEFT:
                drawRoundRect(new float[]{radius,radius, 0, 0, 0, 0, radius,radius}, canvas, paint, mPath, width, height);
                break;
            case RIGHT:
                drawRoundRect(new float[]{0,0, radius,radius, radius,radius, 0, 0}, canvas, paint, mPath, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radius,radius, 0, 0, radius,radius, 0, 0}, canvas, paint, mPath, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0,0, radius,radius, 0, 0, radius,radius}, canvas, paint, mPath, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radius,radius, radius,radius, radius,radius, 0, 0}, canvas, paint, mPath, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0,0, radius,radius, radius,radius, radius,radius}, canvas, paint, mPath, width, height);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawRoundRect(float[] radii, Canvas canvas, Paint paint, Path mPath, int width, int height) {
        // The path covers the whole bitmap, so only the rounded corners are cut away.
        mPath.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(mPath, paint);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes the fixed key, then radius and type as text, e.g. "20.0TOP", so each shape gets
        // its own disk cache entry.
        messageDigest.update(CACHE_KEY_BYTES);
        messageDigest.update((radius + "" + cornerType).getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    /**
     * Each constant's name lists the corners to round, in clockwise order from the top left.
     */
    public enum CornerType {
     /**
     * 全部圆角
     */
    ALL,
    /**
     * 左上圆角
     */
    TOP_LEFT,
    /**
     * 右上圆角
     */
    TOP_RIGHT,
    /**
     * 左下圆角
     */
    BOTTOM_LEFT,
    /**
     * 右下圆角
     */
    BOTTOM_RIGHT,
    /**
     * 顶部圆角
     */
    TOP,
    /**
     * 底部圆角
     */
    BOTTOM,
    /**
     * 左边圆角
     */
    LEFT,
    /**
     * 右边圆角
     */
    RIGHT,
    /**
     * 左上、右下圆角
     */
    TOP_LEFT_BOTTOM_RIGHT,
    /**
     * 右上、左下圆角
     */
    TOP_RIGHT_BOTTOM_LEFT,
    /**
     * 左上、右上、右下圆角
     */
    TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
    /**
     * 右上、右下、左下圆角
     */
    TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }
}
