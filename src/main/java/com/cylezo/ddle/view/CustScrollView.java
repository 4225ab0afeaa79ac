/*
 * ScrollView that hands an upward drag to its parent when the content is already scrolled to the
 * bottom. ACTION_DOWN records the raw Y and the bottom state. A move of more than 2 px up from
 * there lets the parent intercept, and later moves return false until the next ACTION_DOWN.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 滑到底部后上滑时把触摸事件交给父控件处理的scrollview
 */
public class CustScrollView extends ScrollView {
	/**
	 * True when the content is scrolled to the bottom.
	 */
	boolean atBottom = true;// 标志是否滑到底部

	float downY = 0;
	boolean interceptable = true;

	/**
	 * Total content height, taken from computeVerticalScrollRange on the first scroll and then
	 * kept. It stays -1 until that first scroll, so before any scroll atBottom is false.
	 */
	int scrollRange = -1;

	public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustScrollView(Context context) {
		this(context, null);
	}

	public CustScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handle = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 如果按下的话，记下位置
			downY = ev.getRawY();
			Log.e("s", ev.getRawY() + " ACTION_DOWN");
			interceptable = true;
			// Example: a range of 1000, a height of 400 and a scrollY of 598 give 998 >= 998, so
			// the drag counts as starting at the bottom.
			atBottom = scrollRange > 0 && getScrollY() + getMeasuredHeight() >= scrollRange - 2 ? true : false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			Log.e("s", ev.getRawY() + " ACTION_MOVE");
			if (!interceptable) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return handle;
			}
			if (atBottom) {
				if (downY - ev.getRawY() > 2) {
					Log.e("s", downY - ev.getRawY() + " =---==--===-=");
					interceptable = false;
					getParent().requestDisallowInterceptTouchEvent(false);
					return handle;
				}
			}
		}
		getParent().requestDisallowInterceptTouchEvent(interceptable);
		handle = super.dispatchTouchEvent(ev);
		return handle;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (scrollRange < 0) {
			scrollRange = computeVerticalScrollRange();
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
