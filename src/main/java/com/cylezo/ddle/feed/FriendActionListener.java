/*
 * Receives photo-edit results for the friend-circle page and acts on the flag set when the edit
 * was launched: posting a new feed item, saving a new background, or reloading the avatar. Request
 * results come back to FriendCircleFragment.onHttpResult under operation codes 850 and 650.
 */
package com.cylezo.ddle.feed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.util.EditCallback;

import java.net.URLEncoder;

class FriendActionListener implements EditCallback {

	final FriendCircleFragment fragment;

	FriendActionListener(FriendCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEditResult(String modflag, String pubTxt, String imgUrl) {

		if (modflag.equals("adddongtai")) {
			String[] keys = new String[] { "mod", "action", "txt", "imgs", "u_token" };
			String[] values = new String[] { "dong", "add",
					URLEncoder.encode(pubTxt), imgUrl,
					AppHelper.getUserPrefs().getUserToken() };
			fragment.sendRequest(AppConfig.shopApiUrl, keys, values, 850);
		} else if (modflag.equals("changebg")) {
			String[] keys = new String[] { "mod", "action", "path", "u_token" };
			String[] values = new String[] { "userinfo", "saveBg", imgUrl,
					AppHelper.getUserPrefs().getUserToken() };
			fragment.sendRequest(AppConfig.shopApiUrl, keys, values, 650);
		} else if (modflag.equals("changetx")) {
			// The avatar URL depends only on the user id, so both ImageLoader caches are cleared
			// before it is loaded again.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			fragment.loadImage(AvatarUrls.getBigAvatarUrl(AppHelper.getUserPrefs().getUserIdValue()), fragment.avatarImage);

		}
	}

}
