/*
 * Hosts the IC verification screen as two swipeable pages, pending entries at index 0 and passed
 * entries at index 1, both built with list type 2. Tapping a tab label or swiping moves the
 * ViewPager, and the nested page listener then recolours the two labels and moves the indicator
 * from scroll offsets. When the pending page reports a check, the passed page reloads so both
 * lists stay in step.
 */
package com.cylezo.credit.credit.vip;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.fragment.MainPagerAdapter;
import com.cylezo.ddle.view.Indicator;

import java.util.ArrayList;

import ren.android.ddle.R;

public class VipIcManageAcitivity extends FragmentActivity implements View.OnClickListener{
	
	private TextView title;
	ViewPager viewPager;
	VipUncheckedFragment uncheckedFragment;
	VipPassedFragment passedFragment;
	Indicator in_indicator;
	int defaultTextcolor,seleTextcolor;
	TextView tv_unchecked,tv_passed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_verify_layout);
		initView();
	}
	/**
	 * Page order here sets the positions that onClick and onPageSelected use: index 0 is the
	 * pending list and index 1 is the passed list.
	 */
	private ArrayList fragmentsList = new ArrayList();
	private void initView() {

		title = (TextView)this.findViewById(R.id.tv_title);
		title.setText(R.string.ic_verify);
		viewPager = (ViewPager) findViewById(R.id.viewpager_container);
		// 2: IC verification lists
		uncheckedFragment = VipUncheckedFragment.getInstance(2);
		passedFragment = VipPassedFragment.getInstance(2);
		// Whenever the pending list reports a check, the passed list fetches its data again, so
		// the outcome shows up without leaving the screen.
		uncheckedFragment.setICheckListener(new VipUncheckedFragment.ICheckListener() {
			
			@Override
			public void OnChecked() {
				if(passedFragment!=null){
					passedFragment.initData();
				}
				
			}
		});
		fragmentsList.add(0, uncheckedFragment);
		fragmentsList.add(1, passedFragment);
		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(),
				fragmentsList));
		viewPager.setCurrentItem(0);
		viewPager
				.setOnPageChangeListener(new OnPageChangeListener(this));
		findViewById(R.id.rl_back).setOnClickListener(this);
		in_indicator = (Indicator) findViewById(R.id.in_indicator);
		defaultTextcolor =  this.getResources().getColor(R.color.txt_666);
		seleTextcolor = this.getResources().getColor(R.color.gold_txt);
		findViewById(R.id.tv_unchecked).setOnClickListener(this);
		findViewById(R.id.tv_passed).setOnClickListener(this);
		tv_unchecked = (TextView) findViewById(R.id.tv_unchecked);
		tv_passed = (TextView) findViewById(R.id.tv_passed);
		// The starting colours match page 0, which setCurrentItem(0) selected above; after that,
		// onPageSelected keeps the colours in sync.
		tv_unchecked.setTextColor(seleTextcolor);
		tv_passed.setTextColor(defaultTextcolor);
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_unchecked:
			viewPager.setCurrentItem(0,true);
			break;
		case R.id.tv_passed:
			viewPager.setCurrentItem(1,true);
			break;
		default:
			break;
		}
	}

	/**
	 * The listener is static and holds the activity explicitly, and it reads the activity's
	 * package-private fields directly, so those fields must already be assigned in initView when
	 * page events arrive.
	 */
	public static class OnPageChangeListener implements ViewPager.OnPageChangeListener{

		final VipIcManageAcitivity activity;
		public OnPageChangeListener(VipIcManageAcitivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onPageSelected(int position) {
			activity.viewPager.setCurrentItem(position, true);
			switch (position) {
			case 0:
				activity.tv_unchecked.setTextColor(activity.seleTextcolor);
				activity.tv_passed.setTextColor(activity.defaultTextcolor);
				break;
			case 1:
				activity.tv_unchecked.setTextColor(activity.defaultTextcolor);
				activity.tv_passed.setTextColor(activity.seleTextcolor);
				break;

			default:
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// positionOffset is the fraction scrolled past position, so halfway from the pending
			// page to the passed page gives setPageOffset(0, 0.5).
			activity.in_indicator.setPageOffset(position, positionOffset);
		}

	}
	
}
