/*
 * A linear layout whose children are measured under a very large height limit, while the layout
 * itself reports the height set through setHeight and logs it on each pass.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

public class ShopMainLinearLayout extends LinearLayout {

	public ShopMainLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ShopMainLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context,attrs,defStyle);
	}

	int height;
	public void setHeight(int height)
	{
		this.height=height;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure the content at its full height
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The shift keeps the size within the bits a MeasureSpec can hold, and AT_MOST lets the
		// children take the height they need.
		super.onMeasure(widthMeasureSpec, expandSpec);
		Log.e("CLinear", height + " height");
		setMeasuredDimension(getMeasuredWidth(), height);
	}
}
