/*
 * Shows one paged pull-to-refresh list chosen by an int intent extra: 1 loads the user's friends,
 * 2 loads nearby people using the stored coordinates, and any other value loads nothing. The
 * refresh, last-item and click listeners share the friends list, pageIndex and the loading and
 * refreshing flags; request codes 1 and 2 tell onLoadStrSuccess which list replied.
 */
package com.cylezo.credit.contact.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.friend.ContactListAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ContactMyFriendActivity extends BaseActivity {

	// 数据填充至listview
	ContactListAdapter friendAdapter = null;

	// 顶部title
	private TextView titleView = null;
	private TextView emptyHint = null;

	// listview
	PullToRefreshListView listView = null;
	// 存listview的data
	ArrayList friends = new ArrayList();; // 存放联系人的容器
	/**
	 * The next page to request; a pull refresh resets it to 0, and it grows by one only when a
	 * page returns rows.
	 */
	int pageIndex = 0;// 页数
	private boolean hasLoaded = false;
	/**
	 * The last-item listener sets this before a page load and both load callbacks clear it; while
	 * it is set, new scroll loads and pull refreshes are blocked.
	 */
	boolean loading = false;

	/**
	 * 1 means friends and 2 means nearby people; it stays 0 when the intent has no extra.
	 */
	int listType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent().hasExtra(ContactMyFriendActivity.class.getName())){
			listType = getIntent().getIntExtra(ContactMyFriendActivity.class.getName(), 0);
		}
		setContentView(R.layout.contact_myfriend);
		initViews();
		switch (listType) {
		case 1:
			loadFriendList();
			titleView.setText("我的好友");
			break;
		case 2:
			loadNearbyList();
			titleView.setText("附近的人");
			break;

		default:
			break;
		}
	}
	
	/**
	 * Requests page pageIndex of the friend list with request code 1 and shows the loading dialog,
	 * which both callbacks dismiss.
	 */
	final void loadFriendList() {
		String[] bodyKey = { "mod", "action", "u_token", "n" };
		String[] bodyValue = { "hy_list", "hylist", AppHelper.getUserPrefs().getToken(), "" + pageIndex};
		getHtmlFromServer(AppConfig.apiUrl, bodyKey, bodyValue, 1);
		LoadingHelper.showLoading(this);
	}
	
	/**
	 * Set by the pull-refresh listener and cleared by the load callbacks.
	 */
	boolean refreshing;
	/**
	 * Requests page pageIndex of nearby people with request code 2, sending the stored latitude
	 * and longitude.
	 */
	final void loadNearbyList() {
		String[] bodyKey = { "mod", "action", "n", "u_token", "ltitude","longitude" };
		String[] bodyValue = { "hy_fjlist", "index", "" + pageIndex, AppHelper.getUserPrefs().getToken(),AppHelper.getDefaultPrefs().getCreditLat(),AppHelper.getDefaultPrefs().getCreditLng()};
		getHtmlFromServer(AppConfig.apiUrl, bodyKey, bodyValue, 2);
		LoadingHelper.showLoading(this);
	}
	

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_contact_title);
		
		listView = (PullToRefreshListView) findViewById(R.id.lv_contact_common);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new ContactMyFriendRefreshListener(this));
		listView.setOnLastItemVisibleListener(new ContactMyFriendLastItemListener(this));
		listView.setOnItemClickListener(new ContactMyFriendItemClickListener(this));
		
		findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
		
		// initViews runs after onCreate reads listType, so the empty message matches the list
		// type.
		String emptyMsg = listType == 1? "您还没有好友哦！":"您的附近没有该平台的人哦！";
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_alert, null);
        ((TextView) emptyView.findViewById(R.id.tv_msg)).setText(emptyMsg);
        listView.setEmptyView(emptyView);
		
		friendAdapter = new ContactListAdapter( friends,listType);
		listView.setAdapter(friendAdapter);
	}


	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int whichInterface) {
		if(listView.isRefreshing()){
			listView.onRefreshComplete();
			refreshing = false;
		}
		loading = false;
		switch (whichInterface) {
		case 1:
			LoadingHelper.dismissLoading();
			// A pageIndex of 0 means a first load or a pull refresh, so the old rows are dropped
			// before the new page is added.
			if(pageIndex == 0){
				friends.clear();
				friendAdapter.notifyDataSetChanged();
			}
			// Example: with pageIndex 2, a reply of 20 rows appends them and sets pageIndex to 3,
			// while an empty reply keeps it at 2 and shows the no-more toast.
			if (result.getDataListArray().size() > 0) {
				pageIndex++;
				friends.addAll(BeanFactory.getBeanList(result.getDataListArray(), ContactPerson.class));
				friendAdapter.notifyDataSetChanged();
			} else {
		        Toast.makeText(this, this.getResources().getString(R.string.no_more), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			LoadingHelper.dismissLoading();
			if(pageIndex == 0){
				friends.clear();
				friendAdapter.notifyDataSetChanged();
			}
			if (result.getDataListArray().size() > 0) {
				pageIndex++;
				friends.addAll(BeanFactory.getBeanList(result.getDataListArray(), ContactPerson.class));
				friendAdapter.notifyDataSetChanged();
			} else {
		        showLong(this.getResources().getString(R.string.no_more));
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String result, int whichInterface) {
		// A failure clears the same flags as a success but leaves pageIndex and the rows
		// unchanged, so the next load requests the same page again.
		LoadingHelper.dismissLoading();
		if(listView.isRefreshing()){
			listView.onRefreshComplete();
			refreshing = false;
		}
		loading = false;
		showLong(result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_contact_fanhui:// finish on clicked
			finish();
			break;
		default:
			break;
		}
	}
}
