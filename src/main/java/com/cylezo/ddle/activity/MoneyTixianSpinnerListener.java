/*
 * Spinner listener that passes each selected position to fillCardInfo, including the selection
 * made when the spinner first shows; clearing the selection does nothing.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

class MoneyTixianSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    final MoneyTixianActivity activity;

    MoneyTixianSpinnerListener(MoneyTixianActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        activity.fillCardInfo(i);
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
