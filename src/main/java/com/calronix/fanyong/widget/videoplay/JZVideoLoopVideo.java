/*
 * Video player view that loops: when playback completes on its own, it runs the normal completion
 * handling and then starts the same video again.
 */
package com.calronix.fanyong.widget.videoplay;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class JZVideoLoopVideo extends JzvdStd {

    public JZVideoLoopVideo(Context context) {
        super(context);
    }

    public JZVideoLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        startVideo();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
    }
}
