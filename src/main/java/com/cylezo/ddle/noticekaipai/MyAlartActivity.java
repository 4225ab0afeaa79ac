/*
 * Shows the user's alerts. onCreate binds the views and an adapter over the shared items list, and
 * loadData requests the list with code 1. A successful reply replaces the list contents and
 * scrolls to a remembered row. A long press leads through a dialog to deleteItem, which sends a
 * code 33 request while the row is removed locally. The adapter calls updateStatus to label each
 * row.
 */
package com.cylezo.ddle.noticekaipai;

import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class MyAlartActivity extends BaseActivity {
	
	private RelativeLayout backButton;
	private ListView listView;
	private TextView titleView;
	
	//ListView 列表
	AlarmListAdapter adapter;
	/**
	 * Shared by reference with the adapter and ConfirmDeleteListener, so its contents are replaced
	 * but the field is never reassigned.
	 */
	ArrayList items = new ArrayList();
	
	/**
	 * Keeps its earlier value when no future row is found.
	 */
	private int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_attention);
		initViews();
		loadData();
	}

	public void initViews() {
		backButton =  (RelativeLayout) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (ListView)findViewById(R.id.lv_my_attention);
		
		findViewById(R.id.tv_edit).setVisibility(View.GONE);
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		
		adapter = new AlarmListAdapter(this,this,items);
		listView.setAdapter(adapter);
	}
	
	public void loadData() {
		titleView.setText("我的提醒");
		getHtmlFromServer(AppConfig.shopApiUrl, "mod=kaipainotice&u_token="+AppHelper.getUserPrefs().getToken() , 1);
		// Both load callbacks dismiss this indicator.
		LoadingHelper.showLoading(this);
	}
	
    //点击事件处理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
        	finish();
            break;
        }
    }


	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int requestCode) {
		switch (requestCode) {
		case 1:
			// Epoch seconds, compared with each row's "5" timestamp.
			int nowtime = (int) (System.currentTimeMillis()/1000);
			// This scans the old list before it is cleared. On the first load the list is empty
			// and the selection stays 0, and later the index found in the previous data is applied
			// to the new list.
			for(int i=0; i<items.size() ;i++){
				if(NumberUtils.parseIntSafe((String)((HashMap)items.get(i)).get("5"))>nowtime){
					selectedIndex=i;
					break;
				}
			}
			// Clearing and then adding keeps the same list object that the adapter holds.
			items.clear();
			items.addAll(result.getDataListArray());
			adapter.notifyDataSetChanged();
			listView.setSelection(selectedIndex);
			LoadingHelper.dismissLoading();
			break;
		// Only a message is shown here, because ConfirmDeleteListener has already removed the row
		// locally.
		case 33:
			showLong("删除成功");
			LoadingHelper.dismissLoading();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String errorMsg, int requestCode) {
		showLong(errorMsg);
		LoadingHelper.dismissLoading();
	}
	 
	final void showCancelDialog(final int position){
		new AlertDialogBuilder(this)
        .setTitle("提醒")
        .setMessage("您确认要取消关注该宝贝吗？")
        .setPositiveButton("确认", new ConfirmDeleteListener(this,position))
        .setNegativeButton("取消",new CancelDialogListener(this))
        .create()
       .show();
	}
	final void deleteItem(int position){
		String[] names = new String[]{"mod","action","item_id","type","u_token"};
		// The row's "6" value is sent as item_id, so the position must still refer to that row.
		String[] values = new String[]{"myinfo","delcarestore",(String)adapter.getItemMap(position).get("6"),"goods",AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.shopApiUrl, names, values, 33);
		LoadingHelper.showLoadingFromRoot(MyAlartActivity.this);
	}
	
	
	public void updateStatus(String opentime,TextView textView,TextView timeView){
		String status = null;
		
		//解析开拍时间
		String[] time = opentime.split(":");
		int openHour = NumberUtils.parseIntSafe(time[0]);
		int openMinute = NumberUtils.parseIntSafe(time[1]);
		int openSecond = NumberUtils.parseIntSafe(time[2]);
		// For "10:30:15", this gives 10*3600+30*60+15 = 37815.
		int opentimeInt = openHour*3600+openMinute*60+openSecond;
		
		//获取当前的时间
		Time t = new Time();
		t.setToNow();
		int hour = t.hour;
		int minute = t.minute;
		int sec = t.second;
		// Only the time of day is used, so the date is ignored in the comparison.
		int nowtime = hour*3600+minute*60+sec;
		// For open 37815, a current time of 37850 falls inside the 60-second window.
		if(nowtime < opentimeInt+60 && nowtime > opentimeInt){
			//现在时间小于拍卖开始时间+拍卖执行时间
			status = "正在拍";
			textView.setTextColor(getResources().getColor(R.color.red_normal));
			timeView.setTextColor(getResources().getColor(R.color.red_normal));
		}else if(nowtime < opentimeInt){
			status = "未开拍";
			textView.setTextColor(getResources().getColor(R.color.red_normal));
			timeView.setTextColor(getResources().getColor(R.color.red_normal));
		}else if(nowtime > opentimeInt+60){
			status = "已结束";
			textView.setTextColor(getResources().getColor(R.color.grey));
			timeView.setTextColor(getResources().getColor(R.color.grey));
		}
		textView.setText(status);
	}
	
}
