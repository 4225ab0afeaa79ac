/*
 * Hands a listener the list from a load or a refresh, or a load's error text.
 */
package com.cylezo.credit.contact.view;

import java.util.ArrayList;

public interface ContactLoadCallback {
	void onLoadSuccess(ArrayList list);
	void onLoadError(String error);
	void onRefreshSuccess(ArrayList list);
}
