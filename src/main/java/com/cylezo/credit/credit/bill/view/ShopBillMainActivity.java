/*
 * Shows the user's installment summary and links to the bill screens. initViews builds a
 * pull-to-refresh header and posts a ShopBillMainRefreshRunnable after 100 ms. loadIndex requests
 * fq_index under loadRequest, and onLoadStrSuccess closes the refresh, then either shows a VIP
 * upgrade dialog or fills five amount fields. onClick sends each button to its screen, passing 7,
 * 15 or 30 to ShopBillWaitPayActivity.
 */
package com.cylezo.credit.credit.bill.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.cylezo.credit.credit.vip.VipPayForAnother;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.DensityUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.MaterialHeader;
import com.cylezo.ddle.view.MessageDialog;
import com.cylezo.ddle.view.PtrFrameLayout;

import ren.android.ddle.R;

/*
    分期付款模块入口
 */

public class ShopBillMainActivity extends BaseActivity {

    /**
     * The request code that comes back as what in onLoadStrSuccess and onLoadStrError.
     */
    private final int loadRequest = 1;
    protected PtrFrameLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stage_sy);
        ButterKnife.bind(this);
        findViewById(R.id.tv_baitdd).setOnClickListener(this);
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    final void loadIndex() {
        String[] keys = {"mod", "action", "u_token"};
        String[] values = {"fq_index", "index", AppHelper.getUserPrefs().getToken()};
        this.getHtmlFromServer(AppConfig.apiUrl, keys, values, loadRequest);
    }

    private void initViews() {
        this.findViewById(R.id.tv_baitdd).setOnClickListener(this);
        this.findViewById(R.id.tv_hkjll).setOnClickListener(this);
        this.findViewById(R.id.tv_overdue).setOnClickListener(this);
        this.findViewById(R.id.img_back).setOnClickListener(this);
        this.findViewById(R.id.tv_qidh).setOnClickListener(this);
        this.findViewById(R.id.tv_two_week).setOnClickListener(this);
        this.findViewById(R.id.tv_month).setOnClickListener(this);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);

        // The header takes its colours from R.array.google_colors, and its top and bottom padding
        // are 20 and 10 converted through DensityUtils.dpToPx.
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dpToPx(20.0F), 0, DensityUtils.dpToPx(10.0F));
        header.setPtrFrameLayout(refreshLayout);

        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPinContent(true);
        refreshLayout.setOffsetToKeepHeaderWhileLoading(100);
        // postDelayed queues the runnable on the UI thread to run 100 ms later, after onCreate has
        // returned.
        refreshLayout.postDelayed(new ShopBillMainRefreshRunnable(this), 100L);

        refreshLayout.setPtrHandler(new ShopBillMainPtrHandler(this));
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int what) {
        String isVip;
        String vipTip;
        switch (what) {
            case loadRequest:
                // refreshComplete runs before the VIP check so that the header closes even when
                // the method returns early.
                this.refreshLayout.refreshComplete();
                isVip = data.getDataMapValueByKey("isvip");
                // An isvip of 0 shows vipmsg in the upgrade dialog and returns, leaving the amount
                // fields unchanged; any other number fills them in. Integer.valueOf throws
                // NumberFormatException for a null or non-numeric value.
                if (Integer.valueOf(isVip) == 0) {
                    vipTip = data.getDataMapValueByKey("vipmsg");
                    this.showVipDialog(vipTip);
                    return;
                }
                // Each field shows the server's string as it is; no formatting happens here.
                this.setTextValue(R.id.tv_forreimbursement, data.getDataMap().get("money_7"));
                this.setTextValue(R.id.tv_present, data.getDataMap().get("money_15"));
                this.setTextValue(R.id.tv_total, data.getDataMap().get("money_month"));
                this.setTextValue(R.id.tv_zongwdufq, data.getDataMap().get("shengyu_money"));
                this.setTextValue(R.id.tv_credit_cord, data.getDataMap().get("totle_money"));
                break;
        }
    }

    private void showVipDialog(String message) {
        MessageDialog dialog = new MessageDialog(this).setTitleText("提示").setMessageText(message)
                .setNegativeText("我再想想").setPositiveText("马上升级");
        dialog.setNegativeListener(new ShopBillMainExitClickListener(this, dialog));
        dialog.setPositiveListener(new ShopBillMainVipClickListener(this, dialog));
        dialog.setOutsideCancelable(true);
        dialog.show();
    }

    @Override
    protected void onLoadStrError(String errorMessage, int what) {
        // The header is closed on failure too, so it does not stay in its loading state, and the
        // server's message is passed to showLong.
        this.refreshLayout.refreshComplete();
        this.showLong(errorMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_overdue:
                startActivity(new Intent(this, VipPayForAnother.class).putExtra("src", "vip"));
                break;
            case R.id.tv_qidh:
                // The three waiting-payment buttons use one extra key, the ShopBillWaitPayActivity
                // class name, and differ only in its string value: "7", "15" or "30".
                startActivity(new Intent(this, ShopBillWaitPayActivity.class).putExtra(ShopBillWaitPayActivity.class.getName(), "7"));
                break;
            case R.id.tv_two_week:
                startActivity(new Intent(this, ShopBillWaitPayActivity.class).putExtra(ShopBillWaitPayActivity.class.getName(), "15"));
                break;
            case R.id.tv_month:
                startActivity(new Intent(this, ShopBillWaitPayActivity.class).putExtra(ShopBillWaitPayActivity.class.getName(), "30"));
                break;
            case R.id.tv_baitdd:
                startActivity(new Intent(this, ShopBillOrdersActivity.class));
                break;
            case R.id.tv_hkjll:
                startActivity(new Intent(this, ShopBillRepayHistoryActivity.class));
                break;
        }
    }

}
