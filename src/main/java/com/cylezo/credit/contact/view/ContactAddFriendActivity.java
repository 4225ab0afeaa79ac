/*
 * Screen for sending a friend request to one contact. onCreate reads the target ContactPerson from
 * the intent extra keyed by that class's name and caps both message inputs at 20 characters. It
 * pre-fills the main input with "我是" plus the user's name, with the name coloured. Tapping send
 * posts request 1 with the contact's id and the message taken from the input chosen by isBgMode. A
 * success or an error shows a toast, and 450 ms later message 1 is posted to the handler.
 */
package com.cylezo.credit.contact.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;

import ren.android.ddle.R;

public class ContactAddFriendActivity extends BaseActivity {

	EditText msgInput = null;
	private ContactPerson person;
	private TextView titleView;
	private String introText;
	private String placeholder="";
	SpannableString styledIntro;
	Toast toast = null;
	TextView maxCountView;
    TextView leaveMsgView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_add_friend);

        maxCountView = (TextView) findViewById(R.id.tv_max_count);
        leaveMsgView = (TextView) findViewById(R.id.tv_leave_msg);

		titleView = (TextView) findViewById(R.id.tv_contact_title);
		titleView.setText("添加朋友");
		findViewById(R.id.bt_send).setOnClickListener(this);
		findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
		if (getIntent().getSerializableExtra(ContactPerson.class.getName()) != null)
			person = (ContactPerson) getIntent().getSerializableExtra(ContactPerson.class.getName());
		msgInput = (EditText) findViewById(R.id.et_msg);
		// LengthFilter counts characters, and the pre-filled intro counts toward the 20. A
		// four-character name gives a six-character intro, which leaves room for 14 more
		// characters.
		msgInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        bgMsgInput = (EditText) findViewById(R.id.et_bg_msg);
        bgMsgInput.setFocusable(true);
        bgMsgInput.setFocusableInTouchMode(true);
        bgMsgInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		String name = AppHelper.getUserPrefs().getUserName();
		introText = "我是" + name;
		Logger.debug("name", name + " " + name.length());
		styledIntro = new SpannableString(introText);
		// the user's name after the two-character prefix gets the txt_999 colour
		styledIntro.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_999)), 2, name.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Setting a SpannableString keeps the coloured span inside the editable text, so the name
		// stays styled until the user edits over it.
		msgInput.setText(styledIntro);
		msgInput.addTextChangedListener(new AddFriendTextWatcher(this));
        bgMsgInput.addTextChangedListener(new BgMessageWatcher(this));
	}

    /**
     * Both response callbacks post message 1 to this handler after a 450 ms delay;
     * ContactAddFriendHandler decides what that message does.
     */
    Handler handler = new ContactAddFriendHandler(this);
	@Override
	protected void onLoadStrSuccess(Httpbackdata hd, int requesetId) {
		// Only request id 1, the one sendRequest uses, is acted on here; a response for any other
		// id is ignored.
		switch (requesetId) {
		case 1:
			// The result code is set as soon as the server accepts the request, so the calling
			// screen receives RESULT_OK whenever this activity ends afterwards.
			setResult(RESULT_OK);
			toast = Toast.makeText(this, "已发送", Toast.LENGTH_SHORT);
			toast.show();
			handler.sendEmptyMessageDelayed(1, 450);
		}
	}

	@Override
	protected void onLoadStrError(String msg, int requesetId) {
		toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
		handler.sendEmptyMessageDelayed(1, 450);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_send:
			sendRequest();
			break;
		case R.id.img_contact_fanhui:
			finish();
			break;
		default:
			break;
		}
	}

	private void sendRequest() {
		// When isBgMode is true the text comes from et_bg_msg, otherwise from et_msg; the two
		// inputs are never merged.
		String msg = isBgMode ? ((EditText)findViewById(R.id.et_bg_msg)).getText().toString() : ((EditText) findViewById(R.id.et_msg)).getText().toString();
		String[] params = { "mod", "action", "touid", "msg", "u_token" };
		// Values pair with params by index, so both arrays must keep the same order and length;
		// person must have been set from the intent extra.
		String[] values = { "hy_addf", "invitation", person.getId(), msg, AppHelper.getUserPrefs().getToken() };
		// Request id 1 routes the response to case 1 in onLoadStrSuccess.
		getHtmlFromServer(AppConfig.apiUrl, params, values, 1);
	}

    /**
     * Second message input, also capped at 20 characters; sendRequest reads it only while isBgMode
     * is true.
     */
    EditText bgMsgInput;
    boolean isBgMode;
    int lengthBeforeChange;
}
