/*
 * WebView that lets its parent take over a downward drag when the page is at its very top, meaning
 * getScrollY() is 0. Otherwise it keeps the parent from intercepting and handles the touch itself.
 * Once the drag is handed over, later moves return false without reaching the WebView until the
 * next ACTION_DOWN.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 滑到顶部后下拉时把触摸事件交给父控件处理的webview
 */
public class CustWebView extends WebView {
	boolean atTop = true;// 标志是否滑到顶部
	float downY = 0;
	boolean interceptable = true;

	public CustWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public CustWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handle = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 如果按下的话，记下位置
			downY = ev.getRawY();
			interceptable = true;
			atTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (!interceptable) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return handle;
			}
			if (atTop) {
				// The finger must move more than 2 px down from the ACTION_DOWN point; smaller
				// moves still reach the WebView.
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

	private boolean isAtTop() {
		if (getScrollY() == 0) {
			return true;
		}
		return false;
	}
}
