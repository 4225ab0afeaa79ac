/*
 * Shows the blacklist entries found among the signed-in user's contacts. onCreate builds the views
 * and then calls loadData, which sends one request tagged with requestType and shows a loading
 * indicator. onLoadStrSuccess then either asks the user to upload contacts, or fills the header
 * count and appends the returned rows to blackList before notifying the adapter.
 */
package com.cylezo.credit.blacklist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.blacklist.adapter.BlackListItemAdapter;
import com.cylezo.credit.blacklist.bean.BlackList;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 通讯录黑名单
 */

public class AddressBlackListActivity extends BaseActivity implements OnLoadMoreListener{

    /**
     * Tag sent with the request and matched in onLoadStrSuccess; it must stay a constant because
     * it is used as a case label.
     */
    private final int requestType = 1;
    private SwipeToLoadLayout swipeLayout;
    BlackListItemAdapter adapter;
    /**
     * Passed to the adapter in initViews; rows are added here and the adapter is then notified.
     */
    ArrayList blackList = new ArrayList();

    private TextView emptyView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_blacklist);
        initViews();
        loadData();
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // LoadMoreListener gets swipeLayout so scrolling can trigger load-more, which lands in
        // onLoadMore below; its body is empty, so no further request is sent.
        recyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));

        adapter = new BlackListItemAdapter(this, blackList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AddressBlackListClickListener(this));

        // The empty view is created hidden and handed to the adapter; this activity never changes
        // its visibility itself.
        if(emptyView == null) {
            emptyView = new TextView(this);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setText("您的通讯录里没有黑名单哦！");
            emptyView.setVisibility(View.GONE);
            adapter.setEmptyView(emptyView);
        }

    }

    private void loadData() {
        String[] key = {"mod", "action", "u_token"};
        String[] values = {"txl_hmd_jc", "index", AppHelper.getUserPrefs().getUserToken()};
        getHtmlFromServer(AppConfig.apiUrl, key, values, requestType);
        // Both result callbacks dismiss this indicator.
        LoadingHelper.showLoading(this);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpdata, int requestID) {
        switch (requestID){
            case requestType:
                LoadingHelper.dismissLoading();
                // A "txl" value of "0" ends here with a prompt to upload contacts, before the
                // count or list is touched.
                if(httpdata.getDataMapValueByKey("txl").equals("0")){
                    showLong("请上传通讯录");
                    return;
                }
                setTextValue(R.id.tv_blacknum, httpdata.getDataMapValueByKey("txlInHmd"));
                // Rows are appended to what blackList already holds; loadData runs only from
                // onCreate, so the list starts empty.
                blackList.addAll(BeanFactory.getBeanList(httpdata.getDataListArray(), BlackList.class));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String msg, int requestID) {
        // Every failing request shows the server message and removes the loading indicator.
        showLong(msg);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back://返回
                this.finish();
                break;
        }
    }
}
