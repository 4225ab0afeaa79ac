/*
 * Watches vertical drags and reports at most one swipe up or down per touch gesture to a listener.
 * Every event is still passed to normal WebView handling, so scrolling works as usual.
 */
package com.cylezo.ddle.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CyleZoWebView extends WebView {
	/**
	 * Position of the last ACTION_DOWN; only the Y value feeds the swipe decision.
	 */
	float touchStartX;  
    float touchStartY;  
    
    private OnCustomScrollListener scrollListener;
    /**
     * Set once a swipe is reported, so later moves in the same gesture report nothing until the
     * next ACTION_DOWN.
     */
    private boolean swipeFired;

	public CyleZoWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CyleZoWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CyleZoWebView(Context context) {
		super(context);
	}
	
	@Override  
    public boolean onTouchEvent(MotionEvent event) {  
        // With no listener set, no touch state is tracked at all.
        if(scrollListener != null){  
          switch(event.getAction()){  
           case MotionEvent.ACTION_DOWN:  
            touchStartX = event.getX();  
            touchStartY = event.getY();  
            swipeFired = false;
            break;  
           case MotionEvent.ACTION_MOVE:  
            // Positive when the finger moved up. For example, down at y=600 and a move at y=420
            // gives 180, which is over 150, so onSwipeUp fires once. A move to y=700 gives -100
            // and fires nothing.
            float goY = (touchStartY - event.getY());  
            if(!swipeFired && goY > 150  && goY < 5000){     
               swipeFired = true;
               scrollListener.onSwipeUp();  
            }else if(!swipeFired && goY < -150 && goY > -5000){  
               swipeFired = true;
               scrollListener.onSwipeDown();  
            }  
            break;  
           default:   
            break;  
          }  
        }  
        return super.onTouchEvent(event);  
       }  
    public void setOnCustomScroolChangeListener(OnCustomScrollListener listener){  
          this.scrollListener = listener;  
       }  

	
}
