package com.cylezo.credit.credit;

import android.app.Dialog;
import android.view.View;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;

/**
 * Confirm button of the agree/refuse dialog; the button's tag tells which (1 agree, 0 refuse).
 * Agreeing first checks the guarantor's account (request 32), whose success sends the agreement
 * (8); refusing sends state 2 at once (16).
 */
class OptionClickListener implements View.OnClickListener {
	final WSCreditGuaranteeActivity activity;
	final Dialog dialog;
	final String objId;

	OptionClickListener(WSCreditGuaranteeActivity activity, Dialog dialog, String objId) {
		this.activity = activity;
		this.dialog = dialog;
		this.objId = objId;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (Integer.valueOf(1).equals(v.getTag())) {
			activity.payId = objId;
			String[] keys = {"mod", "u_token"};
			String[] values = {"Usernum", AppHelper.getUserPrefs().getToken()};
			activity.getHtmlFromServer(AppConfig.apiUrl, keys, values, 32);
		} else {
			String[] keys = {"mod", "u_token", "id", "state"};
			String[] values = {"p2pobject_danbao", AppHelper.getUserPrefs().getToken(), objId, "2"};
			activity.getHtmlFromServer(AppConfig.apiUrl, keys, values, 16);
		}
	}
}
