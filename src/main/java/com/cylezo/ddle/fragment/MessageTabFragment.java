/*
 * Hosts a two-page pager with a MessageFragment at index 0 and a FriendsFragment at index 1. Two
 * title tabs switch pages when clicked. MessageTabPageListener reacts to page changes by preparing
 * the selected page and calling updateTabColors. A received push message brings the pager back to
 * the message page.
 */
package com.cylezo.ddle.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.credit.credit.fragment.MessageFragment;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;
import java.util.Map;

import ren.android.ddle.R;

public class MessageTabFragment extends BaseFragment implements View.OnClickListener {

	private TextView messageTitle, friendsTitle;
	private ViewPager viewPager;
	/**
	 * Package-visible so MessageTabPageListener can reach the pages by position. The index order
	 * must match the tab positions 0 and 1 used by onClick and updateTabColors.
	 */
	ArrayList pages;

	@Override
	public void initView() {
		getRootLayout().addView(getInflater().inflate(R.layout.fragment_msg_friends, null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

		setPushEnabled(true);

		setupViews();

	}

	@Override
	public void initData() {

	}

	private void setupViews() {

		messageTitle = (TextView) findView(R.id.tv_message_title);

		friendsTitle = (TextView) findView(R.id.tv_friends_title);

		viewPager = (ViewPager) findView(R.id.msg_viewpager);

		// With only two pages, a limit of 2 keeps both pages alive while the user switches between
		// them.
		viewPager.setOffscreenPageLimit(2);

		pages = new ArrayList();

		pages.add(new MessageFragment());
		pages.add(new FriendsFragment());

		viewPager.setAdapter(new SecondPagerAdapter(getFragmentManager(), pages));
		viewPager.setOnPageChangeListener(new MessageTabPageListener(this));

		// default page
		viewPager.setCurrentItem(0);
		// The pager already starts at item 0, so setCurrentItem(0) is not a page change and fires
		// no page listener. The tab colors therefore have to be set directly here.
		updateTabColors(0);

		// setup click
		messageTitle.setOnClickListener(this);
		friendsTitle.setOnClickListener(this);
		findView(R.id.createQunImg).setOnClickListener(this);
	}

	/**
	 * Both titles keep white text. Position 0 gives the message title the red selected background
	 * and the friends title the dark one, and position 1 swaps them. Any other value changes
	 * nothing.
	 */
	void updateTabColors(int position) {

		if (position == 0) {
			messageTitle.setTextColor(0xffffffff);
			messageTitle.setBackgroundColor(getResources().getColor(R.color.red_selected));
			friendsTitle.setTextColor(0xffffffff);
			friendsTitle.setBackgroundColor(getResources().getColor(R.color.changyong_hei));
		}
		if (position == 1) {
			messageTitle.setTextColor(0xffffffff);
			messageTitle.setBackgroundColor(getResources().getColor(R.color.changyong_hei));
			friendsTitle.setTextColor(0xffffffff);
			friendsTitle.setBackgroundColor(getResources().getColor(R.color.red_selected));
		}
	}

	/**
	 * http result
	 */
	@Override
	protected void onHttpResult(Httpbackdata back, int type) {
		// Every result dismisses the loading dialog, whatever its type, while onHttpError does
		// nothing.
		LoadingHelper.dismissLoading();
	}

	/**
	 * http error
	 */
	@Override
	protected void onHttpError(String msg, int type) {

	}

	@Override
	public void OnReceviePushMessage(Map data) {

		// Only switches when another page is showing. The change reaches MessageTabPageListener,
		// which recolors the tabs.
		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_message_title:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_friends_title:
			viewPager.setCurrentItem(1);
			break;

		case R.id.createQunImg:
			showToast("");
			break;
		default:
			break;
		}
	}

}
