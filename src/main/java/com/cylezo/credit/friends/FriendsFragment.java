/*
 * Fragment showing a pull-to-refresh list of entries sorted by one of three tabs, plus a popup
 * that leads to a contacts screen. A full load (request code 11) replaces the rows and resets
 * paging. Reaching the last row sends a load-more (code 12) for the current page and appends the
 * results. The isRefreshing flag is shared with the refresh and last-item listeners so they don't
 * start a second load while one is marked in flight; each result or error clears it. sortType
 * holds the active sort and is reused by refresh and load-more.
 */
package com.cylezo.credit.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.listanimation.adapter.base.animation.AnimationAdapter;
import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.contact.view.ContactFriendActivity;
import com.cylezo.credit.credit.adapter.InvestmentAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

public class FriendsFragment extends BaseFragment{

    public static String TAG = "FriendsFragment";
    private View contentView;
    private RelativeLayout contentLayout;

    /**
     * The isShowTitle flag travels in the arguments bundle, so setupViews can read it whenever the
     * views are built.
     */
    public static FriendsFragment newInstance(boolean isShowTitle) {
        FriendsFragment newFragment = new FriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", isShowTitle);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    PullToRefreshListView listView;
    InvestmentAdapter adapter;
    private ArrayList items;
    /**
     * Guard shared with the refresh and last-item listeners. It is true from the moment they start
     * a load until a result or error arrives.
     */
    Boolean isRefreshing = false;
    PopupWindow popupWindow;
    /**
     * Value sent as n on the next load-more. A full load resets it to 1 and each successful
     * load-more adds one, so requests go n=1, then 2, then 3.
     */
    private int page = 1;
    /**
     * Sort code sent as by: "1" money, "0" distance, "2" bid count, matching tabs 0, 1 and 2. It
     * starts on money, the tab that setupViews highlights.
     */
    String sortType = "1";
    /**
     * Set only when still null, from this fragment's own activity.
     * highlightTab takes its colours from it.
     */
    private Context context;
    LinearLayout headerView;

    @Override
    public void initView() {
        View contentView = getInflater().inflate(R.layout.credit_fragment_friends, null);
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        getRootLayout().addView(contentView, layoutParams);

        // setupViews runs only after the inflated layout is added, because it looks up views from
        // that layout.
        setupViews();

        // Paging and the guard are reset each time the views are built.
        isRefreshing = false;
        page = 1;
    }

    @Override
    public void loadData(){
        super.loadData();
        // Loading starts with a full load in the current sort, which replaces rows rather than
        // appending them.
        loadFriends(sortType);

    }

    private void setupViews() {
        boolean showTitle = false;
        // The title bar shows only when the arguments carry isShowTitle as true. An empty bundle
        // leaves it hidden.
        if (!getArguments().isEmpty()) {
            Logger.debug("mShowTitle", "not empty"+ getArguments().getBoolean("isShowTitle"));
            showTitle = getArguments().getBoolean("isShowTitle");
        } else {
            Logger.debug("mShowTitle", "is empty"+ getArguments().getBoolean("isShowTitle"));
        }
        if (showTitle) {
            findView(R.id.ll_gongongtoubu).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.ll_gongongtoubu).setVisibility(View.GONE);
        }
        items = new ArrayList();
        // Both branches build the same adapter. The else branch also fills context before
        // highlightTab runs at the end of this method.
        if (context != null ) {
            adapter = new InvestmentAdapter(getActivity(), items);
        } else {
            context = getActivity();
            adapter = new InvestmentAdapter(getActivity(), items);
        }
        findView(R.id.tv_by_money).setOnClickListener(this);
        findView(R.id.tv_by_distence).setOnClickListener(this);
        findView(R.id.tv_by_bid_count).setOnClickListener(this);
        findView(R.id.tv_by_account).setOnClickListener(this);
        listView = (PullToRefreshListView) findView(R.id.lv_friends);

        LayoutInflater inflater;
        if (context == null) {
            inflater = LayoutInflater.from(getActivity());
        } else {
            inflater = LayoutInflater.from(context);
        }
        headerView = (LinearLayout) inflater.
                inflate(R.layout.b_zouzike_tzk_liaxiren, null);
        // The header is added before the adapter is set, so it sits above every data row.
        listView.getRefreshableView().addHeaderView(headerView);

        headerView.findViewById(R.id.ll_contact_friends).setOnClickListener(this);

        listView.getRefreshableView().setOnItemClickListener(new FriendsItemClickListener(this));
        listView.setOnRefreshListener(new FriendsRefreshListener(this));
        listView.setOnLastItemVisibleListener(new FriendsLastItemListener(this));
        // Pull-down only. More rows come from the last-item listener, not from pulling up.
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // The adapter is wrapped for row animations. Loads still call notifyDataSetChanged on the
        // inner adapter.
        AnimationAdapter animationAdapter = new AnimationAdapter(adapter);
        animationAdapter.setListView(listView.getRefreshableView());
        listView.setAdapter(animationAdapter);

        highlightTab(0);
        listView.setOnScrollListener(new FriendsScrollListener(this));
    }

