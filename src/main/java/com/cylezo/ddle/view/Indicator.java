package com.cylezo.ddle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ren.android.ddle.StyleAttrs;

/**
 * Tab strip underline: the width is split into indicatorCount tabs (attribute, default 4) and a bar
 * one tab wide is drawn along the bottom edge under the current tab. A pager's onPageScrolled moves
 * it with setPageOffset(position, offset), so it follows a swipe between two tabs.
 */
public class Indicator extends LinearLayout {
	private final Paint paint = new Paint();
	private int count;
	private float position;

	public Indicator(Context context) {
		this(context, null);
	}

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray arr = context.obtainStyledAttributes(attrs, StyleAttrs.indicator, 0, 0);
		paint.setColor(arr.getColor(0, 0xffff6600));
		count = arr.getInt(1, 4);
		arr.recycle();
		paint.setAntiAlias(true);
		setWillNotDraw(false);
	}

	/** Places the bar at tab position plus offset (0..1 of the way to the next tab) and redraws. */
	public void setPageOffset(int position, float offset) {
		this.position = position + offset;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (count <= 0) {
			return;
		}
		float tabWidth = getWidth() / (float) count;
		float barHeight = Math.min(2 * getResources().getDisplayMetrics().density, getHeight());
		float left = position * tabWidth;
		canvas.drawRect(left, getHeight() - barHeight, left + tabWidth, getHeight(), paint);
	}
}
