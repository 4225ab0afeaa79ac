package com.cylezo.ddle.util;

import android.view.View;

import com.cylezo.ddle.view.PtrFrameLayout;

/**
 * Pull-to-refresh callbacks of a {@link PtrFrameLayout}.
 */
public interface RefreshHandler {

    /** Whether a pull may start a refresh now (usually: the content is scrolled to its top). */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The refresh starts; call frame.refreshComplete() when the data is in. */
    void onRefreshBegin(PtrFrameLayout frame);
}
