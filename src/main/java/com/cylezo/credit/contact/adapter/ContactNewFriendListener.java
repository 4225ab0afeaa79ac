/*
 * Declares no methods; ContactNewFriendAdapter only stores an instance passed to setListener.
 */
package com.cylezo.credit.contact.adapter;

public interface ContactNewFriendListener {
}
