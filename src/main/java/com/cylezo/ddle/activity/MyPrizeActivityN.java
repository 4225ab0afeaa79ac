/*
 * Shows the user's prizes as a row of tabs over a single frame, where each tab index maps to an
 * entry of fragmentTags. Changing tabs pairs selectTab, which recolors the tab views, with
 * switchFragment, which adds or reveals the matching fragment and hides the rest. The starting tab
 * comes from an int "tag" extra, 0 by default. Clicks on the tabs and on the back button go
 * through handleTabClick, which also accepts a bare tab index.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.fragment.PrizeAllFragment;
import com.cylezo.ddle.fragment.PrizeWeichuFragment;
import com.cylezo.ddle.fragment.PrizeWeilingFragment;
import com.cylezo.ddle.fragment.PrizeYilingFragment;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

/** 我的奖品界面 */
@SuppressWarnings("deprecation")
public class MyPrizeActivityN extends FragmentActivity implements View.OnClickListener {

	/** fragment标签 */
	protected String[] fragmentTags = {PrizeAllFragment.TAG, PrizeWeilingFragment.TAG, PrizeYilingFragment.TAG,
			PrizeWeichuFragment.TAG};
	/**
	 * Static, so shared by every instance of this activity. switchFragment reassigns both fields
	 * on each call before using them.
	 */
	private static FragmentTransaction transaction;
	private static FragmentManager manager;
	private TextView[] tabViews;
	/**
	 * The fragment most recently revealed by switchFragment.
	 */
	private BaseFragment currentFragment;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Any loading indicator still up is dismissed when the screen leaves the foreground.
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_prize_n);

		initViews();

		// The "tag" extra is used as an index into fragmentTags, so it must be 0 to 3.
		if (getIntent().hasExtra("tag")) {
			selectTab(getIntent().getIntExtra("tag", 0));
			switchFragment(fragmentTags[getIntent().getIntExtra("tag", 0)]);
		} else {
			selectTab(0);
			switchFragment(fragmentTags[0]);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("我的奖品");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.tv_all).setOnClickListener(this);
		findViewById(R.id.tv_daifu).setOnClickListener(this);
		findViewById(R.id.tv_daifa).setOnClickListener(this);
		findViewById(R.id.tv_daishou).setOnClickListener(this);
		tabViews = new TextView[]{(TextView) findViewById(R.id.tv_all), (TextView) findViewById(R.id.tv_daifu),
				(TextView) findViewById(R.id.tv_daifa), (TextView) findViewById(R.id.tv_daishou),
				(TextView) findViewById(R.id.tv_daiping)};

		// Colors are cached here, and onCreate calls initViews before selectTab. Otherwise the int
		// fields below would still be 0 when the tabs are painted.
		textColor = getResources().getColor(R.color.txt_home_color);
		bgColor = getResources().getColor(R.color.bottom_bg);
		selectedTextColor = getResources().getColor(R.color.txt_home_color_ed);
		selectedBgColor = getResources().getColor(R.color.home_botton_bg_selected);
	}

	int textColor;
	int bgColor;
	int selectedTextColor;
	int selectedBgColor;

	/**
	 * Resets the first four tabs, then highlights the one at index. index must be a valid index into
	 * tabViews.
	 */
	public void selectTab(int index) {
		// Resets indices 0 to 3 to the plain colors before the chosen one is highlighted.
		for (int i = 0; i < 4; i++) {
			tabViews[i].setTextColor(textColor);
			tabViews[i].setBackgroundColor(bgColor);
		}
		tabViews[index].setTextColor(selectedTextColor);
		tabViews[index].setBackgroundColor(selectedBgColor);
	}

	/**
	 * Finds the fragment by tag or creates it. A fragment not yet added is added, shown and pushed
	 * on the back stack; one already added is shown and its initData is called, so revisiting a
	 * tab reloads its data. Every other tagged fragment is then hidden in the same transaction.
	 * targetTag must be one of fragmentTags, because createFragment returns null for any other
	 * tag.
	 */
	public BaseFragment switchFragment(String targetTag) {
		manager = getSupportFragmentManager();
		transaction = manager.beginTransaction();
		BaseFragment targetFragment = (BaseFragment) manager.findFragmentByTag(targetTag);
		if (targetFragment == null) {
			targetFragment = createFragment(targetTag);
		}
		if (!targetFragment.isAdded()) {
			transaction.add(R.id.main_frame, targetFragment, targetTag);
			transaction.show(targetFragment);
			transaction.addToBackStack(targetTag);
		} else {
			transaction.show(targetFragment);
			targetFragment.initData();
		}

		for (String tag : fragmentTags) {
			if (!tag.equals(targetTag)) {
				Fragment fragment = manager.findFragmentByTag(tag);
				if (fragment != null) {
					transaction.hide(fragment);
				}
			}
		}

		// commit schedules the transaction; the fragments change when the main thread runs it, not
		// at this line.
		transaction.commit();

		currentFragment = targetFragment;
		return targetFragment;
	}

	public BaseFragment createFragment(String tag) {
		BaseFragment fragment = null;
		if (PrizeAllFragment.TAG.equals(tag)) {
			fragment = new PrizeAllFragment();
		} else if (PrizeWeilingFragment.TAG.equals(tag)) {
			fragment = new PrizeWeilingFragment();
		} else if (PrizeYilingFragment.TAG.equals(tag)) {
			fragment = new PrizeYilingFragment();
		} else if (PrizeWeichuFragment.TAG.equals(tag)) {
			fragment = new PrizeWeichuFragment();
		}
		return fragment;
	}

	@Override
	public void onClick(View v) {
		handleTabClick(v.getId());
	}

	/** 接受标签序号或控件id */
	protected void handleTabClick(int id) {
		switch (id) {
			case 0 :
			case R.id.tv_all :
				switchFragment(fragmentTags[0]);
				selectTab(0);
				break;
			case 1 :
			case R.id.tv_daifu :
				switchFragment(fragmentTags[1]);
				selectTab(1);
				break;
			case 2 :
			case R.id.tv_daifa :
				switchFragment(fragmentTags[2]);
				selectTab(2);
				break;
			case 3 :
			case R.id.tv_daishou :
				switchFragment(fragmentTags[3]);
				selectTab(3);
				break;
			case 4 :
			case R.id.tv_daiping :
				switchFragment(fragmentTags[4]);
				selectTab(4);
				break;
			case R.id.ll_back :
				finish();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// super pops the fragment back stack if it has entries; the finish that follows then
		// closes the screen anyway, so one back press always leaves.
		super.onBackPressed();
		finish();
	}
}
