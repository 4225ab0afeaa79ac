/*
 * Callback told the index of the tab chosen by a click.
 */
package com.cylezo.ddle.view.tab;

public interface TabSelectListener {
	public void onTabSelected(int select);
}
