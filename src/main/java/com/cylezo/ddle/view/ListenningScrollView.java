package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position (l, t, oldl, oldt) to a {@link BoundsListener}.
 */
public class ListenningScrollView extends ScrollView {

    private BoundsListener scrollingListener;

    public ListenningScrollView(Context context) {
        super(context);
    }

    public ListenningScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenningScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollingListener(BoundsListener listener) {
        this.scrollingListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollingListener != null) {
            scrollingListener.onBoundsChanged(l, t, oldl, oldt);
        }
    }
}
