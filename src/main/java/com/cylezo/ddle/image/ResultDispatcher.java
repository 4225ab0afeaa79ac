/*
 * Runnable posted to a request's handler that dismisses loading on every run, even without a
 * callback. A null result reports the server-busy text through onFailure; otherwise isSuccess
 * chooses onSuccess or onFailure with the result's message.
 */
package com.cylezo.ddle.image;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

public class ResultDispatcher implements Runnable{
	
	private Httpbackdata result;
	
	final HttpRequest request;
	
	public ResultDispatcher(HttpRequest request){
		this.request = request;
	}
	
	public void setResult(Httpbackdata result){
		this.result = result;
	}

	@Override
	public void run() {
		LoadingHelper.dismissLoading();
		if (request.callback == null)
			return;
		if(result != null){
			if (result.isSuccess()) {
				request.callback.onSuccess(result);
			} else {
				request.callback.onFailure(result.getErrMsg());
			}
		}else{
			request.callback.onFailure("服务器繁忙,请稍后重试");
		}
	}

}
