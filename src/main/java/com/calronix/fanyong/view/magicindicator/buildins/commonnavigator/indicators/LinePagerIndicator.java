/*
 * Draws a filled, optionally rounded bar along the bottom of its own view, under the selected
 * title. While the pager scrolls, both ends move from the current title towards the next in
 * proportion to positionOffset; a selection puts the bar back on one title. Title bounds are read
 * at each draw from the list given to onPositionDataProvide, so this view must share its
 * coordinates with the titles.
 */
package com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calronix.fanyong.view.magicindicator.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A line under the selected title that follows the pager while it scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line as wide as the title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    /**
     * Starts at 3 dp; a roundRadius of 0 gives square corners.
     */
    private float lineHeight;
    private float roundRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<View> titleViews = new ArrayList<>();
    private int position;
    /**
     * Fraction, from 0 to 1, of the way from page position towards the next page, as the pager
     * reports it.
     */
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = ScreenUtils.dip2px(context, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until titles have been provided.
        if (titleViews.isEmpty()) {
            return;
        }
        // position is clamped into the title range and next stops at the last title, so no index
        // falls outside the list.
        int current = Math.min(Math.max(position, 0), titleViews.size() - 1);
        int next = Math.min(current + 1, titleViews.size() - 1);
        // With the current title at 0 to 100, the next at 100 to 300 and an offset of 0.5: left =
        // 0 + 100 * 0.5 = 50, right = 100 + 200 * 0.5 = 200.
        float left = left(titleViews.get(current)) + (left(titleViews.get(next)) - left(titleViews.get(current))) * positionOffset;
        float right = right(titleViews.get(current)) + (right(titleViews.get(next)) - right(titleViews.get(current))) * positionOffset;
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float left(View title) {
        // The line is centred on its title: its left end sits half the spare width in from the
        // title's left edge.
        return title.getLeft() + (title.getWidth() - contentWidth(title)) / 2f;
    }

    private float right(View title) {
        return title.getLeft() + (title.getWidth() + contentWidth(title)) / 2f;
    }

    private float contentWidth(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            // The full text is measured and capped at the view's width, so a text too long for its
            // title cannot widen the line beyond that title.
            return Math.min(title.getWidth(), text.getPaint().measureText(text.getText().toString()));
        }
        // Match-edge mode, and any title that is not a TextView, use the whole title width.
        return title.getWidth();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // A selection drops the offset, so the line rests on exactly one title until scrolling
        // starts again.
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // The list is kept by reference, so titles added to it later are drawn too.
        this.titleViews = titleViews;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /** The line colour (the first colour given). */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            // A null or empty call leaves the current colour unchanged.
            paint.setColor(colors[0]);
            invalidate();
        }
    }
}
