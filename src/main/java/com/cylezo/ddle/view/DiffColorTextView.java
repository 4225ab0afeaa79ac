/*
 * TextView that draws a second string, followText, after its own text in the R.color.txt_333
 * color. The string starts 4 px past the width of the text captured at inflation.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import ren.android.ddle.R;

public class DiffColorTextView extends TextView {
	private Paint paint;
	/**
	 * Captured in the two-argument constructor and in onFinishInflate only. Later setText calls do
	 * not update it.
	 */
	private String originalText = "";
	private String followText = "";

	public DiffColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(R.color.txt_333));
		paint.setTextSize(getTextSize());
		originalText = getText().toString();
	}

	public DiffColorTextView(Context context) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(R.color.txt_333));
		paint.setTextSize(getTextSize());
	}

	public void setFollowText(String text) {
		followText = text;
		invalidate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		originalText = getText().toString();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float textWidth = paint.measureText(originalText);

		int halfH = getMeasuredHeight() / 2;
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Centers the text vertically. Example: with a height of 40, top -30, bottom 8 and descent
		// 7, the baseline is 20 - 7 + 19 = 32.
		float baseLine = halfH - fm.descent + (fm.bottom - fm.top) / 2;
		canvas.drawText(followText, textWidth + 4, baseLine, paint);
	}
}