    void loadFriends(String sortType) {
        // Values line up with keys by index, so both arrays must change together. These are the
        // load-more parameters without n.
        String keys[] = {"mod", "action", "ltitude", "longitude", "u_token", "by", "tb"};
        String values[] = {"p2plicaike", "index",
                AppHelper.getDefaultPrefs().getCreditLat(),
                AppHelper.getDefaultPrefs().getCreditLng(),
                AppHelper.getUserPrefs().getUserToken(),
                sortType,"1"};
        // Code 11 marks a full load in onHttpResult.
        sendRequest(AppConfig.apiUrl, keys, values, 11);
    }

    void loadMoreFriends(String sortType) {
        String keys[] = {"mod", "action", "ltitude", "longitude", "u_token", "by", "n","tb"};
        String values[] = {"p2plicaike", "getmore",
                AppHelper.getDefaultPrefs().getCreditLat(),
                AppHelper.getDefaultPrefs().getCreditLng(),
                AppHelper.getUserPrefs().getUserToken(),
                sortType, page+"","1"};
        // Code 12 marks a load-more. n carries the page counter, which is advanced only in
        // onHttpResult.
        sendRequest(AppConfig.apiUrl, keys, values, 12);
    }



    @Override
    protected void onHttpResult(Httpbackdata data, int what) {
        // The pull indicator is closed and the guard released first, whichever request returned.
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
        switch (what) {
            case 11:
                LoadingHelper.dismissLoading();
                // A full load replaces all rows, resets paging and scrolls back to the top, for
                // example after switching sort.
                page = 1;
                items.clear();
                items.addAll(data.getDataListArray());
                adapter.notifyDataSetChanged();
                listView.getRefreshableView().setSelection(0);
                break;
            case 12:
                // page advances only when a load-more succeeds. A failed one leaves page
                // unchanged, so the next attempt sends the same n.
                page++;
                items.addAll(data.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onHttpError(String error, int what) {
        // Errors leave rows and page unchanged. Only the toast, indicator, guard and loading
        // dialog are handled.
        showToast(error);
        if (listView != null) {
            listView.onRefreshComplete();
        }
        isRefreshing = false;
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_contact_friends:
                // The contact popup requires a logged-in user. Otherwise the login prompt opens.
                if(AppHelper.isLoggedIn()){
                    showContactPopup();
                }else{
                    AppHelper.showLoginRequired(getActivity(),0);
                }
                break;
            // Decline slides the popup content out. The window itself closes when that animation
            // ends, through FriendsAnimationListener.
            case R.id.tv_refused:
                Animation animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_out_fast);
                animationOut.setAnimationListener(new FriendsAnimationListener(this));
                contentLayout.startAnimation(animationOut);
                break;
            // Accept closes the popup at once and opens the contact friends screen.
            case R.id.tv_accept:
                popupWindow.dismiss();
                contentLayout.clearAnimation();
                Intent intent = new Intent(getActivity(),ContactFriendActivity.class);
                getActivity().startActivity(intent);
                break;
            // Each sort tab stores its code, recolours the tabs and reloads from the first page.
            case R.id.tv_by_money:
                sortType = "1";
                highlightTab(0);
                loadFriends(sortType);
                break;
            case R.id.tv_by_distence:
                sortType = "0";
                highlightTab(1);
                loadFriends(sortType);
                break;
            case R.id.tv_by_bid_count:
                sortType = "2";
                highlightTab(2);
                loadFriends(sortType);
                break;
            case R.id.tv_by_account:
                // This tab opens a web page and leaves the sort and the highlight unchanged.
                AppHelper.openWebPage("http://m.lendapp.example/p2pwinbidcount-index.html",getActivity());
                break;
        }
    }

    /**
     * Index 0, 1 or 2 turns that tab blue and the other two white. Any other index changes
     * nothing.
     */
    private void highlightTab(int index) {
        TextView  tvLeft = (TextView) findView(R.id.tv_by_money);
        TextView  tvMid = (TextView) findView(R.id.tv_by_distence);
        TextView tvRight = (TextView) findView(R.id.tv_by_bid_count);
        switch (index) {
            case 0:
                tvLeft.setTextColor(ContextCompat.getColor(context, R.color.btn_bg_blue));
                tvMid.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvRight.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 1:
                tvLeft.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvMid.setTextColor(ContextCompat.getColor(context, R.color.btn_bg_blue));
                tvRight.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 2:
                tvLeft.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvMid.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvRight.setTextColor(ContextCompat.getColor(context, R.color.btn_bg_blue));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A showing popup is dismissed when the fragment pauses, so it is not left open.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public void showContactPopup() {
        // A new full-screen, focusable popup is built on each call. It replaces the popupWindow
        // and contentLayout that the click handlers use, and then slides the content in.
        contentView = getInflater().inflate(R.layout.fragment_friends, null);
        popupWindow = new PopupWindow(getActivity());
        View view = getInflater().inflate(R.layout.contacts_main, null);
        view.findViewById(R.id.tv_refused).setOnClickListener(this);
        view.findViewById(R.id.tv_accept).setOnClickListener(this);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        Animation animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in_slow);
        contentLayout.startAnimation(animationIn);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
    }
}
