/*
 * Passes each spinner selection to fillCardInfo, so the header and the card id used at submission
 * follow the chosen card; an empty selection keeps the previous card.
 */
package com.cylezo.credit.money;

import android.view.View;
import android.widget.AdapterView;

class TixianSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final MoneyTixianActivity activity;

	 TixianSpinnerListener(MoneyTixianActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
		activity.fillCardInfo(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
