/*
 * Callback given the positive message code that PushHandler forwards.
 */
package com.cylezo.ddle.e;

public interface PushListener {
    public void onMessageReceived(int nextCode);
}
