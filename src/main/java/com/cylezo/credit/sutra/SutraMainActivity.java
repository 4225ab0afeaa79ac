/*
 * Hosts a three-page pager of book types, rankings and history, with a row of three tab views that
 * selectTab keeps in step. Tab clicks move the pager and recolor the tabs, and page swipes go to
 * SutraMainPageChangeListener. The share button requests share data from the server with
 * SutraMainCallback as the receiver. The area button opens a web page.
 */
package com.cylezo.credit.sutra;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.base.FragmentListAdapter;
import com.cylezo.credit.sutra.fragment.BookTypeFragment;
import com.cylezo.credit.sutra.fragment.HistoryFragment;
import com.cylezo.credit.sutra.fragment.RankFragment;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.MusicPlayer;
import com.cylezo.request.HtmlLoader;

import java.util.ArrayList;

import ren.android.ddle.R;

public class SutraMainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * There are four titles for three pages. Only the first is set here, at start-up.
	 */
	public static final String[] titles = { "藏书阁", "排行榜", "我的国学", "书友分布" };
	ViewPager pager;
	ArrayList fragments = new ArrayList();
	private RankFragment orderFragment;
	private TextView shareView;
	private TextView[] tabViews;
	/**
	 * These colors are read once in initViews. Unselected tabs use colorNormal text on a
	 * colorTabText background, and the selected tab uses colorSelectedText on colorSelectedBg.
	 */
	int colorNormal, colorTabText, colorSelectedText, colorSelectedBg;
	TextView titleView;
	String shareTitle, shareContent, shareImage, shareUrl;
	private boolean musicOn = true;
	/**
	 * The tab constants are pager positions and must match the order in which initViews adds
	 * fragments: books 0, rank 1, history 2.
	 */
	private final int tabBooks = 0;
	private final int tabOrder = 1;
	private final int tabHistory = 2;
	private final int tabArea = 1;
	private int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadMusicSetting();
		setContentView(R.layout.fj_wszx);
		initViews();
	}

	private void initViews() {
		shareView = (TextView) findViewById(R.id.tv_xm_shezhi);
		shareView.setText("分享");
		shareView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_xm_name);
		this.findViewById(R.id.img_hanhui).setOnClickListener(this);
		this.findViewById(R.id.tv_xm_shezhi).setOnClickListener(this);
		this.findViewById(R.id.depositar).setOnClickListener(this);
		this.findViewById(R.id.order).setOnClickListener(this);
		this.findViewById(R.id.history).setOnClickListener(this);
		this.findViewById(R.id.area).setOnClickListener(this);
		// The area view is not in this array, so selectTab never recolors it.
		tabViews = new TextView[] { (TextView) findViewById(R.id.depositar),
				(TextView) findViewById(R.id.order),
				(TextView) findViewById(R.id.history), };
		colorNormal = getResources().getColor(R.color.tag_costom_n);
		colorTabText = getResources().getColor(R.color.hk_white);
		colorSelectedText = getResources().getColor(R.color.tag_selected);
		colorSelectedBg = getResources().getColor(R.color.tag_bg_selected);
		pager = (ViewPager) findViewById(R.id.vp_sutra);
		fragments.add(new BookTypeFragment());
		orderFragment = new RankFragment();
		fragments.add(orderFragment);
		fragments.add(new HistoryFragment());
		pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(),
				fragments));
		pager.setCurrentItem(0);
		// The pager starts on page 0 and the tabs are painted to match before the swipe listener
		// is attached.
		selectTab(0);
		titleView.setText(titles[0]);
		pager.setOnPageChangeListener(new SutraMainPageChangeListener(this));
	}

	private void loadMusicSetting() {
		musicOn = AppHelper.getDefaultPrefs().isMusicOn("music");
		if (musicOn) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_hanhui:
			finish();
			break;
		case R.id.tv_xm_shezhi:
			HtmlLoader htmlLoader = new HtmlLoader ();
            htmlLoader.setCallBack(new SutraMainCallback (this));
            String[] paramNames = new String[] { "mod", "t" };
            String[] paramValues = new String[] { "share", "fj" };
            // Request flag 1 and UTF-8 decoding are passed along with the share parameters. The
            // reply goes to the registered callback, not to this activity.
            htmlLoader.getHtmlFromServer(AppConfig.apiUrl, paramNames,paramValues, 1,AppConfig.charsetUtf8);
			break;
		case R.id.depositar:
			pager.setCurrentItem(tabBooks);
			selectTab(tabBooks);
			break;
		case R.id.order:
			pager.setCurrentItem(tabOrder);
			selectTab(tabOrder);
			break;
		case R.id.history:
			pager.setCurrentItem(tabHistory);
			selectTab(tabHistory);
			break;
		case R.id.area:
			String url = "http://touch.example/buser?_sp=1";
			AppHelper.openWebPageWithColor(url, this,
					SutraMainActivity.class.getName());
			break;
		}
	}

	public void selectTab(int index) {
		this.currentTab = index;
		// Every tab is reset first and then the one at index is highlighted. index must be 0 to 2,
		// or the array access throws.
		for (int i = 0; i < 3; i++) {
			tabViews[i].setTextColor(colorNormal);
			tabViews[i].setBackgroundColor(colorTabText);
		}
		tabViews[index].setTextColor(colorSelectedText);
		tabViews[index].setBackgroundColor(colorSelectedBg);
	}

	@Override
	protected void onDestroy() {
		// Music is stopped before the superclass teardown runs.
		MusicPlayer.stop();
		super.onDestroy();
	}
}
