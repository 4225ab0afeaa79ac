/*
 * Turns an edit result into a background save request. "person_zoon_bg" sends the returned value
 * as path to userinfo saveBg, answered as 83. "company_zoon_bg" sends it as v to sucaiCp bg,
 * answered as 73.
 */
package com.cylezo.credit.credit;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.EditCallback;

class SetBgCallback  implements EditCallback {
	
	final SetActivity activity;
	
	SetBgCallback(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEditResult(String action, String widget, String return_value) {
		// Any other action sends nothing, and a null action throws on equals.
		if (action.equals("person_zoon_bg")) {
			String[] pkeys = new String[]{"mod", "action", "path", "u_token"};
			String[] pvalues = new String[]{"userinfo", "saveBg", return_value, AppHelper.getUserPrefs().getUToken()};
			activity.getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, 83);
		} else if (action.equals("company_zoon_bg")) {
			String[] pkeys = new String[]{"mod", "action", "v", "u_token"};
			String[] pvalues = new String[]{"sucaiCp", "bg", return_value, AppHelper.getUserPrefs().getUToken()};
			activity.getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, 73);
		}
	}
}
