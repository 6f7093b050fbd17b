package com.calronix.fanyong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills all the space it is given instead of keeping the video's aspect ratio.
 */
public class FullWindowVideoView extends VideoView {

    /**
     * Fills the whole space its parent gives it; the video's own aspect ratio plays no part in the
     * size.
     */
    public FullWindowVideoView(Context context) {
        super(context);
    }

    public FullWindowVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is skipped on purpose. getDefaultSize(0, spec) takes the spec size for
        // EXACTLY and AT_MOST and 0 for UNSPECIFIED, so the video stretches to fit, and a view
        // measured unbounded (for example inside a scroll view) comes out 0 in that direction.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
