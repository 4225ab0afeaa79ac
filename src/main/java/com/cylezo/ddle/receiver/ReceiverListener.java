/*
 * Callback contract that ReceiverManager dispatches to. Each On... callback is invoked only when
 * its paired can... method returns true at the moment of dispatch.
 */
package com.cylezo.ddle.receiver;

import java.util.Map;

public interface ReceiverListener {

    public void OnReceviePushMessage(Map msgBean);

    public boolean canReceviePushMessage();

    public void OnRevevieBindInfo(String bind);

    public boolean canRevevieBindInfo();
    
    public void OnRevevieNetInfoMessage(boolean isConnect);
    
    public boolean canRevevieNetInfoMessage();
    
    public void OnRevevieLocationInfo(int locType, double lat, double lng, String address, String name);

    public boolean canRevevieLocationInfo();
}
