/*
 * ListView that hands a downward drag to its parent once the list is already at its top.
 * ACTION_DOWN records the raw Y and whether the list is at the top. Each later ACTION_MOVE keeps
 * the parent from intercepting, until a downward move of more than 2 px from the top lets the
 * parent intercept for the rest of the gesture.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 滑到顶部后下拉时把触摸事件交给父控件处理的listview
 */
public class CustListView extends ListView {
	boolean atTop = true;// 标志是否滑到顶部
	float downY = 0;
	boolean interceptable = true;

	public CustListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public CustListView(Context context) {
		this(context, null);
	}

	public CustListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handle = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 如果按下的话，记下位置
			downY = ev.getRawY();
			float y = ev.getY();
			Log.e("c", downY + " downY");
			Log.e("c", y + " y");
			interceptable = true;
			atTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// After the hand-off, every move returns false without reaching the list, so it stops
			// scrolling until the next ACTION_DOWN resets interceptable.
			if (!interceptable) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return handle;
			}
			if (atTop) {
				if (ev.getRawY() - downY > 2) {
					// 如果滑到顶端，而且手势是下滑的话，要屏蔽子控件消息，将消息给父控件处理。
					interceptable = false;
					getParent().requestDisallowInterceptTouchEvent(false);
					return handle;
				}
			}
		}
		if (interceptable) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		handle = super.dispatchTouchEvent(ev);
		return handle;
	}

	/**
	 * An empty list counts as at the top. Otherwise item 0 must be first visible, with its top
	 * within 2 pixels of getPaddingTop().
	 */
	private boolean isAtTop() {
		if (getChildCount() != 0) {
			Log.e("c", getTop() + " getTop");
			if (getFirstVisiblePosition() == 0) {
				View view = getChildAt(0);
				Log.e("c", view.getTop() + " firstgetTop");
				// Example: with a top padding of 10, a first child top of 11 differs by 1 and
				// counts as the top, while 12 differs by 2 and does not.
				if (Math.abs(view.getTop() - getPaddingTop()) < 2) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

}
