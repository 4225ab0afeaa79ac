package com.cylezo.ddle.util;

import android.view.View;
import android.widget.AbsListView;

import com.cylezo.ddle.view.PtrFrameLayout;

/**
 * The usual refresh check: a pull refreshes only when the content cannot scroll further up.
 */
public class RefreshHandlerBase {

    public static boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        return !canScrollUp(content);
    }

    private static boolean canScrollUp(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            return list.getChildCount() > 0
                    && (list.getFirstVisiblePosition() > 0
                    || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        return view.canScrollVertically(-1);
    }
}
