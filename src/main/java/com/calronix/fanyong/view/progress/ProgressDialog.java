/*
 * Builds a Dialog whose content is a rounded, translucent black box holding a progress view above
 * an optional line of text. setStyle swaps the progress view and adds the same message view back
 * under it. setMax and setProgress store values that a bar receives at once and the pie reads when
 * it redraws. Setters return this so calls chain, and show and dismiss act only when the showing
 * state calls for it.
 */
package com.calronix.fanyong.view.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calronix.fanyong.util.DensityUtil;

/**
 * A small dark progress box with a message: a spinner, or a pie / bar filled to progress / max.
 * Tapping outside or back closes it.
 */
public class ProgressDialog {

    public enum Style {
        SPIN_INDETERMINATE, PIE_DETERMINATE, BAR_DETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout box;
    private final TextView messageText;
    private View progressView;
    private Style style = Style.SPIN_INDETERMINATE;
    /**
     * Never below 1 after setMax, which keeps progress / max in the pie defined.
     */
    private int max = 100;
    /**
     * Kept between 0 and max by setProgress.
     */
    private int progress;

    private ProgressDialog(Context context) {
        this.context = context;
        // The dialog is created empty; setStyle fills the box before it becomes the content view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 16);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dp2px(context, 10));
        box.setBackgroundDrawable(background);
        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setGravity(Gravity.CENTER);
        // Hidden until a non-empty message is set.
        messageText.setVisibility(View.GONE);
        setStyle(Style.SPIN_INDETERMINATE);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            // The window's own background is made transparent, so only the rounded box shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }

    /**
     * Each call builds a new progress view in place of the old one. A bar starts from the stored
     * max and progress; the spinner has no use for them.
     */
    public ProgressDialog setStyle(Style style) {
        this.style = style;
        box.removeAllViews();
        // Spinner and pie are 48 dp square; the bar is 120 dp wide and wraps its height.
        int size = DensityUtil.dp2px(context, 48);
        if (style == Style.PIE_DETERMINATE) {
            // The pie is an inner class and reads this dialog's progress and max whenever it
            // draws.
            progressView = new PieView(context);
        } else if (style == Style.BAR_DETERMINATE) {
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(max);
            bar.setProgress(progress);
            progressView = bar;
            size = DensityUtil.dp2px(context, 120);
        } else {
            progressView = new ProgressBar(context);
        }
        box.addView(progressView, new LinearLayout.LayoutParams(size,
                style == Style.BAR_DETERMINATE ? LinearLayout.LayoutParams.WRAP_CONTENT : size));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dp2px(context, 8);
        // The message view is the same object each time, so its text and visibility survive a
        // change of style.
        box.addView(messageText, lp);
        return this;
    }

    public ProgressDialog setMessage(String message) {
        messageText.setText(message);
        // A null or empty message hides the line, so the box shrinks to the progress view alone.
        messageText.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public ProgressDialog setMax(int max) {
        // A max of 0 or less becomes 1; the stored progress is not changed here.
        this.max = max <= 0 ? 1 : max;
        if (progressView instanceof ProgressBar && style == Style.BAR_DETERMINATE) {
            ((ProgressBar) progressView).setMax(this.max);
        }
        // The redraw lets the pie pick up the new value; a bar has already updated itself.
        progressView.invalidate();
        return this;
    }

    public ProgressDialog setProgress(int progress) {
        // Clamped to the range 0 to max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        if (progressView instanceof ProgressBar && style == Style.BAR_DETERMINATE) {
            ((ProgressBar) progressView).setProgress(this.progress);
        }
        progressView.invalidate();
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public String getMessage() {
        return messageText.getText().toString();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public ProgressDialog show() {
        // Showing state is checked first, so repeated show or dismiss calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A white circle filled clockwise to progress / max. */
    private class PieView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();

        PieView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The ring's stroke is 2 dp, and its bounds are inset by one stroke width so the ring
            // lies inside the view.
            float stroke = DensityUtil.dp2px(getContext(), 2);
            bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawOval(bounds, paint);
            paint.setStyle(Paint.Style.FILL);
            // The pie sits two strokes inside the ring, leaving a gap between them.
            bounds.inset(stroke * 2, stroke * 2);
            // The sweep starts at -90 degrees, the top, and runs clockwise; progress 25 of 100
            // sweeps 360 * 25 / 100 = 90 degrees. Joining the arc to the centre makes it a wedge.
            canvas.drawArc(bounds, -90, 360f * progress / max, true, paint);
        }
    }
}
