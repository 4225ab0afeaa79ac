/*
 * Receives a loaded list with a map of extra values, and a separate call when loading ends without
 * that data.
 */
package com.cylezo.credit.sutra.callback;

import java.util.ArrayList;
import java.util.HashMap;

public interface DataCallback {
    void onDataLoaded(ArrayList data, HashMap map);
    void finishLoading();
}
