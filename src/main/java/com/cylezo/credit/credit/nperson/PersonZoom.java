/*
 * Shows a user's profile space from the "uid" intent extra, and finishes at once when that extra
 * is missing. Startup requests the profile with code 977. On success that fills the list header
 * and chains into the dynamics request (976), which builds a new MessageAdapter. Code 1000 appends
 * later pages, 978 follows the user and then reloads the profile, and 999 deletes a dynamic.
 * Responses are told apart only by the request code switched on in onLoadStrSuccess, and the
 * phone, userId and avatarUrl fields it fills drive the click handlers.
 */
package com.cylezo.credit.credit.nperson;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.LoanUserCountActivity;
import com.cylezo.credit.credit.UserLoanOutActivity;
import com.cylezo.credit.nperson.SynthesizeGradeActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * @title PersonZoom
 * @description 企业空间
 */
public class PersonZoom extends BaseActivity {
    /**
     * Holds "0" when the profile hides its phone, so the call button shows a notice instead of
     * dialing.
     */
    private String phone = "";
    private String companyName, avatarUrl;
    private ArrayList items = new ArrayList();
    private LinearLayout headerView;
    PullToRefreshListView listView;
    /**
     * Page number sent as "n" by loadMoreDynamics; reset to 1 by each full dynamics load.
     */
    private int page;
    MessageAdapter adapter;
    /**
     * When true, the next success or error response ends the list's refresh animation and clears
     * the flag.
     */
    Boolean refreshing;
    private String userId, objId;
    /**
     * True when the profile's "id" equals the logged-in user's id; it changes only when the
     * response carries a non-empty id.
     */
    boolean isOwnProfile;
    private boolean firstLoad = true;
    private CircularImageView avatarView;
    private ImageView backgroundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.credit_n_person_zoom);

        // Without a uid there is nothing to load, so the activity shows an error and closes.
        if (this.getIntent().hasExtra("uid"))
            userId = this.getIntent().getStringExtra("uid");
        else {
            showLong("获取用户失败");
            finish();
            // The return stops the header, views and network request from being set up for an
            // activity that is already finishing.
            return;
        }
        refreshing = false;
        page = 1;
        // The header must exist before initViews, which looks up header children and attaches the
        // header to the list.
        initHeader();
        initViews();
        loadProfile();
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        // Inflated with no parent because the list's addHeaderView attaches it later.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.credit_n_person_zoom_head, null);
    }

    private void initViews() {


        if (this.getIntent().hasExtra("uid"))
            userId = this.getIntent().getStringExtra("uid");
        setTextValue(R.id.tv_title, "个人空间");

        // Avatar and background live inside the header, so they are found through headerView and
        // not the activity layout.
        avatarView = (CircularImageView) headerView.findViewById(R.id.user_center_avatar);
        backgroundView = (ImageView) headerView.findViewById(R.id.background_img);

        listView = (PullToRefreshListView) this.findViewById(R.id.n_lv_main);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_alert, null);
        ((TextView) emptyView.findViewById(R.id.tv_msg)).setText("您暂时还没有动态");
        listView.setEmptyView(emptyView);
        // The header is added now, before any adapter is set, which happens only when the 976
        // response arrives.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setMode(Mode.BOTH);
        findViewById(R.id.ll_grzhpf).setOnClickListener(this);//综合评价
        findViewById(R.id.ll_back).setOnClickListener(this);
        headerView.findViewById(R.id.ll_make_count_s).setOnClickListener(this);// 放款
        headerView.findViewById(R.id.ll_cred_count_s).setOnClickListener(this);//借款
        headerView.findViewById(R.id.user_center_avatar).setOnClickListener(this);
        findViewById(R.id.btn_guanzhu_geren).setOnClickListener(this);
        findViewById(R.id.btn_dadianhua_geren).setOnClickListener(this);
        findViewById(R.id.btn_message).setOnClickListener(this);
        findViewById(R.id.img_goto_act).setOnClickListener(this);

        // This later call replaces the earlier BOTH mode, so only pulling from the top starts a
        // refresh.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnLastItemVisibleListener(new LoadMoreListener(this));

        listView.getRefreshableView()
                .setOnItemLongClickListener(new LongClickListener(this));


    }

    /**
     * 删除指定位置的动态
     */
    final void deleteDynamic(int position) {
        // The position indexes the adapter, so this needs a completed 976 load; the loading
        // overlay stays up until the 999 response or an error.
        String[] keys = {"mod", "action", "id", "u_token"};
        String[] values = {"dong", "del", (String) adapter.getItemMap(position).get("id"), AppHelper.getUserPrefs().getToken()};
        this.getHtmlFromServer(AppConfig.apiUrl, keys, values, 999);
        LoadingHelper.showLoadingFromRoot(this);
    }

    /**
     * 获取
     */
    private void loadProfile() {
        // Sends the uid from the intent, not the userId field, and shows a loading overlay that
        // the 977 case dismisses.
        String[] keys = {"mod", "action", "cid", "u_token"};
        String[] values = {"index", "cominfo", this.getIntent().getStringExtra("uid"), AppHelper.getUserPrefs().getToken()};
        this.getHtmlFromServer(AppConfig.apiUrl, keys, values, 977);
        LoadingHelper.showLoadingFromRoot(this);
    }

    final void loadDynamics() {
        // Sends no page number and no token; its 976 response replaces the adapter instead of
        // appending.
        String[] keys = {"mod", "action", "uid"};
        String[] values = {"dong", "byuid", this.getIntent().getStringExtra("uid")};
        this.getHtmlFromServer(AppConfig.apiUrl, keys, values, 976);
    }

    final void loadMoreDynamics() {

        // The page is raised only after a 1000 response succeeds, so a failed request sends the
        // same n again.
        String[] keys = {"mod", "action", "uid", "n"};
        String[] values = {"dong", "byuid", this.getIntent().getStringExtra("uid"), page + ""};
        this.getHtmlFromServer(AppConfig.apiUrl, keys, values, 1000);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int requestCode) {
        // Runs before the switch, so a refresh ends on any request code.
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        switch (requestCode) {
            case 1000:
                page++;
                adapter.appendItems(backdata.getDataListArray());
                break;
            case 976:
                // A full reload restarts paging; the adapter built here is the one that
                // deleteDynamic and the 1000 case use afterwards.
                page = 1;
                adapter = new MessageAdapter(
                        PersonZoom.this, backdata.getDataListArray());
                listView.setAdapter(adapter);
                LoadingHelper.dismissLoading();
                break;
            case 977:
                objId = backdata.getDataMapValueByKey("n_objid");
                // If the id is empty, the earlier isOwnProfile value stays.
                if (!TextUtils.isEmpty(backdata.getDataMapValueByKey("id")))
                    isOwnProfile = backdata.getDataMapValueByKey("id").equals(AppHelper.getUserPrefs().getUserIdValue());
                setTextValue(headerView, R.id.tv_guanzhusu, backdata.getDataMapValueByKey("gnum"));
                setTextValue(headerView, R.id.tv_liulanliangshu, backdata.getDataMapValueByKey("p_vnum"));
                // The server's id replaces the intent uid, and the follow, message and navigation
                // clicks use it.
                userId = backdata.getDataMapValueByKey("id");
                setTextValue(headerView, R.id.tv_cred_sum_s, backdata.getDataMapValueByKey("loan_sum"));
                setTextValue(headerView, R.id.tv_daikuanbs_s, backdata.getDataMapValueByKey("success_loan_count"));
                // A "1" turns the strip green, any other value black; a missing value leaves the
                // color unchanged.
                if (backdata.getDataMapValueByKey("xinyong") != null)
                    if (backdata.getDataMapValueByKey("xinyong").equals("1")) {
                        findViewById(R.id.LY_xianshi_hao).setBackgroundColor(getResources().getColor(R.color.bg_green));
                    } else {
                        findViewById(R.id.LY_xianshi_hao).setBackgroundColor(getResources().getColor(R.color.black));
                    }
                setTextValue(headerView, R.id.tv_credit_mark, backdata.getDataMapValueByKey("my_credit_status"));
                setTextValue(headerView, R.id.tv_touzze_s, backdata.getDataMapValueByKey("tztotal"));
                setTextValue(headerView, R.id.tv_touzbs_s, backdata.getDataMapValueByKey("bid_count"));
                // The company name goes into this view and is also kept as the avatar viewer's
                // title.
                setTextValue(headerView, R.id.fans_count, backdata.getDataMapValueByKey("comname"));
                companyName = backdata.getDataMapValueByKey("comname");

                // avatarUrl is set only when an avatar exists, so with no avatar a tap on it does
                // nothing.
                if (!TextUtils.isEmpty(backdata.getDataMapValueByKey("u_avatar"))) {
                    HttpManager.displayAvatar(backdata.getDataMapValueByKey("u_avatar"), avatarView);
                    avatarUrl = HttpManager.avatarUrl(backdata.getDataMapValueByKey("u_avatar"), 3);
                }

                HttpManager.displayImage(backdata.getDataMapValueByKey("bgimg"), backgroundView);

                if (backdata.getDataMapValueByKey("n_status") != null && backdata.getDataMapValueByKey("n_status").equals("1")) {

                }

                // "0" marks the phone as hidden; an empty showphone leaves phone unchanged from
                // its earlier value.
                if (!TextUtils.isEmpty(backdata.getDataMapValueByKey("showphone")))
                    if (backdata.getDataMapValueByKey("showphone").equals("0")) {
                        phone = "0";
                    } else {
                        phone = backdata.getDataMapValueByKey("u_phone");
                    }
                setTextValue(headerView, R.id.tv_zulinfy, backdata.getDataMapValueByKey("rentFee"));
                setTextValue(headerView, R.id.tv_lease_count, backdata.getDataMapValueByKey("rentNum"));
                setTextValue(headerView, R.id.tv_qoczulin, backdata.getDataMapValueByKey("carRent"));
                setTextValue(headerView, R.id.tv_fawczulin, backdata.getDataMapValueByKey("houseRent"));

                LoadingHelper.dismissLoading();
                // Dynamics load only after the profile succeeds, so a profile error also leaves
                // the list unloaded.
                loadDynamics();
                break;
            case 978:
                showLong("关注成功");
                LoadingHelper.dismissLoading();
                // The profile is reloaded after a follow so the header counts show the new state.
                loadProfile();
                break;
            case 999:
                showLong("删除成功");
                LoadingHelper.dismissLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errorMsg, int requestCode) {

        // Every failed request, whatever its code, ends refresh, shows the message and removes the
        // loading overlay.
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        showLong(errorMsg);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_goto_act:
                showLong("ActPersonCenterActivity");
                break;
            case R.id.user_center_avatar:
                // Opens a one-image viewer at index 0 titled with the company name.
                if (!TextUtils.isEmpty(avatarUrl))
                    AppHelper.openImageViewerWithTitle(this, new String[]{avatarUrl}, 0, companyName);
                break;
            case R.id.ll_grzhpf://综合评价
                startActivity(new Intent(this, SynthesizeGradeActivity.class)
                        .putExtra("uid", userId));
                break;
            case R.id.ll_cred_count_s: //借款
                startActivity(new Intent(this, LoanUserCountActivity.class)
                        .putExtra("uid", userId));
                break;
            case R.id.ll_make_count_s: //放款
                startActivity(new Intent(this, UserLoanOutActivity.class).
                        putExtra("uid", userId));
                break;
            case R.id.btn_guanzhu_geren:
                String[] keys = {"mod", "action", "u_token", "id"};
                String[] values = {"dong", "care", AppHelper.getUserPrefs().getToken(), userId};
                getHtmlFromServer(AppConfig.apiUrl, keys, values, 978);
                LoadingHelper.showLoadingFromRoot(this);
                break;
            case R.id.btn_message:
                // Chat ids for a person's page are userId with the "c_" prefix, for example
                // "c_42".
                startActivity(new Intent(this, ChatActivity.class).putExtra("cqid", "c_" + userId).
                        putExtra("root", PersonZoom.class.getName()));
                break;
            case R.id.btn_dadianhua_geren: //打电话
                // The "0" sentinel from the profile response triggers a configured notice instead
                // of a call.
                if (phone.equals("0")) {
                    showLong(AppConfig.getConfig("not_company"));
                    return;
                }
                AppHelper.dialPhone(this, phone);
                break;
            default:
                break;
        }
    }
}
