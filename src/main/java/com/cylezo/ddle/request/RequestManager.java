/*
 * Lazily built single instance holding a client, an options object and one RequestCallback.
 * execute passes the same options and listener to client.a on every call and returns its int.
 */
package com.cylezo.ddle.request;

import com.tencent.a.a.d;
import com.tencent.a.a.e;
import com.tencent.a.a.g;
import com.cylezo.ddle.DdleApplication;

public class RequestManager{
	
	private static RequestManager instance = null;
	
	e client = null;
	private g options = null;
	
	private RequestManager(){
		client = e.a(DdleApplication.getContext());
		options = g.a().a(true).a(50000L);
	}
	
	
	
	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}
	
	d listener = new RequestCallback(this);

	public int execute() {
		return client.a(options, listener);
	}
}
