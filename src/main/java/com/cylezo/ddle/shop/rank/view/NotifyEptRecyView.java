package com.cylezo.ddle.shop.rank.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of the ranking tabs; the target child (id swipe_target) of a {@link SwipeToLoadLayout}.
 */
public class NotifyEptRecyView extends RecyclerView {

    public NotifyEptRecyView(Context context) {
        super(context);
    }

    public NotifyEptRecyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyEptRecyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
