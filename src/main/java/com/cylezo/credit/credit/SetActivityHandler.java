/*
 * Handles replies for the settings page. Every message hides the loading indicator and a negative
 * what shows its text. For upload replies 70 and 80 it takes the returned "paths" value and sends
 * a follow-up request.
 */
package com.cylezo.credit.credit;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Httpbackdata;

class SetActivityHandler  extends Handler {

	final SetActivity activity;
	
	SetActivityHandler(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingHelper.dismissLoading();
		// A negative what carries an error object whose text is shown; non-negative whats carry
		// Httpbackdata.
		if (msg.what < 0) {
			activity.showLong(msg.obj.toString());
		} else {
			Httpbackdata datas = (Httpbackdata)msg.obj;
		
			switch (msg.what) {

				// Reply 70 leads to a sucaiCp bg request answered as 73, and reply 80 leads to ubg
				// answered as 83. A failed reply or any other what sends nothing.
				case 70:
					if (datas.isSuccess()) {
						String path = datas.getDataMapValueByKey("paths");
						String[] pkeys = new String[]{"mod", "action", "v", "u_token"};
						String[] pvalues = new String[]{"sucaiCp", "bg", path, AppHelper.getUserPrefs().getUToken()};
						activity.getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, 73);
					}
					break;
				case 80:
					if (datas.isSuccess()) {
						String path = datas.getDataMapValueByKey("paths");
						String[] pkeys = new String[]{"mod", "action", "v", "u_token"};
						String[] pvalues = new String[]{"sucaiCp", "ubg", path, AppHelper.getUserPrefs().getUToken()};
						activity.getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, 83);
					}
					break;
			}
		}
	}
}
