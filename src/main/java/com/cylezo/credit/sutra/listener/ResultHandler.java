package com.cylezo.credit.sutra.listener;

import java.util.ArrayList;

/**
 * snapshot arrives as a plain Object, so implementers cast it themselves.
 */
public interface ResultHandler {
    void onResult(Object snapshot, ArrayList strokes, int panelWidth);
}
