package com.cylezo.ddle.util;

import com.cylezo.ddle.DdleApplication;

/**
 * dp → px with the screen density.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        float density = DdleApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
