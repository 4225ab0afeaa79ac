/*
 * Order screen with five tabs: all, pending payment, pending shipment, pending receipt and pending
 * review. Each tab has a fragment found by its tag. switchFragment reuses or creates the fragment,
 * shows it and hides the others in one transaction; highlightTab recolours the tab row. Because
 * the selected index is static, an instance opened without a "tag" extra reopens the last tab.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.fragment.DealsAllFragment;
import com.cylezo.ddle.fragment.DealsFaFragment;
import com.cylezo.ddle.fragment.DealsPendingPayFragment;
import com.cylezo.ddle.fragment.DealsPendingReviewFragment;
import com.cylezo.ddle.fragment.ReceiveDealsFragment;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import ren.android.ddle.R;

/**
 * 我的订单
 */
public class MyDealsActivity extends FragmentActivity  implements View.OnClickListener{

	/** tab对应的标题 */
	private TextView[] tabViews;
	/** tab对应的碎片标识 */
	protected String[] tabTags = {DealsAllFragment.tag , DealsPendingPayFragment.CLASS_NAME , 
								DealsFaFragment.tag , ReceiveDealsFragment.fragmentTag,
								DealsPendingReviewFragment.CLASS_NAME
	};
	/** 当前选中标签识别变量 */
	public static int currentTab = 0;
	private TextView  titleView; 
	/** 碎片管理变量引用 */
	private FragmentManager fragmentManager;
	/** 碎片事务处理变量引用 */
	private FragmentTransaction fragmentTransaction;
	/** tab标题字体颜色 */
	int textColor ;
	/** tab 背景 */
	int bgColor ;
	/** 选中状态字体颜色 */
	int selectedTextColor ;
	/** 选中状态背景 */
	int selectedBgColor;
	/** 当前显示的碎片 */
	private BaseFragment currentFragment;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		LoadingHelper.dismissLoading();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info("ondestroy", "myDealsActivity");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_wodedingdan);
		initViews();
		
		Logger.error("oncreate", "oncreate");
		if(getIntent().hasExtra("tag")) {
			// The extra directly indexes tabTags, so it must be between 0 and 4.
			currentTab =  getIntent().getIntExtra("tag", 0);
			highlightTab(currentTab );
			switchFragment(tabTags[currentTab] );
			
		
		} else {
			highlightTab(currentTab );
			switchFragment(tabTags[currentTab]);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Logger.debug("onresume", "onresume");
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("我的订单");
		
		findViewById(R.id.ll_back).setOnClickListener(this);
		
		findViewById(R.id.tv_all).setOnClickListener(this);
		findViewById(R.id.tv_daifu).setOnClickListener(this);
		findViewById(R.id.tv_daifa).setOnClickListener(this); 
		findViewById(R.id.tv_daishou).setOnClickListener(this);
		findViewById(R.id.tv_daiping).setOnClickListener(this);
		
		tabViews = new TextView[]{
				(TextView) findViewById(R.id.tv_all),
				(TextView) findViewById(R.id.tv_daifu),//待付款
				(TextView) findViewById(R.id.tv_daifa),//待发货
				(TextView) findViewById(R.id.tv_daishou),//待收货
				(TextView) findViewById(R.id.tv_daiping)//待评论
		};
		
		
		textColor = getResources().getColor(R.color.txt_home_color);
		bgColor = getResources().getColor(R.color.bottom_bg);
		selectedTextColor = getResources().getColor(R.color.txt_home_color_ed);
		selectedBgColor = getResources().getColor(R.color.home_botton_bg_selected);
	}

	
	/**
	 * 高亮tab
	 * @param tab
	 */
	public void highlightTab(int tab) {
		// The bound of 5 matches the number of entries in tabViews and tabTags.
		for (int i = 0; i < 5; i++) {
			tabViews[i].setTextColor(textColor);
			tabViews[i].setBackgroundColor(bgColor);
		}
		
		tabViews[tab].setTextColor(selectedTextColor);
		tabViews[tab].setBackgroundColor(selectedBgColor);
	}
	
	
	/**
	 * 显示碎片
	 * @param fragmentTag
	 */
	public BaseFragment switchFragment(String fragmentTag) {
		

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		BaseFragment fragmentShow = (BaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
		
		if (null == fragmentShow) {
			fragmentShow = createFragment(fragmentTag);
		}

		//已添加时刷新数据
		if(fragmentShow.isAdded()) {
			fragmentTransaction.show(fragmentShow);
			if (fragmentShow.getView() != null)
				fragmentShow.initData();
		} else {
			fragmentTransaction.add(R.id.main_frame, fragmentShow, fragmentTag);
			fragmentTransaction.show(fragmentShow);
			fragmentTransaction.addToBackStack(fragmentTag);
		}
		
		// Hides every other tab fragment that exists, matching them by tag.
		for (String clzName : tabTags) {
			if (!clzName.equals(fragmentTag)) {
				Fragment fragment = fragmentManager.findFragmentByTag(clzName);
				if (fragment != null)
					fragmentTransaction.hide(fragment);
			}
		}
		
		// Allowing state loss lets a switch commit even after the state was saved, for example
		// when it comes from onNewIntent.
		fragmentTransaction.commitAllowingStateLoss();
		
		currentFragment = fragmentShow;
		
		return fragmentShow;
	}

	/**
	 * 创建碎片
	 * @param clzName
	 * @return
	 */
	public BaseFragment createFragment(String clzName) {
		// An unknown tag returns null.
		BaseFragment fragment = null;
		if (DealsAllFragment.tag.equals(clzName)) {
			fragment = new DealsAllFragment(this);
		}  else if (DealsPendingPayFragment.CLASS_NAME.equals(clzName)) {
			fragment = new DealsPendingPayFragment(this);
		
		} else if (DealsFaFragment.tag.equals(clzName)) {
			fragment = new DealsFaFragment(this);
			
		} else if (ReceiveDealsFragment.fragmentTag.equals(clzName)) {
			fragment = new ReceiveDealsFragment(this);
			((ReceiveDealsFragment)fragment).setConfirmListener(new MyDealsSuccessListener(this));
		} else if (DealsPendingReviewFragment.CLASS_NAME.equals(clzName)) {
			fragment = new DealsPendingReviewFragment(this);
		}

		return fragment;
	}


	@Override
	public void onClick(View v) {
		handleTabClick(v.getId());
	}
	
	
	/**
	 * 处理tab点击
	 * @param tabId
	 */
	protected void handleTabClick(int tabId) {
		// Accepts both view ids and plain indices 0–4, so callers can select a tab by its index.
		switch (tabId) {
		case R.id.tv_all:
		case 0:
			switchFragment(tabTags[0]);
			highlightTab(0);
			currentTab = 0;
			break;
		case R.id.tv_daifu:
		case 1:
			switchFragment(tabTags[1]);
			highlightTab(1);
			currentTab = 1;
			
			break;
		case R.id.tv_daifa:
		case 2:
			switchFragment(tabTags[2]);
			highlightTab(2);
			currentTab = 2;
			
			break;
		case R.id.tv_daishou:
		case 3:
			switchFragment(tabTags[3]);
			highlightTab(3);
			currentTab = 3;
			
			break;
		case R.id.tv_daiping:
		case 4:
			switchFragment(tabTags[4]);
			highlightTab(4);
			currentTab = 4;
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
		
		
	}

	@Override
	public void onBackPressed() {
		// The superclass may only pop a fragment back-stack entry. Calling finish afterwards
		// closes the screen anyway.
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent makes the getIntent calls below read the new extras.
		setIntent(intent);
		// Tag 4 refreshes the existing receipt fragment (tabTags[3]) without switching or
		// highlighting tabs. Any other tag switches to that tab.
		if(getIntent().hasExtra("tag") && getIntent().getIntExtra("tag", 0) == 4) {
			Logger.warn("onsucc", "onsucc1");
			if(fragmentManager.findFragmentByTag(tabTags[3]) != null) {
				Logger.warn("onsucc", "onsucc2");
				((BaseFragment)fragmentManager.findFragmentByTag(tabTags[3])).initData();
			}
			
		} else if(getIntent().hasExtra("tag")) {
			highlightTab(getIntent().getIntExtra("tag", 0));
			switchFragment(tabTags[getIntent().getIntExtra("tag", 0)] );
		}
	}

}
