/*
 * Shows one month's store ranking, chosen by the type extra, as a paged pull-to-refresh list.
 * requestRankList sends the current page and type; a pull from the top resets page to 0, and
 * reaching the last item fetches the next page. A successful reply clears the list when page is 0,
 * adds any rows and advances page; a reply or error that finds the list still refreshing also
 * clears the refreshing flag, which MonthRefreshListener uses to ignore pulls while one is
 * running.
 */
package com.cylezo.ddle.shop.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class StoreMonthRankActivity extends BaseActivity {

    PullToRefreshListView listView;
    ArrayList rankList = new ArrayList<StroeRanking>();
    RankListAdapter adapter;

    /**
     * The next page to request; it is incremented only when a reply has rows, so an empty reply
     * leaves it where it was.
     */
    int page = 0;
    /**
     * Set by MonthRefreshListener when a pull starts, and cleared only when a reply or error
     * arrives while the list is still refreshing.
     */
    boolean refreshing;
    /**
     * Empty when no type extra is given; it is used in the title and sent as type.
     */
    private String rankType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_ranking_month);

        if (getIntent().hasExtra("type")) {
            rankType = getIntent().getStringExtra("type");
        }

        initViews();
        requestRankList();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, rankType + "月排名");
        findViewById(R.id.ll_back).setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.lv_store);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnItemClickListener(new MonthItemClickListener(this));
        listView.setOnRefreshListener(new MonthRefreshListener(this));
        listView.setOnLastItemVisibleListener(new MonthLastItemListener(this));
        // Mode 1 gives the top row the crown and first-place badge.
        adapter = new RankListAdapter(rankList, StoreMonthRankActivity.this, 1);
        listView.setAdapter(adapter);
    }

    final void requestRankList() {
        String[] keys = new String[] { "mod", "u_token", "n", "type" };
        String[] values = new String[] { "salesrank", AppHelper.getUserPrefs().getToken(), page + "", rankType };
        // Flag 1 sends the reply to the case 1 branch of onLoadStrSuccess, which dismisses the
        // loading dialog shown next, as does onLoadStrError.
        getHtmlFromServer(AppConfig.apiUrl, keys, values, 1);
        LoadingHelper.showLoading(this);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int flag) {
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        switch (flag) {
            case 1:
                LoadingHelper.dismissLoading();
                // Page 0 means a first load or a refresh, so old rows are dropped before new ones
                // are added; at page 2, the rows are appended after those loaded for pages 0 and
                // 1.
                if (page == 0) {
                    rankList.clear();
                    adapter.setData(rankList);
                }
                if (data.getDataListArray().size() > 0) {
                    page++;
                    rankList.addAll(BeanFactory.getBeanList(data.getDataListArray(), StroeRanking.class));
                    adapter.setData(rankList);
                } else {
                    Toast.makeText(StoreMonthRankActivity.this, getResources().getString(R.string.no_more), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int flag) {
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        LoadingHelper.dismissLoading();
        Toast.makeText(StoreMonthRankActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            default:
                break;
        }
    }

}
