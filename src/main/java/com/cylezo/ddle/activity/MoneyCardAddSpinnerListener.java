/*
 * Spinner listener for the add-card screen: every selection after the first stores the chosen
 * bank's "id" as selectedBankType and shows its name and icon.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import com.cylezo.ddle.image.HttpManager;

class MoneyCardAddSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    final MoneyCardAddActivity activity;

    MoneyCardAddSpinnerListener(MoneyCardAddActivity moneycardaddactivity) {
        super();
        activity = moneycardaddactivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // The first callback only clears isFirstLoad, leaving the text, the image and
        // selectedBankType as they were.
        if (activity.isFirstLoad)
            activity.isFirstLoad = false;
        else {
            HashMap bank = activity.bankAdapter.getItemMap(i);
            activity.selectedBankType = (String) bank.get("id");
            activity.tixianText.setText((CharSequence) bank.get("name"));
            // The old background is removed before the icon is loaded into the same view.
            activity.tixianImage.setBackgroundDrawable(null);
            HttpManager.displayAvatar(((String) bank.get("icon")).toString(), activity.tixianImage);
        }
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
