/*
 * Shows three ranking tabs over one pull-to-refresh list, each tab with its own backing list,
 * adapter and row click listener. A tab click resets page, clears all three lists, recolours the
 * tab labels, swaps in that tab's adapter and listener, and loads page 0. Loads go through a
 * FriendSutraController created on first use, which answers through onRankList, onPersonList or
 * onFriendList. Each of those appends its batch and advances page when the batch is non-empty.
 * RankRefreshListener and RankLoadMoreListener read and write page, refreshing, isFriendTab and
 * sortByWealth directly.
 */
package com.cylezo.credit.sutra.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.sutra.adapter.FriendListAdapter;
import com.cylezo.credit.sutra.adapter.SutraListAdapter;
import com.cylezo.credit.sutra.bridge.FriendSutraController;
import com.cylezo.credit.sutra.callback.RankListCallback;
import com.cylezo.credit.sutra.loader.FriendSutraLoader;

import java.util.ArrayList;

import ren.android.ddle.R;

public class RankFragment extends BaseFragment implements View.OnClickListener, RankListCallback {

    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;
    /**
     * Package-visible so the listeners can reach it; each tab click replaces its adapter and row
     * click listener.
     */
    PullToRefreshListView rankList = null;
    /**
     * Adapter over firstSutras; it stays null until the first tab is clicked or onRankList creates
     * it.
     */
    SutraListAdapter sutraAdapter;
    /**
     * Adapter over secondSutras, built in initViews for the starting tab and rebuilt each time
     * that tab is clicked.
     */
    SutraListAdapter sutraListAdapter;
    FriendListAdapter friendAdapter;
    /**
     * All three lists are cleared together on every tab click, and the row click listeners index
     * them by position minus one.
     */
    ArrayList firstSutras = new ArrayList();
    ArrayList secondSutras = new ArrayList();
    ArrayList friends = new ArrayList();
    /**
     * Passed with every sutra load; it starts true for the second tab and becomes false when the
     * first tab is clicked.
     */
    boolean sortByWealth = true;
    /**
     * Decides whether the load-more and refresh listeners call loadFriendPage or loadPage.
     */
    boolean isFriendTab = false;
    /**
     * RankRefreshListener sets this, and each result callback calls onRefreshComplete() and clears it.
     */
    boolean refreshing;
    /**
     * Next page to request: tab clicks and pulls from the start set it to 0, and each non-empty
     * batch adds one.
     */
    int page = 0;
    /**
     * Created by whichever of loadPage or loadFriendPage runs first, so the page and sort passed
     * to its constructor come from that first call only.
     */
    private FriendSutraController presenter;

    @Override
    public void initView() {
        View view = getInflater().inflate(R.layout.fj_paihangbang, null);
        getRootLayout().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initViews();
        
    }
    
    @Override
    public void loadData() {
        loadPage(page, sortByWealth);
    }

    private void initViews() {
        tabFirst = (TextView) findView(R.id.tv_fhph);
        tabSecond = (TextView) findView(R.id.tv_jingwph);
        // The second tab starts out selected, matching sortByWealth being true and the
        // secondSutras adapter set below.
        tabSecond.setTextColor(getResources().getColor(R.color.gx_select));
        tabThird = (TextView) findView(R.id.tv_jingyph);
        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
        rankList = (PullToRefreshListView)findView(R.id.lv_rankings);
        // Only pulls from the top are enabled; further pages come from RankLoadMoreListener when
        // the last row becomes visible.
        rankList.setMode(Mode.PULL_FROM_START);
        rankList.setOnRefreshListener(new RankRefreshListener(this));
        rankList.setOnLastItemVisibleListener(new RankLoadMoreListener(this));
        sutraListAdapter = new SutraListAdapter(secondSutras);
        rankList.setAdapter(sutraListAdapter);
        rankList.setOnItemClickListener(new SutraClickListener(this));
    }

    /**
     * Later calls reuse the same controller and pass it the page and sort each time.
     */
    public void loadPage(int pageNumber, boolean byWealth) {
        if (presenter == null) {
            presenter = new FriendSutraController(
                    this, FriendSutraLoader.newInstance(), pageNumber, byWealth);
        }
        presenter.loadPage(pageNumber, byWealth);
    }
    
