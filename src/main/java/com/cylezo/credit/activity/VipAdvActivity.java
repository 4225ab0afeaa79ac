/*
 * Shows the user's VIP status and drives the VIP application flow against the API. Each onResume
 * reloads the status through loadVipStatus. onLoadStrSuccess dispatches on the request code, and
 * the status reply fills vipInfo and the invite-code state and switches between the member panel
 * and the application panel. Clicks in submit, the certification dialogs and the cancel dialog
 * send further requests (upgrade, invite-code certification, cancellation), and each reply leads
 * back to another status load. vipInfo is null until the first status reply, and submit needs that
 * reply.
 */
package com.cylezo.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.credit.credit.vip.VipVerifyBean;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.StatusBarHelper;
import com.cylezo.ddle.view.MessageDialog;

import ren.android.ddle.R;

public class VipAdvActivity extends BaseActivity {

    /**
     * Request codes passed to getHtmlFromServer and matched in onLoadStrSuccess to tell which
     * reply arrived; they must stay distinct from each other.
     */
    private final int sjvipRequestCode = 1;
    private final int vipInfoRequestCode = 2;
    private final int tgsfzRequestCode = 3;
    private final int cancelVipRequestCode = 4;

    /**
     * Filled from each status reply and null before the first one.
     */
    private VipVerifyBean vipInfo;

    private String hintText = "";
    private String remarkText = "";
    private String noticeText = "";
    /**
     * Invite code sent in the status reply; the value "0" makes both send paths fall back to the
     * code the user types.
     */
    private String inviteCode = "";
    /**
     * Set from tg_input, true for "1" and false for "0"; when it is true the typed code is used
     * even if the server sent one.
     */
    private boolean inviteCodeRequired;
    /**
     * Mirrors can_cancel and is true only when that value is "1"; onClick opens the cancel dialog
     * only while it is true.
     */
    private boolean canCancelVip;

