/*
 * Shows one user's ID-card review data and lets the reviewer accept or refuse the application
 * after a confirmation dialog. onCreate reads the uid and show extras, binds the views, and calls
 * initData. That request and the later pass request both go through getHtmlFromServer. Replies
 * come back in onLoadStrSuccess or onLoadStrError, which tell them apart by request id. A loading
 * indicator is shown after each request and dismissed in both callbacks. The info reply fills
 * imgList, which the image viewer later opens on the tapped side.
 */
package com.cylezo.credit.credit.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.DiffColorTextView;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

import java.util.ArrayList;

import ren.android.ddle.R;

public class VipIcDetailActivity extends BaseActivity{
    /**
     * Request ids that onLoadStrSuccess switches on to tell the info reply from the accept or
     * refuse reply.
     */
    private final int TAG_INIT_DATA=1;
    private final int TAG_PASS=2;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_divider)
    LinearLayout llDivider;
    @Bind(R.id.tv_refuse)
    TextView tvRefuse;
    @Bind(R.id.tv_accept)
    TextView tvAccept;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_name)
    DiffColorTextView tvName;
    @Bind(R.id.tv_icid)
    DiffColorTextView tvIcid;
    @Bind(R.id.iv_front)
    ImageView ivFront;
    @Bind(R.id.iv_reverse)
    ImageView ivReverse;
    private String uid="";
    /**
     * A value of 0, or anything other than 1 or 2, leaves the bottom bar as the layout defines it.
     */
    private int show=0;//1:显示审核按钮,2:不显示

    @OnClick(R.id.iv_front)
    void front() {
        viewImages(0,"身份证图片");
    }
    @OnClick(R.id.iv_reverse)
    void reverse() {
        viewImages(1,"身份证图片");
    }
    /**
     * The index matches the order in which onLoadStrSuccess adds URLs to imgList: 0 is the front
     * image, 1 the reverse.
     */
    private void viewImages(int index,String title) {
        AppHelper.openImageViewerWithTitle(this, (String[]) imgList.toArray(new String[imgList.size()]), index,title);
    }

    /**
     * Raw list of full image URL strings, cleared and refilled on every info reply.
     */
    ArrayList imgList = new ArrayList();
    @OnClick(R.id.img_back)
    void over() {
        finish();
    }

    @OnClick(R.id.tv_refuse)
    void refuse() {
        final MessageDialog dialog = new MessageDialog(this)
                .setTitleText("提示")
                .setMessageText("确定拒绝申请吗?")
                .setNegativeText("取消")
                .setPositiveText("确定");
        dialog.setNegativeListener(new DialogClickListener() {
            @Override
            public void onclick() {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new DialogClickListener() {
            @Override
            public void onclick() {
                dialog.dismiss();
                // The confirmed refusal sends t="2"; accept sends "1" through the same pass
                // request.
                pass("2");
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    @OnClick(R.id.tv_accept)
    void accept() {
        final MessageDialog dialog = new MessageDialog(this).setTitleText("提示").setMessageText("确定同意申请吗?").setNegativeText("取消").setPositiveText("确定");
        dialog.setNegativeListener(new DialogClickListener() {
            @Override
            public void onclick() {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new DialogClickListener() {
            @Override
            public void onclick() {
                dialog.dismiss();
                pass("1");
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // uid is required because both server requests send it.
        if (getIntent().hasExtra("uid"))
            uid=getIntent().getStringExtra("uid");
        else {
            showLong("用户不存在.");
            finish();
        }
        if (getIntent().hasExtra("show"))
            show=getIntent().getIntExtra("show",0);
        setContentView(R.layout.vip_ic_detail);
        // Binding has to follow setContentView so that the annotated views exist before tvTitle
        // and llBottom are used just below.
        ButterKnife.bind(this);
        tvTitle.setText("身份证审核详情");
        if (show==1)
            display(llBottom);
        else if (show==2)
            hidden(llBottom);
        initData();
    }

    private void initData() {
        // params and values are parallel arrays: the name at index i is sent with the value at
        // index i, here mod=vipuser and action=info.
        String[] params = new String[]{"mod", "action", "u_token","uid"};
        String[] values = new String[]{"vipuser", "info", AppHelper.getUserPrefs().getToken(),uid};
        getHtmlFromServer(AppConfig.apiUrl, params, values, TAG_INIT_DATA);
        LoadingHelper.showLoading(this);
    }
    final void pass(String t){
        String[] params = new String[]{"mod", "action", "u_token","uid","t"};
        // Same request shape as initData, but with action=pass plus the accept or refuse code t.
        String[] values = new String[]{"vipuser", "pass", AppHelper.getUserPrefs().getToken(),uid,t};
        getHtmlFromServer(AppConfig.apiUrl, params, values, TAG_PASS);
        LoadingHelper.showLoading(this);
    }
    @Override
    protected void onLoadStrError(String errorStr, int requestId) {
        LoadingHelper.dismissLoading();
        showLong(errorStr);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata datas, int requestId) {
        switch (requestId) {
            case TAG_INIT_DATA:
                LoadingHelper.dismissLoading();
                imgList.clear();
                // An empty data map leaves the name, the ID number and both images unchanged.
                if (datas.getDataMap().size()>0) {
                    tvName.setFollowText(datas.getDataMapValueByKey("real_name"));
                    tvIcid.setFollowText(datas.getDataMapValueByKey("id_card"));
                    if (!TextUtils.isEmpty(datas.getDataMapValueByKey("path"))){
                        // path holds two relative image paths joined by ";". For example,
                        // "a.jpg;b.jpg" gives a front URL of authImageUrl+"a.jpg" and a back URL
                        // of authImageUrl+"b.jpg". Any other count loads no images and leaves
                        // imgList empty.
                        String[] imagePaths = datas.getDataMapValueByKey("path").split(";");
                        if (imagePaths.length==2) {
                            imgList.add(AppConfig.authImageUrl +imagePaths[0]);
                            imgList.add(AppConfig.authImageUrl +imagePaths[ 1]);
                            HttpManager.displayAvatar(AppConfig.authImageUrl+imagePaths[0],ivFront);
                            HttpManager.displayAvatar(AppConfig.authImageUrl+imagePaths[1],ivReverse);
                        }

                    }
                }
                break;
            case TAG_PASS:
                LoadingHelper.dismissLoading();
                // The server's msg is shown, and the screen closes after any successful pass
                // reply.
                showLong(datas.getDataMapValueByKey("msg"));
                finish();
                break;
        }
    }
}
