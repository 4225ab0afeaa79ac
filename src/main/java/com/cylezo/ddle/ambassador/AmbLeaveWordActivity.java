/*
 * Shows the comments for a shop whose id arrives as the "shid" intent extra, and lets the user
 * post a new comment. The list sits under a header that holds the post image, an avatar and a
 * comment count. Every request goes through getHtmlFromServer with a request code, and
 * onLoadStrSuccess or onLoadStrError receives the result and branches on that code. A full load
 * replaces the list and sets pageIndex to 1, and each successful load-more appends a page and
 * advances it. A successful post clears the input and triggers a full reload.
 */
package com.cylezo.ddle.ambassador;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.ambassador.adapter.CommentAdapter;
import com.cylezo.ddle.ambassador.bean.Comment;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.DividerDecoration;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class AmbLeaveWordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout swipeLayout;
    /**
     * Filled from the intent in initViews, so initViews must run before any request that sends it
     * as "shid".
     */
    private String shopId;

    private EditText inputEdit;
    private ImageView postImageView;
    ImageView avatarView;
    private TextView commentCountView;

    /**
     * Page number sent as "n" by loadMoreComments: after a full load it is 1, so the first
     * load-more asks for n=1 and a success moves it to 2.
     */
    private int pageIndex;
    /**
     * These three codes tell the shared success handler which request finished, so they must stay
     * distinct.
     */
    private final int loadCommentsCode = 10;
    private final int moreCommentsCode = 11;
    private final int sendCommentCode = 12;

    private Boolean loadingFlag = false;

    /**
     * Built over the comments list itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private CommentAdapter adapter;


    private ArrayList<Comment> tempList = new ArrayList<>();
    private ArrayList<Comment> comments = new ArrayList<>();
    private View headerView;
    private ArrayList<Comment> spareList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amb_leave_word_list);
        // Order matters: initViews sets shopId and creates the adapter that the first response
        // fills.
        initViews();
        loadComments();
    }

    /**
     * Requests the first page of comments; the response is handled in the loadCommentsCode branch,
     * which also fills the header avatar and count.
     */
    private void loadComments() {
        String[] nameList = { "mod", "action", "shid"};
        String[] valuesList = {"ds_pj", "index", shopId};
        getHtmlFromServer(AppConfig.apiUrl, nameList,  valuesList, loadCommentsCode);
    }


    /**
     * 初始化非网络相关的控件及数据
     */
    private void initViews() {
        shopId = getIntent().getStringExtra("shid");
        String postImage = getIntent().getStringExtra("u_img");

        // 标题栏
        setTextValue(R.id.tv_title, "评论");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_fasongbtn).setOnClickListener(this);
        inputEdit = (EditText) findViewById(R.id.et_shurukuang);

        // The header is inflated on its own and handed to the adapter so it scrolls with the list;
        // its avatar and count are filled later from the first response.
        headerView = View.inflate(this, R.layout.amb_leave_word_list_head, null);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_artist); // 艺术家头像
        postImageView = (ImageView) headerView.findViewById(R.id.img_tiezitupian);
        // The post image extra is optional; without it the header image is left as laid out.
        if (postImage != null) {
            HttpManager.displayAvatar(postImage, postImageView);
        }
        commentCountView = (TextView) headerView.findViewById(R.id.pinglun);

        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));
        mRecyclerView.addItemDecoration(new DividerDecoration(this, 0, 1,
                getResources().getColor(R.color.light_divider_line)));

        adapter = new CommentAdapter(this, comments);
        adapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int requestCode) {
        // One handler serves all three codes, so both the refresh and load-more indicators are
        // stopped whatever finished.
        stopRefreshing();
        switch (requestCode) {
            case loadCommentsCode:
                // 获取并更新评论列表
                pageIndex = 1;
                HttpManager.displayAvatar(result.getDataMapValueByKey("u_img"), avatarView);
                // Clearing first makes a full load replace the list rather than append duplicates
                // of page one.
                comments.clear();
                comments.addAll(BeanFactory.getBeanList(result.getDataListArray(), Comment.class));
                adapter.notifyDataSetChanged();
                String count = result.getDataMapValueByKey("count");
                // A missing or empty count shows the placeholder; otherwise the number is
                // appended, e.g. count "5" shows "评论   5".
                if (TextUtils.isEmpty(count)) {
                    commentCountView.setText("暂无评论，快来留言吧...");
                }else {
                    commentCountView.setText("评论   " + count);
                }
                break;
            case moreCommentsCode:
                // Advanced even when the returned page is empty, so repeated load-more requests
                // keep moving to higher pages.
                pageIndex++;
                comments.addAll(BeanFactory.getBeanList(result.getDataListArray(), Comment.class));
                adapter.notifyDataSetChanged();
                break;
            case sendCommentCode:
                inputEdit.setText("");
                showLong("评论成功");
                // Reloading from the first page brings in the new comment and an updated count.
                loadComments();
                break;
            default:
                break;
        }
    }




    @Override
    protected void onLoadStrError(String errorMsg, int requestCode) {
        // Failures leave the list and pageIndex as they were and only show the message.
        stopRefreshing();
        showLong(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_fasongbtn:
                // Trimming makes input of only spaces count as empty, so it is rejected and never
                // sent.
                String inputText = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    inputEdit.setError("输入内容不能为空！");
                } else {
                    String[] nameList = {"mod", "action", "shid", "txt","u_token"};
                    // The stored user token is sent with the comment text and shop id.
                    String[] valuesList = {"ds_pj", "addone", shopId, inputText, AppHelper.getUserPrefs().getUserToken()};
                    getHtmlFromServer(AppConfig.apiUrl, nameList,  valuesList, sendCommentCode);
                }
                break;
            default:
                break;
        }
    }

    // 加载更多的留言
    private void loadMoreComments() {
        String[] nameList = { "mod", "action", "shid", "n"};
        String[] valuesList = {"ds_pj", "plmore", shopId, pageIndex + ""};
        getHtmlFromServer(AppConfig.apiUrl, nameList,  valuesList, moreCommentsCode);
    }

    @Override
    public void onLoadMore() {
        loadMoreComments();
    }

    @Override
    public void onRefresh() {
        // Reset to 0 here, then set to 1 when the reload succeeds; if the reload fails it stays 0,
        // and the next load-more asks for n=0.
        pageIndex = 0;
        loadComments();
    }

    /**
     * Clears both swipe indicators so the layout can start another refresh or load-more.
     */
    private void stopRefreshing(){
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

}
