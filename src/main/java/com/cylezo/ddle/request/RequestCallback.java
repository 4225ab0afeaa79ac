/*
 * Listener handed to the client by RequestManager. The c_2 overload calls manager.client.a with
 * the manager's listener, then forwards error, lng, lat, addr and msg to
 * ReceiverManager.notifyLocationInfo; the String overload does nothing.
 */
package com.cylezo.ddle.request;

import com.tencent.a.a.c_2;
import com.tencent.a.a.d;
import com.cylezo.ddle.receiver.ReceiverManager;

class RequestCallback implements d {
	
	final RequestManager manager;
	
    RequestCallback(RequestManager manager) {
    	this.manager = manager;
    }
    
	@Override
    public void a(String name, int error, String msg) {
    }

    @Override
    public void a(c_2 location, int error, String msg) {
    	double lng = 0;
    	double lat = 0;
    	String addr = "";
    	manager.client.a(manager.listener);
    	// Values are read from location only when error is 0; otherwise 0, 0 and an empty address
    	// are sent.
    	if(error==0){
    		lng = location.b();
    		lat = location.c();
    		addr = location.e();
    	}
    	ReceiverManager.getInstance().notifyLocationInfo(error, lng, lat, addr, msg);
    }
}
