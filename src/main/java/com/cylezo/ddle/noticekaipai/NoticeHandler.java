/*
 * Receives the reply to the "jpget" fetch. On success with at least one row, it stores the list
 * and re-arms the notice alarm, while failed or empty replies keep the old list.
 */
package com.cylezo.ddle.noticekaipai;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;

class NoticeHandler extends Handler{
	
	final DdleBroadCast receiver;
	
	NoticeHandler(DdleBroadCast receiver){
		this.receiver = receiver;
	}
	
	@Override
	public void handleMessage(Message message) {
		//更新提醒列表
		if(message.what >0){
			// A null or empty-string reply is dropped before the cast to Httpbackdata.
			if(message.obj==null || message.obj.equals("")){
				return;
			}
			Httpbackdata result = (Httpbackdata) message.obj;
			if(result.isSuccess()&&result.getDataListNum()>0){
				AppHelper.getUserPrefs().setJpList(result.getDataList());
				NoticeAlarmScheduler.getInstance().scheduleNotice();
			}
		}
	}
}
