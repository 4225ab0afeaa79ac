/*
 * Told whether a required login finished, with the saved type and params.
 */
package com.cylezo.ddle.util;

import java.util.HashMap;

public interface LoginCallback {
	public void onLoginSuccess(String type, HashMap params);
	public void onLoginCancelled();
}