    /**
     * Shares the controller with loadPage but calls loadPageOnly without a sort; sortByWealth
     * reaches the controller here only if this call creates it.
     */
    public void loadFriendPage(int page){
        if (presenter == null) {
            presenter = new FriendSutraController(
                    this, FriendSutraLoader.newInstance(), page, sortByWealth);
        }
        presenter.loadPageOnly(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fhph:
                // The first tab loads with byWealth false and shows firstSutras through a new
                // adapter and FirstSutraClickListener.
                sortByWealth = false;
                isFriendTab = false;
                page = 0;
                // Clearing every list keeps rows from another tab out of the new one before page 0
                // is requested.
                firstSutras.clear();
                secondSutras.clear();
                friends.clear();
                tabFirst.setTextColor(getResources().getColor(R.color.gx_select));
                tabSecond.setTextColor(getResources().getColor(R.color.gx_defalut));
                tabThird.setTextColor(getResources().getColor(R.color.gx_defalut));
                sutraAdapter = new SutraListAdapter(firstSutras);
                rankList.setAdapter(sutraAdapter);
                rankList.setOnItemClickListener(new FirstSutraClickListener(this));
                loadPage(page, sortByWealth);
                break;

            case R.id.tv_jingwph:
                sortByWealth = true;
                isFriendTab = false;
                page = 0;
                secondSutras.clear();
                firstSutras.clear();
                friends.clear();
                tabFirst.setTextColor(getResources().getColor(R.color.gx_defalut));
                tabThird.setTextColor(getResources().getColor(R.color.gx_defalut));
                tabSecond.setTextColor(getResources().getColor(R.color.gx_select));
                sutraListAdapter = new SutraListAdapter(secondSutras);
                rankList.setAdapter(sutraListAdapter);
                // This tab installs SecondSutraClickListener, which reads secondSutras just as the
                // SutraClickListener set in initViews does.
                rankList.setOnItemClickListener(new SecondSutraClickListener(this));
                loadPage(page, sortByWealth);
                break;

            case R.id.tv_jingyph:
                // The friend tab leaves sortByWealth as it was and loads through loadFriendPage.
                page =0;
                secondSutras.clear();
                firstSutras.clear();
                friends.clear();
                isFriendTab = true;
                tabFirst.setTextColor(getResources().getColor(R.color.gx_defalut));
                tabSecond.setTextColor(getResources().getColor(R.color.gx_defalut));
                tabThird.setTextColor(getResources().getColor(R.color.gx_select));
                friendAdapter = new FriendListAdapter(friends);
                rankList.setAdapter(friendAdapter);
                friendAdapter.setData(friends);
                rankList.setOnItemClickListener(new FriendClickListener(this));
                loadFriendPage(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRankList(ArrayList data) {
        // The pull animation is ended before the batch is handled, so it stops even when the batch
        // is empty.
        if (refreshing) {
            rankList.onRefreshComplete();
            refreshing = false;
        }
        // Page 0 means a fresh load, so old rows are dropped first; later pages append. For
        // example, page 0 with 10 rows stores 10 and sets page to 1, and the next load-more
        // appends to those 10.
        if (page == 0) {
            firstSutras.clear();
        }
        // data is read without a null check, so the controller has to deliver a list. An empty
        // batch leaves page unchanged, so the next load-more asks for the same page.
        if (data.size() > 0) {
            page++;
        }
        firstSutras.addAll(data);
        // If no adapter over firstSutras exists yet, one is created here and set on the list.
        if (sutraAdapter == null) {
            sutraAdapter = new SutraListAdapter(firstSutras);
            rankList.setAdapter(sutraAdapter);
        } else {
            sutraAdapter.setData(firstSutras);
        }
    }

    @Override
    public void onPersonList(ArrayList data) {
        if (refreshing) {
            rankList.onRefreshComplete();
            refreshing = false;
        }
        
        if (page == 0) {
            secondSutras.clear();
        }
        if (data.size() >0) {
            page++;
        }
        secondSutras.addAll(data);
        // Unlike the other two callbacks, this one only notifies the existing adapter, which was
        // built over secondSutras in initViews or on a tab click.
        if (sutraListAdapter != null) {
            sutraListAdapter.notifyDataSetChanged();
        }
        
    }

    @Override
    public void onFriendList(ArrayList data) {
        if (refreshing) {
            rankList.onRefreshComplete();
            refreshing = false;
        }
       
        if (page == 0) {
            friends.clear();
        }
        if (data.size() > 0) {
            page++;
        }
        friends.addAll(data);
        // If no friend adapter exists yet, one is created here and set on the list; otherwise the
        // adapter is given the list again.
        if (friendAdapter == null) {
            friendAdapter = new FriendListAdapter(friends);
            rankList.setAdapter(friendAdapter);
        } else {
            friendAdapter.setData(friends);
        }
    }
}
