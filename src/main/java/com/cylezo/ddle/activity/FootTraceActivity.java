/*
 * Shows the user's browsing history of goods from the shop API's zj module in a pull-to-refresh
 * grid. loadFirstPage and loadMore both send action index, with n set to "0" or pageIndex, and
 * return as requests 101 and 102. showDeleteDialog asks for confirmation through separate listener
 * classes, and deleteRecord posts delzj with the item's goods_id as request 103. A delete reply
 * only shows a toast, so the grid stays as it is until the next load.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.ShopProductAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.ArrayList;

import ren.android.ddle.R;

public class FootTraceActivity extends BaseActivity implements View.OnClickListener {
    ShopProductAdapter adapter;
    ArrayList dataList = new ArrayList();
    /**
     * A boxed Boolean that stays null until onCreate sets it to false.
     */
    Boolean isRefreshing;
    /**
     * Set to 0 in onCreate, then 1 after the first page and one higher for each appended page.
     */
    private int pageIndex;
    private PullToRefreshGridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_trace);
        isRefreshing = false;
        pageIndex = 0;
        initViews();
        loadFirstPage();
    }

    private void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        setTextValue(R.id.tv_title, "我的足迹");

        // The clear-all title button is shown, labelled and wired, then hidden again below, so it
        // receives no taps; onClick has no case for it.
        findViewById(R.id.tv_title_refrash).setVisibility(View.VISIBLE);
        setTextValue(R.id.tv_title_refrash, "全部清除");
        findViewById(R.id.tv_title_refrash).setOnClickListener(this);
        findViewById(R.id.tv_title_refrash).setVisibility(View.GONE);

        gridView = (PullToRefreshGridView) findViewById(R.id.gv_foot_trace);
        // The empty view's message is replaced before the view is attached to the grid.
        View emptyview = LayoutInflater.from(this).inflate(R.layout.common_empty_alert, null);
        ((TextView) emptyview.findViewById(R.id.tv_msg)).setText("暂时还没有相关记录！");
        gridView.setEmptyView(emptyview);
        adapter = new ShopProductAdapter(this, dataList);
        gridView.setAdapter(adapter);
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gridView.setOnRefreshListener(new FootTraceRefreshListener(this));
        gridView.setOnLastItemVisibleListener(new FootTraceLastItemListener(this));
        gridView.getRefreshableView().setOnItemClickListener(new FootTraceItemClickListener(this));
        gridView.getRefreshableView().setOnItemLongClickListener(new FootTraceItemLongClickListener(this));


    }

    /**
     * The first page always sends n=0 with the same action as loadMore.
     */
    final void loadFirstPage() {
        String[] parms =
                new String[]{"mod", "action", "u_token", "n"};
        String[] v =
                new String[]{"zj", "index",
                        AppHelper.getUserPrefs().getToken(), "0"};
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 101);
        LoadingHelper.showLoading(this);
    }

    final void loadMore() {
        String[] parms =
                new String[]{"mod", "action", "u_token", "n"};
        String[] v =
                new String[]{"zj", "index",
                        AppHelper.getUserPrefs().getToken(), pageIndex + ""};
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 102);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int what) {
        if (isRefreshing) {
            gridView.onRefreshComplete();
            isRefreshing = false;
        }
        switch (what) {
            case 101:
                // Both list branches stop the refresh header even when isRefreshing was false.
                gridView.onRefreshComplete();
                pageIndex = 1;
                dataList.clear();
                dataList.addAll(backdata.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
            case 102:
                gridView.onRefreshComplete();
                pageIndex += 1;
                dataList.addAll(backdata.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
            // Delete replies leave dataList and the adapter untouched.
            case 103:
                showLong("删除成功");
                break;
        }
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onLoadStrError(String msg, int what) {
        // Unlike the success path, errors stop the refresh header and clear the flag without
        // checking it first.
        gridView.onRefreshComplete();
        isRefreshing = false;
        showLong(msg);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
        }
    }

    /**
     * 弹出删除足迹记录提示
     */
    final void showDeleteDialog(final int pos) {
        // pos is passed through to the confirm listener; cancel goes to its own listener.
        new AlertDialogBuilder(this).setTitle("提醒").setMessage("您确认要删除此浏览记录吗？")
                .setPositiveButton("确认", new FootTraceDeleteListener(this, pos))
                .setNegativeButton("取消", new FootTraceDialogCancelListener(this)).create().show();
    }

    /**
     * 调用接口 删除商品足迹记录
     */
    final void deleteRecord(int pos) {
        // goods_id is read from the adapter's item map at pos and cast to String, so pos must
        // index the adapter's current data.
        String[] parms =
                new String[]{"mod", "action", "goods_id", "u_token"};
        String[] v =
                new String[]{"zj", "delzj",
                        (String) adapter.getItemMap(pos).get("goods_id"), AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 103);
        // Uses the from-root variant of the loading dialog; the 103 reply calls dismissLoading, as
        // every reply does.
        LoadingHelper.showLoadingFromRoot(FootTraceActivity.this);
    }
}
