/*
 * Hooks for the alert's three buttons, each receiving the alert activity and the requestCode and
 * extra given to show.
 */
package com.cylezo.ddle.util;

public interface AlertCallback {

	public void onFirstChoice(DdleAlert alert, int requestCode, Object extra);

	public void onSecondChoice(DdleAlert alert, int requestCode, Object extra);

	public void onThirdChoice(DdleAlert alert, int requestCode, Object extra);
}
