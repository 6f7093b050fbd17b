/*
 * A title bar built by inflating a fixed layout into this LinearLayout, reading the ftv_ styled
 * attributes into fields, and then pushing those fields onto the child views in applyAttributes.
 * Tapping the left back area finishes the hosting Activity. Callers reach the centre text, the
 * right text, the right icon and the right area through getters for later changes.
 */
package com.calronix.fanyong.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calronix.fanyong.R;

public class FanYongTitleView extends LinearLayout {

    private String rightTitle;
    private String centerTitle;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private int centerTextColor;
    private int rightTextColor;
    private int centerTextSize;
    private int rightTextSize;
    private int backgroundColor;
    private boolean showCancel;
    private ImageView leftIv;
    private TextView centerText;
    private TextView rightText;
    private View backView;
    private View titleContainer;
    private TextView cancelText;
    private ImageView rightIv;
    private View rightView;

    public FanYongTitleView(Context context) {
        this(context, null);
    }

    public FanYongTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the layout must be inflated before findViewById, and the child views
     * must be found before applyAttributes, which dereferences them all.
     */
    public FanYongTitleView(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_titleview, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.FanYongTitleView);
        leftDrawable = typedArray.getDrawable(R.styleable.FanYongTitleView_ftv_leftDrawable);
        centerTitle = typedArray.getString(R.styleable.FanYongTitleView_ftv_centerTitle);
        rightTitle = typedArray.getString(R.styleable.FanYongTitleView_ftv_rightTitle);
        // getDimension returns pixels, so the 16sp default is converted up front; at a scaled
        // density of 2 it becomes 32px, and the int cast drops any fraction.
        centerTextSize = (int) typedArray.getDimension(R.styleable.FanYongTitleView_ftv_centerTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        rightTextSize = (int) typedArray.getDimension(R.styleable.FanYongTitleView_ftv_rightTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        centerTextColor = typedArray.getColor(R.styleable.FanYongTitleView_ftv_centerTextColor, getResources().getColor(R.color.color_black));
        rightTextColor = typedArray.getColor(R.styleable.FanYongTitleView_ftv_rightTextColor, getResources().getColor(R.color.color_black));
        backgroundColor = typedArray.getColor(R.styleable.FanYongTitleView_ftv_backgroundColor, getResources().getColor(R.color.color_white));
        rightDrawable = typedArray.getDrawable(R.styleable.FanYongTitleView_ftv_rightDrawable);
        showCancel = typedArray.getBoolean(R.styleable.FanYongTitleView_ftv_showCancel, false);
        typedArray.recycle();
        leftIv = findViewById(R.id.iv_left);
        centerText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        titleContainer = findViewById(R.id.title_container);
        backView = findViewById(R.id.left_back);
        rightIv = findViewById(R.id.iv_right);
        cancelText = findViewById(R.id.tv_cancel);
        rightView = findViewById(R.id.right_view);
        applyAttributes(context);
    }

    /**
     * Being public, this can be called again to reapply the stored field values, and each call
     * replaces the back listener.
     */
    public void applyAttributes(final Context context) {
        titleContainer.setBackgroundColor(backgroundColor);
        centerText.setTextColor(centerTextColor);
        rightText.setTextColor(rightTextColor);
        // The sizes are already in pixels, so they are set with COMPLEX_UNIT_PX to avoid scaling
        // them a second time as sp.
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        // Only the true case is handled; with showCancel false, the layout's own visibility for
        // the left icon and the cancel text stays untouched.
        if (showCancel) {
            leftIv.setVisibility(GONE);
            cancelText.setVisibility(VISIBLE);
        }
        // An absent or empty attribute leaves whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(centerTitle)) {
            centerText.setText(centerTitle);
        }
        if (!TextUtils.isEmpty(rightTitle)) {
            rightText.setText(rightTitle);
        }
        if (leftDrawable != null) {
            leftIv.setImageDrawable(leftDrawable);
        }
        if (rightDrawable != null) {
            rightIv.setImageDrawable(rightDrawable);
        }
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context gets finished, and any other context makes the tap do
                // nothing; the isFinishing check skips a second finish on repeated taps.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()){
                        activity.finish();
                    }
                }
            }
        });
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public ImageView getIvRight() {
        return rightIv;
    }

    public View getRightView() {
        return rightView;
    }

    public TextView getTvCenter() {
        return centerText;
    }

    public TextView getTvRight() {
        return rightText;
    }

    /**
     * Toggles the whole right area, not only the right icon returned by getIvRight.
     */
    public void setRightIvGone(boolean isGone) {
        if (isGone) {
            rightView.setVisibility(GONE);
        } else {
            rightView.setVisibility(VISIBLE);
        }
    }

    /**
     * Null or empty titles are ignored, so the title cannot be cleared here; use getTvCenter for
     * that.
     */
    public void setTitleTv(String title){
        if (!TextUtils.isEmpty(title)){
            centerText.setText(title);
        }
    }
}
