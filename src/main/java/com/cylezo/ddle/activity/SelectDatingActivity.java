/*
 * Lets the user pick from a list that callers hand in through static setters before the activity
 * starts. The title shows the user's credit total, or a prompt that opens login when nobody is
 * logged in. The static datingSelection callback and datingList are shared by every instance. The
 * adapter is built from whatever list is set when initViews runs.
 */
package com.cylezo.ddle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.adapter.DatingListAdapter;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.util.LoginManager;

import java.util.ArrayList;

import ren.android.ddle.R;

public class SelectDatingActivity extends Activity {
	public static DatingSelectCallback datingSelection=null;
	public static void setDatingSelection(DatingSelectCallback dsc){
		datingSelection=dsc;
	}
	private static ArrayList datingList=new ArrayList();
	
	public static void setDatingList(ArrayList list){
		// Only the static reference is replaced, so an adapter already built keeps the old list.
		datingList = list;
	}
	private ListView listView;
	private DatingListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.z_xuanzedating);
		initViews();
	}

	private void initViews() {
		TextView tv=(TextView) findViewById(R.id.tv_title_dating);
		if(LoginManager.isLoggedIn()){
			tv.setText("我的积分" + AppHelper.getUserPrefs().getUserCred());
		}
		else{
			tv.setText("未登录,点击登录");
			tv.setClickable(true);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes this class name as "type" to the login screen.
					startActivity(new Intent(SelectDatingActivity.this, LoginActivity.class).putExtra("type",
							SelectDatingActivity.class.getName()));
				}
			});
		}
		listView=(ListView) findViewById(R.id.lv_select_dating);
		adapter=new DatingListAdapter(this,datingList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectDatingItemClickListener(this));
		findViewById(R.id.tv_restart_from_dating).setOnClickListener(new SelectDatingConfirmListener(this));
		findViewById(R.id.tv_show_time).setOnClickListener(new SelectDatingOaClickListener(this));
	}
}
