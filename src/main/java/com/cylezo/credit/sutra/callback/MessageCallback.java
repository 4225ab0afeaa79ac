/*
 * Delivers either a text message or a list of items to its implementer.
 */
package com.cylezo.credit.sutra.callback;

import java.util.ArrayList;

public interface MessageCallback {
    void onMessage(String message);
    void onItems(ArrayList data);
}
