/*
 * Shows one blacklisted person's profile and records under two tabs. The uid arrives as an Intent
 * extra keyed by BlackListActivity's class name; without it the screen closes at once. The sort
 * tab (index 1) starts selected, and requestInfo loads the profile fields plus records into an
 * expandable list with every group opened. The time tab requests the same listing with types=2 and
 * shows it in a flat list. Each tab switch disables the scroll container and swaps list
 * visibility; the matching reply enables scrolling again. Sharing sends the card ID from the last
 * info reply.
 */
package com.cylezo.credit.blacklist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.credit.blacklist.adapter.BlackListDetailAdapter;
import com.cylezo.credit.blacklist.adapter.BlackListExpandableAdapter;
import com.cylezo.credit.blacklist.bean.BlackListDetail;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.ShareUtils;
import com.cylezo.ddle.view.MScrollView;
import com.cylezo.ddle.view.MyExpandListView;
import com.cylezo.ddle.view.MyListView;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 黑名单详情
 *
 */

public class BlackListDetailActivity extends BaseActivity{

    /**
     * Tags passed with each getHtmlFromServer call and switched on in onLoadStrSuccess.
     */
    private final int requestInit = 1;
    private final int requestTime = 2;
    private final int requestInfo = 3;
    private final int requestShare = 4;

