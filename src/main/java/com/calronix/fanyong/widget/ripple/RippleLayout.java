/*
 * Draws a filled circle that grows from a given point until it covers the view, then paints the
 * whole view in one color; collapsing runs the reverse and hides the view. Both directions use one
 * ObjectAnimator that drives the public setRadius, setCenterX and setCenterY setters by property
 * name, so renaming those setters breaks the animation. The idle flag is false while an animation
 * runs and is set back by the end callbacks, which also notify the listener.
 */
package com.calronix.fanyong.widget.ripple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class RippleLayout extends View {

    public interface OnStateChangedListener {
        void onHidden();

        void onShown();
    }

    private static final int DEFAULT_DURATION = 400;

    /**
     * Point remembered by expand and reused by collapse; collapseAt does not change it.
     */
    private Point center;
    private Paint paint;
    private ObjectAnimator animator;

    private int duration = DEFAULT_DURATION;
    private int centerX = -1;
    private int centerY = -1;
    private int radius;
    private boolean idle = true;//idle is true if the animator is not running
    private boolean fillBackground = false;//fillBackground is true if the background is filled

    public OnStateChangedListener listener;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    //返回view对角线长度的一半
    private double getMaxRadius() {
        return Math.sqrt(getHeight() * getHeight() + getWidth() * getWidth()) / 2;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    private void onHideFinished() {
        fillBackground = false;
        idle = true;
        // GONE also takes the view out of layout until it is made visible again.
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onHidden();
        }
    }

    private void onShowFinished() {
        // From here onDraw fills the full rectangle instead of the circle.
        fillBackground = true;
        idle = true;
        invalidate();
        if (listener != null) {
            listener.onShown();
        }
    }

    public boolean isIdle() {
        return idle;
    }

    /**
     * 展开完成后填满整个view，否则绘制圆形
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (fillBackground) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } else {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    /**
     * Changes only the ripple paint, not the View background, and does not invalidate, so the new
     * color shows on the next draw.
     */
    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
        invalidate();
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    //The view expands from its center center.x,center.y
    public void expand(Point center) {
        this.center = center;
        startExpand(center.x, center.y);
    }

    //The view expands from the location x,y
    private void startExpand(int x, int y) {
        idle = false;
        fillBackground = false;

        centerX = x;
        centerY = y;

        // Width and height are read now, so the view must already be laid out; at size 0 the
        // radius stays 0. The circle grows while its center slides from (x, y) to the view center.
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofInt("radius", 0, (int) getMaxRadius()),
                PropertyValuesHolder.ofInt("centerX", x, getWidth() / 2),
                PropertyValuesHolder.ofInt("centerY", y, getHeight() / 2));
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onShowFinished();
            }
        });
        animator.start();
    }

    public boolean hasCenter() {
        return center != null;
    }

    public void collapse() {
        // Without an earlier expand there is no point to collapse to, so nothing happens.
        if (hasCenter()) {
            startCollapse(center.x, center.y);
        }
    }

    public void collapseAt(Point center) {
        startCollapse(center.x, center.y);
    }

    //The view collapses to the location x,y
    private void startCollapse(int x, int y) {
        if (animator != null) {// 展开动画未结束时先取消它，不再执行它的结束回调
            animator.removeAllListeners();
            animator.cancel();
        }
        idle = false;
        fillBackground = false;

        centerX = x;
        centerY = y;
        // Radius runs from the half diagonal back to 0 while the center moves from the view center
        // to (x, y), mirroring startExpand.
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofInt("radius", (int) getMaxRadius(), 0),
                PropertyValuesHolder.ofInt("centerX", getWidth() / 2, x),
                PropertyValuesHolder.ofInt("centerY", getHeight() / 2, y));
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onHideFinished();
            }
        });
        animator.start();
    }

}
