/*
 * Draws its drawable clipped to a circle or a rounded rectangle, with an optional border. It turns
 * the drawable into a bitmap, wraps it in a clamped BitmapShader scaled to the view, and paints a
 * circle or round rect with that shader instead of using ImageView's own drawing. onMeasure makes
 * circle views square, onSizeChanged builds the rects for the round shape, and onDraw rebuilds the
 * shader on every pass.
 */
package com.calronix.fanyong.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.calronix.fanyong.R;

/**
 * 此类圆角和圆形imageview
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    /** borderRadius的默认尺寸 */
    private static final int DEFAULT_BORDER_RADIUS = 10;
    /** 圆形类型*/
    public static final int TYPE_CIRCLE = 0;
    /** 圆角类型*/
    public static final int TYPE_ROUND = 1;
    /**最终在View上显示的RectF*/
    private RectF imageRect;
    private Matrix shaderMatrix = new Matrix();
    private Paint imagePaint = new Paint();
    private BitmapShader shader;
    /** 圆角图片的半径 */
    private int borderRadius;
    /** 默认宽高的尺寸*/
    private int defaultSize;
    /** 绘制边框的RectF，只在有边框的圆角图片里使用*/
    private RectF borderRect;
    /** 边框的paint*/
    private Paint borderPaint;
    /** 边框宽度*/
    private int borderWidth;
    /** imageview的类型，默认为圆形*/
    private int shapeType;
    /** 圆形图片的半径*/
    private int radius;
    /** 圆形图片的直径*/
    private int diameter;

    /**
     * 构造函数
     **/
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imagePaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        //将dp转化px
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The fallback of 10 is taken as pixels, not dp, unlike the value passed to
        // setBorderRadius; riv_isCircle defaults to true, so views are circles unless it is set to
        // false.
        borderRadius = (int) typedArray.getDimension(R.styleable.RoundImageView_riv_borderRadius,
                DEFAULT_BORDER_RADIUS);
        shapeType = typedArray.getBoolean(R.styleable.RoundImageView_riv_isCircle,
                true) ? TYPE_CIRCLE : TYPE_ROUND;
        borderWidth = (int) typedArray.getDimension(R.styleable.RoundImageView_riv_borderWidth, 0);
        // A missing border colour gives 0, which is fully transparent, so a border width alone
        // draws nothing visible.
        borderPaint.setColor(typedArray.getColor(R.styleable.RoundImageView_riv_borderColor, 0));
        typedArray.recycle(); //注意回收
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);
        //初始化BitmapShader，传入bitmap对象
        shader = new
                BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Circle example: a diameter of 150 and a 300x400 bitmap give 150/300 = 0.5, so the
        // shorter side just fills the circle.
        float scale = 1.0f;
        if (shapeType == TYPE_CIRCLE) {
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = diameter * 1.0f / bSize;
        } else if (shapeType == TYPE_ROUND) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // Round example: a 200x100 view and a 100x100 bitmap give max(2, 1) = 2, a 200x200
                // image that covers the view; the matrix has no translation, so the image is
                // anchored at the top-left and the overflow is cut off.
                scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                        getHeight()
                                * 1.0f / bitmap.getHeight());
            }

        }
        shaderMatrix.setScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);//再设置全部的局部矩阵
        imagePaint.setShader(shader);
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int height;
        int size = MeasureSpec.getSize(measureSpec);
        // Any size offered, even an AT_MOST cap, is taken in full; only UNSPECIFIED falls back to
        // defaultSize, which stays 0 until onDraw first sets it.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            height = size;
        } else {
            height = defaultSize;
        }
        return height;
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int width;

        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            width = size;
        } else {
            width = defaultSize;
        }

        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        //取宽和高中最小值作为默认尺寸
        defaultSize = canvas.getWidth() < canvas.getHeight() ? canvas.getWidth() : canvas.getHeight();

        //每次Draw即画在canvas时都要更新shader（获取bitmap写入shader的过程）
        updateShader();
        // Round shapes draw into the rects from onSizeChanged; the border is painted first as a
        // full round rect, so the inset image covers its middle.
        if (shapeType == TYPE_ROUND) {
            if (borderWidth > 0) {
                //绘制边框
                canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
            }
            canvas.drawRoundRect(imageRect, borderRadius, borderRadius, imagePaint);
        } else {
            if (borderWidth > 0) {
                //画边框
                int borderX = (diameter - borderWidth * 2) / 2;
                canvas.drawCircle(borderX + borderWidth, borderX + borderWidth, (diameter -
                        borderWidth * 2) / 2 + borderWidth, borderPaint);
                //画内部图片
                canvas.drawCircle(borderX + borderWidth, borderX + borderWidth, (diameter -
                        borderWidth * 2) / 2, imagePaint);
            } else {
                canvas.drawCircle(radius, radius, radius, imagePaint);
            }

        }

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == TYPE_CIRCLE) {
            // Only circles are forced square, and the smaller side wins: 200 wide by at most 150
            // tall gives diameter 150 and radius 75.
            diameter = Math.min(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
            radius = diameter / 2;
            setMeasuredDimension(diameter, diameter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderWidth > 0) {
            //有边框的时候避免边框出屏
            int halfBorderWidth = borderWidth;
            borderRect = new RectF(0, 0, w, h);
            imageRect = new RectF(halfBorderWidth, halfBorderWidth, w - halfBorderWidth, h - halfBorderWidth);

        } else {
            imageRect = new RectF(0, 0, w, h);
        }
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        // Takes dp: at density 2, setBorderRadius(8) stores 16px, and the view redraws only if
        // that differs from the current radius.
        int px = dpToPx(borderRadius);
        if (this.borderRadius != px) {
            this.borderRadius = px;
            invalidate();
        }
    }


    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = dpToPx(borderWidth);
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());// 尺寸不变时也要更新边框和图片的RectF
        requestLayout();
        invalidate();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Centring and fitting modes become FIT_XY, while MATRIX and FIT_XY pass through
        // unchanged. onDraw never calls super, so the shader, not the scale type, decides where
        // the image lands.
        switch (scaleType) {
            case CENTER:
            case CENTER_CROP:
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
                scaleType = ScaleType.FIT_XY;
                break;
            default:
                break;
        }
        super.setScaleType(scaleType);
        invalidate();
    }


    /**
     * Values other than TYPE_ROUND and TYPE_CIRCLE fall back to circle; requestLayout is needed
     * because only circles are measured square.
     */
    public void setType(int type) {
        if (shapeType != type) {
            shapeType = type;
            if (shapeType != TYPE_ROUND && shapeType != TYPE_CIRCLE) {
                shapeType = TYPE_CIRCLE;
            }
            requestLayout();
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // 颜色等没有固有尺寸的drawable按view的尺寸绘制
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }
}
