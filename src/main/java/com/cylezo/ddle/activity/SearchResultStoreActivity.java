/*
 * Shows search results of one kind, chosen from the "vals" intent extra, with sort tabs and a
 * switch between list and grid layouts. initViews reads the extras, then onCreate sends a
 * first-page request (tag 31). The shared onLoadStrSuccess callback replaces dataList for tag 31
 * and appends to it for tag 32 (next page), and pageIndex tracks the next page number to ask for.
 * One SearchResultAdapter over dataList serves both the list and the grid, so switching layout
 * keeps the loaded rows. Each tab click sends the first-page request again with its own category
 * key.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.SearchResultAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 搜索结果页，按类型分别搜索奖品、商品、店铺
 */
public class SearchResultStoreActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Text colours are read once in onCreate; highlightTab uses colorNormal and colorSelected.
	 */
	int colorNormal, colorSelected, colorBottomBg,colorHomeButtonSelected;

	PullToRefreshListView listView;
	PullToRefreshGridView gridView;
	SearchResultAdapter adapter;

	private String searchTypeCode, searchValue;
	/**
	 * Holds 1, 2 or 3 from the first part of "vals". It stays 0 when the extra is missing or its
	 * first part matches none of the three labels, and then searchTypeCode stays null.
	 */
	int searchType = 0;

	/**
	 * The adapter is given this same list object, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	private ArrayList dataList = new ArrayList();

	private String sortState = "a"; // a升序 z降序

	Boolean isRefreshing = false;
	/**
	 * Page number the next loadNextPage call sends. It is set to 1 after a first-page response and
	 * goes up by one after each next-page response.
	 */
	private int pageIndex = 0;

	private boolean isListMode = true; // 列表模式，否则网格模式

	private TextView[] tabViews;
	/**
	 * Category key of the tab last chosen: "", "xl", "zx", "jgj" or "jgz".
	 */
	String sortKey;

	/**
	 * Empty unless the intent carries "store_id"; it is sent as the store_id parameter of every
	 * search request.
	 */
	private String storeId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result_store);

		Logger.error("搜索", "店铺");

		findViewById(R.id.ll_selection).setVisibility(View.GONE);

		colorNormal = getResources().getColor(R.color.txt_home_color);
		colorBottomBg = getResources().getColor(R.color.bottom_bg);
		colorSelected = getResources().getColor(R.color.changyong_hei);

		colorHomeButtonSelected = getResources().getColor(R.color.home_botton_bg_selected);

		tabViews = new TextView[] { (TextView) findViewById(R.id.tv_index), 
				(TextView) findViewById(R.id.tv_sale), (TextView) findViewById(R.id.tv_new), 
				(TextView) findViewById(R.id.tv_prize)};

		initViews();

		// Runs after initViews because the request reads searchTypeCode, searchValue and storeId,
		// which initViews sets. The empty category is the same one the first tab sends, which is
		// why highlightTab(0) marks that tab.
		requestSearch("");
		sortKey = "";
		highlightTab(0);
	}

	private void initViews(){

		// 接收参数
		if(getIntent().hasExtra("store_id")){
			storeId = getIntent().getStringExtra("store_id");
		}
		if (getIntent().hasExtra("vals")) {
			// The extra has the form "label;keyword". For example, "商品;abc" gives type code "s",
			// searchType 2 and searchValue "abc". A value without ';' makes vals[1] throw
			// ArrayIndexOutOfBoundsException.
			String[] vals = getIntent().getStringExtra("vals").split(";");
			if(vals[0].equals("奖品")){
				searchTypeCode = "j";
				searchType = 1;
			}
			else if(vals[0].equals("商品")){
				searchTypeCode = "s";
				searchType = 2;
			}
			else if(vals[0].equals("店铺")){
				searchTypeCode = "d";
				searchType = 3;
			}
			searchValue = vals[1];
		}

		// 根据类型得到视图展示	
		if(searchType == 2){
			findViewById(R.id.ll_selection).setVisibility(View.GONE);//商品不显示排序
		}
		if(searchType == 3){
			findViewById(R.id.tv_switch).setVisibility(View.GONE);//店铺不显示网格式、列表式切换
		}
		else{
			findViewById(R.id.tv_switch).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.ll_selection).setVisibility(View.GONE);//不显示选择条

		// The hint shows the extra with ';' turned into '+', so "商品;abc" becomes "商品+abc".
		if (getIntent().hasExtra("vals")) {
			((TextView) findViewById(R.id.et_orangkey)).setHint(getIntent().getStringExtra("vals").replace(";", "+"));
		}

		findViewById(R.id.tv_index).setOnClickListener(this);
		findViewById(R.id.tv_sale).setOnClickListener(this);
		findViewById(R.id.tv_new).setOnClickListener(this);
		findViewById(R.id.tv_prize).setOnClickListener(this);
		findViewById(R.id.tv_switch).setOnClickListener(this);
		findViewById(R.id.et_orangkey).setOnClickListener(this);
		findViewById(R.id.btn_guanbi).setOnClickListener(this);

		prizeArrow = (ImageView) findViewById(R.id.img_prize);

		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		gridView = (PullToRefreshGridView) findViewById(R.id.lv_gridview);
		gridView.setVisibility(View.GONE);

		adapter = new SearchResultAdapter(this, dataList, searchType);

		if (isListMode) {
			showListMode();
		}

	}
	private void showListMode() {

		gridView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		// The same adapter is attached again on every layout change, and it is told the current
		// mode before it is attached.
		adapter.setListMode(isListMode);
		listView.setAdapter(adapter);

		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnItemClickListener(new SearchResultStoreItemClickListener(this));
		listView.setOnRefreshListener(new SearchResultStoreRefreshListener(this));
		listView.setOnLastItemVisibleListener(new SearchResultStoreLoadMoreListener(this));

	}

	private void showGridMode() {

		listView.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);

		adapter.setListMode(isListMode);
		gridView.setAdapter(adapter);

		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		gridView.setOnItemClickListener(new SearchResultStoreGoodsClickListener(this));
		gridView.setOnRefreshListener(new SearchResultStoreAltRefreshListener(this));
		gridView.setOnLastItemVisibleListener(new SearchResultStorePagingListener(this));
	}

	void requestSearch(String category) {
		String[] k = { "mod", "action", "type", "searchname", "category", "n", "store_id"};
		String[] v = { "search", "search", searchTypeCode, searchValue, category, "0", storeId};
		// Tag 31 marks a first-page response. n is fixed at "0" to ask for the first page, and
		// onLoadStrSuccess then resets pageIndex.
		getHtmlFromServer(AppConfig.shopApiUrl, k, v, 31);
		LoadingHelper.showLoading(this);
	}
	
	/**
	 * 加载下页分类商品
	 * @param category 分类
	 */
	final void loadNextPage(String category) {
		String[] k = { "mod", "action", "type", "searchname", "category", "n", "store_id"};
		String[] v = { "search", "search", searchTypeCode, this.searchValue, category, "" + pageIndex, storeId};
		// No loading dialog is shown for paging, and the tag 32 branch does not dismiss one.
		getHtmlFromServer(AppConfig.shopApiUrl, k, v, 32);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata backdata, int tag) {
		// While isRefreshing is true, the next success or error calls onRefreshComplete() on both views and clears
		// the flag.
		if (isRefreshing) {
			// 更新完毕
			listView.onRefreshComplete();
			gridView.onRefreshComplete();
			isRefreshing = false;
		}
		switch (tag) {

		case 32: //下页数据
			// The counter moves forward only after data arrives, so a failed page request leaves
			// pageIndex unchanged and the same page is asked for again.
			pageIndex++;
			dataList.addAll(backdata.getDataListArray());
			adapter.notifyDataSetChanged();
			break;

		case 31: // 首页数据
			// After a first page, the next loadNextPage sends n=1; when it succeeds pageIndex
			// becomes 2, and so on.
			pageIndex = 1;
			if(searchType == 2 || searchType == 3){
				// Only goods and store results pass the "url" value to the adapter as the image
				// base URL.
				adapter.setImageBaseUrl(backdata.getDataMapValueByKey("url"));
			}
			// Cleared in place because the adapter holds this same list object.
			dataList.clear();
			dataList.addAll(backdata.getDataListArray());
			adapter.notifyDataSetChanged();
			LoadingHelper.dismissLoading();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String errorMsg, int tag) {
		this.showLong(errorMsg);
		// The dialog is dismissed for both tags, though only requestSearch shows it.
		LoadingHelper.dismissLoading();
		if (isRefreshing) {
			// 更新完毕
			listView.onRefreshComplete();
			gridView.onRefreshComplete();
			isRefreshing = false;
		}	
	}

	private ImageView prizeArrow;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 标题栏
		case R.id.btn_guanbi:
			finish();
			break;
		case R.id.et_orangkey:
			startActivity(new Intent(SearchResultStoreActivity.this, SearchActivity.class).putExtra("src", 1));
			break;

			// 选择菜单条
		case R.id.tv_index:
			requestSearch("");
			sortKey = "";
			highlightTab(0);
			break;
		case R.id.tv_sale:
			requestSearch("xl");
			sortKey = "xl";
			highlightTab(1);
			break;
		case R.id.tv_new:
			requestSearch("zx");
			sortKey = "zx";
			highlightTab(2);
			break;
		case R.id.tv_prize:
			// Each tap flips sortState and sends the matching key. From "a" it sends "jgj", shows
			// the descending arrow and moves to "z". The next tap sends "jgz", shows the ascending
			// arrow and returns to "a".
			if (sortState.equals("a")) {
				sortState = "z";
				requestSearch("jgj");
				sortKey = "jgj";
				prizeArrow.setImageResource(R.drawable.shop_sort_desc);
			} else if (sortState.equals("z")) {
				sortState = "a";
				requestSearch("jgz");
				sortKey = "jgz";
				prizeArrow.setImageResource(R.drawable.shop_sort_asc);
			}
			highlightTab(3);
			break;
		case R.id.tv_switch:
			// isListMode is flipped before the show method runs, because that method passes the
			// new value to the adapter.
			if (isListMode) {
				isListMode = false;
				showGridMode();
			} else {
				isListMode = true;
				showListMode();
			}
			break;
		case R.id.ll_back: //顶部返回按钮
			finish();
			break;
		}
	}

	private void highlightTab(int index) {
		// All four tabs are reset before the chosen one is coloured. index must be 0 to 3, in the
		// order of tabViews.
		for (int i = 0; i < 4; i++) {
			tabViews[i].setTextColor(colorNormal);
		}
		tabViews[index].setTextColor(colorSelected);
	}

}
