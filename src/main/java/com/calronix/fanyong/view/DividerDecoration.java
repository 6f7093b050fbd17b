package com.calronix.fanyong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given size and colour after each list item: below it in a vertical list, to its right in a
 * horizontal one. The callers pass 0 for both kinds of list, so the list's own layout manager decides.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerDecoration(Context context, int orientation, int sizePx, int colorInt) {
        this.size = sizePx;
        paint.setColor(colorInt);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // A horizontal GridLayoutManager also counts, since it extends LinearLayoutManager. Any
        // other layout manager is treated as vertical.
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (horizontal(parent)) {
            // Space is reserved after every item, the last one included.
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal(parent)) {
                // Drawn just past the child's margin, inside the space that getItemOffsets
                // reserved.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            }
        }
    }
}
