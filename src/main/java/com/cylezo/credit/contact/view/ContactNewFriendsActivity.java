/*
 * Starts with an empty list on every resume: onResume clears requests, resets the presenter's page
 * and loads, and the pull and last-item listeners use the refreshing flag to load more.
 * onListLoaded appends the results and onItemAction toasts the message; both end any running pull
 * and dismiss the loading dialog.
 */
package com.cylezo.credit.contact.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.contact.adapter.ContactNewFriendAdapter;
import com.cylezo.credit.contact.presenter.ContactNewPresenter;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Lists pending friend requests. ContactNewPresenter does the loading and reports back through
 * ContactActionCallback.
 */
public class ContactNewFriendsActivity extends Activity implements
		View.OnClickListener, ContactActionCallback {
	
	PullToRefreshListView listView;
	
	private TextView titleView = null;
	// 好友验证-adapter
	private ContactNewFriendAdapter adapter;
	/**
	 * Grows by one page with each onListLoaded; it is cleared on resume and on a pull refresh
	 * before the first page is requested again.
	 */
	ArrayList requests = new ArrayList(); // 存放联系人的容器
	
	ContactNewPresenter loader;
	
	/**
	 * True while a pull refresh or a last-item load is running; both callbacks clear it.
	 */
	boolean refreshing;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_new_friends);

		initViews();
		// Nothing is loaded here; onResume, which runs after onCreate, makes the first request
		// once the presenter exists.
		loader = new ContactNewPresenter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		requests.clear();
		if(loader != null){
			loader.resetPage();
			loader.loadContacts();
			LoadingHelper.showLoading(this);
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_contact_title)).setText("好友验证");
		findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.lv_new_friends);
		listView.setMode(Mode.PULL_FROM_START);
		
		View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_alert, null);
        ((TextView) emptyView.findViewById(R.id.tv_msg)).setText("您还没有待验证的好友哦！");
        listView.setEmptyView(emptyView);
		
		listView.setOnRefreshListener(new ContactNewFriendsRefreshListener(this));
		listView.setOnLastItemVisibleListener(new ContactNewFriendsLastItemListener(this));
	}
	

	@Override
	public void onListLoaded(ArrayList entities) {
		if(refreshing){
			listView.onRefreshComplete();
			refreshing = false;
		}
		LoadingHelper.dismissLoading();
		// Each page is appended to requests; the adapter is built once over the list and then notified.
		requests.addAll(entities);
		// Example: a first call with 10 entries builds the adapter over those 10, and a second
		// call with 10 more only notifies it, so 20 rows show.
		if(adapter == null){
			adapter = new ContactNewFriendAdapter(requests);
			adapter.setListener(new ContactNewFriendsAdapterListener(this));
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemAction(String infoTip, int code) {
		if(refreshing){
			listView.onRefreshComplete();
			refreshing = false;
		}
		LoadingHelper.dismissLoading();
		Toast.makeText(this, infoTip, Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_contact_fanhui:
				finish();
				break;
			default:
				break;
		}
	}
}
