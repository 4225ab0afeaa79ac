/*
 * Turns a tab click into selection: only the tab whose tag equals the index is marked selected,
 * then the layout's TabSelectListener, if set, is told.
 */
package com.cylezo.ddle.view.tab;

class TabClickHandler implements TabClickListener {
	final TabIndicatorLayout layout;

	TabClickHandler(TabIndicatorLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onTabClick(int index) {
		for (ImgTextTabView v : layout.tabViews) {
			if (((Integer) v.getTag()) != index) {
				v.applySelection(false);
			} else {
				v.applySelection(true);
			}
		}
		if (layout.selectListener != null) {
			layout.selectListener.onTabSelected(index);
		}
	}
}
