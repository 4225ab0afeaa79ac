/*
 * A pull-to-refresh grid that measures its content under a very large height limit but reports the
 * height passed to setHeight as its measured height, logging that height on each pass.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class ShopMainGridView extends PullToRefreshGridView {
	/**
	 * Stays 0 until setHeight is called, and the view measures 0 px tall until then.
	 */
	private int height;

	public ShopMainGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setHeight(int height)
	{
		this.height=height;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// measure the content at its full height
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		Log.e("Cptrgrid", height + " height");
		setMeasuredDimension(getMeasuredWidth(), height);
	}
}
