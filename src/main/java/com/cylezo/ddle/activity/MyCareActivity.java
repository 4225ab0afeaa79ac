/*
 * Follow screen with two pages, goods and stores, held in a ViewPager. The tab buttons move the
 * pager and then restyle themselves through updateTabStyle. Page changes go to
 * MyCarePageChangeListener. It reports pause and resume to Umeng analytics, and pausing also
 * closes any loading dialog.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.fragment.CareGoodsFragment;
import com.cylezo.ddle.fragment.CareStoreFragment;
import com.cylezo.ddle.fragment.SecondPagerAdapter;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 我的关注
 */
public class MyCareActivity extends FragmentActivity  implements View.OnClickListener{

	private ViewPager viewPager;
	private Button goodsButton, storeButton;
	/**
	 * Page 0 is the goods fragment and page 1 the stores fragment. These positions must match the
	 * indices used in onClick.
	 */
	private ArrayList fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chat_model_activity);
		
		initTabs();
		
		
	}
	
	
	/**
	 * 初始化选项卡
	 */
	private void initTabs() {
		initViews();
		// Starts with the goods tab selected, matching page 0.
		updateTabStyle(R.id.btn_care_goods);
	}
	
	
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}




	/**
	 * 初始化控件
	 */
	public void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("关注");
		
		goodsButton = (Button) findViewById(R.id.btn_care_goods);
		
		storeButton = (Button) findViewById(R.id.btn_care_store);
		
		
		viewPager = (ViewPager) findViewById(R.id.vPager);
		// A limit of 2 keeps both pages alive when switching between them.
		viewPager.setOffscreenPageLimit(2);
	
		fragments = new ArrayList();
		
		fragments.add(0, new CareGoodsFragment());
		
		fragments.add(1, new CareStoreFragment());
	
		// The pager adapter serves pages from the fragment list, in list order.
		viewPager.setAdapter(new SecondPagerAdapter(
				getSupportFragmentManager(), fragments));

		viewPager.setCurrentItem(0);
		
		viewPager.setOnPageChangeListener(new MyCarePageChangeListener(this));
		
		updateTabStyle(R.id.btn_care_goods);
		
		findViewById(R.id.ll_back).setOnClickListener(this);
		goodsButton.setOnClickListener(this);
		storeButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
			
		case R.id.btn_care_goods:
			viewPager.setCurrentItem(0);
			break;
		case R.id.btn_care_store:
				viewPager.setCurrentItem(1);
			break;
		}
		
		// Runs for every click, including back. updateTabStyle ignores any id other than the two
		// tabs.
		updateTabStyle(v.getId());
		
	}
	
	/**
	 * Gives the selected tab white text and the "selected" drawable, and the other grey text and
	 * the "normal" drawable. Any other id changes nothing.
	 */
	public void updateTabStyle(int currentId) {
		if(currentId == R.id.btn_care_goods) {
			goodsButton.setTextColor(getResources().getColor(R.color.white));
			goodsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_title_left_selected));
			storeButton.setTextColor(getResources().getColor(R.color.grey));
			storeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_title_right_normal));
		} else if( currentId == R.id.btn_care_store) {
			goodsButton.setTextColor(getResources().getColor(R.color.grey));
			goodsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_title_left_normal));
			storeButton.setTextColor(getResources().getColor(R.color.white));
			storeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_title_right_selected));
		}
	}

}
