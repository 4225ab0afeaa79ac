/*
 * Draws the same 4 px strip and bar as the left-hand indicator, but shifts the bar a further one
 * and a half slots to the right. Color and count come from the indicator style attributes, with
 * defaults 255 and 2. The strip starts at the children's measured height, which is saved before
 * the 4 px are added.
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

public class ShortIndicatorRight extends LinearLayout {
	private int indicatorHeight = 4;
	private int measuredHeight;
	private int count;
	private Paint paint;
	private int color;
	private int offsetX;
	private int tabWidth;

	public ShortIndicatorRight(Context context, AttributeSet attrs) {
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
		tabWidth = width / (count + 1);
		setMeasuredDimension(width, height);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		Rect rect = new Rect();
		// With a 200 px slot and offsetX 0 the bar spans 50 + 300 = 350 to 550. tabWidth * 3 / 2
		// multiplies first, so a slot of 133 gives 199.
		rect.set(offsetX + tabWidth / 4 + tabWidth * 3 / 2, measuredHeight,
				offsetX + tabWidth + tabWidth / 4 + tabWidth * 3 / 2,
				measuredHeight + indicatorHeight);
		canvas.drawRect(rect, paint);
		super.onDraw(canvas);
	}
}
