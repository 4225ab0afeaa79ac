/*
 * Ignores success and shows a failure's text as a short toast, using the application context, on
 * the thread the dispatcher runs on.
 */
package com.cylezo.ddle.image;

import android.widget.Toast;

import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.Httpbackdata;

public class ToastCallback implements ResultCallback{

	@Override
	public void onSuccess(Httpbackdata result) {
		
	}

	@Override
	public void onFailure(String errorMsg) {
		Toast.makeText(DdleApplication.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
	}

}
