/*
 * Hosts a three-page ViewPager with a matching row of three tabs, each a text label and an icon.
 * Tab clicks move the pager to a fixed index, and updateTabTextColor and updateTabIcon restyle the
 * tabs for a given index. showSignUpDialog opens a sign-up dialog whose three buttons are handled
 * by separate listener classes, each given this activity and the dialog. The pager is kept in a
 * static field, so it is shared beyond this instance and is cleared on destroy.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class AmbMainFragmentActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Static, so code outside this instance can reach the pager; it is null before onCreate and
	 * after this activity's onDestroy.
	 */
	public static ViewPager viewPager = null;
	private ArrayList fragments = new ArrayList<>();

	private TextView[] tabTexts;
	private ImageView[] tabIcons;

	private int currentTab = 0;

	int normalTextColor;
	int selectedTextColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amb_main_layout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The context check clears the field only when the pager still belongs to this instance,
		// so destroying an older activity does not null a newer one's pager.
		if (viewPager != null && viewPager.getContext() == this) {
			viewPager = null;
		}
		super.onDestroy();
	}

	private void initViews() {

		findViewById(R.id.li_competitors).setOnClickListener(this);
		findViewById(R.id.li_voters).setOnClickListener(this);
		findViewById(R.id.li_statistics).setOnClickListener(this);

		tabTexts = new TextView[]{
				(TextView) findViewById(R.id.tv_competitors),
				(TextView) findViewById(R.id.tv_voters),
				(TextView) findViewById(R.id.tv_statistics)};
		tabIcons = new ImageView[]{
				(ImageView) findViewById(R.id.iv_competitors),
				(ImageView) findViewById(R.id.iv_voters),
				(ImageView) findViewById(R.id.iv_statistics)};

		normalTextColor = getResources().getColor(R.color.txt_grey);
		selectedTextColor = getResources().getColor(R.color.zhongdianwenzi);

		fragments.add(new RankingFragment());
		fragments.add(new VotersFragment());
		fragments.add(new StatisticsFragment());

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 3 covers both other pages in either direction, so none of the three fragments
		// is torn down while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new MainPagerAdapter(AmbMainFragmentActivity.this,
				getSupportFragmentManager(), fragments));
		// The tabs are styled directly here because the page-change listener is only attached
		// afterwards.
		viewPager.setCurrentItem(currentTab);
		updateTabTextColor(currentTab);
		updateTabIcon(currentTab);

		viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {

		// The page indexes follow the order in which the fragments were added: ranking 0, voters
		// 1, statistics 2.
		switch (v.getId()) {
			case R.id.li_competitors:
				viewPager.setCurrentItem(0);
				break;
			case R.id.li_voters:
				viewPager.setCurrentItem(1);
				break;

			case R.id.li_statistics:
				viewPager.setCurrentItem(2);
				break;
		}
	}


	
	public void showSignUpDialog() {
		// The user id is read once, when the dialog opens, and handed to the sign-up listener.
		String ad_userid = AppHelper.getUserPrefs().getUserIdValue();
		Dialog dialog = new Dialog(AmbMainFragmentActivity.this,
				R.style.dialog_money);
		View view = View.inflate(AmbMainFragmentActivity.this,
				R.layout.dialog_zm_cansai, null);
		dialog.setContentView(view);
		dialog.show();

		TextView tv_brief, tv_participants, tv_cancel;
		tv_brief = (TextView) view.findViewById(R.id.tv_brief);
		tv_participants = (TextView) view.findViewById(R.id.tv_sign_up);
		tv_participants.setOnClickListener(new OpenUploadInfoFromMainListener(this,ad_userid,dialog));

		tv_brief.setOnClickListener(new OpenWebPageFromMainListener(this,dialog));

		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new CloseMainDialogListener(this,dialog));
	}

	public void updateTabTextColor(int index) {

		// The bound of 3 matches the three tabs; an index outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException after all tabs have been reset.
		for (int i = 0; i < 3; i++) {
			tabTexts[i].setTextColor(normalTextColor);
		}

		tabTexts[index].setTextColor(selectedTextColor);

	}

	public void updateTabIcon(int index) {

		for (int i = 0; i < 3; i++) {
			tabIcons[i].setSelected(false);
		}
		tabIcons[index].setSelected(true);
	}


}
