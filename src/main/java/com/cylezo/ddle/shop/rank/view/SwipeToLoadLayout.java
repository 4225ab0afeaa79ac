package com.cylezo.ddle.shop.rank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import ren.android.ddle.R;

/**
 * Pull-down-to-refresh and pull-up-to-load-more around one list, the view with id swipe_target
 * (else the first child). Every child but header and footer fills this layout. A child with id
 * swipe_refresh_header / swipe_load_more_footer is used as header / footer, else a plain text line
 * is shown. Pulling the list down past the header's height while it is at its top
 * starts refreshing; pulling it up past the footer's height while it is at its end starts loading
 * more. setRefreshing(true) / setLoadingMore(true) start the same states from code; either way the
 * listener is told, and the owner ends the state with setRefreshing(false) / setLoadingMore(false).
 * A disabled direction neither reacts to pulls nor starts from code.
 */
public class SwipeToLoadLayout extends ViewGroup {
    /** The scrolling list; whether it can scroll decides if a pull starts. */
    private View target;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /** How far the list is moved: down (> 0, header showing) or up (< 0, footer showing). */
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(R.id.swipe_target);
        header = findViewById(R.id.swipe_refresh_header);
        footer = findViewById(R.id.swipe_load_more_footer);
        for (int i = 0; target == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                target = child;
            }
        }
        if (header == null) {
            header = makeLine("正在刷新...");
        }
        if (footer == null) {
            footer = makeLine("正在加载...");
        }
    }

    private View makeLine(String text) {
        TextView line = new TextView(getContext());
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        line.setPadding(0, pad, 0, pad);
        line.setGravity(Gravity.CENTER);
        line.setText(text);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh) {
            if (!refreshEnabled || refreshing || loadingMore) {
                return;
            }
            refreshing = true;
            setOffset(header == null ? 0 : header.getMeasuredHeight());
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (refreshing) {
            refreshing = false;
            setOffset(0);
        }
    }

    public void setLoadingMore(boolean loadMore) {
        if (loadMore) {
            if (!loadMoreEnabled || loadingMore || refreshing) {
                return;
            }
            loadingMore = true;
            setOffset(footer == null ? 0 : -footer.getMeasuredHeight());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (loadingMore) {
            loadingMore = false;
            setOffset(0);
        }
    }

    private void setOffset(int newOffset) {
        if (offset != newOffset) {
            offset = newOffset;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(exactWidth, child == header || child == footer ? wrap : exactHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                header.layout(0, offset - header.getMeasuredHeight(), width, offset);
            } else if (child == footer) {
                footer.layout(0, height + offset, width, height + offset + footer.getMeasuredHeight());
            } else {
                child.layout(0, offset, width, offset + height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || target == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return true;
                }
                // The list follows the finger at half speed, at most twice the header/footer height.
                int pull = (int) ((ev.getY() - downY) / 2);
                if (pull > 0 && refreshEnabled) {
                    setOffset(Math.min(pull, 2 * header.getMeasuredHeight()));
                } else if (pull < 0 && loadMoreEnabled) {
                    setOffset(Math.max(pull, -2 * footer.getMeasuredHeight()));
                } else {
                    setOffset(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int pulled = offset;
                    setOffset(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (pulled > 0 && pulled >= header.getMeasuredHeight()) {
                            setRefreshing(true);
                        } else if (pulled < 0 && -pulled >= footer.getMeasuredHeight()) {
                            setLoadingMore(true);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
