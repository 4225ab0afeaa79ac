/*
 * Dialog button handler for the store-referral screen that only closes the message dialog it was
 * given at construction; no request or navigation follows.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class CreateStoreReferralDismissListener implements DialogClickListener
{
    final CreateStoreReferralActivity activity;
    final MessageDialog dialog;

    @Override
    public void onclick()
    {
	dialog.dismiss();
    }

    CreateStoreReferralDismissListener(CreateStoreReferralActivity context, MessageDialog dialog)
    {
	activity = context;
	this.dialog = dialog;
    }
}
