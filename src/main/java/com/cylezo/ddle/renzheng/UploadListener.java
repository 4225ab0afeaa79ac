/*
 * Handles the result of one item's photo upload: records the returned path as that item's value,
 * saves it as a draft and redraws the changed item.
 */
package com.cylezo.ddle.renzheng;

import com.cylezo.ddle.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.util.EditCallback;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.NumberUtils;

import java.util.HashMap;

class UploadListener implements EditCallback {
	final RenzhengActivity activity;

	UploadListener(RenzhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEditResult(String resultType, String resultCode,
			String msg) {
		LoginActivity.thinkTokenMatched = true;
		Logger.debug("img", msg);
		ImageLoader.getInstance().clearDiskCache();
		// resultType is parsed as the index into items, e.g. "2" selects the third item.
		Integer pos = NumberUtils.parseIntSafe(resultType);
		((HashMap) activity.items.get(pos)).put("upvalue", AppConfig.authUploadUrl + msg);
		((HashMap) activity.items.get(pos)).put("ischange", "1");
		activity.store.putPrefixed(activity.keyPrefix + ((HashMap) activity.items.get(pos)).get("key"), AppConfig.authUploadUrl + msg);
		activity.refreshItems();
	}
}
