package com.cylezo.credit.credit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ren.android.ddle.R;

public class CommMsgActivity extends FragmentActivity implements View.OnClickListener {
	private String msgType;
	private TextView titleView;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The type extra picks the title and whether the create button appears.
		if( getIntent().hasExtra("type") ){
			msgType = getIntent().getStringExtra("type");
		}
		setContentView(R.layout.credit_ctivity_comm_message);
		initViews();
	}
	
	private void initViews(){
		findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.tv_contact_title);
		// Only the "qun" type shows and wires the create button; any other unknown type gets an
		// empty title.
		if( msgType.equals("friends") ){
			titleView.setText("好友消息");
		}else if( msgType.equals("qun") ){
			titleView.setText("群消息");
			findViewById(R.id.createQunImg).setVisibility(View.VISIBLE);
			findViewById(R.id.createQunImg).setOnClickListener(this);
		}else if( msgType.equals("system") ){
			titleView.setText("系统消息");
		}else{
			titleView.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_contact_fanhui:
			finish();
			break;
		case R.id.createQunImg:
			// The create button only shows a short toast; nothing is opened.
			Toast.makeText(getApplicationContext(), getString(R.string.alter_now_open), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
