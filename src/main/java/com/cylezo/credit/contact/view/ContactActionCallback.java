package com.cylezo.credit.contact.view;

import java.util.ArrayList;

/**
 * Receives an item's topid and uid on action, and the list once it is loaded.
 */
public interface ContactActionCallback {
	void onItemAction(String topid, int uid);
	void onListLoaded(ArrayList list);
}
