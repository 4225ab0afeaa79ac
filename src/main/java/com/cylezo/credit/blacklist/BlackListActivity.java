/*
 * Shows the paged blacklist and links to search, the contacts blacklist and sharing. requestList
 * sends the current page number as "n". On a successful reply the page counter advances only when
 * rows come back, so load-more asks for the next page, while onRefresh resets it to zero so the
 * next reply clears the list first. Share replies come back through the same callback under
 * shareRequest and pass title, message, thumbnail and link to ShareUtils. stopRefreshing runs on
 * every success and error.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylezo.credit.blacklist.adapter.BlackListItemAdapter;
import com.cylezo.credit.blacklist.bean.BlackList;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.ShareUtils;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 黑名单列表
 */

public class BlackListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{

    /**
     * Request tags for getHtmlFromServer; they are constants so they can serve as case labels in
     * onLoadStrSuccess.
     */
    private final int listRequest = 1;
    private final int refreshRequest = 2;
    private final int shareRequest = 3;
    private SwipeToLoadLayout swipeLayout;
    BlackListItemAdapter adapter;
    ArrayList blackList = new ArrayList();
    /**
     * Zero-based page sent as "n". For example, after two non-empty replies it is 2, so the next
     * load-more asks for n=2.
     */
    private int page = 0;
    /**
     * Overwritten from each non-empty list reply; here it is only logged.
     */
    private String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blacklist);
        initViews();
        requestList();
    }

    private void requestList(){
        String[] key = {"mod", "action", "n"};
        String[] values = {"hmd_2016", "listofall", page + ""};
        getHtmlFromServer(AppConfig.apiUrl, key, values, listRequest);
    }

    private void initViews() {
        // The search field opens the search screen instead of taking input here; it and the search
        // icon share one case in onClick.
        findViewById(R.id.et_seacher).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_seacher).setOnClickListener(this);
        findViewById(R.id.btn_address_black).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));

        adapter = new BlackListItemAdapter(this, blackList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BlackListItemClickListener(this));

    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpdata, int requestID) {
        // Runs before the switch, so both swipe states are reset for every request type, share
        // included.
        stopRefreshing();
        switch (requestID){
            case listRequest:
                // page 0 marks a first load or a refresh, so old rows are dropped before the new
                // page is added.
                if(page == 0){
                    blackList.clear();
                }
                // An empty page leaves page unchanged and shows the "no more" text, so the next
                // load-more repeats the same n.
                if(httpdata.getDataListArray().size() > 0){
                    page++;
                    uid = httpdata.getDataMapValueByKey("uid");
                    Logger.error("uid", uid);
                    // The count shown comes from the data map entry under "url", with "人"
                    // appended.
                    setTextValue(R.id.tv_blacknum, httpdata.getDataMap().get("url") + "人" );
                    blackList.addAll(BeanFactory.getBeanList(httpdata.getDataListArray(), BlackList.class));
                    adapter.notifyDataSetChanged();
                }else{
                    showLong(getResources().getString(R.string.no_more));
                }
                break;
            // Replaces the whole list with the reply instead of appending a page.
            case refreshRequest:
                blackList.clear();
                blackList.addAll(BeanFactory.getBeanList(httpdata.getDataListArray(), BlackList.class));
                adapter.notifyDataSetChanged();
                break;
            case shareRequest:
                // Share text and links are read from the reply's title, msg, thumbUrl and url
                // keys.
                ShareUtils.shareOneKey(BlackListActivity.this, httpdata.getDataMapValueByKey("title"), httpdata.getDataMapValueByKey("msg"), httpdata.getDataMapValueByKey("thumbUrl"), httpdata.getDataMapValueByKey("url"));
                break;
        }
    }

    @Override
    protected void onLoadStrError(String msg, int requestID) {
        stopRefreshing();
        showLong(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back://返回
                this.finish();
                break;
            case R.id.et_seacher://搜索
            case R.id.iv_seacher:
                startActivity(new Intent(this, BlackSearchActivity.class).putExtra("tag","2"));
                break;
            case R.id.btn_address_black://通讯录黑名单
                // Logged-in users go straight to the contacts blacklist. Others go to
                // LoginManager, which is given this activity, that screen's class name and an
                // empty map.
                if(AppHelper.isLoggedIn()){
                    startActivity(new Intent(BlackListActivity.this, AddressBlackListActivity.class));
                }else{
                    LoginManager.setActivity(BlackListActivity.this);
                    LoginManager.getInstance().requireLogin(AddressBlackListActivity.class.getName(), new HashMap());
                }
                break;
            case R.id.tv_share:
                requestShare();
                break;
        }
    }

    private void requestShare(){
        String[] key = {"mod", "action", "t"};
        String[] values = {"share", "index", "hmd"};
        getHtmlFromServer(AppConfig.apiUrl, key, values, shareRequest);
    }

    @Override
    public void onLoadMore() {
        // Uses the current page, which onLoadStrSuccess has already moved past the last non-empty
        // page.
        requestList();
    }

    @Override
    public void onRefresh() {
        // Reset first so the reply is treated as a first page and clears the list.
        page = 0;
        requestList();
    }

    /**
     * Both states are cleared because one callback serves load-more, refresh and share replies
     * alike.
     */
    public void stopRefreshing() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }
}
