/*
 * Shows the repayments due within a number of days passed in the launching intent. onCreate reads
 * days, binds views, sets up the list with an empty-state label and an adapter, then requests
 * data. A response tagged 1 replaces the contents of items, which the item-click listener reads by
 * position. The refreshing flag is shared with WaitingPayRefreshListener and cleared when a
 * response or error arrives.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 近几日待还
 */


public class WaitingPayActivity extends BaseActivity {
    /**
     * Shared with the adapter and with WaitingPayItemClickListener; it is cleared and refilled on
     * each load, never reassigned.
     */
    ArrayList<WaitingPay> items = new ArrayList<>();
    WaitingPayAdapter adapter;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.prt_container)
    PullToRefreshListView prtContainer;
    final private int firstPage = 1;

    private final int defaultPage = firstPage;
    String days = "";
    boolean refreshing = false;//PULL_START触发 然后在从服务器返回时 reset refreshing时changed为false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews and loadPayList because both the title and the first request use
        // it.
        days = getIntent().getStringExtra("days");
        setContentView(R.layout.face_waiting_pay);
        //1绑定文件
        ButterKnife.bind(this);
        //2初始化视图布局
        initViews();
        //3载入数据
        loadPayList(days);
    }

    /**
     * 载入还款列表数据,时间为days日设置
     * @param days
     */
    final void loadPayList(String days) {
        // For days "7" the parameters end with "&type=2&day=7".
        String params = "mod=popstorelist&u_token=" + AppHelper.getUserPrefs().getUserToken() + "&type=2&day=" + days;

        // Tag 1 sends the reply to the case 1 branch of onLoadStrSuccess.
        getHtmlFromServer(AppConfig.apiUrl, params, 1);
        LoadingHelper.showLoading(this);
    }


    /**初始化控件布局
     */
    private void initViews() {

        tvTitle.setText("近" + days + "日待还");

        // Pull from the top is the only mode enabled, and it is the only mode
        // WaitingPayRefreshListener reloads on.
        prtContainer.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        prtContainer.setOnRefreshListener(new WaitingPayRefreshListener(this));
        prtContainer.setOnItemClickListener(new WaitingPayItemClickListener(this));
        TextView tv = new TextView(this);
        tv.setText("这里什么也没有~");
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        ((ViewGroup) prtContainer.getParent()).addView(tv);

        // The label shows in place of the list whenever the adapter has no rows.
        prtContainer.setEmptyView(tv);

        // The adapter gets the same items list, so later changes to items reach it.
        adapter = new WaitingPayAdapter(items,this);

        prtContainer.setAdapter(adapter);
    }




    @OnClick({R.id.rl_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int requestTag) {
        switch (requestTag) {
            case 1:
                // The loading indicator is dismissed however the load began; the refresh header
                // closes only if a pull started it.
                LoadingHelper.dismissLoading();
                if (refreshing) {
                    prtContainer.onRefreshComplete();
                    refreshing = false;
                }
                // Replaces rather than appends, so each load shows the full server list for the
                // chosen days.
                items.clear();
                items.addAll(BeanFactory.getBeanList(data.getDataListArray(), WaitingPay.class));

                adapter.setData(items);
                break;

        }
    }

    @Override
    protected void onLoadStrError(String fromServer, int requestTag) {
        // On failure the current items stay on screen; only the indicators are reset.
        LoadingHelper.dismissLoading();
        if (refreshing) {

            prtContainer.onRefreshComplete();
            refreshing = false;
        }
    }


}
