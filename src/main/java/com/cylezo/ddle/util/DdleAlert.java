package com.cylezo.ddle.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ren.android.ddle.R;

/**
 * Dialog-themed alert started by AlertLauncher.show. Extras: "btnNum" (1 to 3 buttons) and
 * "value" = {title, message, first button, second button, third button}. A button press hands
 * this alert, the request code and the extra to the AlertCallback and closes the alert; the back
 * key counts as the third choice.
 */
public class DdleAlert extends Activity implements View.OnClickListener {

	public static int requestCode;
	public static Object extra;
	private static AlertCallback listener;

	private int code;
	private Object data;
	private AlertCallback callback;
	private EditText input;

	public static void setListener(AlertCallback callback) {
		listener = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ddle_alert);
		setFinishOnTouchOutside(false);
		code = requestCode;
		data = extra;
		callback = listener;

		int btnNum = getIntent().getIntExtra("btnNum", 1);
		String[] value = getIntent().getStringArrayExtra("value");
		if (value == null) {
			value = new String[0];
		}
		setText(R.id.ddle_alert_title, value, 0);
		setText(R.id.ddle_alert_message, value, 1);
		// An extra Map with "input" (confirm receipt) asks for the trade password; the text goes
		// back in the same Map as "editText".
		if (data instanceof java.util.Map && ((java.util.Map) data).containsKey("input")) {
			input = new EditText(this);
			input.setHint("请输入交易密码");
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			((ViewGroup) findViewById(R.id.ddle_alert_message).getParent()).addView(input, 2);
		}
		int[] buttons = { R.id.ddle_alert_btn1, R.id.ddle_alert_btn2, R.id.ddle_alert_btn3 };
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) findViewById(buttons[i]);
			if (i < btnNum) {
				button.setText(i + 2 < value.length ? value[i + 2] : "");
				button.setOnClickListener(this);
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	private void setText(int id, String[] value, int index) {
		TextView view = (TextView) findViewById(id);
		if (index < value.length && !TextUtils.isEmpty(value[index])) {
			view.setText(value[index]);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ddle_alert_btn1) {
			choose(1);
		} else if (id == R.id.ddle_alert_btn2) {
			choose(2);
		} else {
			choose(3);
		}
	}

	@Override
	public void onBackPressed() {
		choose(3);
	}

	private void choose(int choice) {
		if (input != null) {
			((java.util.Map) data).put("editText", input.getText().toString());
		}
		if (callback != null) {
			if (choice == 1) {
				callback.onFirstChoice(this, code, data);
			} else if (choice == 2) {
				callback.onSecondChoice(this, code, data);
			} else {
				callback.onThirdChoice(this, code, data);
			}
		}
		finish();
	}
}
