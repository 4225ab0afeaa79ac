/*
 * Lets the one child of a scroll view be dragged past the top or bottom scroll limit and puts it
 * back on release. Each touch goes through handleTouch before normal scrolling. originalRect
 * stores the child's resting bounds, and while it is non-empty the child counts as pulled, until
 * resetPosition clears it.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class PullScrollView extends ScrollView {
	private View childView ;
	private float lastY;
	private Rect originalRect = new Rect();
	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(getChildCount() > 0){
			childView = getChildAt(0);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(childView == null){
			return super.onTouchEvent(ev);
		}
		handleTouch(ev);
		return super.onTouchEvent(ev);
	}
	public void handleTouch(MotionEvent ev){
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float nowY = ev.getY();
			// the child follows the finger at a third of its distance
			int deltaY = (int)(lastY - nowY) / 3;
			lastY = nowY;
			if(isAtEdge()){
				// The first move at an edge only records the bounds; shifting starts on the next
				// move.
				if(originalRect.isEmpty()){
					originalRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
					return;
				}
				int offset = childView.getTop() - deltaY;
				childView.layout(childView.getLeft(), offset, childView.getRight(), childView.getBottom() - deltaY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if(isPulled()){
				resetPosition();
			}
			break;
			default:
				break;
		}
	}
	public void resetPosition(){
		TranslateAnimation ta = new TranslateAnimation(0, 0, childView.getTop(), originalRect.top);
		ta.setDuration(200);
		childView.startAnimation(ta);
		childView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
		originalRect.setEmpty();
	}
	public boolean isPulled(){
		return !originalRect.isEmpty();
	}
	public boolean isAtEdge(){
		// Edge means scrolled exactly to 0 or exactly to the child's height minus this view's
		// height.
		int maxScrollY = childView.getMeasuredHeight() - this.getHeight();
		int curY = this.getScrollY();
		
		if(curY == 0 || curY == maxScrollY){
			return true;
		}
		return false;
	}
}
