/*
 * Callback pair for a request identified by requestCode: success delivers parsed data and failure
 * delivers a message.
 */
package com.cylezo.credit.money;

import com.cylezo.ddle.util.Httpbackdata;

public interface HttpCallback {

	void onSuccess(Httpbackdata dataObj, int requestCode);

	void onError(String msg, int requestCode);

}
