/*
 * Closes ShipActivity's price popup and then asks it to submit the price change.
 */
package com.cylezo.ddle.activity;

import android.view.View;

class ShipDismissClickListener implements View.OnClickListener
{
    final ShipActivity activity;

    @Override
    public void onClick(View v)
    {
	activity.pricePopup.dismiss();
	activity.requestChangePrice();
    }

    ShipDismissClickListener(ShipActivity that)
    {
	activity = that;
    }
}
