/*
 * Shows the overdue detail for one blacklist record, chosen by the "id" and "uid" Intent extras.
 * requestDetail sends both to the hmdinfo action. The reply fills the avatar, name, phone, ID
 * card, address and info text, stores the button link, and shows or hides the action button
 * depending on whether a "btn" label came back. Tapping that button opens the stored link as a web
 * page.
 */
package com.cylezo.credit.blacklist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

/**
 * 黑名单详细信息
 *
 */

public class BlackListInformationActivity extends BaseActivity{

    private final int requestDefault = 1;
    private final int requestDetail = 2;
    private ImageView avatar;
    private TextView titleView;
    private String objId = "";
    private String btnUrl = "";
    /**
     * Stays "" when the extra is absent and is still sent with the request.
     */
    private String uid = "";
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // uid is optional; only a missing id leads to the failure message.
        if(getIntent().hasExtra("uid")) {
            uid = getIntent().getStringExtra("uid");
        }
        if(getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }else{
            showLong("获取用户失败");
            finish();
        }
        setContentView(R.layout.blacklist_detailed_information);
        initViews();
        requestDetail();
    }

    private void requestDetail() {
        String[] key = {"mod", "action", "id", "uid"};
        String[] values = {"hmd_2016", "hmdinfo", id, uid};
        getHtmlFromServer(AppConfig.apiUrl, key, values, requestDetail);
        LoadingHelper.showLoading(BlackListInformationActivity.this);
    }

    private void initViews() {
        avatar = (ImageView) findViewById(R.id.img_avatar);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_contact_title);
        titleView.setText("逾期详情");
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpdata, int requestID) {
        switch (requestID){
            case requestDetail:
                LoadingHelper.dismissLoading();
                // objId is kept from the reply; btnUrl is the link the button opens.
                objId = httpdata.getDataMapValueByKey("obj_id");
                btnUrl = httpdata.getDataMapValueByKey("btnurl");
                HttpManager.displayAvatar(httpdata.getDataMapValueByKey("u_avatar"), avatar);
                setTextValue(R.id.tv_name, httpdata.getDataMapValueByKey("realname"));
                setTextValue(R.id.tv_phone, httpdata.getDataMapValueByKey("tel"));
                setTextValue(R.id.tv_ic_card, httpdata.getDataMapValueByKey("cardid"));
                setTextValue(R.id.tv_address, httpdata.getDataMapValueByKey("address"));
                setTextValue(R.id.tv_info, httpdata.getDataMapValueByKey("info"));
                // A non-empty "btn" becomes the button label; an empty or null value hides the
                // button, so btnUrl is reachable only when a label came back.
                if(!TextUtils.isEmpty(httpdata.getDataMapValueByKey("btn"))){
                    setTextValue(R.id.btn_submit, httpdata.getDataMapValueByKey("btn"));
                }else{
                    findViewById(R.id.btn_submit).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onLoadStrError(String msg, int requestID) {
        // Failure only removes the loading indicator; fields keep their layout text.
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // btnUrl is "" until the detail reply has arrived.
                AppHelper.openWebPage(btnUrl, BlackListInformationActivity.this);
                break;
            case R.id.img_contact_fanhui:
                this.finish();
                break;
        }
    }
}
