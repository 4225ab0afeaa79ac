/*
 * Shows one of the user's bids in detail. The data is fetched with the "bid_id" intent extra and
 * refreshed by a pull gesture or by the title's refresh button. initViews sets up the pull header,
 * schedules MyTouBidDetailRefreshTask 100 ms later and installs MyTouBidDetailRefreshCallback;
 * loadDetail sends request 6. The reply fills the labels and stores the ids, the detail link and
 * the contract fields. onClick later uses these to open the detail page, or the contract as an
 * image or as a web page.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.DensityUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.MaterialHeader;
import com.cylezo.ddle.view.PtrFrameLayout;

import ren.android.ddle.R;

public class MyTouBidDetailActivity extends BaseActivity implements
        View.OnClickListener {

    protected PtrFrameLayout ptrFrame;

    private String objectId; // 标id
    private String userId; // 用户id
    /**
     * Sent as "bid_id" in every detail request.
     */
    private String bidId; // 投标id
    private String infoLink; // 查看详情连接
    /**
     * Built from the reply's obj_id and uid; it stays null until the first reply arrives.
     */
    private String contractUrl; // 电子合同连接
    /**
     * A value of "1" opens the contract in the image viewer, and any other value opens it as a web
     * page.
     */
    private String contractImgType; // 电子合同类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_wodetouzi_xiangqing);
        // Without this extra there is no bid to request, so the user sees a message and the screen
        // finishes.
        if (getIntent().hasExtra("bid_id")) {
            bidId = getIntent().getStringExtra("bid_id");
        } else {
            showLong("获取数据失败");
            finish();
        }

        initViews();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "我的投标详情");

        // 刷新控件绑定
        ptrFrame = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);
        // header
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dpToPx(20.0F), 0,
                DensityUtils.dpToPx(10.0F));
        header.setPtrFrameLayout(ptrFrame);

        // Keeps the header showing for at least 1000 ms of loading, and gives it 1500 ms to close.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPinContent(true);
        ptrFrame.setDurationToClose(100);
        ptrFrame.setOffsetToKeepHeaderWhileLoading(100);
        // 加载数据
        ptrFrame.postDelayed(new MyTouBidDetailRefreshTask(this), 100);
        ptrFrame.setPtrHandler(new MyTouBidDetailRefreshCallback(this));

        findViewById(R.id.btn_zhifu1).setVisibility(View.GONE);
        // 刷新按钮
        findViewById(R.id.tv_title_refrash).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_title_refrash).setOnClickListener(this);

        findViewById(R.id.ll_back).setOnClickListener(this);
        // 查看详情
        findViewById(R.id.tv_chakanxq_btn).setOnClickListener(this);
        // 电子合同
        findViewById(R.id.ll_dianzihetong).setOnClickListener(this);
    }

    final void loadDetail() {
        String[] httpkeys = {"mod", "action", "bid_id", "u_token"};
        // Takes the token from AppHelper.getUserPrefs() rather than from getCreditToken as the
        // list screens do.
        String[] httpvalues = {"p2pbidinfo", "index", bidId, AppHelper.getUserPrefs().getToken()};
        // Id 6 is the only id that onLoadStrSuccess handles.
        getHtmlFromServer(AppConfig.apiUrl, httpkeys, httpvalues,
                6);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int requestId) {
        // Called before the switch, so the header closes for a reply with any id.
        ptrFrame.refreshComplete();

        switch (requestId) {
            case 6: // 标详情
                // These stored values feed onClick; before the first reply they are null.
                objectId = backdata.getDataMapValueByKey("obj_id");
                userId = backdata.getDataMapValueByKey("uid");
                infoLink = backdata.getDataMapValueByKey("infolink");
                // For example, obj_id "12" and uid "34" give the fixed prefix followed by
                // "12-uid34", with no dash between "uid" and its value.
                contractUrl = "http://site.example/zengxinxieyi-hetong-id-"
                        + backdata.getDataMapValueByKey("obj_id")
                        + "-uid"
                        + backdata.getDataMapValueByKey("uid");
                contractImgType = backdata.getDataMapValueByKey("ht_img_t");

                // The server's title replaces the fixed title that initViews set.
                setTextValue(R.id.tv_title,
                        backdata.getDataMapValueByKey("toptitle"));
                // 标名称
                setTextValue(R.id.tv_xiangmmc1,
                        backdata.getDataMapValueByKey("title"));
                // 项目主旨
                setTextValue(R.id.tv_xiangmuzij,
                        backdata.getDataMapValueByKey("subject"));
                // 投标总金额
                setTextValue(R.id.tv_tourzijin,
                        backdata.getDataMapValueByKey("postmoney"));
                // 回报率
                setTextValue(R.id.tv_huibaolv1,
                        backdata.getDataMapValueByKey("lilv"));
                // 回报金额
                setTextValue(R.id.tv_huibaojine,
                        backdata.getDataMapValueByKey("income"));
                // 回报时间
                setTextValue(R.id.tv_huibaoshij_n,
                        backdata.getDataMapValueByKey("end_date"));
                // 计息时间
                setTextValue(R.id.tv_jixishijian_n,
                        backdata.getDataMapValueByKey("start_date"));
                setTextValue(R.id.tv_jixishijiantian,
                        backdata.getDataMapValueByKey("shichang"));
                // 项目状态
                setTextValue(R.id.tv_xiangmuzt_zt,
                        backdata.getDataMapValueByKey("loac_days"));
                // 回报倒计时
                setTextValue(R.id.tv_huibaodaojis,
                        backdata.getDataMapValueByKey("huankuandjs"));
                // 电子合同
                if (backdata.getDataMapValueByKey("ht_tile").equals("0")) {
                    // 隐藏
                    findViewById(R.id.ll_dianzihetong).setVisibility(View.GONE);
                } else {
                    // A value other than "0" becomes the contract row's label, while "0" hides the
                    // whole row so it cannot be tapped.
                    setTextValue(R.id.tv_dianzihetong_n,
                            backdata.getDataMapValueByKey("ht_tile"));
                }

                setTextValue(R.id.tv_repay_count, backdata.getDataMapValueByKey("repay_countString"));
                setTextValue(R.id.tv_repay_sum, backdata.getDataMapValueByKey("repay_money"));
                setTextValue(R.id.tv_repay_type, backdata.getDataMapValueByKey("refundMethodMsg"));

                // A tb of "0" shows "未投保" (not insured), and any other value shows "已投保"
                // (insured).
                if (backdata.getDataMapValueByKey("tb").equals("0")) {
                    setTextValue(R.id.tv_jixishijian_b, "未投保");
                } else {
                    setTextValue(R.id.tv_jixishijian_b, "已投保");
                }

                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int requestId) {
        showLong(error);
        // Also closes any loading dialog and the refresh header, so a failed load leaves no
        // spinner behind.
        LoadingHelper.dismissLoading();
        ptrFrame.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: // 返回按钮
                finish();
                break;
            case R.id.tv_chakanxq_btn:
                AppHelper.openWebPage(infoLink, this);
                break;
            case R.id.tv_title_refrash:
                // Reloads without a pull gesture; the reply still reaches refreshComplete.
                loadDetail();
                break;
            case R.id.ll_dianzihetong:
                // contractImgType is set only by a detail reply, so a tap before one arrives does
                // nothing.
                if (contractImgType == null) {
                    break;
                }
                if (contractImgType.equals("1")) {
                    // The viewer gets a one-element array and starts at index 0.
                    AppHelper.openImageViewerWithTitle(this,
                            new String[]{contractUrl}, 0, "电子合同");
                } else {
                    AppHelper.openWebPage(contractUrl, this);
                }
                break;
        }
    }
}
