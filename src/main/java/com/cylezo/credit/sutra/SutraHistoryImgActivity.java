/*
 * Shows the stored copy records of one book, read from SutraBookDao by the bid extra, which
 * defaults to 1. The list starts in the order the DAO returns. reloadRecords queries again and
 * reverses the records. finishRefresh then hands them to the adapter and schedules
 * SutraHistoryRefreshRunnable one second later.
 */
package com.cylezo.credit.sutra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.sutra.adapter.SutraHistoryAdapter;
import com.cylezo.credit.sutra.storage.SutraBookDao;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;
import java.util.Collections;

import ren.android.ddle.R;

public class SutraHistoryImgActivity extends BaseActivity {
    ArrayList records = new ArrayList();
    private SutraBookDao sutraBookDao;
    private int bookId;
    private SutraHistoryAdapter historyAdapter;
    /**
     * Read from user preferences when the activity object is constructed, before onCreate runs.
     */
    String userId = AppHelper.getUserPrefs().getUserIdValue();
    PullToRefreshListView listView;
    int selectedPos = 0;
    private boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fj_history_img);
        initViews();
    }

    private void initViews() {
        sutraBookDao = new SutraBookDao(this);
        bookId = getIntent().getIntExtra("bid", 1);
        records = sutraBookDao.queryHistory (bookId);
        findViewById(R.id.img_hanhui).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_xm_name)).setText("书写记录");
        listView = (PullToRefreshListView) findViewById(R.id.lv_history);
        // This mode turns off the pull gesture, so refreshing can only be started from code.
        listView.setMode(Mode.MANUAL_REFRESH_ONLY);
        historyAdapter = new SutraHistoryAdapter(records);
        listView.setAdapter(historyAdapter);
        listView.setOnRefreshListener(new SutraHistoryRefreshListener(this));
        listView.setOnItemClickListener(new SutraHistoryImageClickListener (this));
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int flag) {
    }

    @Override
    protected void onLoadStrError(String result, int backFlag) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_hanhui:
                finish();
                break;
        }
    }

    final void reloadRecords(String userId, int limit) {
        // clear empties the list object the adapter was last given, and then the field is pointed
        // at the fresh query result.
        records.clear();
        records = sutraBookDao.queryHistory(bookId);
        Collections.reverse(records);
        finishRefresh();
    }

    public void finishRefresh() {
        // When the list is not refreshing, nothing happens and the adapter keeps its old data.
        if (listView.isRefreshing()) {
            listView.setRefreshing(false);
            listView.onRefreshComplete();
            historyAdapter.setData(this.records);
            listView.postDelayed(new SutraHistoryRefreshRunnable(this),
                    1000L);
            refreshing = false;
        }
    }
}
