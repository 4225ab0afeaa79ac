/*
 * A horizontal tab bar configured from XML attributes: the attribute constructor reads count,
 * default index, mode, colors, text size and item height and sizes the tab array. setTabs then
 * builds one ImgTextTabView per tab and selects the default. Each cell gets a TabClickHandler that
 * updates the selection and forwards the index to the TabSelectListener.
 */
package com.cylezo.ddle.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ren.android.ddle.R;
import ren.android.ddle.StyleAttrs;

public class TabIndicatorLayout extends LinearLayout {
	ImgTextTabView[] tabViews;
	private Context context;
	private int tabCount;
	private int defaultIndex;
	private int mode;
	private int normalTextColor;
	private int selectedTextColor;
	private float textSize;
	private int itemColor;
	private int backgroundColor;
	private float itemHeight;
	TabSelectListener selectListener;

	public TabIndicatorLayout(Context context) {
		super(context);
		this.context = context;
	}

	public TabIndicatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				StyleAttrs.tabindicator);
		// Attributes are read by position in StyleAttrs.tabindicator; the defaults are 1 tab,
		// index 0, text size 16, item height 80 pixels and mode 0.
		this.tabCount = ta.getInt(0, 1);
		this.defaultIndex = ta.getInt(1, 0);
		this.normalTextColor = ta.getColor(3, getResources().getColor(
				R.color.color_hei));
		// The fallback is the normal text color read above.
		this.selectedTextColor = ta.getColor(2, normalTextColor);
		this.textSize = ta.getFloat(4, 16);
		this.itemColor = ta.getColor(8, getResources().getColor(
				R.color.white));
		// The bar background falls back to the item color when unset.
		this.backgroundColor = ta.getColor(5, itemColor);
		this.setBackgroundColor(backgroundColor);
		this.itemHeight = ta.getDimension(6, 80);
		this.mode = ta.getInt(7, 0);
		// recycle must follow the last read, since the TypedArray can't be used afterwards.
		ta.recycle();
		tabViews = new ImgTextTabView[tabCount];

	}

	/**
	 * tabName needs at least tabCount entries. itemHeight is passed as the image size.
	 */
	public void setTabs(String[] tabName) {
		for (int i = 0; i < tabCount; i++) {
			// backgroundColor is passed as the selected background and itemColor as the normal
			// one, so the selected cell takes the bar's color; image resource 0 means no picture.
			ImgTextTabView imgTextTabView = new ImgTextTabView(context, 0,
					tabName[i], mode, i, itemHeight, selectedTextColor,
					normalTextColor, textSize, backgroundColor, itemColor);
			imgTextTabView.setTag(i);
			imgTextTabView.setImgTextClickListener(new TabClickHandler(this));
			tabViews[i] = imgTextTabView;
			this.addView(imgTextTabView);
		}

		selectTab(defaultIndex);
	}

	/**
	 * Marks only the cell whose tag equals tab as selected; an index with no match leaves all
	 * cells unselected. Unlike a click, it doesn't notify selectListener, and it needs setTabs to
	 * have filled tabViews first.
	 */
	public void selectTab(int tab) {
		for (ImgTextTabView v : tabViews) {
			if (((Integer) v.getTag()) != tab) {
				v.applySelection(false);
			} else {
				v.applySelection(true);
			}
		}
	}

	public void setTabIndicatorClickListener(
			TabSelectListener tabIndicatorClickListener) {
		this.selectListener = tabIndicatorClickListener;
	}
}
