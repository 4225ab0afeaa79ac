/*
 * Shows one incoming friend request passed in the intent and lets the user accept or reject it.
 * Both buttons send the same agree call, with t set to "1" or "2", and use the request code to
 * tell the replies apart; on success the server's msg is toasted and ContactsNewFriendHandler runs
 * a timed close.
 */
package com.cylezo.credit.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

public class ContactsNewFriendActivity extends BaseActivity {
	/**
	 * Read from the intent extra keyed by this class's name; initViews reads it in every case, so
	 * the extra must be present.
	 */
	private ContactPerson person;
	private TextView statusView;
	/**
	 * Request codes for getHtmlFromServer: reject is 1 and accept is 2, the reverse of the t
	 * values each one sends.
	 */
	private final int addAction = 2, rejectAction = 1;

	/**
	 * The last result toast shown, which the handler cancels before closing the screen.
	 */
	Toast toast;
	Handler handler = new ContactsNewFriendHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent().hasExtra(ContactsNewFriendActivity.class.getName())){
			person = (ContactPerson) getIntent().getSerializableExtra(ContactsNewFriendActivity.class.getName());
		}else{
			showLong("加载好友失败");
		}
		setContentView(R.layout.c_xinpytongyym);
		initViews();
	}

	private void initViews() {
		statusView = (TextView)findViewById(R.id.tv_fanhuizhuat);
		
		// Status "0" keeps the accept and reject bar; "1" and "2" hide it and show the added or
		// not-added text; any other value changes nothing.
		switch(person.getStatus()){
			case "0":
				statusView.setText("");
				break;
			case "1":
				statusView.setText(R.string.contact_added);
				findViewById(R.id.ll_bottom).setVisibility(View.GONE);
				break;
			case "2":
				statusView.setText(R.string.contact_not_added);
				findViewById(R.id.ll_bottom).setVisibility(View.GONE);
				break;
		}
		
		((TextView)findViewById(R.id.tv_contact_title)).setText("好友验证");
		findViewById(R.id.btn_jjhaoy).setOnClickListener(this);
		findViewById(R.id.btn_tongyhaoy).setOnClickListener(this);
		findViewById(R.id.iv_go_forward_sys11).setOnClickListener(this);
		findViewById(R.id.ll_header).setOnClickListener(this);
		findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_name)).setText(person.getShowname());
		((TextView)findViewById(R.id.tv_fjxixnr)).setText(person.getMsg());
		((TextView)findViewById(R.id.tv_pppei)).setText(person.getPipei());
		HttpManager.displayAvatar(person.getU_avatar(), (CircularImageView)findViewById(R.id.cv_avatar1));
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int whichInterface) {
		// after accepting, the handler opens the friend list; after rejecting it only closes
		switch (whichInterface) {

		case addAction:
			toast = Toast.makeText(this, result.getDataMapValueByKey("msg"), Toast.LENGTH_SHORT);
			toast.show();
			// Example: after an accept reply the toast shows; 450 ms later message 1 cancels it,
			// and 200 ms after that message 2 opens the friend list.
			handler.sendEmptyMessageDelayed(1, 450);
			break;
		case rejectAction:
			toast = Toast.makeText(this, result.getDataMapValueByKey("msg"), Toast.LENGTH_SHORT);
			toast.show();
			handler.sendEmptyMessageDelayed(3, 450);
			break;
		}
	}

	@Override
	protected void onLoadStrError(String result, int whichInterface) {
		showLong(result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_header:
			case R.id.iv_go_forward_sys11:
				// Both the header row and the forward arrow open the person's profile by id.
				startActivity(new Intent(this, PersonZoom.class).putExtra("uid", person.getId()));
				break;
			case R.id.btn_jjhaoy:
				sendFriendAction(person, "2", rejectAction);
				break;
			case R.id.btn_tongyhaoy:
				sendFriendAction(person, "1", addAction);
				break;
			case R.id.img_contact_fanhui:
				finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Sends the agree action for the person's id with pass as t; requestType comes back as
	 * whichInterface in onLoadStrSuccess.
	 */
	public void sendFriendAction(ContactPerson person, String pass,int requestType){
		String[] bodyKey = { "mod", "action", "u_token", "touid", "t" };
		String[] bodyValue = { "hy_addf", "agree", AppHelper.getUserPrefs().getToken(), person.getId(), pass };
		getHtmlFromServer(AppConfig.apiUrl, bodyKey, bodyValue, requestType);
	}
}
