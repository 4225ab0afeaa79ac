/*
 * Shows the comments for one object, passed as the oid extra, under a header with its image, title
 * and comment count, and lets the user post a comment. Requests go through getHtmlFromServer with
 * load codes: 321 for the first page, 324 for the next page, 323 for posting. onLoadStrSuccess
 * replaces the list and header on 321 and appends on 324. After a post it clears the input and
 * reloads from the first page. Pull-down and reaching the last item are wired to listener classes
 * given this activity.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.adapter.CommentAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class P2PMsgActivity extends BaseActivity {
    private LinearLayout headerLayout;
    PullToRefreshListView listView;
    private ImageView postImage;
    private TextView addressText;
    private TextView commentCountText;
    private EditText inputEdit;
    /**
     * Set to false at start and by each result or error; a result ends the pull gesture only while
     * it is true.
     */
    Boolean isLoading;
    private CommentAdapter commentAdapter;
    /**
     * Next page number sent as n; set to 1 by the first-page result and raised after each next
     * page.
     */
    private int page;
    private String objectId;// 标的id
    private ArrayList comments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_z_qiye_liuyan);
        // Keeps the soft keyboard hidden when the window opens, so the input box does not pop it
        // up at once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (getIntent().hasExtra("oid")) {
            objectId = getIntent().getStringExtra("oid");
        } else {
            this.showLong("获取数据失败");
            this.finish();
        }
        isLoading = false;
        initViews();
        loadComments();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "评论");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_fasongbtn).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_take_message);
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.credit_n_company_pinglun_head, null);
        // The like section of the header is hidden on this screen.
        headerLayout.findViewById(R.id.dianzanyem).setVisibility(View.GONE);
        listView.getRefreshableView().addHeaderView(headerLayout);

        /**
         * 评论
         */
        inputEdit = (EditText) findViewById(R.id.et_shurukuang);
        postImage = (ImageView) headerLayout.findViewById(R.id.img_tiezitupian);
        addressText = (TextView) headerLayout
                .findViewById(R.id.tv_pinglgongsidizhi);
        commentCountText = (TextView) headerLayout.findViewById(R.id.pinglun);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new P2PMsgRefreshListener(this));
        listView.setOnLastItemVisibleListener(new P2PMsgLoadMoreListener(this));
    }

    /**
     * Here the object id goes under uid with action getplist, not objid with objplist as in
     * loadComments; after the first page n goes out as 1, and a success moves page to 2.
     */
    final void loadMoreComments() {
        String[] paramNames = {"mod", "action", "uid", "type", "u_token",
                "n"};
        String[] paramValues = {"p2ppinglun", "getplist", objectId,
                2 + "", AppHelper.getUserPrefs().getToken(),
                page + ""};
        getHtmlFromServer(AppConfig.apiUrl, paramNames,
                paramValues, 324, 2);
    }

    final void loadComments() {
        String[] paramNames = {"mod", "action", "objid", "type", "u_token"};
        String[] paramValues = {"p2ppinglun", "objplist", objectId,
                2 + "", AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.apiUrl, paramNames,
                paramValues, 321);
        LoadingHelper.showLoading(this);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int loadType) {
        switch (loadType) {
            case 321:
                // Resetting page makes a refresh restart paging from 1.
                page = 1;
                if (isLoading) {
                    isLoading = false;
                    listView.onRefreshComplete();
                }
                if (result.getDataListNum() > 0) {
                    comments.clear();
                }

                // The list is replaced by the response's array and a new adapter is built over it,
                // so a refresh shows only the new rows and the header values are rewritten.
                comments = result.getDataListArray();

                commentAdapter = new CommentAdapter(P2PMsgActivity.this, comments);
                listView.setAdapter(commentAdapter);
                HttpManager.displayAvatar(result.getDataMapValueByKey("img"),
                        postImage);
                addressText.setText(result.getDataMapValueByKey("title"));
                commentCountText.setText("评论   "
                        + result.getDataMapValueByKey("count"));
                LoadingHelper.dismissLoading();
                break;
            case 323:
                // After a post the input is cleared and the whole list is requested again from the
                // first page.
                this.inputEdit.setText("");
                showLong("评论成功");
                LoadingHelper.dismissLoading();
                loadComments();
                break;
            case 324:
                // Rows are appended to the list from the first page, so commentAdapter must
                // already exist; only a 321 result creates it.
                page++;
                for (int i = 0; i < result.getDataListNum(); i++) {
                    comments.add(result.getDataListArrayByIndex(i));
                }
                commentAdapter.setItems(comments);
                if (isLoading) {
                    listView.onRefreshComplete();
                    isLoading = false;
                }
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errmsg, int loadType) {
        showLong(errmsg);
        if (isLoading) {
            listView.onRefreshComplete();
            isLoading = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fasongbtn:
                // Empty input shows an error on the field and sends nothing.
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    inputEdit.setError("输入内容不能为空！");
                } else {
                    String paramNames[] = {"mod", "action", "u_token",
                            "type", "sid", "txt"};
                    // For a post the object id goes under sid, and the comment text is read from
                    // the field again at this point.
                    String paramValues[] = {"p2ppinglun", "addpl",
                            AppHelper.getUserPrefs().getToken(),
                            2 + "", objectId, inputEdit.getText().toString()};
                    getHtmlFromServer(AppConfig.apiUrl,
                            paramNames, paramValues, 323);
                    LoadingHelper.showLoading(P2PMsgActivity.this);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
