/*
 * Draws a grey full ring and, over it, a rounded arc that starts at twelve o'clock and sweeps
 * clockwise by progress / max of 360 degrees, with text centred in the view. Setters store values
 * or stroke widths and call invalidate so onDraw picks them up. The centre text comes from the
 * adapter when one is set, otherwise from a whole-number percentage.
 */
package com.calronix.fanyong.widget.progress.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calronix.fanyong.util.DensityUtil;

/**
 * A ring filled clockwise to progress / max, with a text in the middle.
 */
public class CircularProgressIndicator extends View {

    /**
     * Defaults to 100, so setting progress alone reads as a percentage.
     */
    private double maxProgress = 100;
    private double progress;
    private ProgressTextAdapter progressTextAdapter;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public interface ProgressTextAdapter {
        String formatText(double currentProgress);
    }

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(0xFFE5E5E5);
        backgroundPaint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFB22222);
        progressPaint.setStrokeWidth(DensityUtil.dp2px(context, 4));
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dp2px(context, 12));
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    /**
     * Sets value and maximum together, with one redraw, so the ring never shows a new value
     * against an old maximum.
     */
    public void setProgress(double current, double max) {
        this.progress = current;
        this.maxProgress = max;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgressTextAdapter(ProgressTextAdapter progressTextAdapter) {
        this.progressTextAdapter = progressTextAdapter;
        invalidate();
    }

    public void setProgressBackgroundStrokeWidthDp(int widthDp) {
        backgroundPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), widthDp));
        invalidate();
    }

    public void setProgressStrokeWidthDp(int widthDp) {
        progressPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), widthDp));
        invalidate();
    }

    /** The text shown in the middle. */
    public String getProgressText() {
        // Without an adapter the percentage is truncated, not clamped. For example, 37.5 of 150
        // gives "25%", 150 of 100 gives "150%" while the arc stays full, and a maximum of 0 or
        // below gives "0%".
        return progressTextAdapter != null ? progressTextAdapter.formatText(progress) : (int) (maxProgress <= 0 ? 0 : progress * 100 / maxProgress) + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the wider stroke is inset so neither stroke is clipped at the view edge.
        float inset = Math.max(backgroundPaint.getStrokeWidth(), progressPaint.getStrokeWidth()) / 2;
        // The ring is a square of the smaller side, centred in the view. For a 200 × 100 px view
        // with a 6 px inset, it spans 56 to 144 horizontally and 6 to 94 vertically.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        ring.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(ring, backgroundPaint);
        // The fraction is clamped to 0..1, so negative progress draws no arc and overflow draws
        // one full circle.
        double fraction = maxProgress <= 0 ? 0 : Math.max(0, Math.min(1, progress / maxProgress));
        canvas.drawArc(ring, -90, (float) (360 * fraction), false, progressPaint);
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down enough to centre the glyphs vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getProgressText(), getWidth() / 2f, y, textPaint);
    }
}
