/*
 * Opens MoneyCardInfoActivity for a tapped card row and passes the row's "id" from the activity's
 * adapter as the "id" extra; the list position indexes the adapter directly.
 */
package com.cylezo.credit.money;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    private final MoneyCardActivity activity;

	 CardItemClickListener(MoneyCardActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		activity.startActivity(new Intent(activity, MoneyCardInfoActivity.class)
				.putExtra("id", (String) activity.adapter.getItemMap(position).get("id")));
	}

}
