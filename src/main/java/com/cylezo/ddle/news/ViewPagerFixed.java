/*
 * ViewPager subclass whose touch methods catch IllegalArgumentException from the base class. On
 * that exception they print the stack trace and return false, so the event counts as unhandled.
 * Both constructors pass straight to ViewPager.
 */
package com.cylezo.ddle.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager{
	
	 public ViewPagerFixed(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }
	 
	 public ViewPagerFixed(Context context) {
	        super(context);
	    }
	 
	 @Override
	 public boolean onTouchEvent(MotionEvent event) {
		 boolean result = false;
		 
		 try{
			 result = super.onTouchEvent(event);
		 }catch(IllegalArgumentException e){
			 e.printStackTrace();
		 }
		 
		 return result;
	 }
	 
	 @Override
	 public boolean onInterceptTouchEvent(MotionEvent event) {
		 
		 // Returning false on failure leaves the gesture to the child views instead of
		 // intercepting it.
		 boolean result = false;
		 try{
			 result = super.onInterceptTouchEvent(event);
		 }catch(IllegalArgumentException e){
			 e.printStackTrace();
		 }
		 return result;
	 }
	 	    
}
