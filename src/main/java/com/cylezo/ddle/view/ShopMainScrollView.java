/*
 * A scroll view that sees every touch from its intercept hook without ever taking the gesture, so
 * children still receive all events; it scrolls itself by feeding those events to ScrollView's own
 * handler. Once the finger has moved down while the view is within 5 px of the top, canList
 * switches on and the view stops scrolling itself, leaving the pull to a child list; moving up
 * switches it off. Scroll changes are passed to an optional listener.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ShopMainScrollView extends ScrollView {

	public ScrollingListener scrollingListener;
	float downX = 0;
	float downY = 0;
	float currentY = 0;
	private boolean canList = false;
	private boolean canGrid = true;
	private boolean atTop = true;

	public ShopMainScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShopMainScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		// Returning true keeps the rest of each gesture coming here.
		return true;
	}

	public void setScrollingListener(ScrollingListener scrollingListener) {
		this.scrollingListener = scrollingListener;
	}

	public void setListCan(boolean canList) {
		this.canList = canList;
	}

	public void setGridCan(boolean canGrid) {
		this.canGrid = canGrid;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		if (scrollingListener != null) {
			scrollingListener.onScrollChanged(x, y, oldx, oldy);
		}
		if (y < 5) {
			atTop = true;
		} else {
			atTop = false;
		}
		super.onScrollChanged(x, y, oldx, oldy);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			currentY = ev.getY();
			// pulling down at the top hands the gesture to the list
			if (currentY - downY > 0 && this.atTop) {
				canList = true;
			} else if (currentY - downY < 0) {
				Log.w("moving", (currentY - downY) + " distance Y");
				canList = false;
			}
			if (canList) {
				Log.w("canList", canList + " canList");
			} else {
				Log.w("canList", canList + " canList");
				super.onTouchEvent(ev);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!canList) {
				super.onTouchEvent(ev);
			}

		}
		return false;
	}

}
