/*
 * Invoked by ResultDispatcher on the handler's thread with either the successful result or an
 * error text.
 */
package com.cylezo.ddle.image;

import com.cylezo.ddle.util.Httpbackdata;

public interface ResultCallback {

	public void onSuccess(Httpbackdata result);

	public void onFailure(String errorMsg);

}
