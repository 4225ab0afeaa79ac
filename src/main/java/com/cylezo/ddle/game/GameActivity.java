/*
 * Hosts the activity_game layout and exposes the hall id passed in its launch intent.
 */
package com.cylezo.ddle.game;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ren.android.ddle.R;

public class GameActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

	}

	/**
	 * 获取约会id
	 * 
	 * @return 约会id，未传入时为"0"
	 */
	public String getDatingId() {
		// Returns the "datingid" extra, or "0" when the intent has none; a non-string extra under
		// that key yields null.
		if (getIntent().hasExtra("datingid"))
			return getIntent().getStringExtra("datingid");
		else
			return "0";
	}

}
