/*
 * Takes status codes from callers and maps each default method onto one of the two abstract
 * callbacks. An implementer therefore only supplies onStatus, onStatusWithData and finish.
 */
package com.cylezo.ddle;

import android.os.Bundle;

public interface ActivityController {

    void onStatus(int status);

    void onStatusWithData(int status, Bundle data);

    void finish();

    /** Unread counts changed: refresh the badges. */
    default void updateUnreadState(int status) {
        onStatus(status);
    }

    default void setState(int status) {
        onStatus(status);
    }

    default void refreshUnread(int status) {
        onStatus(status);
    }

    /** Shows tab {@code tab}. */
    default void switchTab(int tab, Bundle data) {
        onStatusWithData(tab, data);
    }
}
