/*
 * Dialog button handler that asks the login manager to require a login, passing the store-referral
 * screen's class name, then closes the dialog.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

import java.util.HashMap;

class CreateStoreReferralNavigateListener implements DialogClickListener
{
    final CreateStoreReferralActivity activity;
    final MessageDialog dialog;

    @Override
    public void onclick()
    {
	// An empty map is passed, so no extra arguments go along with the login request.
	LoginManager.getInstance().requireLogin(CreateStoreReferralActivity.class.getName(), new HashMap());
	dialog.dismiss();
    }

    CreateStoreReferralNavigateListener(CreateStoreReferralActivity context, MessageDialog dialog)
    {
	activity = context;
	this.dialog = dialog;
    }
}
