package com.calronix.fanyong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * A search box that is only tapped (not typed in) and whose hint rolls through suggested words.
 */
public class HintScrollEditText extends EditText {

    private String hintString = "";

    public HintScrollEditText(Context context) {
        this(context, null);
    }

    public HintScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not focusable, so a tap never opens the keyboard and can be handled as a click.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCursorVisible(false);
        setSingleLine();
    }

    /**
     * The hint shown when there is no word to show.
     */
    public void setHintString(String hintString) {
        this.hintString = hintString == null ? "" : hintString;
        setHint(this.hintString);
    }

    /**
     * Rolls the hint to the word (or back to the hint string when the word is empty).
     */
    public void showHint(String word) {
        setHint(TextUtils.isEmpty(word) ? hintString : word);
        // Slides the hint up from half the height. Before layout the height is 0, so nothing
        // moves.
        TranslateAnimation roll = new TranslateAnimation(0, 0, getHeight() / 2f, 0);
        roll.setDuration(300);
        startAnimation(roll);
    }
}
