/*
 * Lists the voters for a shop, given by the "shid" intent extra, in a paged list with
 * pull-to-refresh and load-more. Requests go out with code 1115 for the first page and 1116 for
 * the next page, and onLoadStrSuccess receives the results. Tapping a row goes through
 * VoterItemClickListener to showVoteDialog, which stores that row's uid in selectedUid and opens a
 * dialog. The dialog's four listeners read the activity and dismiss the dialog, and three of them
 * start another screen.
 */
package com.cylezo.ddle.ambassador;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.ambassador.adapter.ArtistScoreAdapter;
import com.cylezo.ddle.ambassador.bean.Artist;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.DividerDecoration;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class AmbVoterActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private SwipeToLoadLayout swipeLayout;
    private ArrayList<Artist> artists = new ArrayList<Artist>();
    private ArtistScoreAdapter adapter;
    /**
     * Reread from the intent on every loadArtists call, so refreshes always use the extra the
     * activity was started with.
     */
    private String shopId = "";
    private TextView titleView = null;
    /**
     * After the first page it is 1; a load-more sends n=1, and a non-empty result moves it to 2,
     * while an empty result leaves it unchanged.
     */
    private int pageIndex;
    /**
     * Package-visible so the dialog listeners can read it at click time; each showVoteDialog call
     * overwrites it.
     */
    String selectedUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amb_voter_list);
        initViews();
        loadArtists();
    }

    private void loadArtists() {
        pageIndex = 1;
        shopId = getIntent().getStringExtra("shid");

        String[] nameList = { "mod", "action", "shid"};
        String[] valuesList = {"ds_info", "tprindex",  shopId};
        getHtmlFromServer(AppConfig.apiUrl, nameList, valuesList, 1115);
    }


    private void loadMoreArtists() {
        String[] nameList = { "mod", "action", "shid", "n"};
        // Sends the current pageIndex as "n"; the 1116 branch of onLoadStrSuccess appends the
        // result.
        String[] valuesList = {"ds_info", "tprmore",  shopId, pageIndex + ""};
        getHtmlFromServer(AppConfig.apiUrl, nameList, valuesList, 1116);
    }



    private void initViews() {
        pageIndex = 0;
        findViewById(R.id.ll_back).setOnClickListener(this);

        setTextValue(R.id.tv_title, "投票人列表");

        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));
        mRecyclerView.addItemDecoration(new DividerDecoration(this, 0, 1,
                getResources().getColor(R.color.light_divider_line)));

        adapter = new ArtistScoreAdapter(this, artists);

        // Registered as the adapter's empty view for a voter list with no entries.
        View voterEmptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_alert,null);
        adapter.setEmptyView(voterEmptyView);

        mRecyclerView.setAdapter(adapter);

        // Row taps go to showVoteDialog with the tapped position.
        adapter.setOnItemClickListener(new VoterItemClickListener(this));
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int requestCode) {
        stopRefreshing();
        switch (requestCode) {
            case 1115: // 加载艺术家列表
                // Set again on success, so a refresh that set it to 0 leaves it at 1 once the
                // first page arrives.
                pageIndex = 1;
                artists.clear();
                artists.addAll(BeanFactory.getBeanList(result.getDataListArray(), Artist.class));
                adapter.notifyDataSetChanged();
                break;
            case 1116: // 加载更多的艺术家
                // An empty page shows a "no more" toast and keeps pageIndex, so a later load-more
                // asks for the same page again.
                if (result.getDataListArray().size() > 0) {
                    pageIndex++;
                    artists.addAll(BeanFactory.getBeanList(result.getDataListArray(), Artist.class));
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(AmbVoterActivity.this, "已经没有更多了~", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onLoadStrError(String errorMsg, int requestCode) {
        stopRefreshing();
        showLong(errorMsg);
    }

    public void showVoteDialog(int position) {
        // The uid is stored before the dialog is built because the listeners read it from the
        // activity, not from their constructors.
        selectedUid = artists.get(position).getUid();

        // Each listener gets this dialog so it can dismiss it after its action.
        final Dialog mDialog = new Dialog(AmbVoterActivity.this, R.style.dialog_money);
        View view = View.inflate(this, R.layout.dialog_vote_item, null);
        mDialog.setContentView(view);
        mDialog.show();
        TextView center = (TextView) view.findViewById(R.id.tv_center);// 个人中心
        TextView chat = (TextView) view.findViewById(R.id.tv_chat);// 聊天
        TextView history = (TextView) view.findViewById(R.id.tv_history);// 投票历史
        center.setOnClickListener(new ProfileClickListener(this, mDialog));
        chat.setOnClickListener(new ChatClickListener(this, mDialog));
        history.setOnClickListener(new HistoryClickListener(this, mDialog));
        TextView cancel = ((TextView) view.findViewById(R.id.tv_cancel));
        cancel.setOnClickListener(new CancelClickListener(this, mDialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:// 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        loadMoreArtists();
    }

    @Override
    public void onRefresh() {
        // Reset before the reload; loadArtists sets it to 1 right away, so this value is
        // overwritten.
        pageIndex = 0;
        loadArtists();
    }

    private void stopRefreshing() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

}
