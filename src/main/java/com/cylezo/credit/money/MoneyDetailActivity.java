/*
 * Shows fund records as three fragments in a ViewPager, with a matching row of three tabs: all,
 * money in and money out. Tapping a tab moves the pager and recolors the tabs through selectTab.
 * Page swipes go to a DetailPageChangeListener that is given this activity. On each onResume the
 * balance is requested through HttpManager with flag 80 and this activity's Handler, and
 * showMoneyTitle writes the "money" value in brackets into the title. The activity reports pause
 * and resume to MobclickAgent itself.
 */
package com.cylezo.credit.money;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.credit.money.fragment.MoneyTypeOneFragment;
import com.cylezo.credit.money.fragment.MoneyTypeThreeFragment;
import com.cylezo.credit.money.fragment.MoneyTypeTwoFragment;
import com.cylezo.ddle.fragment.SecondPagerAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.Indicator;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 资金明细 fragments.
 */

public class MoneyDetailActivity extends FragmentActivity implements View.OnClickListener {


	private ViewPager viewPager;

	/**
	 * The tab order matches the pager's page index: 0 is all, 1 is money in and 2 is money out.
	 */
	private TextView[] tabs;
	int normalColor, normalBgColor;
	/**
	 * Both background colors are home_bg, so only the text color (black against txt_grey) marks
	 * the selected tab.
	 */
	int selectedColor, selectedBgColor;

	private ArrayList fragments = new ArrayList();
	private Handler handler = new DetailMessageHandler(this);
	Indicator indicator;


	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
		// Any loading indicator still showing is dismissed when the screen leaves the foreground.
		LoadingHelper.dismissLoading();

	}

	@Override
	protected void onResume() {

		super.onResume();
		// The balance is refreshed on every resume, and its reply replaces the "资金明细" title set in
		// initViews.
		reload();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_detail);
		initViews();
	}

	private void initViews() {

		((TextView) findViewById(R.id.tv_title)).setText("资金明细");

		indicator = (Indicator) findViewById(R.id.in_head_tab);

		findViewById(R.id.ll_back).setOnClickListener(this);

		findViewById(R.id.tv_all).setOnClickListener(this);
		findViewById(R.id.tv_money_in).setOnClickListener(this);
		findViewById(R.id.tv_money_out).setOnClickListener(this);

		tabs = new TextView[]{
				(TextView) findViewById(R.id.tv_all),
				(TextView) findViewById(R.id.tv_money_in),
				(TextView) findViewById(R.id.tv_money_out)
		};

		normalColor = getResources().getColor(R.color.txt_grey);
		normalBgColor = getResources().getColor(R.color.home_bg);
		selectedColor = getResources().getColor(R.color.black);
		selectedBgColor = getResources().getColor(R.color.home_bg);


		viewPager = (ViewPager) findViewById(R.id.money_viewpager);
		fragments.add(new MoneyTypeOneFragment());
		fragments.add(new MoneyTypeTwoFragment());
		fragments.add(new MoneyTypeThreeFragment());
		viewPager.setAdapter(new SecondPagerAdapter(getSupportFragmentManager(), fragments));


		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));

		// With three pages, a limit of 3 keeps every fragment alive once it has been created.
		viewPager.setOffscreenPageLimit(3);

		// Highlights the first tab to match the pager's initial page, 0.
		selectTab(0);
	}

	public void selectTab(int pos) {

		// The loop covers a fixed three tabs. pos must be 0 to 2, otherwise tabs[pos] throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 3; i++) {
			tabs[i].setTextColor(normalColor);
			tabs[i].setBackgroundColor(normalBgColor);
		}

		tabs[pos].setTextColor(selectedColor);
		tabs[pos].setBackgroundColor(selectedBgColor);

	}

	private void reload() {
		// Flag 80 routes this reply to the case in showMoneyTitle.
		com.cylezo.ddle.image.HttpManager.get(com.cylezo.ddle.AppConfig.apiUrl, "mod=p2pzijin_record&action=money&u_token="
				+ com.cylezo.ddle.AppHelper.getUserPrefs().getToken(), 80, handler);
	}


	void handleResult(String json, int flag) {
	}

	void showMoneyTitle(Httpbackdata result, int flag) {
		switch (flag) {
			case 80:
				((TextView) findViewById(R.id.tv_title)).setText("[ " + result.getDataMapValueByKey("money") + " ]");
				break;
		}
	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.ll_back:
				finish();
				break;

			case R.id.tv_all:
				viewPager.setCurrentItem(0);
				selectTab(0);
				break;

			case R.id.tv_money_in:
				viewPager.setCurrentItem(1);
				selectTab(1);
				break;

			case R.id.tv_money_out:
				viewPager.setCurrentItem(2);
				selectTab(2);
				break;

		}

	}
}
