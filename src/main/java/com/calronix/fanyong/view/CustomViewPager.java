/*
 * Wraps ViewPager so swiping can be switched off: canScroll starts false, and while it is false,
 * touches are never intercepted from child views and never turn pages.
 */
package com.calronix.fanyong.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private boolean canScroll;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (canScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (canScroll) {
			return super.onTouchEvent(ev);
		} else {
			// Consuming the event keeps it away from ViewPager's paging logic.
			return true;
		}
	}

	public void setIsCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

}
