/*
 * Handles the app's alarms only while the user is logged in. The "jpget" action asks the server
 * for the alert list, and NoticeHandler stores the reply and arms the next notice. The "jpnotice"
 * action shows a notification for the stored current item, then arms the following one.
 */
package com.cylezo.ddle.noticekaipai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.activity.MainActivity;
import com.cylezo.ddle.activity.SplashActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.receiver.ReceiverManager;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.NotificationHelper;

import java.util.HashMap;

public class DdleBroadCast extends BroadcastReceiver{	
	
	Context context = DdleApplication.getContext();   //全局context 
	
	/**
	 * Passed to the HTTP request with request code 1, which NoticeHandler needs because it acts
	 * only on what greater than zero.
	 */
	private Handler handler = new NoticeHandler(this);
	
	@Override
	public void onReceive(Context ctx, Intent intent) {
		if(LoginManager.isLoggedIn()){
			if(intent!=null&&intent.getAction()!=null){
				if(intent.getAction().equals("ren.android.jpnotice")){
					//取得最新的通知，并进行通知
					if(!AppHelper.getDefaultPrefs().isKaipaiOn()){
						NoticeAlarmScheduler.getInstance().scheduleNotice();
					}else{
						//通知
						if(ReceiverManager.getInstance().getListenerCount()==0){
							//通知
							HashMap<String,String> notice=AppHelper.getUserPrefs().getCurrentJp();
							if(notice!=null){
								Intent notifyIntent = new Intent(DdleApplication.getContext(), SplashActivity.class);
								notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								NotificationHelper.showNotification(DdleApplication.getContext(),
										notice.get("2")+"["+notice.get("1")+"]" ,
										notice.get("0")+":"+notice.get("1"),notifyIntent); //设置显示的内容
							}
						}else{
							//直接显示
							HashMap<String,String> notice=AppHelper.getUserPrefs().getCurrentJp();
							if(notice!=null){
								Intent notifyIntent = new Intent(DdleApplication.getContext(), MainActivity.class);
								NotificationHelper.showNotification(DdleApplication.getContext(),
										notice.get("2"),notice.get("0")+":"+notice.get("1"),notifyIntent); 
							}
						}
						//搜索下一个提醒
						NoticeAlarmScheduler.getInstance().scheduleNotice();
					}
				}else if(intent.getAction().equals("ren.android.jpget")){
					HttpManager.get(AppConfig.shopApiUrl, "mod=kaipainotice&u_token="+AppHelper.getUserPrefs().getToken() , 1, handler);
				}
			}
		}
	}
}
