package com.cylezo.credit.sutra.listener;

import java.util.ArrayList;

/**
 * bindObj arrives as a plain Object, so implementers cast it themselves.
 */
public interface ResultHandler {
    void onResult(Object bindObj, ArrayList response, int total);
}
