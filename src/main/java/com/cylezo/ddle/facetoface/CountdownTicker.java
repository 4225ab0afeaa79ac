/*
 * Once-a-second loop: posts a CountdownUpdater to the UI thread, advances the activity's shared
 * refreshCount, resets it to 0 at 60, and reposts itself on activity.handler.
 */
package com.cylezo.ddle.facetoface;

class CountdownTicker implements Runnable{
	 
	final FaceToFaceMainActivity activity;
	
    CountdownTicker(FaceToFaceMainActivity a){
    	activity=a;
    }
    
    @Override
    public void run() {
        activity.runOnUiThread (new CountdownUpdater(this));
        
        activity.refreshCount++;
        if(activity.refreshCount==60) {
        	//计时完成
        	activity.refreshCount=0;
        }               	
        //二维码超时处理
    	activity.handler.postDelayed(this,1000);
    	
    }

}
