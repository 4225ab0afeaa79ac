package com.cylezo.credit.credit.register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.cylezo.ddle.AppHelper;

/**
 * The 《用户协议》 part of the agreement line: opens the agreement page, as the line's own click does.
 */
class UserAgreementSpan extends ClickableSpan {
	final RegPassActivity activity;

	UserAgreementSpan(RegPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		AppHelper.openWebPage("http://app.example//news-15.html?_sp=1", activity);
	}
}
