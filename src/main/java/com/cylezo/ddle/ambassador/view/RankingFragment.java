/*
 * Shows a paged, pull-to-refresh list of contest artists under a header with a search box, a
 * participant count and shortcut buttons. initView builds the views through initViews and then
 * sends the first-page request. Refresh repeats that request, and load-more asks for the next
 * page. Both replies come back through onHttpResult keyed by request code: 1112 replaces the list
 * with the first page and 1113 appends a later page. Every reply or error ends both spinners. The
 * artists list is shared with the adapter, so it is changed in place and the adapter is then
 * notified.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.ambassador.adapter.MainArtistAdapter;
import com.cylezo.ddle.ambassador.bean.Artist;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.DividerDecoration;
import com.cylezo.request.adapter.LoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class RankingFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Set to 1 by each first-page load and raised by one per non-empty more-page reply, then sent
     * as n; so the first load-more after a reload sends n=1, and a non-empty reply makes the next
     * one send n=2.
     */
    private int page;
    private EditText searchInput;
    private SwipeToLoadLayout refreshLayout;
    RecyclerView recyclerView;
    View header;
    MainArtistAdapter adapter = null;
    /**
     * Given to the adapter once in initViews, so it is cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList artists = new ArrayList();

    @Override
    public void initView() {
        View v = getInflater().inflate(R.layout.amb_fragment_ranling_layout, null);
        getRootLayout().addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // initViews must run before loadArtists, because the reply handler uses the header and
        // adapter that initViews creates.
        initViews();
        loadArtists();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onHttpResult(Httpbackdata result, int requestCode) {
        // Stopped before the switch so both spinners end for every reply, including the early
        // return on an empty more-page.
        stopRefreshing();
        switch (requestCode) {
            case 1112:
                // A missing or empty num shows 0 instead of a blank count.
                if (!TextUtils.isEmpty(result.getDataMapValueByKey("num")))
                    ((TextView) header.findViewById(R.id.tv_laoshics)).setText(result.getDataMapValueByKey("num"));
                else ((TextView) header.findViewById(R.id.tv_laoshics)).setText("0");
                // A first-page reply replaces the whole list, so a pull-to-refresh drops rows
                // loaded by earlier load-mores.
                artists.clear();
                artists.addAll(BeanFactory.getBeanList(result.getDataListArray(), Artist.class));
                adapter.notifyDataSetChanged();
                break;
            case 1113:
                // An empty more-page leaves page unchanged, so the next load-more asks for the
                // same n again.
                if(result.getDataListNum() <= 0){
                    showToast("没有更多了");

                    return;
                }
                page++;
                artists.addAll(BeanFactory.getBeanList(result.getDataListArray(), Artist.class));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onHttpError(String error, int requestCode) {
        showToast(error);
        stopRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                getActivity().finish();
                break;
            case R.id.img_search:
                openSearch();
                break;
            case R.id.tv_laoshics:
                AmbMainFragmentActivity activity = (AmbMainFragmentActivity) getActivity();
                // Switches the host's static viewPager to its page at index 2.
                AmbMainFragmentActivity.viewPager.setCurrentItem(2);
                break;
            case R.id.iv_participate:
                // Passes the stored user id as the extra "uid".
                startActivity(new Intent(getActivity(), AmbUploadInfoActivity.class).putExtra("uid", AppHelper.getUserPrefs().getUserIdValue()));
                break;
            case R.id.rl_rules:
                AppHelper.openWebPageWithColor("http://8.contest.example/shys-dsxy?_sp=1",getActivity(),"zm");
                break;
        }
    }

    // 加载选手数据
    private void loadArtists() {
        // Resetting page here keeps the next load-more aligned with the freshly loaded first page.
        page = 1;
        String[] names = new String[]{"mod", "action"};
        String[] values = new String[]{"ds_list", "index"};
        sendRequest(AppConfig.apiUrl, names, values, 1112);
    }

    private void loadMoreArtists(){
        String[] names = new String[]{"mod", "action","n"};
        String[] values = new String[]{"ds_list", "getmore",""+page};
        sendRequest(AppConfig.apiUrl, names, values, 1113);
    }

    private void openSearch() {
        String info = searchInput.getText().toString().trim();
        // Input is trimmed, so a blank or whitespace-only box opens the search screen without an
        // "info" extra.
        if (TextUtils.isEmpty(info)) startActivity(new Intent(getActivity(), SearchPlayersActivity.class));
        else startActivity(new Intent(getActivity(), SearchPlayersActivity.class).putExtra("info", info));
    }

    private void initViews() {
        refreshLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new LoadMoreListener(refreshLayout));
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), 0, 0, getResources().getColor(R.color.light_divider_line)));

        // Inflated with the recycler view as parent for layout params but not attached; the
        // adapter receives it as its header view.
        header = getInflater().inflate(R.layout.amb_mainlist_header, recyclerView, false);
        header.findViewById(R.id.img_search).setOnClickListener(this);
        header.findViewById(R.id.tv_laoshics).setOnClickListener(this);
        header.findViewById(R.id.rl_back).setOnClickListener(this);
        header.findViewById(R.id.rl_rules).setOnClickListener(this);
        header.findViewById(R.id.iv_participate).setOnClickListener(this);
        searchInput = (EditText) header.findViewById(R.id.et_search);
        searchInput.setText("");
        adapter = new MainArtistAdapter(getActivity(), artists);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
        adapter.setEmptyView(emptyView);
        adapter.setHeaderView(header);
        recyclerView.setAdapter(adapter);
        // RankingItemClickListener reads the tapped artist back through this adapter's getItem.
        adapter.setOnItemClickListener(new RankingItemClickListener(this));
    }


    @Override
    public void onRefresh() {
        loadArtists();
    }

    @Override
    public void onLoadMore() {
        loadMoreArtists();
    }

    /**
     * Clears both spinners, because a reply does not say whether a pull or a load-more triggered
     * it.
     */
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
    }
}
