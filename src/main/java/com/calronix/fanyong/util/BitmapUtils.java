/*
 * Static helpers that convert images between Bitmap, Drawable, byte arrays and Base64 text, apply
 * effects (reflection, rounded corners, scaling, view snapshots), and read, write, check and
 * delete image files. Some conversions chain: drawableToByteArray goes through bitmapToByteArray,
 * scaleDrawable through drawableToBitmap, and loadAndSaveBitmap passes the loaded bitmap to
 * saveBitmapToDir. File helpers build paths by joining a directory, a base name and ".png", and
 * match existing files by the part of their name before the first dot. saveBitmapToDir and
 * saveKuXueBitmap create missing folders and broadcast a media-scan intent for the written file.
 */
package com.calronix.fanyong.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.calronix.fanyong.constants.AppConfig;
import com.calronix.fanyong.imageloader.ImageLoadListener;
import com.calronix.fanyong.imageloader.ImageLoaderManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class BitmapUtils {
    /**
     * Drawable转Bitmap
     *
     * @param drawable 图片
     *
     * @return 位图
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The intrinsic size must be positive; a drawable without one reports -1, and createBitmap
        // rejects a non-positive width or height.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Translucent drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565, which takes
        // 2 bytes per pixel instead of 4 and has no alpha.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // draw paints into the drawable's bounds, so they are set to the full bitmap first; this
        // changes the drawable's bounds as a side effect.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Bitmap转Drawable
     *
     * @param bitmap 图片
     *
     * @return Drawable
     */
    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        // Built without Resources, so no screen density is applied to the bitmap.
        return new BitmapDrawable(bitmap);
    }

    /**
     * 从sd卡中解码文件
     *
     * @param imagesDir 目标文件夹
     * @param fileName   目标文件名(不要后缀名)
     *
     * @return bitmap
     */
    public static Bitmap decodeFileByName(String imagesDir, String fileName) {
        // For example, ("dir", "a") decodes "dir/a.png"; decodeFile returns null when the file is
        // missing or is not an image.
        String imageName = imagesDir + "/" + fileName + ".png";
        // 解码
        return BitmapFactory.decodeFile(imageName);
    }

    /**
     * 实现图片的倒影处理
     *
     * @param originalImage 原始图片
     *
     * @return 返回倒影图片
     */
    public static Bitmap reflectBitmap(Bitmap originalImage) {
        // 获取图片的宽,高
        final int width = originalImage.getWidth();
        // For a 200x100 image, the reflection is the bottom 50 rows flipped, the result is
        // 200x150, the gap covers rows 100 to 104 and the reflection is drawn from row 104.
        final int height = originalImage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 执行反转
        matrix.preScale(1, -1);
        // 创建反转后的图片Bitmap对象,图片高是原图的一半
        Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, matrix, false);

        // 创建带倒影效果的图片Bitmap对象,高是原图的1.5倍
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height + height / 2), Bitmap.Config.ARGB_8888);
        // 将上面创建的Bitmap设置到画布上
        Canvas canvas = new Canvas(bitmapWithReflection);
        // 画原来的图片,原图位图和原图大小一样
        canvas.drawBitmap(originalImage, 0, 0, null);

        // 画分隔空隙
        Paint defaultPaint = new Paint();
        // A default Paint fills opaque black, so this draws a 4-pixel dark band between the
        // original and the reflection.
        canvas.drawRect(0, height, width, height + 4, defaultPaint);
        // 画倒转的图片
        canvas.drawBitmap(reflectionImage, 0, height + 4, null);
        Paint p = new Paint();
        // 创建线性渐变LinearGradient对象
        LinearGradient shader = new LinearGradient(0, originalImage.getHeight(), 0,
                bitmapWithReflection.getHeight() + 4, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
        // 将渐变应用到画笔p中
        p.setShader(shader);
        // DST_IN keeps the already drawn pixels scaled by the shader's alpha, which goes from 0x70
        // (about 44%) at the original's bottom edge to 0, so the reflection fades out downward.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // 画出需要倒影的渐变图片
        canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + 4, p);
        // 返回绘制后的图片
        return bitmapWithReflection;
    }

    /**
     * byte数组转换drawable
     *
     * @param data byte数组
     *
     * @return Drawable
     */
    public static Drawable byteArrayToDrawable(byte[] data) {
        ByteArrayInputStream is = null;
        if (data != null) {
            is = new ByteArrayInputStream(data);
        }
        return Drawable.createFromStream(is, null);
    }

    /**
     * Bitmap转换Base64
     *
     * @param bitmap Bitmap
     *
     * @return String
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; Base64.DEFAULT inserts line breaks
        // into the encoded text.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /**
     * Drawable转byte数组
     *
     * @param mDrawable
     *            Drawable
     * @return byte数组
     */
    public static byte[] drawableToByteArray(Drawable mDrawable) {
        // Only a BitmapDrawable is accepted; any other drawable type throws ClassCastException at
        // this cast.
        Bitmap mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
        return bitmapToByteArray(mBitmap);
    }

    /**
     * Base64转换Bitmap
     *
     * @param base64Data String
     *
     * @return Bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            // Invalid Base64 makes decode throw IllegalArgumentException, which is caught below
            // and yields null; bytes that are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 从磁盘读取图片
     *
     * @param path     图片路径
     * @param fileName 图片文件名
     *
     * @return 位图
     */
    public static Bitmap decodeFile(String path, String fileName) {
        // 读取图片
        Bitmap bitmap = BitmapFactory.decodeFile(path + "/" + fileName + ".png");
        if (bitmap == null) {
            return null;
        } else {
            return bitmap;
        }
    }

    /**
     * 下载图片
     *
     * @param url 图片连接
     *
     * @return 位图
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL myFileUrl = new URL(url);
            // Blocking network I/O; Android throws NetworkOnMainThreadException if this runs on
            // the main thread.
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // Returns null if the response body is not a decodable image; a malformed URL or an
            // I/O error is printed and also yields null.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            return bitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * decodeStream
     *
     * @param inStream inStream
     *
     * @return 位图
     *
     * @throws Exception Exception
     */
    public static Bitmap decodeStream(final InputStream inStream) throws Exception {
        return BitmapFactory.decodeStream(inStream);

    }

    /**
     * byte数组转换Bitmap
     *
     * @param imagedata imagedata
     *
     * @return Bitmap
     */
    public static Bitmap byteArrayToBitmap(byte[] imagedata) {
        Bitmap bitmap = null;
        // An empty array yields null without decoding; a null array throws NullPointerException
        // here.
        if (imagedata.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length);
        }
        return bitmap;

    }

    /**
     * Bitmap转换byte数组
     *
     * @param mBitmap Bitmap
     *
     * @return byte数组
     */
    public static byte[] bitmapToByteArray(Bitmap mBitmap) {
        ByteArrayOutputStream baos = null;
        byte[] mreturn = null;
        // A null bitmap yields a null array; otherwise the result is lossless PNG bytes.
        if (mBitmap != null) {
            baos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            mreturn = baos.toByteArray();
        }
        return mreturn;
    }

    /**
     * 图片圆角化
     *
     * @param originalBitmap 原始图片
     * @param roundValue
     *            圆角级别
     * @return 位图
     */
    public static Bitmap toRoundedCorners(Bitmap originalBitmap, float roundValue) {
        // 获取图片的宽和高
        int width = originalBitmap.getWidth();
        // roundValue is the corner radius in pixels, used for both the x and y radius.
        int height = originalBitmap.getHeight();

        // 创建结果图片
        Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建画布
        Canvas canvas = new Canvas(roundBitmap);
        // 创建画笔
        Paint paint = new Paint();
        // 创建矩形区域
        Rect rect = new Rect(0, 0, width, height);
        // 创建矩形区域图形对象
        RectF rectF = new RectF(rect);
        // 抗锯齿
        paint.setAntiAlias(true);
        // 覆盖画布颜色
        canvas.drawARGB(0, 0, 0, 0);
        // 设置画笔绘制颜色
        paint.setColor(0xff424242);
        // 根据图形绘制画笔
        canvas.drawRoundRect(rectF, roundValue, roundValue, paint);
        // 设置画笔绘制模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 设置画笔图形源
        canvas.drawBitmap(originalBitmap, rect, rect, paint);
        // 返回结果图片
        return roundBitmap;
    }

    /**
     * 检测SD卡
     *
     * @return boolean
     */
    public static boolean isExternalStorageMounted() {
        // MEDIA_MOUNTED means the storage is mounted with read and write access.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断视图指定图片文件类型是否存在
     *
     * @param imagesDir 目标文件夹
     * @param fileName   目标文件名(不要后缀名)
     *
     * @return boolean
     */
    public static boolean hasFile(String imagesDir, String fileName) {
        boolean have = false;
        if (isExternalStorageMounted()) {
            if (new File(imagesDir).exists()) {
                File[] imagesFile = new File(imagesDir).listFiles();
                for (int i = 0; i < imagesFile.length; i++) {
                    // Compares the name up to the first dot, so "a.png" and "a.b.jpg" both match
                    // "a"; the loop keeps going after a match, and the result is true if any file
                    // matches.
                    if (imagesFile[i].getName().split("\\.")[0].equals(fileName)) {
                        have = true;
                    }
                }
            }
        }
        return have;
    }

    /**
     * 缩放图片
     *
     * @param src       src
     * @param newWidth  newWidth
     * @param newHeight newHeight
     *
     * @return 位图
     */
    public static Bitmap scaleBitmap(Bitmap src, final int newWidth, final int newHeight) {

        final int srcWidth = src.getWidth();
        final int srcHeight = src.getHeight();
        // Multiplying by 1f forces float division; for example, 200 to 100 pixels gives 0.5 rather
        // than 0.
        final float widthScale = 1f * newWidth / srcWidth;
        final float heightScale = 1f * newHeight / srcHeight;

        Matrix m = new Matrix();
        m.postScale(widthScale, heightScale);
        // The filter flag makes scaling bilinear, giving smoother output than nearest-neighbour.
        return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, m, true);
    }

    /**
     * 缩放图片
     *
     * @param drawable  图片
     * @param newWidth  newWidth
     * @param newHeight newHeight
     *
     * @return Drawable
     */
    public static Drawable scaleDrawable(Drawable drawable, final int newWidth, final int newHeight) {

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap mBitmap = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // Uses the same intrinsic size that drawableToBitmap drew at, so the scale maps the whole
        // image to newWidth x newHeight.
        float scaleX = ((float) newWidth) / w;
        float scaleY = ((float) newHeight) / h;
        matrix.postScale(scaleX, scaleY);

        Bitmap result = Bitmap.createBitmap(mBitmap, 0, 0, w, h, matrix, true);
        return new BitmapDrawable(result);
    }

    /**
     * 将视图转换成图片
     *
     * @param v      视图
     * @param width  图片宽度
     * @param height 图片高度
     *
     * @return 位图
     */
    public static Bitmap viewToBitmap(View v, int width, int height) {
        v.setDrawingCacheEnabled(true);
        // 这个是设置允许视图产生绘图缓存，注意这个是重点
        v.setDrawingCacheBackgroundColor(0x000000);

        // EXACTLY specs force the view to width x height regardless of its own layout params;
        // without measure and layout, a view that is not attached has no size to draw.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap != null) {
            // Copies the top-left width x height region before the cache is destroyed, so the
            // returned bitmap comes from this copy.
            Bitmap bitmap = Bitmap.createBitmap(cacheBitmap, 0, 0, width, height);
            v.destroyDrawingCache();
            return bitmap;
        } else {
            return null;
        }

    }

    /**
     * 保存图片(指定文件名)
     *
     * @param context  视图上下文
     * @param bitName  图片名,不要后缀名
     * @param dirName  目录名
     * @param mBitmap  图片
     * @param quality
     *            保存图片质量
     *
     * @return 图片文件
     */
    public static File saveBitmapToDir(Context context, String bitName, String dirName, Bitmap mBitmap, int quality) {
        if (mBitmap == null) {
            return null;
        }

        // The folder is SAVE_DIR + dirName + "/" with no separator added, so SAVE_DIR must end
        // with one; mkdir creates only the last level.
        final String imagesDir = AppConfig.SAVE_DIR;
        if (TextUtils.isEmpty(imagesDir)) {
            return null;
        }
        File dir = new File(imagesDir + dirName + "/");
        // 如果文件夹不存在,创建文件夹
        if (!dir.exists())
            dir.mkdir();

        File f = new File(imagesDir + dirName + "/", bitName + ".png");

        try {
            // createNewFile returns false if the file already exists; the stream opened with
            // append false then overwrites it.
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f, false);
            mBitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut);
            fOut.flush();
            fOut.close();
            // The media-scan broadcast lets gallery apps index the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
            return f;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存图片至kuXue图片文件夹
     *
     * @param context  视图上下文
     * @param bitName  图片名,不要后缀名
     * @param mBitmap  图片
     * @param quality
     *            保存图片质量
     */
    @Nullable
    public static void saveKuXueBitmap(Context context, String bitName, Bitmap mBitmap, int quality) {
        // 图片为null,结束方法
        if (mBitmap == null)
            return;

        final String imagesDir = AppConfig.SAVE_DIR;
        String filePath = imagesDir + "kuXue/" + bitName + ".png";
        if (TextUtils.isEmpty(filePath))
            return;

        File f = new File(filePath);
        // mkdirs creates every missing parent folder.
        f.getParentFile().mkdirs();

        try {
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f, false);
            // JPEG encoding, so quality (0 to 100) sets the compression level.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
            fOut.flush();
            fOut.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络图片并保存至kuXue图片文件夹
     *
     * @param context  视图上下文
     * @param bitName  图片名
     * @param imgUrl   图片连接地址
     * @param quality
     *            保存图片质量
     */
    @Nullable
    public static void loadAndSaveBitmap(final Context context, final String bitName, String imgUrl, final int quality) {
        // Once the loader delivers a bitmap, it is saved as PNG under SAVE_DIR + "kuXue/", so
        // quality has no effect; a null bitmap saves nothing.
        ImageLoaderManager.getInstance().loadBitmapCallback(context, imgUrl, new ImageLoadListener.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    saveBitmapToDir(context, bitName, "kuXue", bitmap, quality);
                }
            }
        });
    }

    /**
     * 保存图片到手机磁盘
     *
     * @param bitmap   源图片
     * @param path     路径
     * @param fileName 文件名
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path, String fileName) {
        final int quality = 100;

        if (isExternalStorageMounted()) {
            // 创建根目录
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // 创建文件
            File file = new File(path, fileName + ".png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // flush runs only when compress reports success; a null bitmap leaves an empty
                // file.
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos)) {
                    fos.flush();
                }
            } catch (FileNotFoundException e) {
                // On failure the partly written file is removed; fos is closed in finally on every
                // path.
                file.delete();
                e.printStackTrace();
            } catch (IOException e) {
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除指定目录下的所有文件
     *
     * @param imagesDir 根目录
     */
    public static void deleteAllFiles(String imagesDir) {
        if (isExternalStorageMounted()) {
            // Deletes only direct entries; File.delete fails on non-empty subfolders, and
            // listFiles returns null when the folder is missing.
            File[] imagesFile = new File(imagesDir).listFiles();
            if (imagesFile == null)
                return;
            for (int i = 0; i < imagesFile.length; i++) {
                imagesFile[i].delete();
            }
        }
    }

    /**
     * 删除指定目录下的指定文件
     *
     * @param imagesDir 根目录
     * @param fileName 文件名
     */
    public static void deleteFilesNamed(String imagesDir, String fileName) {
        if (isExternalStorageMounted()) {
            File[] imagesFile = new File(imagesDir).listFiles();
            if (imagesFile == null)
                return;
            for (int i = 0; i < imagesFile.length; i++) {
                // Uses the same before-the-first-dot rule as hasFile, so "a.png" and "a.jpg" are
                // both deleted for "a".
                if (imagesFile[i].getName().split("\\.")[0].equals(fileName)) {
                    imagesFile[i].delete();
                }
            }
        }
    }
}
