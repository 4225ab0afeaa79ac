/*
 * A pull-to-refresh list measured like the grid and linear layout versions: the content gets a
 * very large height limit, and the final measured height is whatever setHeigth last stored, which
 * is 0 before any call.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ShopMainListView extends PullToRefreshListView 
{
	private int height;

	public ShopMainListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setHeigth(int height)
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
		setMeasuredDimension(getMeasuredWidth(), height);
	}
}
