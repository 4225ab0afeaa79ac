/*
 * Drives a screen where an incoming string leads to confirming an amount, for a customer or a
 * merchant role taken from the intent. onCreate reads the "str" and "s" extras and sends a
 * jmchange status request. A status of "1" stores the returned uid and triggers a detail request
 * that fills the avatar and name. Tapping the confirm view submits the typed amount through
 * sureorder, with a remark added for merchants; on success the matching next screen opens and this
 * one closes. Every request goes through getHtmlFromServer, and onLoadStrSuccess dispatches
 * replies by request code.
 */
package com.cylezo.ddle.facetoface;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.credit.credit.bill.view.ShopBillMainActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.facetoface.instalmentcenter.InstalmentMainActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.MoneyParser;
import com.cylezo.ddle.view.MessageDialog;

import ren.android.ddle.R;

public class FaceToFaceEnsureActivity extends BaseActivity {

    /**
     * Request codes tag each getHtmlFromServer call so onLoadStrSuccess can tell status, detail
     * and submit replies apart.
     */
    private final int requestDetailCode = 1;
    private final int requestSubmitCode = 2;
    private final int requestStatusCode = 3;
    /**
     * Filled from the uid in the status reply; until then it is empty, and both submit paths send
     * it as the uid parameter.
     */
    private String userId = "";
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.img_avatar)
    CircularImageView imgAvatar;
    @Bind(R.id.tv_msg_tips)
    TextView tvMsgTips;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_amount)
    EditText etAmount;
    private String qrString = "";
    private String typeFlag = "";
    private boolean isCustomer = true;
    private String edValue = "";
    private double amount = 0;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_sure_stage)
    TextView tvSureStage;
    @Bind(R.id.divider_mid)
    View dividerMid;
    @Bind(R.id.ll_remark)
    LinearLayout llRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are needed. Without either one, a toast shows, message 1 is queued to
        // handler after 400 ms, and onCreate returns before setContentView and binding, so no
        // bound view is touched on this path.
        if (!getIntent().hasExtra("str") || !getIntent().hasExtra("s")) {
            toast = Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT);
            toast.show();
            handler.sendEmptyMessageDelayed(1, 400);
            return;
        } else {
            qrString = getIntent().getStringExtra("str");
            typeFlag = getIntent().getStringExtra("s");
            Logger.error("s", "s is " + typeFlag);
            // Role mapping: "1" and any value other than "0" mean customer, and only "0" means
            // merchant; for example, "2" gives !false, which is true.
            if (typeFlag.equals("1")) {
                isCustomer = true;
            } else {
                isCustomer = !typeFlag.equals("0");
            }
            Logger.error("str", qrString);

        }

        setContentView(R.layout.face_ensure_layout);
        // Binding has to follow setContentView so the required views exist, and updateViewsForRole
        // then uses them.
        ButterKnife.bind(this);
        updateViewsForRole();
        if (isCustomer) {
            requestJoinStatus(qrString);
        } else {
            requestStoreStatus(qrString);
        }
    }

    private void updateViewsForRole() {
        // Merchants see the remark row and its divider; customers have both hidden, and a
        // customer's remark is never sent.
        if (!isCustomer) {
            tvMsgTips.setText("商");
            llRemark.setVisibility(View.VISIBLE);
            dividerMid.setVisibility(View.VISIBLE);
        } else {
            tvMsgTips.setText("客");
            llRemark.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);

        }
        // Caps the remark at 20 characters for both roles.
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * The same detail request as requestDetail plus type=1; the status handler uses this one for
     * merchants.
     */
    private void requestDetailByType(String uid, String qrString) {
        String u_token = AppHelper.getUserPrefs().getCreditUserAc();
        String[] keys = {"mod", "action", "u_token", "uid", "str", "type"};
        String[] value = {"popsinfo", "index", u_token, uid, qrString, "1"};
        getHtmlFromServer(AppConfig.apiUrl, keys, value, requestDetailCode);
    }

    private void requestDetail(String uid, String qrString) {
        String u_token = AppHelper.getUserPrefs().getCreditUserAc();
        String[] keys = {"mod", "action", "u_token", "uid", "str"};
        String[] value = {"popsinfo", "index", u_token, uid, qrString};
        getHtmlFromServer(AppConfig.apiUrl, keys, value, requestDetailCode);
    }

    private void submitAmount(String money) {
        String u_token = AppHelper.getUserPrefs().getCreditUserAc();
        String[] keys = {"mod", "action", "u_token", "uid", "money"};
        String[] value = {"popsinfo", "sureorder", u_token, userId, money};
        getHtmlFromServer(AppConfig.apiUrl, keys, value, requestSubmitCode);
    }

    private void submitAmountWithMessage(String money, String remark) {
        String u_token = AppHelper.getUserPrefs().getCreditUserAc();
        String[] keys = {"mod", "action", "u_token", "uid", "money", "type", "message"};
        // The merchant submit adds type=1 and the remark as message, and the remark may be empty.
        String[] value = {"popsinfo", "sureorder", u_token, userId, money, "1", remark};
        getHtmlFromServer(AppConfig.apiUrl, keys, value, requestSubmitCode);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
        switch (requestCode) {
            case requestDetailCode:
                // The ed field is kept both as text and as a number parsed by MoneyParser.
                edValue = data.getDataMapValueByKey("ed");
                amount = MoneyParser.parse(edValue);
                HttpManager.displayAvatar(data.getDataMapValueByKey("u_avatar"), imgAvatar);
                // Customers see showname and merchants see storename, both in the same tvPosition
                // view.
                if (isCustomer)
                    tvPosition.setText(data.getDataMapValueByKey("showname"));
                else
                    tvPosition.setText(data.getDataMapValueByKey("storename"));
                break;
            case requestSubmitCode:
                // After a submit succeeds, the next screen depends on the role, and finish then
                // removes this screen from the back stack.
                if (isCustomer)
                    startActivity(new Intent(this, InstalmentMainActivity.class));
                else
                    startActivity(new Intent(this, ShopBillMainActivity.class));
                finish();
                break;
            case requestStatusCode:
                // Only a status of exactly "1" proceeds; putting the constant first in equals also
                // treats a missing status as failure.
                if ("1".equals(data.getDataMapValueByKey("status"))) {
                    userId = data.getDataMapValueByKey("uid");
                    if (isCustomer)
                        requestDetail(userId, qrString);
                    else
                        requestDetailByType(userId, qrString);
                } else {
                    MessageDialog dialog = new MessageDialog(this, 2);
                    dialog.setTitleColor("#ff0000");
                    // Neither back nor an outside tap closes this dialog, so the positive button's
                    // listener is the only way out.
                    dialog.setCancelable(false);
                    dialog.setOutsideCancelable(false);
                    dialog.setTitleText("错误消息").setMessageText(data.getDataMapValueByKey("msg")).setPositiveText("知道了");
                    dialog.setPositiveListener(new EnsureDismissFinishListener(this, dialog));
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errMsg, int requestCode) {
        // Request code -2 shows a cancelable error dialog with EnsureDismissListener; any other
        // code shows a non-cancelable one with EnsureDismissFinishListener2.
        if (requestCode == -2) {
            MessageDialog dialog = new MessageDialog(this, 2);
            dialog.setTitleColor("#ff0000");
            dialog.setCancelable(true);
            dialog.setOutsideCancelable(true);
            dialog.setTitleText("错误消息").setMessageText(errMsg).setPositiveText("知道了");
            dialog.setPositiveListener(new EnsureDismissListener(this, dialog));
            dialog.show();
        } else {
            MessageDialog dialog = new MessageDialog(this, 2);
            dialog.setTitleColor("#ff0000");
            dialog.setCancelable(false);
            dialog.setOutsideCancelable(false);
            dialog.setTitleText("错误消息").setMessageText(errMsg).setPositiveText("知道了");
            dialog.setPositiveListener(new EnsureDismissFinishListener2(this, dialog));
            dialog.show();
        }
    }

    /**
     * Created by a field initializer, so it already exists when the early-exit path in onCreate
     * posts to it.
     */
    Handler handler = new EnsureTimeoutHandler(this);

    Toast toast;

    @OnClick({R.id.rl_back, R.id.iv_back, R.id.tv_sure_stage})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure_stage:
                // Only emptiness is checked here after trimming, and the text is sent to the
                // server unparsed.
                String money = etAmount.getText().toString().trim();
                String remark = "";
                // The remark is read only for merchants; customers submit through submitAmount
                // without it.
                if (!isCustomer)
                    remark = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showLong("金额不能为空");
                    return;
                }
                if (isCustomer)
                    submitAmount(money);
                else
                    submitAmountWithMessage(money, remark);
                break;
        }
    }


    /**
     * The customer status request uses mod popadd and the merchant one uses mod popstore; both
     * call action jmchange with the incoming string.
     */
    private void requestJoinStatus(String qrString) {
        String u_token = AppHelper.getUserPrefs().getCreditUserAc();
        String[] keys = {"mod", "action", "u_token", "str"};
        String[] value = {"popadd", "jmchange", u_token, qrString};
        getHtmlFromServer(AppConfig.apiUrl, keys, value, requestStatusCode);
    }

    private void requestStoreStatus(String qrString) {
        String u_token = AppHelper.getUserPrefs().getCreditUserAc();
        String[] keys = {"mod", "action", "u_token", "str"};
        String[] value = {"popstore", "jmchange", u_token, qrString};
        getHtmlFromServer(AppConfig.apiUrl, keys, value, requestStatusCode);
    }

}