    /**
     * Index 0 is the time tab and 1 the sort tab, matching the positions given to selectTab.
     */
    private TextView[] tabViews;
    int colorNormal, colorSelected;
    private ImageView avatar;
    private TextView timeTab, sortTab;
    private MScrollView scrollView;
    private MyExpandListView expandList;
    private MyListView detailList;
    BlackListExpandableAdapter expandAdapter;
    BlackListDetailAdapter detailAdapter;
    /**
     * Records for the sort tab, while timeList holds those for the time tab; each is cleared and
     * refilled on its reply.
     */
    ArrayList infoList = new ArrayList();
    ArrayList timeList = new ArrayList();
    private String uid = "";
    private String id = "";
    /**
     * Filled from the "cardid" key of the info reply and sent as the share request's uid, so
     * sharing before that reply sends "".
     */
    private String cardId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key is the class-name string, so the sender must use that same key.
        if(getIntent().hasExtra(BlackListActivity.class.getName())) {
            uid = getIntent().getStringExtra(BlackListActivity.class.getName());
        }else{
            showLong("获取用户失败");
            finish();
            // Returning after finish() keeps onCreate from inflating the layout or sending a
            // request.
            return;
        }
        setContentView(R.layout.blacklist_detail);
        initViews();
        requestInfo();
    }

    private void requestTimeList() {
        String[] key = {"mod", "action", "uid", "types"};
        // Same module and action as requestInfo, with types=2 added; the reply is read as
        // BlackListDetail rows in both cases.
        String[] values = {"hmd_2016", "listofone", uid, "2"};
        getHtmlFromServer(AppConfig.apiUrl, key, values, requestTime);
        LoadingHelper.showLoading(BlackListDetailActivity.this);
    }

    private void requestInfo() {
        String[] key = {"mod", "action", "uid"};
        String[] values = {"hmd_2016", "listofone", uid};
        getHtmlFromServer(AppConfig.apiUrl, key, values, requestInfo);
        LoadingHelper.showLoading(BlackListDetailActivity.this);
    }

    private void initViews() {
        colorNormal = getResources().getColor(R.color.txt_home_color);
        colorSelected = getResources().getColor(R.color.btn_bg_blue);
        scrollView = (MScrollView) findViewById(R.id.ms_container);
        // Stays disabled until a reply fills a list; onLoadStrSuccess enables it.
        scrollView.setEnabled(false);
        avatar = (ImageView) findViewById(R.id.img_avatar);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.ll_exposure).setOnClickListener(this);
        timeTab = (TextView) findViewById(R.id.tv_time);
        timeTab.setOnClickListener(this);
        sortTab = (TextView) findViewById(R.id.tv_sort);
        sortTab.setOnClickListener(this);
        expandList = (MyExpandListView) findViewById(R.id.elv_list);
        expandList.setFocusable(false);
        detailList = (MyListView) findViewById(R.id.mlv_list);
        detailList.setFocusable(false);
        tabViews = new TextView[]{
                timeTab, sortTab
        };
        detailList.setOnItemClickListener(new BlackListDetailItemClickListener(this));

        expandList.setGroupIndicator(getResources().getDrawable(R.drawable.expandablearrow));
        expandList.setOnChildClickListener(new BlackListDetailChildClickListener(this));
        // The sort tab starts highlighted, matching requestInfo as the first request sent from
        // onCreate.
        selectTab(1);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpdata, int requestID) {
        switch (requestID){
            case requestTime:
                LoadingHelper.dismissLoading();
                id = httpdata.getDataMapValueByKey("id");
                timeList.clear();
                timeList.addAll(BeanFactory.getBeanList(httpdata.getDataListArray(), BlackListDetail.class));
                // A new adapter is built for each reply rather than notifying the old one.
                detailAdapter = new BlackListDetailAdapter(timeList);
                detailList.setAdapter(detailAdapter);
                scrollView.setEnabled(true);
                break;
            case requestInfo:
                LoadingHelper.dismissLoading();
                cardId = httpdata.getDataMapValueByKey("cardid");
                HttpManager.displayAvatar(httpdata.getDataMapValueByKey("u_avatar"), avatar);
                setTextValue(R.id.tv_name, httpdata.getDataMap().get("real_name"));
                setTextValue(R.id.tv_phone, httpdata.getDataMap().get("phone"));
                setTextValue(R.id.tv_ic_card, httpdata.getDataMap().get("cardid"));
                setTextValue(R.id.tv_address, httpdata.getDataMap().get("address"));
                infoList.clear();
                infoList.addAll(BeanFactory.getBeanList(httpdata.getDataListArray(), BlackListDetail.class));
                expandAdapter = new BlackListExpandableAdapter(this, infoList);
                expandList.setAdapter(expandAdapter);
                // Every group is expanded so the records show without a tap; the second argument
                // asks for the expansion to be animated.
                for(int i = 0; i < infoList.size(); i++){
                    expandList.expandGroup(i, true);
                }
                scrollView.setEnabled(true);
                break;
            case requestShare:
                ShareUtils.shareOneKey(BlackListDetailActivity.this, httpdata.getDataMapValueByKey("title"), httpdata.getDataMapValueByKey("msg"), httpdata.getDataMapValueByKey("thumbUrl"), httpdata.getDataMapValueByKey("url"));
                break;
        }
    }

    @Override
    protected void onLoadStrError(String msg, int requestID) {
        // On failure only the loading indicator is removed; no message is shown and the scroll
        // container keeps its current enabled state.
        LoadingHelper.dismissLoading();
    }

    public void selectTab(int position){
        // Both tabs are reset to the normal color, then the chosen one is recolored; a position
        // other than 0 or 1 throws on the array access.
        for(int i = 0; i < 2; i++){
            tabViews[i].setTextColor(colorNormal);
        }
        tabViews[position].setTextColor(colorSelected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back://返回
                this.finish();
                break;
            case R.id.tv_share://分享
            // Share and exposure send the same share request, keyed by cardId.
            case R.id.ll_exposure://曝光
                String[] key = {"mod", "action", "t", "uid"};
                String[] values = {"share", "index", "hmd", cardId};
                getHtmlFromServer(AppConfig.apiUrl, key, values, requestShare);
                break;
            case R.id.tv_time:
                // Scrolling is disabled until requestTimeList's reply enables it; the flat list is
                // shown and the expandable one hidden.
                scrollView.setEnabled(false);
                findViewById(R.id.elv_list).setVisibility(View.GONE);
                findViewById(R.id.mlv_list).setVisibility(View.VISIBLE);
                selectTab(0);
                requestTimeList();
                break;
            case R.id.tv_sort:
                // Mirrors the time tab: the expandable list is shown and the profile and records
                // are fetched again.
                scrollView.setEnabled(false);
                findViewById(R.id.elv_list).setVisibility(View.VISIBLE);
                findViewById(R.id.mlv_list).setVisibility(View.GONE);
                selectTab(1);
                requestInfo();
                break;
        }
    }
}
