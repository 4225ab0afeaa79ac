/*
 * Callback that receives the index of a clicked tab cell.
 */
package com.cylezo.ddle.view.tab;

public interface TabClickListener {
	public void onTabClick(int index);
}
