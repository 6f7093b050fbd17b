/*
 * A pull-to-refresh header for the in.srain PtrFrameLayout. The frame calls the PtrUIHandler
 * callbacks as a pull moves through reset, prepare, refresh and complete, and each callback sets
 * the arrow, the spinner and the status text. onUIPositionChange adds text updates when the header
 * crosses the refresh offset during a touch. The view itself stays transparent, and colours go on
 * the inner root layout.
 */
package com.calronix.fanyong.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calronix.fanyong.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyPtrRefresherHeadView extends FrameLayout implements PtrUIHandler {
    private ImageView arrowIv;
    private TextView statusText;
    private ProgressBar loadingBar;
    private int offsetBase;
    private String pullText = "下拉刷新";
    private String releaseText = "释放刷新";
    private String refreshingText = "正在刷新";
    private String completeText = "刷新完成";
    private LinearLayout rootLayout;

    public MyPtrRefresherHeadView(Context context) {
        this(context, null);
    }

    public MyPtrRefresherHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPtrRefresherHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The outer frame gets a transparent colour; setColorsInt and setDrawableAndTextColor
        // colour the inflated root layout instead.
        setBackgroundColor(getContext().getResources().getColor(R.color.color_00000000));
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_hzheader2, this);
        rootLayout = view.findViewById(R.id.root);
        arrowIv = view.findViewById(R.id.iv_arrow);
        statusText = view.findViewById(R.id.tv);
        loadingBar = view.findViewById(R.id.iv_loading);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The arrow is hidden here and in onUIRefreshBegin and shown only in onUIRefreshComplete,
        // so image swaps in between change what it will show later, not what is visible now.
        arrowIv.setVisibility(View.GONE);
        arrowIv.setImageResource(R.mipmap.icon_jian_tou_buttom);
        loadingBar.setVisibility(View.GONE);
        statusText.setText(pullText);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // In pull-to-refresh mode the prepare step shows the release text with the up arrow; in
        // any other mode it shows the pull text.
        if(frame.isPullToRefresh()){
            statusText.setText(releaseText);
            arrowIv.setImageResource(R.mipmap.icon_jian_tou_top);
        }else{
            statusText.setText(pullText);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        loadingBar.setVisibility(View.VISIBLE);
        arrowIv.setVisibility(View.GONE);
        arrowIv.setImageResource(R.mipmap.icon_jian_tou_top);
        statusText.setText(refreshingText);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        arrowIv.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        statusText.setText(completeText);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Both branches fire only on the move where the position crosses the offset, not on every
        // move.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2: the header is being pulled, before refreshing starts
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
               showPullHint(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showReleaseHint(frame);
            }
        }
    }

    private void showPullHint(PtrFrameLayout frame) {
        statusText.setVisibility(View.VISIBLE);
        if(frame.isPullToRefresh()){
            statusText.setText(releaseText);
            arrowIv.setImageResource(R.mipmap.icon_jian_tou_top);
        }else{
            statusText.setText(pullText);
        }
    }
    /**
     * Acts only outside pull-to-refresh mode; in that mode onUIRefreshPrepare has already set the
     * release text and the up arrow.
     */
    private void showReleaseHint(PtrFrameLayout frame) {
        if(!frame.isPullToRefresh()){
            statusText.setVisibility(View.VISIBLE);
            arrowIv.setImageResource(R.mipmap.icon_jian_tou_top);
            statusText.setText(releaseText);
        }
    }

    /**
     * Wraps the int colour in a ColorDrawable for the root layout's background, and colours only
     * the status text.
     */
    public void setColorsInt(int colorDrawable, int textColor) {
        rootLayout.setBackgroundDrawable(new ColorDrawable(colorDrawable));
        statusText.setTextColor(textColor);
    }

    public void setDrawableAndTextColor(Drawable colorDrawable, int textColor) {
        rootLayout.setBackgroundDrawable(colorDrawable);
        statusText.setTextColor(textColor);
    }


}