    @Bind(R.id.tv_cancel_vip)
    TextView tvCancelVip;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_youshitk)
    TextView tvYoushitk;
    @Bind(R.id.tv_jinshengvip)
    TextView tvJinshengvip;
    @Bind(R.id.tv_viptime)
    TextView tvViptime;
    @Bind(R.id.rl_vipshow)
    RelativeLayout rlVipshow;
    @Bind(R.id.tv_tianxtum)
    TextView tvTianxtum;
    @Bind(R.id.et_orangkey)
    EditText etOrangkey;
    @Bind(R.id.bt_vip)
    Button btVip;
    @Bind(R.id.rl_vip)
    RelativeLayout rlVip;

    @OnClick(R.id.img_back)
    void click(){
        finish();
    }

    /**
     * Chooses an action from click_function and shengfenzheng_status in the last status reply. A
     * click_function of "0" shows the server message. "1" with status "1" buys the upgrade. "1" or
     * "2" with status "0" asks the user to certify first. Any other combination does nothing.
     */
    @OnClick(R.id.bt_vip)
    void submit(){
        if (vipInfo.getClick_function().equals("0")){

            showLong(vipInfo.getClick_function_0_msg());

        }else if (vipInfo.getClick_function().equals("1") && vipInfo.getShengfenzheng_status().equals("1")){

            // When moneyok is not "1", the server's moneymsg is shown and no request is sent.
            if (vipInfo.getMoneyok().equals("1")){
                submitVipPurchase();
            }else {
                showLong(vipInfo.getMoneymsg());
            }

        }else if (vipInfo.getClick_function().equals("1") && vipInfo.getShengfenzheng_status().equals("0")){

            MessageDialog dialog = new MessageDialog(this).setTitleText("提示")
                    .setMessageText(vipInfo.getShengfenzheng_msg()).setNegativeText("取消").setPositiveText("去认证");

            dialog.setNegativeListener(new VipCertDialogCancelListener(this, dialog));
            dialog.setPositiveListener(new VipCertDialogConfirmListener(this, dialog));

            dialog.setOutsideCancelable(true);
            dialog.show();

        }else if (vipInfo.getClick_function().equals("2") && vipInfo.getShengfenzheng_status().equals("0")){

            MessageDialog dialog = new MessageDialog(this).setTitleText("提示")
                    .setMessageText(vipInfo.getShengfenzheng_msg()).setNegativeText("取消").setPositiveText("去认证");

            dialog.setNegativeListener(new VipCertDialogSecondCancelListener(this, dialog));
            dialog.setPositiveListener(new VipCertDialogSecondConfirmListener(this, dialog));

            dialog.setOutsideCancelable(true);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView so the views it looks up exist.
        setContentView(R.layout.vip_zhanshiym);
        ButterKnife.bind(this);
        StatusBarHelper.getInstance().setTranslucentStatus(this);
    }

    /**
     * Sends the cancellation request and shows the loading indicator; the cancelVipRequestCode
     * reply hides it and reloads the status.
     */
    void cancelVip(){
        final String[] keys = { "mod", "action", "u_token" };
        final String[] values = { "vip_cancel", "cancel", AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, cancelVipRequestCode);
        LoadingHelper.showLoading(this);
    }


    /**
     * Sends the invite code with action "tgsfz"; a reply with status "1" opens UploadInfoActivity.
     */
    void submitInviteCode(){
        // Use the server-provided code unless the user has to enter one
        String code;
        // Example: inviteCode "A12" with inviteCodeRequired false sends "A12". An inviteCode of
        // "0", or inviteCodeRequired true, sends the trimmed text of etOrangkey instead.
        if(!inviteCode.equals("0") && !inviteCodeRequired)
            code = inviteCode;
        else
            code = etOrangkey.getText().toString().trim();
        // An empty code or a code of "0" stops here with a message and sends nothing.
        if (TextUtils.isEmpty(code)) {
            showLong("推广码不能为空");
            return;
        }else if(code.equals("0")){
            showLong("推广码不能为0");
            return;
        }
        final String[] keys = { "mod", "action", "u_token", "vip_tgcode" };
        final String[] values = { "vip_one", "tgsfz", AppHelper.getUserPrefs().getToken(),code};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, tgsfzRequestCode);
    }

    /**
     * Uses the same code choice and checks as submitInviteCode but sends action "sjvip"; its reply
     * only triggers a fresh status load.
     */
    private void submitVipPurchase() {
        // Use the server-provided code unless the user has to enter one
        String code;
        if(!inviteCode.equals("0") && !inviteCodeRequired)
            code = inviteCode;
        else
            code = etOrangkey.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showLong("推广码不能为空");
            return;
        }else if(code.equals("0")){
            showLong("推广码不能为0");
            return;
        }
        final String[] keys = { "mod", "action", "u_token", "vip_tgcode" };
        final String[] values = { "vip_one", "sjvip", AppHelper.getUserPrefs().getToken(),code,};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, sjvipRequestCode);
    }

    /**
     * Requests the status with only mod and token, and shows the loading indicator that the
     * vipInfoRequestCode reply dismisses. It is called from onResume and after every other kind of
     * reply.
     */
    private void loadVipStatus() {
        final String[] keys = { "mod", "u_token" };
        final String[] values = { "vip_one", AppHelper.getUserPrefs().getToken() };
        getHtmlFromServer(AppConfig.apiUrl, keys, values, vipInfoRequestCode);
        LoadingHelper.showLoading(this);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata,
                                    final int requestCode) {
        // Each reply is routed by its request code; any other code falls through with no effect.
        switch (requestCode) {
            case sjvipRequestCode:
                // No loading indicator was shown for the upgrade, so this reply just reloads the
                // status, which shows one.
                loadVipStatus();
                break;
            case vipInfoRequestCode:

                LoadingHelper.dismissLoading();
                // BeanFactory maps the reply's data map onto VipVerifyBean; the getters compared
                // with equals below need non-null values from the reply.
                vipInfo = BeanFactory.assignMapValue(httpbackdata.getDataMap(), VipVerifyBean.class);

                inviteCode = vipInfo.getVip_tgcode();

                // An is_vip of "1" shows the member panel with btn_string, and "0" shows the
                // application panel and sets up the invite field. Any other value leaves both
                // panels as they were.
                if(vipInfo.getIs_vip().equals("1")){
                    hidden(rlVip);
                    display(rlVipshow);
                    tvJinshengvip.setText(vipInfo.getBtn_string());
                }else if (vipInfo.getIs_vip().equals("0")){
                    hidden(rlVipshow);
                    display(rlVip);

                    // A tg_input other than "0" or "1" leaves inviteCodeRequired and the field
                    // unchanged.
                    if (vipInfo.getTg_input().equals("0")){
                        inviteCodeRequired = false;
                        hidden(etOrangkey);
                    }else if (vipInfo.getTg_input().equals("1")){
                        inviteCodeRequired = true;
                        display(etOrangkey);
                    }
                }

                tvYoushitk.setText(vipInfo.getTequan());
                btVip.setText(vipInfo.getBtn_string());

                // Only "1" allows cancellation; "0", null or any other value hides the link and
                // clears canCancelVip.
                if ("1".equals(vipInfo.getCan_cancel())){
                    canCancelVip = true;
                    tvCancelVip.setVisibility(View.VISIBLE);
                }else {
                    if ("0".equals(vipInfo.getCan_cancel())){
                        canCancelVip = false;
                        tvCancelVip.setVisibility(View.GONE);
                    }else {
                        canCancelVip = false;
                        tvCancelVip.setVisibility(View.GONE);
                    }
                }
                break;

            // The reply shows no loading indicator. A status of "1" opens UploadInfoActivity, "0"
            // shows a failure message and any other value shows nothing; the status is reloaded in
            // every case.
            case tgsfzRequestCode:

                if("1".equals(httpbackdata.getDataMapValueByKey("status"))){
                    Intent intent = new Intent(VipAdvActivity.this,UploadInfoActivity.class);
                    startActivity(intent);
                }else if("0".equals(httpbackdata.getDataMapValueByKey("status"))){
                    showLong("提交失败,请重新提交.");
                }

                loadVipStatus();
                break;
            case cancelVipRequestCode:

                LoadingHelper.dismissLoading();
                loadVipStatus();
                break;
        }
    }

    /**
     * For any request this shows the message and hides the loading indicator; no retry is made.
     */
    @Override
    protected void onLoadStrError(String message, int requestCode) {
        showLong(message);
        LoadingHelper.dismissLoading();
    }

    /**
     * Loading here gives the first status load after onCreate and refreshes the status after
     * returning from UploadInfoActivity or another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadVipStatus();
    }

    /**
     * A click does nothing unless the last status reply set can_cancel to "1".
     */
    @OnClick(R.id.tv_cancel_vip)
    public void onClick() {

        if (canCancelVip){

            MessageDialog dialog = new MessageDialog(this).setTitleText("提示")
                    .setMessageText("您要取消VIP认证申请吗?").setNegativeText("取消").setPositiveText("確定");

            dialog.setNegativeListener(new VipCancelDialogCancelListener(this, dialog));
            dialog.setPositiveListener(new VipCancelDialogConfirmListener(this, dialog));

            dialog.setOutsideCancelable(true);
            dialog.show();
        }

    }
}
