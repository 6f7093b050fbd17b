/*
 * Lets one vertical drag move the header and then the current page's list. The header is moved by
 * scrolling this layout itself, between 0 and the header's measured height. onMeasure records that
 * height in maxY and makes the layout tall enough for the content to fill the view once the header
 * is gone, and scrollTo clamps every scroll to that range. dispatchTouchEvent decides on each move
 * whether the header should move. It passes the gesture between itself and its children by sending
 * them a synthetic cancel or down. Pages register their list through getHelper(), so a downward
 * drag waits until that list is at its top.
 */
package com.calronix.fanyong.view.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header: dragging up first scrolls the header away, then the
 * current page's list scrolls; dragging down scrolls the list back to its top before the header returns.
 */
public class ScrollableLayout extends LinearLayout {

    /**
     * Pages set their scrollable list here through getHelper(). isTop() then gates the downward
     * header move.
     */
    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    /**
     * The header's measured height from the last onMeasure. It stays 0 before the first measure,
     * so scrollTo clamps every scroll to 0 until then.
     */
    private int maxY;
    private float downX;
    private float downY;
    /**
     * The y of the previous event, which gives the per-move dy. It is reset to downY on each down.
     */
    private float lastY;
    /**
     * Set once the drag has gone past the touch slop and is more vertical than horizontal. It
     * stays set until the next down.
     */
    private boolean verticalDrag;
    /**
     * True while this layout moves the header and the children have been sent a cancel.
     */
    private boolean consuming;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    /**
     * True when the header is fully shown and the current list is at its top.
     */
    public boolean canPullToRefresh() {
        return getScrollY() == 0 && helper.isTop();
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // Measured with an unspecified height, so the header takes its full natural height,
            // whatever limit the parent gives.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = header.getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // the content below the header fills the whole height once the header is scrolled away
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Example with maxY 300: scrollBy(0, 50) at 280 asks for 330 and stops at 300, and asking
        // for -20 stops at 0.
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                verticalDrag = false;
                consuming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: lastY 500 and y 480 give dy 20, so
                // the header scrolls 20 px further out of view.
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                // Uses the total travel since the down, not the per-move dy, so slow drags still
                // pass the slop.
                if (!verticalDrag && Math.abs(ev.getY() - downY) > touchSlop
                        && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    verticalDrag = true;
                }
                if (verticalDrag) {
                    int scrollY = getScrollY();
                    // Up drags move the header until it is fully hidden. Down drags move it only
                    // while it is partly hidden and the list can't scroll further up.
                    boolean moveHeader = (dy > 0 && scrollY < maxY) || (dy < 0 && scrollY > 0 && helper.isTop());
                    if (moveHeader) {
                        if (!consuming) {
                            consuming = true;
                            // The cancel is sent only once, when taking over, so the children drop
                            // their pressed state or their own scrolling.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        scrollBy(0, Math.round(dy));
                        // Returning here keeps this move from the children.
                        return true;
                    } else if (consuming) {
                        consuming = false;
                        // When the header can't move further, the children get a fresh down at the
                        // current point, so the list takes up the rest of the drag from here.
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The children were already cancelled, so swallowing the up keeps them from
                // reacting to the end of a gesture they no longer track.
                if (consuming) {
                    consuming = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
