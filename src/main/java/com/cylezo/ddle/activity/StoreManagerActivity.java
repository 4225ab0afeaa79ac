/*
 * Hosts five order-list fragments behind a row of five tab labels, so that the chosen tab's
 * fragment is visible and every other known fragment is hidden. onCreate and onNewIntent read an
 * optional integer "tag" extra as the starting tab index. Taps go through handleClick, which keeps
 * currentTab, the highlighted tab and the visible fragment in step. showFragment reuses a fragment
 * found by its tag or builds one through createFragment, and it reloads data when an already added
 * fragment is shown again. The search button sends a type code derived from currentTab to the
 * search screen.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.fragment.StoreAllFragment;
import com.cylezo.ddle.fragment.StoreDaiFaFragment;
import com.cylezo.ddle.fragment.StoreDaiFuFragment;
import com.cylezo.ddle.fragment.StoreFragmentYifa;
import com.cylezo.ddle.fragment.StoreTuiFragment;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class StoreManagerActivity extends FragmentActivity implements OnClickListener{
	/**
	 * Assigned in showFragment; onNewIntent reads it, which works because onCreate calls
	 * showFragment on both of its paths.
	 */
	private FragmentManager fragmentManager;
    /**
     * A new transaction is begun on each showFragment call and committed at the end of that call.
     */
    private FragmentTransaction fragmentTransaction;
	
	
	private BaseFragment currentFragment;
	/**
	 * Index 0 to 4 of the tab last chosen; it picks the type code sent with a search.
	 */
	private int currentTab;
	/**
	 * Same order as fragmentTags, so index i in both arrays refers to the same tab; selectTab and
	 * handleClick rely on this.
	 */
	private TextView[] tabViews;

	/**
	 * Loaded once in initViews and applied by selectTab.
	 */
	int normalTextColor;
	int normalBgColor;
	int selectedTextColor;
	int selectedBgColor;
	/**
	 * Used both as FragmentManager tags and as the keys createFragment maps to fragment classes.
	 */
	protected String[] fragmentTags = { StoreAllFragment.TAG, StoreDaiFuFragment.TAG,
			StoreDaiFaFragment.TAG, StoreFragmentYifa.TAG,StoreTuiFragment.TAG};
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Dismisses the shared loading indicator when the activity leaves the foreground.
		LoadingHelper.dismissLoading();
	}
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.z_shangjia_dingdangl);
		// initViews must run before selectTab, because selectTab indexes into the tabViews array
		// that initViews builds.
		initViews();
		
		// The "tag" extra is a tab index from 0 to 4; a value outside that range fails when
		// tabViews and fragmentTags are indexed. Without the extra, tab 0 is shown.
		if(getIntent().hasExtra("tag")){
			currentTab = getIntent().getIntExtra("tag", 0);
			selectTab(getIntent().getIntExtra("tag", 0));
			showFragment(fragmentTags[getIntent().getIntExtra("tag", 0)]);
			
			
		}else{
			selectTab(0);
			showFragment(fragmentTags[0]);
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent){
    	super.onNewIntent(intent);
    	Logger.debug("onnewintent", "onnewintent");
    	// setIntent makes the getIntent calls below see the new extras rather than the ones that
    	// started the activity.
    	setIntent(intent);
    	// The fragment at index 2 is refreshed on every new intent, if it already exists, before
    	// any tab switch.
    	if(fragmentManager.findFragmentByTag(fragmentTags[2])!=null){
			((BaseFragment) fragmentManager.findFragmentByTag(fragmentTags[2])).initData();
    	}
    	
    	// Without a "tag" extra the visible tab stays as it is; currentTab is not changed here.
    	if(getIntent().hasExtra("tag")){
    		selectTab(getIntent().getIntExtra("tag", 0));
			showFragment(fragmentTags[getIntent().getIntExtra("tag", 0)]);
			
			
		}
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_pinglunlj)).setText("销售订单管理");
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.tv_daichuli).setOnClickListener(this);
		findViewById(R.id.tv_weifukuan).setOnClickListener(this);
		findViewById(R.id.tv_yiwancheng).setOnClickListener(this);
		findViewById(R.id.tv_yiguanbi).setOnClickListener(this);
		findViewById(R.id.tv_yifahuo).setOnClickListener(this);
		findViewById(R.id.ll_search).setOnClickListener(this);

		tabViews = new TextView[] {(TextView) findViewById(R.id.tv_daichuli),
				(TextView) findViewById(R.id.tv_weifukuan),
				(TextView) findViewById(R.id.tv_yiwancheng),
				(TextView) findViewById(R.id.tv_yifahuo),(TextView) findViewById(R.id.tv_yiguanbi) };

		normalTextColor = getResources().getColor(R.color.txt_home_color);
		normalBgColor = getResources().getColor(R.color.bottom_bg);
		selectedTextColor = getResources().getColor(R.color.txt_home_color_ed);
		selectedBgColor = getResources().getColor(
				R.color.home_botton_bg_selected);
		

	}

	/**
	 * Resets all five tabs to the normal colors and then paints the selected one; selectedTab must
	 * be 0 to 4.
	 */
	public void selectTab(int selectedTab) {
		for (int i = 0; i < 5; i++) {
			tabViews[i].setTextColor(normalTextColor);
			tabViews[i].setBackgroundColor(normalBgColor);
		}
		tabViews[selectedTab].setTextColor(selectedTextColor);
		tabViews[selectedTab].setBackgroundColor(selectedBgColor);
	}

	public BaseFragment showFragment(String fid) {
		fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
		
		BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(fid);
		// createFragment returns null for a tag it does not know, so fid must be one of
		// fragmentTags.
		if (fragment == null) {
			fragment = createFragment(fid);
		}
		// On first display the fragment is added to main_frame under its tag, and the transaction
		// is put on the back stack under the same name. Later displays only unhide it and call
		// initData to reload its content.
		if(!fragment.isAdded()){
			fragmentTransaction.add(R.id.main_frame, fragment,fid);
			fragmentTransaction.show(fragment);
			
			fragmentTransaction.addToBackStack(fid);
		}else{
			fragmentTransaction.show(fragment);
			fragment.initData();
		}
		// Hides every other tagged fragment that exists, so only fid stays visible; fragments that
		// were never created are skipped.
		for (String s : fragmentTags) {
			if (!s.equals(fid)) {
				Fragment f = fragmentManager.findFragmentByTag(s);
				if (f != null)
					fragmentTransaction.hide(f);
			}
		}
		// Allowing state loss lets the switch run even after the activity state has been saved,
		// for example from onNewIntent. The cost is that the change may not survive a restore.
		fragmentTransaction.commitAllowingStateLoss();

		currentFragment = fragment;
		return currentFragment;
	}

	/**
	 * Maps a tag from fragmentTags to a new instance of its fragment class; any other string
	 * yields null.
	 */
	public BaseFragment createFragment(String fragid) {
		BaseFragment fragment = null;

		if (StoreAllFragment.TAG.equals(fragid)) {
			fragment = new StoreAllFragment();
		}  else if (StoreDaiFuFragment.TAG.equals(fragid)) {
			fragment = new StoreDaiFuFragment();
		} else if (StoreDaiFaFragment.TAG.equals(fragid)) {
			fragment = new StoreDaiFaFragment();
		}
		else if (StoreTuiFragment.TAG.equals(fragid)) {
			fragment = new StoreTuiFragment();
		}else if (StoreFragmentYifa.TAG.equals(fragid)) {
			fragment = new StoreFragmentYifa();
		}
		return fragment;
	}

	@Override
	public void onClick(View v) {
		handleClick(v.getId());
		
	}

	/**
	 * Each tab case accepts either the tab view's id or the bare index 0 to 4. In both forms it
	 * sets currentTab, shows the fragment and then highlights the tab.
	 */
	protected void handleClick(int caseNum) {
		switch (caseNum)
		{
		case R.id.tv_daichuli:
		case 0:
			currentTab = 0;
			showFragment(fragmentTags[0]);
			selectTab(0);
			break;

		case R.id.tv_weifukuan:
		case 1:
			currentTab = 1;
			showFragment(fragmentTags[1]);
			selectTab(1);
			break;

		case R.id.tv_yiwancheng:
		case 2:
			currentTab = 2;
			showFragment(fragmentTags[2]);
			selectTab(2);
			break;

		case R.id.tv_yifahuo:
		case 3:
			currentTab = 3;
			showFragment(fragmentTags[3]);
			selectTab(3);
			break;
		case R.id.tv_yiguanbi:
		case 4:
			currentTab = 4;
			showFragment(fragmentTags[4]);
			selectTab(4);
			break;
			case  R.id.img_back:
			finish();
			break;
			case  R.id.ll_search:
				Intent intent = new Intent(this,SalesRecSearchActivity.class);
				// Maps currentTab to the search type: 0 gives "0", 1 gives "11", 2 gives "20", 3
				// gives "30", 4 gives "-1", and any other value gives "0".
				intent.putExtra("type", currentTab==0?"0":currentTab==1?"11":currentTab==2?"20":currentTab==3?"30":currentTab==4?"-1":"0");
				startActivity(intent);
				break;
				
		
		}
	}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Finishing after the default back handling closes the activity even when fragment
		// transactions are still on the back stack.
		finish();
	}
	
	
}
