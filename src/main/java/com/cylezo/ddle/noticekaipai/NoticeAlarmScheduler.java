/*
 * A lazily created singleton that arms AlarmManager alarms for DdleBroadCast. scheduleFetch sets a
 * repeating "jpget" alarm. scheduleNotice sets a one-shot "jpnotice" alarm at the time
 * nextNoticeTime picks from the stored list, and it records the chosen index with setJpNext for
 * the receiver to read later. Both use request code 0, but their actions differ, so the two
 * pending intents are distinct.
 */
package com.cylezo.ddle.noticekaipai;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NoticeAlarmScheduler {  
    /** 
     * Instance variables 
     */  
    private Context    context;  
    private Context    appContext;  
    private static boolean    enabled = true;  
    private static NoticeAlarmScheduler instance = null;  
  
    private NoticeAlarmScheduler(Context context){  
        this.context = context;  
        this.appContext = DdleApplication.getContext();  
    }  
  
    /**
     * Synchronized so that concurrent first calls create one instance, which is built with the
     * application context.
     */
    public synchronized static NoticeAlarmScheduler getInstance(){  
        if(instance == null){  
            instance = new NoticeAlarmScheduler(DdleApplication.getContext());  
        }  
        return instance;  
    }  
      
    public void scheduleNotice(){  
        //设置下一次提醒的alarm
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 
		final int noticeTime = nextNoticeTime();
		// Zero means no item lies more than five minutes ahead, so no new alarm is set.
		if(noticeTime>0){
			final Intent intent = new Intent(context, DdleBroadCast.class);
	        intent.setAction("ren.android.jpnotice");
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        //设置PendService
	        PendingIntent pi = PendingIntent.getBroadcast(context,0,intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	        alarmManager.cancel(pi);
	        // The "hh" pattern logs the hour in 12-hour format.
	        Log.e("AlterOfNoticeKaiPai", (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).format(new Date(noticeTime * 1000L)));
	        // The seconds value is multiplied by a long, so the millisecond value cannot overflow
	        // an int.
	        alarmManager.set(AlarmManager.RTC_WAKEUP,noticeTime*1000L,pi);
		}
    }
    
    
    public void scheduleFetch(){
    	final AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    	final Intent intent = new Intent(context, DdleBroadCast.class);
    	intent.setAction("ren.android.jpget");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PendingIntent pi = PendingIntent.getBroadcast(context,0,intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pi);
        // The first fetch fires immediately, and the next ones follow every 600,000 ms, that is
        // ten minutes.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(), 600*1000, pi);
    }

    //搜索最新的时间(提前5分钟报警),返回0表示当前提醒没有要获取的拍卖
    public int nextNoticeTime(){
    	int nowtime = (int) (System.currentTimeMillis()/1000);
		ArrayList<HashMap<String, String>> noticeTimelist = AppHelper.getUserPrefs().getJpList();
    	//找出新的提醒，并记录其位置
		int noticeTime=0;
		if(noticeTimelist == null || noticeTimelist.size() == 0){
			return noticeTime;
		}
		for(int i=0; i<noticeTimelist.size() ; i++){
			// Entries with fewer than six keys or a non-numeric "5" are skipped.
			if(noticeTimelist.get(i).size()<6 || !AvatarUrls.isNumeric(noticeTimelist.get(i).get("5"))){
				continue;
			}
			int openTime = NumberUtils.parseIntSafe(noticeTimelist.get(i).get("5"));
			// For an open time of 1000 and a now of 600, the difference 400 is more than 300, so
			// the notice is at 700. The first matching entry in list order wins.
			if(openTime-nowtime>5*60){
				noticeTime = openTime-5*60;
				AppHelper.getUserPrefs().setJpNext(i);
				break;
			}
		}
		return noticeTime;
    }
}
