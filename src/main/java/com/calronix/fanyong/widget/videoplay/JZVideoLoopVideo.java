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
    public void j() {
        super.j();
        A();
    }

    @Override
    public void a(int progress, long position, long duration) {
        super.a(progress, position, duration);
    }
}
