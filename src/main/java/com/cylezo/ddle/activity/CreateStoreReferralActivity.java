/*
 * Screen where a logged-in user confirms a referral code before creating a store. On creation it
 * offers a login dialog if needed, then fetches any referrer already on record. Each keyboard hide
 * after the first checks the typed code and shows the referrer's name and phone. The finish button
 * submits the code and, on success, opens CreateStoreActivity and closes this screen. All three
 * requests go through getHtmlFromServer and return to onLoadStrSuccess, where the request constant
 * picks the case; any failure clears the name and phone.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.view.KeyboardListener;
import com.cylezo.ddle.view.KeyboardWatcher;
import com.cylezo.ddle.view.MessageDialog;

import ren.android.ddle.R;

/**
 * 创建店铺
 */
public class CreateStoreReferralActivity extends BaseActivity implements KeyboardListener {

    @Bind(R.id.tv_information)
    TextView tvInformation;
    @Bind(R.id.btn_wancheng)
    Button btnWancheng;
    @Bind(R.id.et_tjm)
    EditText etTjm;
    @Bind(R.id.tv_tjr)
    TextView tvTjr;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    /**
     * Kept in a field so onDestroy can detach the same watcher that onCreate attached.
     */
    private KeyboardWatcher keyboardWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrtjrxx);

        keyboardWatcher = KeyboardWatcher.attach(this).listen(this);

        ButterKnife.bind(this);
        // The referrer request below is sent whether or not the login dialog is shown, using
        // whatever token the user prefs hold.
        if (!AppHelper.isLoggedIn()) {
            LoginManager.getInstance();
            LoginManager.setActivity(this);
            MessageDialog dialog = new MessageDialog(this).setTitleText("提示").setMessageText("您还没有登录,前去登录吗?").setNegativeText("取消").setPositiveText("确定");
            dialog.setNegativeListener(new CreateStoreReferralDismissListener(this, dialog));
            dialog.setPositiveListener(new CreateStoreReferralNavigateListener(this, dialog));

            dialog.setOutsideCancelable(true);
            dialog.show();
        }
        loadReferrer();
    }

    /**
     * Asks the server for an existing referrer; the reply lands in the GET_TJR case and shows the
     * loading overlay until then.
     */
    private void loadReferrer() {
        String[] keys = {"mod", "action", "u_token"};
        String[] vals = {"openstore", "apply", AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, vals, GET_TJR);
        LoadingHelper.showLoadingFromRoot(CreateStoreReferralActivity.this);
    }

    /**
     * Sends the trimmed code for saving; only a successful reply in the SAVE_TJM case moves on to
     * store creation.
     */
    private void submitReferral() {
        String[] keys = {"mod", "action", "tgword", "u_token"};
        String[] vals = {"openstore", "addStorePuid", etTjm.getText().toString().trim(), AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, vals, SAVE_TJM);
        LoadingHelper.showLoadingFromRoot(CreateStoreReferralActivity.this);
    }

    /**
     * Checks the code without showing the overlay. The TGE case still calls dismissLoading, which
     * also clears an overlay left by another request.
     */
    private void checkReferralCode() {
        String[] keys = {"mod", "action", "tgword", "u_token"};
        String[] vals = {"openstore", "checkTgword", etTjm.getText().toString().trim(), AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, vals, TGE);
    }


    /**
     * Request codes that route each reply in onLoadStrSuccess; they only need to differ from each
     * other.
     */
    private static final int TGE = 0x16;
    private static final int SAVE_TJM = 0x17;
    private static final int GET_TJR = 0x18;

    @Override
    protected void onLoadStrSuccess(Httpbackdata bd, int loadertype) {

        switch (loadertype) {
            case TGE:
                LoadingHelper.dismissLoading();
                setTextValue(R.id.tv_tjr, bd.getDataMapValueByKey("real_name"));
                setTextValue(R.id.tv_phone_number, bd.getDataMapValueByKey("u_phone"));
                Logger.error("TAG_MODIFICATION", "this");
                break;
            case SAVE_TJM:
                LoadingHelper.dismissLoading();
                startActivity(new Intent(this, CreateStoreActivity.class));
                finish();
                break;
            case GET_TJR:
                LoadingHelper.dismissLoading();
                // A tag of "0" means no referrer is recorded, so all three fields are blanked. Any
                // other tag value is the code itself and goes into the input, beside the
                // referrer's name and phone.
                if (bd.getDataMapValueByKey("tag").equals("0")) {
                    setTextValue(R.id.et_tjm, "");
                    setTextValue(R.id.tv_tjr, "");
                    setTextValue(R.id.tv_phone_number, "");
                } else {
                    setTextValue(R.id.et_tjm, bd.getDataMapValueByKey("tag"));
                    setTextValue(R.id.tv_tjr, bd.getDataMapValueByKey("real_name"));
                    setTextValue(R.id.tv_phone_number, bd.getDataMapValueByKey("u_phone"));
                }

                break;

        }
    }

    @Override
    protected void onLoadStrError(String message, int loadertype) {
        // One handler serves all three requests, so a failed load, check or save all clear the
        // shown referrer.
        showLong(message);
        LoadingHelper.dismissLoading();
        tvTjr.setText("");
        tvPhoneNumber.setText("");
    }

    @Override
    @OnClick(R.id.btn_wancheng)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wancheng:
                // The code is trimmed before the empty test, so input made only of spaces is
                // rejected without a request.
                if (TextUtils.isEmpty(etTjm.getText().toString().trim())) {
                    showLong("推荐码不能为空");
                    tvTjr.setText("");
                    tvPhoneNumber.setText("");
                } else {
                    submitReferral();
                }
                break;
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {

    }

    /**
     * Counts keyboard-hidden events so the first one can be skipped.
     */
    private int keyboardHideCount = 0;

    @Override
    public void onKeyboardHidden() {
        // On the first hide the count is 0 and nothing happens; from the second hide on, the count
        // is 1 or more and the code is checked each time.
        if (keyboardHideCount != 0) {
            if (TextUtils.isEmpty(etTjm.getText().toString().trim())) {
                showLong("推荐码不能为空");
                tvTjr.setText("");
                tvPhoneNumber.setText("");
            } else {
                checkReferralCode();
            }
        }
        keyboardHideCount++;
    }

    @Override
    protected void onDestroy() {

        // 记得用完后要解绑，不然会泄露！
        keyboardWatcher.detach();

        // The watcher is detached before the base teardown so it holds no reference to this
        // activity afterwards.
        super.onDestroy();
    }
}
