/*
 * Screen for inviting one contact to register. onCreate reads the ContactPerson from the intent
 * extra and sends request 4, whose reply fills the message box with a server-supplied invitation
 * text. Tapping send posts request 1 with that text and the contact's phone number. A send success
 * or any error shows a toast and posts message 1 to the handler after 450 ms.
 */
package com.cylezo.credit.contact.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

public class ContactInviteFriendActivity extends BaseActivity {

	private EditText msgInput;
	private ContactPerson person;
	private TextView titleView;
	Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_invite_friend);

		titleView = (TextView) findViewById(R.id.tv_contact_title);
		findViewById(R.id.bt_send).setOnClickListener(this);
		findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
		msgInput = (EditText) findViewById(R.id.et_msg);
		titleView.setText("邀请朋友");
		if (getIntent().getSerializableExtra(ContactPerson.class.getName()) != null)
			person = (ContactPerson) getIntent().getSerializableExtra(ContactPerson.class.getName());
		loadInviteMessage();
	}

	private void loadInviteMessage() {
		String[] params = { "mod", "action", "u_token" };
		String[] values = { "hy_addf", "invireg", AppHelper.getUserPrefs().getToken() };
		// Request id 4 only fetches the default text; its reply is handled in case 4 of
		// onLoadStrSuccess.
		getHtmlFromServer(AppConfig.apiUrl, params, values, 4);
	}

    Handler handler = new ContactInviteFriendHandler(this);
	@Override
	protected void onLoadStrSuccess(Httpbackdata hd, int requesetId) {
		switch (requesetId) {
		case 1:
			toast = Toast.makeText(this, getString(R.string.contact_add_send), Toast.LENGTH_SHORT);
			toast.show();
			handler.sendEmptyMessageDelayed(1, 450);
			break;
		case 4:
			msgInput.setText(hd.getDataMapValueByKey("msg"));
			// Moves the cursor to the end of the filled text so the user can append to it
			// directly.
			msgInput.setSelection(msgInput.getText().length());
			break;
		}

	}

	@Override
	protected void onLoadStrError(String msg, int requesetId) {
		// An error from either request, including the text fetch, shows the message and posts
		// message 1 after 450 ms, the same as a successful send.
		toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
		handler.sendEmptyMessageDelayed(1, 450);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_send:
			sendInvite();
			break;
		case R.id.img_contact_fanhui:
			// Last case, so the missing break cannot fall through into anything.
			finish();
		}
	}

	private void sendInvite() {
		String msg = msgInput.getText().toString();
		String[] params = { "mod", "action", "msg", "u_token", "sub", "phone" };
		// Spaces are stripped from the stored phone, so "12 34" is sent as "1234"; sub "1" is sent
		// with every invitation, and person must have been set from the intent.
		String[] values = { "hy_addf", "invireg", msg, AppHelper.getUserPrefs().getToken(), "1", person.getU_phone().replace(" ", "") };
		getHtmlFromServer(AppConfig.apiUrl, params, values, 1);
	}
}
