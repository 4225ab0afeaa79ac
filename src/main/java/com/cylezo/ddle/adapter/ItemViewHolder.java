/*
 * Holds the view references of one address row for its AddressAdapter: text views and a check box.
 */
package com.cylezo.ddle.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ItemViewHolder {
	TextView consigneeView, phoneView, editButton, deleteButton, addressView;

	CheckBox checkBox;
	final AddressAdapter adapter;

	ItemViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
