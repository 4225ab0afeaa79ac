/*
 * Shows a user's score breakdown: onCreate takes the uid extra, sets the layout, builds the list
 * adapter and requests user_score for that uid. The response fills the list with SynthesizeGrade
 * beans and sets the avatar and the dengji, name and total header texts. The adapter shows row
 * buttons only when the uid is the signed-in user's own.
 */
package com.cylezo.credit.nperson;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cylezo.credit.nperson.bean.SynthesizeGrade;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.MyListView;

import java.util.ArrayList;

import ren.android.ddle.R;

public class SynthesizeGradeActivity extends BaseActivity {

	/**
	 * Passed to the adapter at construction and again through setData after each load.
	 */
	private ArrayList grades = new ArrayList();
	private MyListView gradeList;
	private ImageView avatarView;
	private ImageView backgroundView;
	SynthesizeGradeAdapter adapter;
	/**
	 * Request tag; onLoadStrSuccess handles only this value.
	 */
	private final int gradesRequest = 1;
	private String uid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a uid extra, a message is shown and the activity is asked to finish, and uid
		// stays empty.
		if (this.getIntent().hasExtra("uid")) {
			this.uid = this.getIntent().getStringExtra("uid");
		} else {
			this.showLong("用户不存在");
			this.finish();
		}
		this.setContentView(R.layout.synthesize_grade);
		this.initViews();
		this.loadGrades();
	}

	private void loadGrades() {
		String[] params = new String[] { "mod", "uid" };
		String[] values = new String[] { "user_score", this.uid };
		this.getHtmlFromServer(AppConfig.apiUrl, params, values, gradesRequest);
	}

	private void initViews() {
		gradeList = (MyListView) this.findViewById(R.id.tv_list);
		// Comparing with the signed-in user's id decides whether rows get their action buttons.
		if (this.uid.equals(AppHelper.getUserPrefs().getUserIdValue())) {
			adapter = new SynthesizeGradeAdapter(grades, this, true);
		} else {
			adapter = new SynthesizeGradeAdapter(grades, this, false);
		}
		gradeList.setAdapter(adapter);
		this.findViewById(R.id.iv_back).setOnClickListener(this);
		avatarView = (ImageView) this.findViewById(R.id.img_avatar);
		backgroundView = (ImageView) this.findViewById(R.id.img_background);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata hd, int tag) {
		switch (tag) {
		case gradesRequest:
			// Loaded grades are added after any already in the list, and the adapter is then told
			// to redraw.
			LoadingHelper.dismissLoading();
			grades.addAll(BeanFactory.getBeanList(hd.getDataListArray(), SynthesizeGrade.class));
			adapter.notifyDataSetChanged();
			adapter.setData(grades);
			HttpManager.displayAvatar(hd.getDataMapValueByKey("u_avatar"), avatarView);
			// Header texts come straight from the response map; total gets a fixed suffix
			// appended.
			setTextValue(R.id.tv_msg_tips, hd.getDataMap().get("dengji"));
			setTextValue(R.id.tv_name, hd.getDataMap().get("name"));
			setTextValue(R.id.tv_namey, hd.getDataMap().get("total") + "分");
			break;
		}
	}

	@Override
	protected void onLoadStrError(String msg, int tag) {
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

}
