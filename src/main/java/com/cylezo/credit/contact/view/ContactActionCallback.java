package com.cylezo.credit.contact.view;

import java.util.ArrayList;

/**
 * Receives a message and its request code on action, and the list once it is loaded.
 */
public interface ContactActionCallback {
	void onItemAction(String msg, int requestCode);
	void onListLoaded(ArrayList list);
}
