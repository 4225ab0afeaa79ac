/*
 * Handles an edit result. For every key it first clears the image loader's disk cache. For
 * "accountchangetx" it shows the avatar at AppConfig.avatarUrl plus param and saves that URL and
 * an edited flag in user prefs. It then sends param to the server's userinfo/saveAvatar call with
 * the user token.
 */
package com.cylezo.credit.credit.nperson;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.EditCallback;

class UserInfoAvatarCallback implements EditCallback {
		final UserInfoActivity activity;
		UserInfoAvatarCallback(UserInfoActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onEditResult(String key, String value, String param) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
			if (key.equals("accountchangetx")) {
				HttpManager.displayAvatar(AppConfig.avatarUrl + param, activity.avatarView);
				AppHelper.getUserPrefs().setUserAvatar(AppConfig.avatarUrl + param);
				AppHelper.getUserPrefs().setEditAvatar(true);
				// Names and values pair up by index, so both arrays must stay the same length and
				// order.
				String[] apiNames = {"mod", "action", "path", "u_token"};
				String[] apiValues = {"userinfo", "saveAvatar", param, AppHelper.getUserPrefs().getToken()};
				activity.getHtmlFromServer(AppConfig.apiUrl, apiNames, apiValues, 2020);
			}

		}

	}
