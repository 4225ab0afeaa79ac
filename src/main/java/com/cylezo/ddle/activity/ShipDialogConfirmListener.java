/*
 * Dialog button handler that asks ShipActivity to delete its store order, whichever button index
 * it receives.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class ShipDialogConfirmListener implements DialogInterface.OnClickListener
{
    final ShipActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
	activity.deleteStoreOrder();
    }

    ShipDialogConfirmListener(ShipActivity that)
    {
	activity = that;
    }
}
