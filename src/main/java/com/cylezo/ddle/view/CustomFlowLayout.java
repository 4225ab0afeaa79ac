/*
 * Lays out the TextViews given to setViews in rows from left to right, starting a new row whenever
 * the next child plus its horizontal margins would pass the width. onMeasure adds up the row
 * heights and takes the widest row as its wanted size. onLayout repeats the same row split on the
 * final width, then places each child at its margins. Only the list from setViews is measured and
 * placed, so childCount is 0 until that call.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义布局
 */
public class CustomFlowLayout extends ViewGroup {
	private int childCount = 0;
	private ArrayList<TextView> views = new ArrayList<TextView>();
	/**
	 * Row split from the last onLayout; rowHeights holds each row's tallest child plus its
	 * vertical margins, and both lists are cleared at the start of every layout.
	 */
	private List<List<TextView>> rows = new ArrayList<List<TextView>>();
	private List<Integer> rowHeights = new ArrayList<Integer>();

	public CustomFlowLayout(Context context) {
		super(context);
	}

	public CustomFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces all children with the given list and keeps that list. A later change to the list is
	 * not reflected in childCount until setViews runs again.
	 */
	public void setViews(ArrayList<TextView> views) {
		this.removeAllViews();
		this.views = views;
		this.childCount = views.size();
		for (int i = 0; i < childCount; i++) {
			this.addView(views.get(i));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 获得父控件传过来的尺寸和模式
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
		int widthModel = MeasureSpec.getMode(widthMeasureSpec);
		int heightModel = MeasureSpec.getMode(heightMeasureSpec);

		Log.e("TAG", maxWidth + "   " + maxHeight);

		// 用于计算控件自己使用的尺寸
		int width = 0, height = 0;
		// 每一行的宽，高，用于记录最大的宽和高度
		int lineWidth = 0, lineHeight = 0;
		int count = childCount;
		for (int i = 0; i < count; i++) {
			TextView child = views.get(i);
			// 测试子元素
			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			// 得到Child的LayoutParams
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			// 得到控件所占的宽度
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

			// 当前行已经被排满
			if (lineWidth + childWidth > maxWidth) {
				width = Math.max(width, lineWidth);// 取最大值
				lineWidth = childWidth;
				height += lineHeight;
				lineHeight = childHeight;
			} else// 未排满
			{
				lineWidth += childWidth;
				lineHeight = Math.max(childHeight, lineHeight);
			}
			// 所有元素确定完毕，记录高度和宽度
			if (i == count - 1) {
				height += lineHeight;
				width = Math.max(width, lineWidth);
			}
		}

		Log.e("TAG", width + " -- " + height);
		// EXACTLY takes the parent's size as it is; the other modes take the content size, which
		// is not clamped to maxWidth.
		setMeasuredDimension(widthModel == MeasureSpec.EXACTLY ? maxWidth : width,
				heightModel == MeasureSpec.EXACTLY ? maxHeight : height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		rows.clear();
		rowHeights.clear();
		// 获得控件的宽度
		int width = getWidth();
		Log.e("Tag", width + " onLayout");
		// 行高
		int lineHeight = 0;
		// 行宽
		int lineWidth = 0;

		// 临时记录每行的所有View
		List<TextView> lineViews = new ArrayList<TextView>();
		int count = childCount;
		for (int i = 0; i < count; i++) {
			TextView child = views.get(i);
			// 当前子空间实际占据的宽度
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// A child too wide for the current row closes that row first. If it is the first
			// child, an empty row of height 0 is recorded before it.
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
				rowHeights.add(lineHeight);
				rows.add(lineViews);
				lineWidth = 0;
				lineHeight = 0;
				lineViews = new ArrayList<TextView>();
			}
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
			lineViews.add(child);
		}
		// 处理最后一行
		rowHeights.add(lineHeight);
		rows.add(lineViews);

		int left = 0;
		int top = 0;
		int leftMargIn = 0;
		count = rows.size();
		for (int i = 0; i < count; i++) {
			lineViews = rows.get(i);
			lineHeight = rowHeights.get(i);
			left = 0;
			for (int j = 0; j < lineViews.size(); j++) {
				TextView child = lineViews.get(j);
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

				leftMargIn = left + lp.leftMargin;
				int lc = leftMargIn;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				Log.e("TAG", "lc-" + lc + "  tc-" + tc + "  rc-" + rc + "  bc-" + bc);
				child.layout(lc, tc, rc, bc);
				left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			}
			top += lineHeight;
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}
}
