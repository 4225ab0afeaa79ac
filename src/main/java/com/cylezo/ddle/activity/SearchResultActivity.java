/*
 * Shows results for either a keyword search or a category, in a pull-to-refresh list or grid that
 * share one adapter and one results list. initViews decodes the intent: "cate_id" selects category
 * mode, otherwise "vals" ("label;keyword") sets the server search type and the adapter's
 * resultType. The first page is requested with n=0 under request code 1 (category) or 31 (search).
 * onLoadStrSuccess replaces the results for those codes and appends them for 4 and 32, advancing
 * page. The sort tabs rerun the first-page load with a sort code and highlight their tab.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import java.util.ArrayList;

import ren.android.ddle.R;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the "type" parameter: "j" for prizes, "d" for stores, and "s" for goods, in-store
     * goods and categories.
     */
    private String searchType = "s";
    /**
     * 1 for prizes, 2 for goods, in-store goods and categories, 3 for stores. It decides the
     * selection bar, the switch icon and whether an image base URL is read, and it is passed to
     * the adapter.
     */
    int resultType = 0;
    PullToRefreshListView listView;
    PullToRefreshGridView gridView;
    private String keyword;
    SearchResultAdapter adapter;
    /**
     * The adapter holds this same list, which is cleared and refilled in place. Assigning a new
     * list here would leave the adapter showing the old one.
     */
    private ArrayList results = new ArrayList();
    int colorNormal, colorHighlight, colorBackground, colorSelected;
    /**
     * Flips between "a" and "z" on each price-tab tap.
     */
    private String sortOrder = "a";
    String sortType;
    /**
     * While true, the next reply or error ends the refresh on both pull views and resets the flag.
     */
    Boolean refreshing = false;
    /**
     * Count of loaded pages: 0 before the first reply, set to 1 by it, then sent as n by the
     * load-more requests.
     */
    private int page = 0;
    private TextView[] tabViews;
    private ImageView prizeSortIcon;
    private boolean listMode = true;
    private ImageView switchIcon;
    private String storeId = "";
    private int source = 1;   //comefrom where  1：商品 2:店内商品 3:奖品
    private String cateId = "";
    boolean isCategory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews repeats this read.
        if (getIntent().hasExtra("store_id")) {
            storeId = getIntent().getStringExtra("store_id");
        }
        // Without "src" the default 1 is kept.
        if (getIntent().hasExtra("src"))
            source = getIntent().getIntExtra("src", 1);
        setContentView(R.layout.activity_search_result);
        colorNormal = getResources().getColor(R.color.txt_home_color);
        colorBackground = getResources().getColor(R.color.bottom_bg);
        colorHighlight = getResources().getColor(R.color.changyong_hei);
        colorSelected = getResources().getColor(R.color.home_botton_bg_selected);

        // The order fixes the indexes highlightTab uses: 0 index, 1 sale, 2 new, 3 price.
        tabViews = new TextView[]{(TextView) findViewById(R.id.tv_index),
                (TextView) findViewById(R.id.tv_sale),
                (TextView) findViewById(R.id.tv_new),
                (TextView) findViewById(R.id.tv_prize)
        };

        // Must run before the first load, because it sets isCategory, cateId, searchType and
        // keyword.
        initViews();
        if (isCategory) {
            loadCategory("");
        } else
            loadSearchResults("");
        sortType = "";
        highlightTab(0);
    }

    private void initViews() {
        if (getIntent().hasExtra("store_id")) {
            storeId = getIntent().getStringExtra("store_id");
        }

        // Category mode ignores "vals" and leaves keyword unset, which works because
        // loadSearchResults reroutes to loadCategory.
        if (getIntent().hasExtra("cate_id")) {
            cateId = getIntent().getStringExtra("cate_id");
            isCategory = true;
            searchType = "s";
            resultType = 2;
        } else {
            if (getIntent().hasExtra("vals")) {
                // "vals" is "level;keyword" from SearchActivity. split drops a trailing empty
                // field, so "商品;" gives one element and vals[1] throws. Callers must pass a
                // non-empty keyword.
                String[] vals = getIntent().getStringExtra("vals").split(";");
                if (vals[0].equals("奖品")) {
                    searchType = "j";
                    resultType = 1;
                } else if (vals[0].equals("商品")) {
                    searchType = "s";
                    resultType = 2;
                } else if (vals[0].equals("店铺")) {
                    searchType = "d";
                    resultType = 3;
                } else if (vals[0].equals("店内商品")) {
                    searchType = "s";
                    resultType = 2;
                }
                keyword = vals[1];
            }
            // Goods results show the selection bar, and stores hide the list/grid switch.
            if (resultType == 2)
                findViewById(R.id.ll_selection).setVisibility(View.VISIBLE);
            if (resultType == 3)
                findViewById(R.id.iv_switch).setVisibility(View.GONE);
            else
                findViewById(R.id.iv_switch).setVisibility(View.VISIBLE);
            EditText keywordEdit = (EditText) findViewById(R.id.et_orangkey);
            // Turns "商品;bag" into the hint "商品+bag".
            if (!TextUtils.isEmpty(keyword)) {
                keywordEdit.setHint(getIntent().getStringExtra("vals").replace(";", "+"));
            } else
                keywordEdit.setHint(getIntent().getStringExtra("vals").replace(";", ""));
            // A "keyword" extra is applied after "vals", so it overrides both the keyword and the
            // hint.
            if (getIntent().hasExtra("keyword")) {
                keyword = getIntent().getStringExtra("keyword");
                keywordEdit.setHint(getIntent().getStringExtra("keyword"));
            }
        }
        findViewById(R.id.tv_index).setOnClickListener(this);
        findViewById(R.id.tv_sale).setOnClickListener(this);
        findViewById(R.id.tv_new).setOnClickListener(this);
        findViewById(R.id.tv_prize).setOnClickListener(this);
        switchIcon = (ImageView) findViewById(R.id.iv_switch);
        switchIcon.setOnClickListener(this);
        findViewById(R.id.et_orangkey).setOnClickListener(this);
        findViewById(R.id.btn_guanbi).setOnClickListener(this);
        prizeSortIcon = (ImageView) findViewById(R.id.img_prize);

        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        gridView = (PullToRefreshGridView) findViewById(R.id.lv_gridview);

        gridView.setVisibility(View.GONE);

        // Built after resultType is final for this screen, since the adapter receives it once
        // here.
        adapter = new SearchResultAdapter(this, results, resultType);
        // listMode starts true, so the list shows first and the grid stays hidden.
        if (listMode) {
            showListView();
        }
    }

    /**
     * The adapter and listeners are bound again on every switch. setListMode tells the shared
     * adapter which layout it is drawing for.
     */
    private void showListView() {
        gridView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        adapter.setListMode(listMode);
        listView.setAdapter(adapter);

        // Pull only from the start for refresh. Further pages come from the last-item-visible
        // listener.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnItemClickListener(new SearchResultFullItemClickListener(this));
        listView.setOnRefreshListener(new SearchResultRefreshListener(this));
        listView.setOnLastItemVisibleListener(new SearchResultPagingListener(this));
    }

    private void showGridView() {
        listView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

        adapter.setListMode(listMode);
        gridView.setAdapter(adapter);
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gridView.setOnItemClickListener(new SearchResultGoodsItemClickListener(this));
        gridView.setOnRefreshListener(new SearchResultAltRefreshListener(this));
        gridView.setOnLastItemVisibleListener(new SearchResultLoadMoreListener(this));
    }

    /**
     * sort travels as the "category" parameter, and n="0" asks for the first page, so the reply
     * replaces the results.
     */
    void loadSearchResults(String sort) {
        // A category screen sorts its category list, not a keyword search.
        if (isCategory) {
            loadCategory(sort);
            return;
        }
        getHtmlFromServer(AppConfig.shopApiUrl, new String[]{"mod", "action", "type", "searchname", "category", "n","store_id"},
                new String[]{"search", "search", searchType, keyword, sort, "0",storeId}, 31);
        LoadingHelper.showLoading(this);
    }

    /**
     * Request code 1 routes the reply to the replacing case.
     */
    final void loadCategory(String sort) {
        getHtmlFromServer(AppConfig.shopApiUrl, new String[]{"mod", "action", "cate_id", "category", "n","store_id"},
                new String[]{"shopcatelist", "index", cateId, sort, "0",storeId}, 1);
        LoadingHelper.showLoading(this);
    }

    /**
     * Sends the current page as n under code 4. page only advances on success, so a failed request
     * asks for the same page again.
     */
    final void loadCategoryMore(String sort) {
        getHtmlFromServer(AppConfig.shopApiUrl, new String[]{"mod", "action", "cate_id", "category", "n","store_id"},
                new String[]{"shopcatelist", "index", cateId, sort, page + "",storeId}, 4);
        LoadingHelper.showLoading(this);
    }

    /**
     * Code 32 appends. Unlike the other loaders, this one shows no loading indicator.
     */
    final void loadSearchMore(String sort) {
        getHtmlFromServer(AppConfig.shopApiUrl, new String[]{"mod", "action", "type", "searchname", "category", "n","store_id"},
                new String[]{"search", "search", searchType, keyword, sort, page + "",storeId}, 32);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata replyData, int requestCode) {
        // Both views are completed because either one may be the view being refreshed.
        if (refreshing) {
            listView.onRefreshComplete();
            gridView.onRefreshComplete();
            refreshing = false;
        }
        switch (requestCode) {
            case 1:
            case 31:
                // The request used n=0, so one page is now loaded. The next load-more sends n=1
                // and leaves page at 2.
                page = 1;
                // Only goods and store results read an image base URL from the reply.
                if (resultType == 2 || resultType == 3) {
                    adapter.setImageBaseUrl(replyData.getDataMapValueByKey("url"));
                }
                results.clear();
                results.addAll(replyData.getDataListArray());
                adapter.notifyDataSetChanged();
                LoadingHelper.dismissLoading();
                break;
            case 4:
            case 32:
                // Appends without clearing, so the list grows by one server page per load-more.
                page++;
                results.addAll(replyData.getDataListArray());
                adapter.notifyDataSetChanged();
                LoadingHelper.dismissLoading();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String desc, int requestCode) {
        showLong(desc);
        LoadingHelper.dismissLoading();
        if (refreshing) {
            listView.onRefreshComplete();
            gridView.onRefreshComplete();
            refreshing = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reopens the search screen with the same scope. Only source 2 also forwards the store
            // id, and any other source starts nothing.
            case R.id.et_orangkey:
                if (source == 1)
                    startActivity(new Intent(this, SearchActivity.class).putExtra("src", 1));
                else if (source == 3)
                    startActivity(new Intent(this, SearchActivity.class).putExtra("src", 3));
                else if (source == 2)
                    startActivity(new Intent(this, SearchActivity.class).putExtra("src", 2).putExtra("store_id", storeId));
                break;
            case R.id.btn_guanbi:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_switch:
                // Toggles between the two views. Both share the adapter and the results list, so
                // no reload is needed.
                if (listMode) {
                    listMode = false;
                    switchIcon.setImageResource(R.drawable.b73);
                    showGridView();
                } else {
                    listMode = true;
                    showListView();
                    switchIcon.setImageResource(R.drawable.b77);
                }
                break;
            // Each tab reruns the first-page load with its sort code and records it in sortType.
            case R.id.tv_index:
                loadSearchResults("");
                sortType = "";
                highlightTab(0);
                break;
            case R.id.tv_sale:
                loadSearchResults("xl");
                sortType = "xl";
                highlightTab(1);
                break;
            case R.id.tv_new:
                loadSearchResults("zx");
                sortType = "zx";
                highlightTab(2);
                break;
            case R.id.tv_prize:
                // The first tap sends "jgj" and shows the descending icon. The next tap sends
                // "jgz" and shows the ascending icon, and the taps keep alternating.
                if (sortOrder.equals("a")) {
                    sortOrder = "z";
                    loadSearchResults("jgj");
                    sortType = "jgj";
                    prizeSortIcon.setImageResource(R.drawable.shop_sort_desc);
                } else if (sortOrder.equals("z")) {
                    sortOrder = "a";
                    loadSearchResults("jgz");
                    sortType = "jgz";
                    prizeSortIcon.setImageResource(R.drawable.shop_sort_asc);
                }
                highlightTab(3);
                break;
        }
    }

    /**
     * tabIndex must be 0 to 3. All four tabs are reset to the normal color before one is
     * highlighted.
     */
    private void highlightTab(int tabIndex) {
        for (int i = 0; i < 4; i++) {
            tabViews[i].setTextColor(colorNormal);
        }
        tabViews[tabIndex].setTextColor(colorHighlight);
    }
}
