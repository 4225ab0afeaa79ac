package com.cylezo.ddle.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Chat message list. Pulling down at the top past a threshold shows "加载中..." in a header and
 * asks the listener for older messages (loadMore); pulling up at the bottom does the same with
 * onRefresh when pull-load is enabled. stopLoading() hides the header and footer again.
 */
public class MsgListView extends ListView {
	private static final float PULL_RATIO = 0.5f;

	private IXListViewListener listener;
	private boolean pullLoadEnable = true;
	private boolean loading = false;
	private float lastY = -1;
	private final TextView header;
	private final TextView footer;
	private final int threshold;

	public MsgListView(Context context) {
		this(context, null);
	}

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
		header = makeHint(context);
		footer = makeHint(context);
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
	}

	private TextView makeHint(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setTextColor(0xff888888);
		hint.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 0));
		return hint;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** Ends a load: the header and footer collapse. */
	public void stopLoading() {
		loading = false;
		setHintHeight(header, 0);
		setHintHeight(footer, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (loading) {
				break;
			}
			if (getFirstVisiblePosition() == 0 && (hintHeight(header) > 0 || deltaY > 0)) {
				int height = Math.max(0, (int) (hintHeight(header) + deltaY * PULL_RATIO));
				setHintHeight(header, height);
				header.setText(height > threshold ? "松开加载更多" : "下拉加载更多");
				setSelection(0);
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1
					&& (hintHeight(footer) > 0 || deltaY < 0)) {
				int height = Math.max(0, (int) (hintHeight(footer) - deltaY * PULL_RATIO));
				setHintHeight(footer, height);
				footer.setText(height > threshold ? "松开加载更多" : "上拉加载更多");
			}
			break;
		default:
			lastY = -1;
			if (!loading && hintHeight(header) > threshold && listener != null) {
				loading = true;
				setHintHeight(header, threshold);
				header.setText("加载中...");
				listener.loadMore();
			} else if (!loading && pullLoadEnable && hintHeight(footer) > threshold && listener != null) {
				loading = true;
				setHintHeight(footer, threshold);
				footer.setText("加载中...");
				listener.onRefresh();
			} else if (!loading) {
				stopLoading();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private static int hintHeight(TextView hint) {
		return hint.getLayoutParams().height;
	}

	private void setHintHeight(TextView hint, int height) {
		ListView.LayoutParams lp = (ListView.LayoutParams) hint.getLayoutParams();
		lp.height = height;
		hint.setLayoutParams(lp);
	}
}
