/*
 * Lists the people who voted, under two tabs: by votes (by=1) and by distance (by=0, which also
 * sends the stored latitude and longitude). Each tab has a first-page request that resets page and
 * replaces the list, and a load-more request that sends page as n and appends. onRefresh and
 * onLoadMore choose between the two tabs by sortByVotes. A separate tally request goes through
 * HttpManager to a TitleHandler, not to onHttpResult. showVoterDialog records the chosen row's uid
 * in selectedUid for the listeners its buttons get.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.ambassador.adapter.VotesAdapter;
import com.cylezo.ddle.ambassador.bean.Counts;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.DividerDecoration;
import com.cylezo.request.adapter.LoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class VotersFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * highlightTab uses greyColor and highlightColor; all four are read from resources in
     * initViews.
     */
    int greyColor, titleBackgroundColor, highlightColor, highlightBackgroundColor;
    private TextView[] tabViews;
    private SwipeToLoadLayout refreshLayout;
    private VotesAdapter adapter;
    private ArrayList voters = new ArrayList();
    /**
     * Taken from the qid value of the by-votes first-page reply.
     */
    private String qid;
    /**
     * Package-visible; set by showVoterDialog to the uid of the row whose dialog is open, for that
     * dialog's button listeners.
     */
    String selectedUid;
    private int page;
    /**
     * Marks the active tab: it routes refresh and load-more, and lets late load-more replies for
     * the other tab be dropped.
     */
    private boolean sortByVotes = true;

    @Override
    public void initView() {
        View v = getInflater().inflate(R.layout.amb_fragment_voters_layout, null);
        getRootLayout().addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initViews();
        // Both requests go out together; the votes reply comes back as 1120 in onHttpResult and
        // the tally reply goes to TitleHandler.
        loadVotes();
        loadTallies();
    }


    @Override
    protected void onHttpResult(Httpbackdata result, int requestCode) {
        // Spinners stop for every reply, including load-more replies that the switch then drops.
        stopRefreshing();
        switch (requestCode) {
            case 1120:
                voters.clear();
                voters.addAll(BeanFactory.getBeanList(result.getDataListArray(), Counts.class));
                adapter.notifyDataSetChanged();
                // Only the by-votes first page sets qid; the distance first page (1121) leaves it
                // as it was.
                qid = result.getDataMapValueByKey("qid");
                break;
            case 1121:
                voters.clear();
                voters.addAll(BeanFactory.getBeanList(result.getDataListArray(), Counts.class));
                adapter.notifyDataSetChanged();
                break;
            case 1123:
                // A by-votes load-more reply arriving after a switch to the distance tab is
                // dropped without touching page or the list, so rows of one order never join the
                // other.
                if (!sortByVotes) break;
                // page rises even when the reply has no rows, so the next load-more asks for the
                // following page.
                page++;
                voters.addAll(BeanFactory.getBeanList(result.getDataListArray(), Counts.class));
                adapter.notifyDataSetChanged();
                break;
            case 1124:
                if (sortByVotes) break;
                page++;
                voters.addAll(BeanFactory.getBeanList(result.getDataListArray(), Counts.class));
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onHttpError(String error, int requestCode) {
        showToast(error);
        stopRefreshing();
    }


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_megagame:
                getActivity().finish();
                break;
            case R.id.tv_rule_megagame:
                showSignUpDialog();
                break;
            case R.id.tv_votes:
                // The flag is set before the request, so a load-more reply for the old tab still
                // in flight is discarded when it lands.
                sortByVotes = true;
                loadVotes();
                highlightTab(0);
                // Shows the left marker and hides the right one to match the selected tab.
                findView(R.id.v_left).setVisibility(View.VISIBLE);
                findView(R.id.v_right).setVisibility(View.GONE);
                break;
            case R.id.tv_distance:
                sortByVotes = false;
                loadNearbyVotes();
                highlightTab(1);
                findView(R.id.v_left).setVisibility(View.GONE);
                findView(R.id.v_right).setVisibility(View.VISIBLE);
                break;
        }
    }

    private void loadTallies() {
        String[] names = new String[]{"mod", "action"};
        String[] values = new String[]{"ds_bidtongji", "index"};
        // query string is built by hand and sent directly, bypassing sendRequest
        String query = "";
        // Each pair is prefixed with &; for these two pairs the loop yields
        // &mod=ds_bidtongji&action=index.
        for (int i = 0, j = names.length; i < j; i++)
            query += "&" + names[i] + "=" + values[i];
        TitleHandler handler = new TitleHandler(this);
        // The reply goes to TitleHandler rather than onHttpResult, so it neither touches the list
        // nor stops the spinners.
        HttpManager.get(AppConfig.apiUrl, query, 1, handler);
    }

    private void loadMoreVotes() {
        String[] names = new String[]{"mod", "action", "u_token", "by", "n"};
        // Same parameters as loadVotes plus action=getmore and n carrying the current page as
        // text; the reply comes back as 1123.
        String[] values = new String[]{"ds_dafenren", "getmore", AppHelper.getUserPrefs().getUserToken(), "1", page + ""};
        sendRequest(AppConfig.apiUrl, names, values, 1123);
    }

    // 加载投票数据
    private void loadVotes() {
        // Resetting page means the first load-more after a refresh or a tab switch sends n=1.
        page = 1;
        String[] names = new String[]{"mod", "u_token", "by"};
        String[] values = new String[]{"ds_dafenren", AppHelper.getUserPrefs().getUserToken(), "1"};
        sendRequest(AppConfig.apiUrl, names, values, 1120);
    }

    /**
     * Same parameters as loadNearbyVotes plus action=getmore and n=page; the reply comes back as
     * 1124.
     */
    private void loadMoreNearbyVotes() {
        String[] names = new String[]{"mod", "action", "u_token", "by", "ltitude", "longitude", "n"};
        // Coordinates are sent under the keys "ltitude" and "longitude" from the user prefs.
        String[] values = new String[]{"ds_dafenren", "getmore", AppHelper.getUserPrefs().getUserToken(), "0", AppHelper.getUserPrefs().getUserLat(),
                AppHelper.getUserPrefs().getUserLng(), page + ""};
        sendRequest(AppConfig.apiUrl, names, values, 1124);
    }

    private void loadNearbyVotes() {
        // by=0 with the stored coordinates fills the distance tab; the 1121 reply replaces the
        // list without touching qid.
        page = 1;
        String[] names = new String[]{"mod", "u_token", "by", "ltitude", "longitude"};
        String[] values = new String[]{"ds_dafenren", AppHelper.getUserPrefs().getUserToken(), "0", AppHelper.getUserPrefs().getUserLat(),
                AppHelper.getUserPrefs().getUserLng()};
        sendRequest(AppConfig.apiUrl, names, values, 1121);
    }

    /**
     * Opened by the rules button; uid is read once when the dialog opens and handed to the sign-up
     * listener. The sign-up, brief and cancel views each get a listener that holds this fragment
     * and the dialog.
     */
    private void showSignUpDialog() {
        String uid = AppHelper.getUserPrefs().getUserIdValue();
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_money);
        View contentView = View.inflate(getActivity(), R.layout.dialog_zm_cansai, null);
        dialog.setContentView(contentView);
        dialog.show();
        TextView buttonSignUp = (TextView) contentView.findViewById(R.id.tv_sign_up);
        TextView tv_brief = (TextView) contentView.findViewById(R.id.tv_brief);
        buttonSignUp.setOnClickListener(new OpenUploadInfoListener(this, uid, dialog));
        tv_brief.setOnClickListener(new OpenWebPageListener(this, dialog));

        TextView buttonCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        buttonCancel.setOnClickListener(new CancelDialogListener(this, dialog));
    }

    private void initViews() {
        findView(R.id.img_back_megagame).setOnClickListener(this);
        findView(R.id.tv_rule_megagame).setOnClickListener(this);

        refreshLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.swipe_target);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new LoadMoreListener(refreshLayout));
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), 0, 1, getResources().getColor(R.color.light_divider_line)));

        findView(R.id.tv_votes).setOnClickListener(this);
        findView(R.id.tv_distance).setOnClickListener(this);
        tabViews = new TextView[]{(TextView) findView(R.id.tv_votes), (TextView) findView(R.id.tv_distance)};
        greyColor = getResources().getColor(R.color.txt_grey);
        titleBackgroundColor = getResources().getColor(R.color.amb_voter_title_bg);
        highlightColor = getResources().getColor(R.color.zhongdianwenzi);
        highlightBackgroundColor = getResources().getColor(R.color.amb_voter_title_bg);
        // Tab 0 (votes) starts highlighted, matching the initial sortByVotes of true.
        highlightTab(0);

        adapter = new VotesAdapter(getActivity(), voters);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FragmentItemClickListener(this));
    }

    public void highlightTab(int position) {
        // The bound of 2 matches the two tab views; all are greyed and then the chosen one is
        // colored, so position must be 0 or 1.
        for (int i = 0; i < 2; i++) {
            tabViews[i].setTextColor(greyColor);
        }
        tabViews[position].setTextColor(highlightColor);
    }

    public Dialog showVoterDialog(int position) {
        // Set before the dialog's listeners are built, so those listeners can read it; the dialog
        // is also returned to the caller.
        selectedUid = ((Counts) voters.get(position)).getUid();
        Dialog dialog = new Dialog(activity, R.style.dialog_money);
        View contentView = View.inflate(activity, R.layout.amb_voter_popup, null);
        dialog.setContentView(contentView);
        dialog.show();
        TextView centerView = (TextView) contentView.findViewById(R.id.tv_center);
        TextView chatView = (TextView) contentView.findViewById(R.id.tv_chat);
        TextView historyView = (TextView) contentView.findViewById(R.id.tv_history);
        centerView.setOnClickListener(new OpenPersonZoomListener(this, dialog));
        chatView.setOnClickListener(new OpenChatListener(this, dialog));
        historyView.setOnClickListener(new OpenVoteHistoryListener(this, dialog));

        TextView buttonCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        buttonCancel.setOnClickListener(new CloseDialogListener(this, dialog));
        return dialog;
    }

    @Override
    public void onRefresh() {
        // Reloads the first page of whichever tab is active.
        if (sortByVotes)
            loadVotes();
        else loadNearbyVotes();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page of the active tab; if the tab changes before the reply arrives,
        // onHttpResult drops it.
        if (sortByVotes)
            loadMoreVotes();
        else loadMoreNearbyVotes();
    }

    /**
     * Ends both spinners, because a reply does not say whether a pull or a load-more triggered it.
     */
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
    }
}
