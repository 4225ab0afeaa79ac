/*
 * Receives results from the photo editor launched by AllFriendsNewsFragment and turns each one
 * into a server request sent through that fragment, choosing the request by the act string. The
 * fragment's onHttpResult then acts on the tag: 850 reloads the feed and 650 shows the new
 * background. An act value that matches none of the three branches sends nothing.
 */
package com.cylezo.credit.nperson;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.EditCallback;

import java.net.URLEncoder;

class FragmentActionListener implements EditCallback {

	final AllFriendsNewsFragment fragment;

	FragmentActionListener(final AllFriendsNewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEditResult(String act, String text, String path) {
		// For adddongtai the text argument carries the post text, which is URL-encoded before
		// sending. Tag 850 reloads the feed.
		if (act.equals("adddongtai")) {
			String[] key = new String[] { "mod", "action", "txt", "imgs", "u_token" };
			String[] val = new String[] { "dong", "add", URLEncoder.encode(text), path,
					AppHelper.getUserPrefs().getToken() };
			fragment.sendRequest(AppConfig.apiUrl, key, val, 850);
		} else if (act.equals("fcchangebg")) {
			String[] key = new String[] { "mod", "action", "path", "u_token" };
			String[] val = new String[] { "userinfo", "saveBg", path, AppHelper.getUserPrefs().getToken() };
			fragment.sendRequest(AppConfig.apiUrl, key, val, 650);
		} else if (act.equals("changetx")) {
			// Both image caches are cleared so that no cached image is reused for the new avatar.
			// The avatar is then displayed and stored in prefs immediately, before the save
			// request is sent.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			HttpManager.displayAvatar(AppConfig.avatarUrl + path, fragment.avatarImage);
			AppHelper.getUserPrefs().setUserAvatar(AppConfig.avatarUrl + path);
			AppHelper.getUserPrefs().setEditAvatar(true);
			String[] key = new String[] { "mod", "action", "path", "u_token" };
			String[] val = new String[] { "userinfo", "saveAvatar", path, AppHelper.getUserPrefs().getToken() };
			fragment.sendRequest(AppConfig.apiUrl, key, val, 202);
		}
	}

}
