/*
 * Delivers either a text message, or a list of items together with a title.
 */
package com.cylezo.credit.sutra.callback;

import java.util.ArrayList;

public interface TitledListCallback {
    void showMessage(String message);
    void showItems(ArrayList data, String title);
}
