/*
 * A linear layout that adds a 4 px strip below its children and paints a bar one slot wide in it,
 * a quarter slot from the left, where a slot is the width divided by count + 1. Color and count
 * are read once at construction from the indicator style attributes, with defaults 255 and 2.
 * onMeasure sets the slot width and the strip's top, which onDraw then uses.
 */
package com.cylezo.ddle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ren.android.ddle.StyleAttrs;

public class ShortIndicator extends LinearLayout {
	private int indicatorHeight = 4;
	private int measuredHeight;
	private int count;
	private Paint paint;
	private int color;
	private int offsetX;
	private int tabWidth;

	public ShortIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray arr = context.obtainStyledAttributes(attrs,
				StyleAttrs.indicator, 0, 0);
		color = arr.getColor(0, 255);
		count = arr.getInt(1, 2);
		arr.recycle();
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredHeight = getMeasuredHeight();
		int width = getMeasuredWidth();
		int height = measuredHeight + indicatorHeight;
		System.out.println(height + " height");
		// A width of 600 with count 2 gives a 200 px slot, so with offsetX 0 the bar spans x 50 to
		// 250.
		tabWidth = width / (count + 1);
		setMeasuredDimension(width, height);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		Rect rect = new Rect();
		rect.set(offsetX + tabWidth / 4, measuredHeight, offsetX + tabWidth
				+ tabWidth / 4, measuredHeight + indicatorHeight);
		canvas.drawRect(rect, paint);
		super.onDraw(canvas);
	}
}
