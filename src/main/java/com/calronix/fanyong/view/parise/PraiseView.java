/*
 * Checkable image that swaps between two heart images by its checked state and adds state_checked
 * to its drawable state. Only toggle plays the pop animation; setChecked changes the image without
 * it.
 */
package com.calronix.fanyong.view.parise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.calronix.fanyong.R;

/**
 * The "like" heart of a video item: checked shows the red heart, with a small pop when it becomes checked.
 */
public class PraiseView extends ImageView implements Checkable {

    private boolean checked;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image is set at construction, so the unchecked heart shows before any call to
        // setChecked.
        update();
    }

    @Override
    public void setChecked(boolean checked) {
        // A call with the value it already has does nothing.
        if (this.checked != checked) {
            this.checked = checked;
            update();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
        // The pop runs only when toggle turns it on: it starts at 60% size and grows back to full
        // over 200 ms.
        if (checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    private void update() {
        setImageResource(checked ? R.mipmap.icon_praise_checked : R.mipmap.icon_praise_normal);
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for so that state_checked fits when merged in.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_checked});
        }
        return state;
    }
}
