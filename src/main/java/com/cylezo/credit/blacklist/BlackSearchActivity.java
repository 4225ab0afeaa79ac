/*
 * Search screen that runs one of two searches, chosen by the "tag" extra: "1" searches contacts
 * and "2" searches the blacklist page by page. The search icon sends the request, and the response
 * comes back to onLoadStrSuccess under request code 1 (blacklist) or 4 (contacts), which refills
 * the matching list and refreshes its adapter. Blacklist paging is shared by the search, load-more
 * and pay-return paths through pageIndex, sid and keyword, and loadIdle stops onLoadMore from
 * sending a second page request before the first one answers. When the server asks for payment,
 * the pay screen opens for a result, and a 203 result sends the search again with the returned
 * sid.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.credit.activity.SearchPayActivity;
import com.cylezo.credit.blacklist.adapter.BlackListItemAdapter;
import com.cylezo.credit.blacklist.bean.BlackList;
import com.cylezo.credit.contact.adapter.ContactAddressAdapter;
import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class BlackSearchActivity extends BaseActivity implements View.OnClickListener,
OnLoadMoreListener{
	
	/**
	 * BlackList beans for search type "2". The adapter and both click listeners index this same
	 * instance, so it is cleared and refilled in place rather than replaced.
	 */
	ArrayList blackLists = new ArrayList<>();
	/**
	 * ContactPerson beans for search type "1", replaced entirely on each code-4 response.
	 */
	ArrayList contacts = new ArrayList<>();
	
	private final int startPage = 1;
	/**
	 * Either "1" or "2" from the intent. Any other value leaves both adapters null, and the search
	 * icon then sends nothing.
	 */
	String searchType = "";
	/**
	 * Sent with every blacklist request. A new search or a return from the pay screen without
	 * result 203 resets it to "0"; it is replaced by the server's value when payment is required.
	 */
	String sid = "0";
	/**
	 * Set to false while a load-more request is outstanding; both the success and error callbacks
	 * set it back to true.
	 */
	private boolean loadIdle = true;
	/**
	 * Counts the non-empty blacklist pages received and is sent as "n". At zero, the next response
	 * replaces the list instead of appending to it.
	 */
	private int pageIndex = 0;
	
	
	ContactAddressAdapter contactAdapter;
	
	BlackListItemAdapter blackListAdapter;
	
	private SwipeToLoadLayout swipeLayout;
	/**
	 * Trimmed text of the last blacklist search, reused by load-more and handed to the pay screen.
	 */
	String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the tag, finish() is called, but onCreate still goes on to build the views with
		// searchType left empty.
		if (getIntent().hasExtra("tag")) {
			searchType = getIntent().getStringExtra("tag");
		}else{
			showLong("获取失败");
			finish();
		}
		setContentView(R.layout.blacksearch);
		initViews();
	}

	private void requestBlackList(String keyword,String sid){
		String[] getKeys={"mod","action","keyword","sid","u_token","n"};
		String[] getValues={"hmd_2016","search",keyword,sid,AppHelper.getUserPrefs().getToken(),""+pageIndex};
		// Request code 1 sends the response to the blacklist branch of onLoadStrSuccess, which
		// also dismisses this loading indicator.
		getHtmlFromServer(AppConfig.apiUrl, getKeys, getValues, 1);
		LoadingHelper.showLoadingInContext(this);
	}

	public void requestContacts(String keyword) {
		String[] getKeys = { "mod", "action", "u_token", "keyword" };
		String[] getValues = { "hy_list", "contacts",
				AppHelper.getUserPrefs().getToken(), keyword };
		// Request code 4 sends the response to the contacts branch. No loading indicator is shown
		// for this request.
		getHtmlFromServer(AppConfig.apiUrl, getKeys, getValues, 4);
	}
	
	private TextView titleText;
	private EditText searchInput;
	private void initViews(){
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		RecyclerView recycler = (RecyclerView) findViewById(R.id.swipe_target);
		// Refresh is never used, and load-more stays off until the first blacklist response
		// arrives.
		swipeLayout.setRefreshEnabled(false);
		swipeLayout.setLoadMoreEnabled(false);
		swipeLayout.setOnLoadMoreListener(this);
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.addOnScrollListener(new LoadMoreListener(swipeLayout));
		titleText = (TextView) findViewById(R.id.tv_contact_title);
		searchInput = (EditText)findViewById(R.id.et_seacher);
		switch (searchType) {
		case "1":
			titleText.setText("通讯录搜索");
			searchInput.setHint("姓名/手机号");
			break;
		case "2":
			titleText.setText("黑名单搜索");
			searchInput.setHint("姓名/手机号/身份证号");
			break;

		default:
			break;
		}
		findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
		// 搜索
		findViewById(R.id.iv_seacher).setOnClickListener(this);
		// 列表
		switch (searchType) {
		// Only the adapter for the current type is created; the other stays null. Each response
		// branch therefore relies on the request type matching searchType.
		case "1":
			contactAdapter = new ContactAddressAdapter(BlackSearchActivity.this, contacts);
			recycler.setAdapter(contactAdapter);
			contactAdapter
					.setOnItemClickListener(new BlackSearchFirstItemClickListener(BlackSearchActivity.this));
			break;
		case "2":
			blackListAdapter = new BlackListItemAdapter(BlackSearchActivity.this,
					blackLists);
			recycler.setAdapter(blackListAdapter);
			blackListAdapter
					.setOnItemClickListener(new BlackSearchSecondItemClickListener(BlackSearchActivity.this));
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int httpcode) {
		// The spinners stop and loadIdle is freed before branching, so a new load-more can start
		// after any response.
		stopRefreshing();
		loadIdle = true;
		switch (httpcode) {
		case 1:
			LoadingHelper.dismissLoading();
			swipeLayout.setLoadMoreEnabled(true);
			// 跳转付费页面
			if (httpbackdata.getDataMapValueByKey("s_id").equals("1")) {
				blackLists.clear();
				blackListAdapter.notifyDataSetChanged();
				sid = httpbackdata.getDataMapValueByKey("sid");
				startActivityForResult
				(new Intent(this, SearchPayActivity.class)
				.putExtra("keyword", keyword)
				.putExtra("sid", sid), 201);
			}else {
				// Example: a new search sets pageIndex to 0, so its response replaces the rows,
				// and a non-empty page raises pageIndex to 1, so the next load-more sends n=1 and
				// appends. An empty page leaves pageIndex unchanged, so the same page is asked for
				// again.
				if (pageIndex == 0)
					blackLists.clear();
				if (httpbackdata.getDataListArray().size() > 0) {
					pageIndex++;
					blackLists.addAll(BeanFactory.getBeanList(
									httpbackdata.getDataListArray(), BlackList.class));
				}
				blackListAdapter.notifyDataSetChanged();
			}
			break;
		case 4:
			contacts.clear();
			contacts.addAll(BeanFactory.getBeanList(
					httpbackdata.getDataListArray(), ContactPerson.class));
			contactAdapter.notifyDataSetChanged();
			// The message shows when the search returned no contacts.
			if(contacts == null||contacts.size()==0)showLong("暂无相关信息");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String error, int httpcode) {
		stopRefreshing();
		loadIdle = true;
		showLong(error);
		// Load-more is re-enabled only in blacklist mode, since the contact search never turns it
		// on.
		if (searchType.equals("2")) {
			swipeLayout.setLoadMoreEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_contact_fanhui:
			finish();
			break;
		case R.id.iv_seacher:
			switch (searchType) {
			case "1":
				// Unlike the blacklist path, the contact keyword is sent untrimmed and does not
				// require login.
				requestContacts(((EditText)findViewById(R.id.et_seacher)).getText().toString());
				break;
			case "2":
				if (AppHelper.isLoggedIn()) {
					// A fresh search restarts paging from page 0 with sid "0", so its response
					// replaces the earlier rows.
					pageIndex = 0;
					sid = "0";
					keyword = searchInput.getText().toString().trim();
					requestBlackList(keyword, sid);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			default:
				break;
			}
			break;
		default:
			
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the 203 result from the pay request sends the search again, using the keyword and
		// sid returned by the pay screen; pageIndex is left as it was. Any other return drops the
		// sid and turns load-more off.
		if (requestCode == 201 && resultCode == 203) {
			requestBlackList(data.getStringExtra("keyword"),
					data.getStringExtra("sid"));
		} else {
			sid = "0";
			swipeLayout.setLoadMoreEnabled(false);
		}
	}

	public void stopRefreshing() {
		swipeLayout.setRefreshing(false);
		swipeLayout.setLoadingMore(false);
	}
	
	@Override
	public void onLoadMore() {
		// The guard lets only one page request be outstanding; the flag is cleared here and set
		// again in the response callbacks.
		if(loadIdle){
			requestBlackList(keyword, sid);
			loadIdle=false;
		}
	}
}
