/*
 * Dialog button handler for ShipActivity that does nothing on click, so only the dialog's own
 * default handling takes place.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class ShipEmptyDialogListener implements DialogInterface.OnClickListener
{
    final ShipActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }

    ShipEmptyDialogListener(ShipActivity that)
    {
	activity = that;
    }
}
