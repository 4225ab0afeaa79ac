/*
 * Forwards clicks from views bound for the store-referral screen to that screen's own onClick,
 * passing the tapped view unchanged.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateStoreReferralClickListener extends DebouncingOnClickListener
{
    final CreateStoreReferralActivity$$ViewBinder binder;
    final CreateStoreReferralActivity activity;

    @Override
    public void doClick(View p0)
    {
	activity.onClick(p0);
    }

    CreateStoreReferralClickListener(CreateStoreReferralActivity$$ViewBinder that, CreateStoreReferralActivity activity)
    {
	// The debouncing parent class drops repeated taps before doClick runs; the binder is stored
	// but doClick only uses the activity.
	super();
	binder = that;
	this.activity = activity;
    }
}
