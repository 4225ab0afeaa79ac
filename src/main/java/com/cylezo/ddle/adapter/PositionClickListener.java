/*
 * Forwards a click to AddressAdapter.showDeleteDialog with the row position captured when the
 * listener was created.
 */
package com.cylezo.ddle.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	final int position;

	PositionClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.showDeleteDialog(position);
	}
}
