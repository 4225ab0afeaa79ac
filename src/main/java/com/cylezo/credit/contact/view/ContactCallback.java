package com.cylezo.credit.contact.view;

import java.util.ArrayList;

/**
 * Receives the contacts found after the address-book sync (a list of ContactPerson).
 */
public interface ContactCallback {
	void setFriendList(ArrayList friendList);
}
