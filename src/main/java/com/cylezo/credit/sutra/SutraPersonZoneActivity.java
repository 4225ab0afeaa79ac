/*
 * Shows one user's profile header and a paged list, loaded through PersonZoneController with this
 * activity as the DataCallback. onCreate loads page 0, and PersonZoneRefreshListener sets
 * isLoading before it restarts or continues by page. onDataLoaded ends the refresh gesture,
 * advances page on a non-empty batch, and fills the header and list; finishLoading only ends the
 * gesture.
 */
package com.cylezo.credit.sutra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.base.BaseHttpActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.credit.sutra.adapter.PersonZoneAdapter;
import com.cylezo.credit.sutra.bridge.PersonZoneController;
import com.cylezo.credit.sutra.callback.DataCallback;
import com.cylezo.credit.sutra.loader.PersonZoneLoader;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 个人中心
 *
 */
public class SutraPersonZoneActivity extends BaseHttpActivity implements
        View.OnClickListener, DataCallback {

    PullToRefreshListView listView;
    /**
     * True from a pull until onDataLoaded or finishLoading runs; it blocks overlapping loads.
     */
    boolean isLoading;

    private ArrayList dataList = new ArrayList();
    private PersonZoneAdapter adapter;
    String uid = "";
    /**
     * Next page to request. It starts at 0 and goes up by 1 after each non-empty batch.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry "uid"; without it uid is null and the equals check below throws.
        uid = getIntent().getStringExtra("uid");
        setContentView(R.layout.fj_gerenzhongxin);
        initViews();
        // The chat row is hidden when the profile belongs to the logged-in user.
        if (uid.equals(AppHelper.getUserPrefs().getUserIdValue())) {
            findViewById(R.id.rl_chat).setVisibility(View.GONE);
        }
        loadData(uid,page);
    }

    private void initViews(){
        setTextValue(R.id.tv_xm_shezhi, "更多资料");
        setTextValue(R.id.tv_xm_name, "个人中心");
        findViewById(R.id.img_hanhui).setOnClickListener(this);
        findViewById(R.id.tv_tianjhy_btn).setOnClickListener(this);
        findViewById(R.id.tv_xm_shezhi).setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.lv_history);
        // BOTH allows pulls from the top, which restart, and from the bottom, which fetch the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PersonZoneRefreshListener(this));

        adapter = new PersonZoneAdapter(dataList);
        listView.setAdapter(adapter);
    }

    void loadData(String uid,int page) {
        new PersonZoneController(this, new PersonZoneLoader(), uid,page).load();
    }

    @Override
    public void onDataLoaded(ArrayList dataList, HashMap extra) {
        if (isLoading) {
            listView.onRefreshComplete();
            isLoading = false;
        }
        // The new batch replaces the list rather than extending it, so only the latest page is
        // shown.
        this.dataList = dataList;
        if(dataList.size()>0){
            // e.g. loads returning 10, 10 and 0 rows leave page at 2 and show the no-more message.
            page++;
        }else{
            showLong("没有更多了~");
        }
        // Header fields come from the extra map keys u_avatar, showname and txt.
        HttpManager.displayAvatar((String) extra.get("u_avatar"), (ImageView) findViewById(R.id.img_jinytoux));
        setTextValue(R.id.tv_wangy_name, (String) extra.get("showname"));
        setTextValue(R.id.tv_yichaox, (String) extra.get("txt"));
        adapter.setData(dataList);
    }

    @Override
    public void finishLoading() {
        if (isLoading) {
            listView.onRefreshComplete();
            isLoading = false;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tianjhy_btn://添加好友
                // The chat target id is "c_" plus uid, e.g. uid 42 becomes "c_42".
                startActivity(new Intent(this, ChatActivity.class)
                        .putExtra("cqid", "c_" + uid)
                        .putExtra("root", SutraPersonZoneActivity.class.getName()));
                break;
            case R.id.img_hanhui://返回
                finish();
                break;
            case R.id.tv_xm_shezhi://更多资料
                startActivity(new Intent(this, PersonZoom.class).putExtra("uid", uid));
                break;
            default:
                break;
        }
    }
}
