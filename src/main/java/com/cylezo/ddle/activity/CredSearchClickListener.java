/*
 * Forwards debounced clicks from views bound for the CredSearch screen to that screen's onClick.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CredSearchClickListener extends DebouncingOnClickListener
{
    final CredSearchActivity$$ViewBinder binder;
    final CredSearchActivity activity;

    @Override
    public void doClick(View p0)
    {
	activity.onClick(p0);
    }

    CredSearchClickListener(CredSearchActivity$$ViewBinder that, CredSearchActivity activity)
    {
	// The binder reference is held, but doClick only uses the activity.
	super();
	binder = that;
	this.activity = activity;
    }
}
