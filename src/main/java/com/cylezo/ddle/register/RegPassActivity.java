/*
 * Registration screen that loads agreement text, sends an SMS code for the entered phone, and
 * submits the account with a promoter UID taken from the intent. Every server call goes through
 * getHtmlFromServer with a request code, and onLoadStrSuccess branches on it: 111 agreement, 102
 * code sent, 103 account created, 100 profile updated. A successful 103 stores the session and
 * chains into the 100 request. Code 100 then broadcasts login success and opens the home page.
 */
package com.cylezo.ddle.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.activity.DdleHomePageActivity;
import com.cylezo.ddle.f.UserPrefs;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.InputValidator;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginManager;

import java.util.HashMap;

import ren.android.ddle.R;

public class RegPassActivity extends BaseActivity {

    // --- fields ---
    private EditText nicknameEdit;
    private EditText passwordEdit;
    private EditText phoneEdit;
    private EditText codeEdit;

    /**
     * Static so it outlives this activity instance and is shared with CodeCountdownTask. Case 102
     * resets it to 120 only after it has run down below 1.
     */
    static int countdownSeconds = 120;

    private HashMap extras = null;

    private String promoterUid = "";
    private String parentUid = "";

    // --- lifecycle ---

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuceliebiao_new);

        // Resolve promoter UID from intent
        if (getIntent().hasExtra("tuiguangUID")) {
            promoterUid = getIntent().getStringExtra("tuiguangUID");
        } else {
            // Fallback promoter UID when the intent carries none. It is sent as tgddleuserid at
            // registration and as puid in the profile edit.
            promoterUid = "4116196";
        }
        if (getIntent().hasExtra("puid")) {
            parentUid = getIntent().getStringExtra("puid");
        }

        initViews();
        // Requested at start so the agreement text arrives through case 111 while the user fills
        // in the form.
        requestAgreement();
    }

    // --- init ---

    private void initViews() {
        nicknameEdit = (EditText) findViewById(R.id.et_zhuce_nic);
        passwordEdit = (EditText) findViewById(R.id.et_zhuce_psw);
        phoneEdit = (EditText) findViewById(R.id.et_zhuce_phone);
        codeEdit = (EditText) findViewById(R.id.et_zhuce_yzcode);

        findViewById(R.id.btn_zhuce_zhuce).setOnClickListener(this);
        findViewById(R.id.tv_zhuce_yztcode).setOnClickListener(this);
        findViewById(R.id.tv_reg_xieyi).setOnClickListener(this);
    }

    private void requestAgreement() {
        String[] keys = {"mod", "action"};
        String[] vals = {"register", "getxy"};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, vals, 111);
    }

    // --- click ---

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zhuce_yztcode:
                sendSmsCode();
                break;
            case R.id.btn_zhuce_zhuce:
                submitRegistration();
                break;
            case R.id.tv_reg_xieyi:
                AppHelper.openWebPage("http://shop.example/m.php?mod=Agreement&action=Agreement ", this);
                break;
            default:
                break;
        }
    }

    private void sendSmsCode() {
        // Checks the phone before asking for a code, and a failing check only marks the field. The
        // countdown starts only when the server answers success under code 102.
        String phone = phoneEdit.getText().toString().trim();
        if (phone.equals("")) {
            phoneEdit.setError("手机号不能为空");
        } else if (!InputValidator.isValidPhone(phoneEdit.getText().toString().trim())) {
            phoneEdit.setError("手机号格式不正确");
        } else {
            String[] keys = {"mod", "action", "mobile"};
            String[] vals = {"register", "regGetCode", phoneEdit.getText().toString().trim()};
            getHtmlFromServer(AppConfig.shopApiUrl, keys, vals, 102);
        }
    }

    private void submitRegistration() {
        // The checks run in order and stop at the first failure, showing its error on that field.
        // The account is posted only when all checks pass and the agreement box is ticked. Every
        // value sent, the password included, is trimmed.
        if (nicknameEdit.getText().toString().trim().equals("")) {
            nicknameEdit.setError("用户名不能为空");
        } else if (!InputValidator.isValidUsername(nicknameEdit.getText().toString())) {
            nicknameEdit.setError("用户名应为汉字、字母、数字的组合");
        } else if (passwordEdit.getText().toString().trim().equals("")) {
            passwordEdit.setError("密码不能为空");
        } else if (!InputValidator.isValidPhone(phoneEdit.getText().toString().trim())) {
            phoneEdit.setError("手机号码格式不正确");
        } else if (codeEdit.getText().toString().trim().equals("")) {
            codeEdit.setError("请填写验证码");
        } else {
            boolean agreed = ((CheckBox) findViewById(R.id.cb_agree)).isChecked();
            if (!agreed) {
                showLong("必须同意注册协议");
            } else {
                String[] keys = {"mod", "action", "username", "mobile", "password", "vcode", "tgddleuserid", "uuid", "thinkddle"};
                String[] vals = {"register", "reguser", nicknameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), promoterUid, DeviceUtils.getDeviceUuid(), "2"};
                getHtmlFromServer(AppConfig.shopApiUrl, keys, vals, 103);
                // The loading overlay stays up through the follow-up profile edit. It is dismissed
                // in case 100 or on any error.
                LoadingHelper.showLoading(this);
            }
        }
    }

    /**
     * Second step of registration, run from case 103. It comes after the session and token are
     * stored because it reads the user token and name back from UserPrefs.
     */
    private void submitProfileEdit() {
        String[] keys = {"mod", "action", "did", "u_token", "puid", "nike"};
        String[] vals = {"clientinfo", "editUid", AppHelper.getGlobalPrefs().getDeviceId(), AppHelper.getUserPrefs().getUserAc(), promoterUid, AppHelper.getUserPrefs().getUserName()};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, vals, 100);
    }

    // --- callbacks ---

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
        switch (requestCode) {
            case 100:
                LoadingHelper.dismissLoading();
                // Register the logged-in user with the push service
                org.ddpush.client.demo.udp.service.b_2.a().a(getApplicationContext(), "2$" + AppHelper.getUserPrefs().getUserIdValue());
                showLong("登录成功");
                // ok=true tells listeners of LoginManager.ACTION_LOGIN that registration ended
                // logged in. onBackPressed sends ok=false when the user leaves instead.
                sendBroadcast(new Intent(LoginManager.ACTION_LOGIN).putExtra("ok", true));
                startActivity(new Intent(this, DdleHomePageActivity.class));
                finish();
                break;

            case 102:
                // Below 1 the previous countdown has finished, so it restarts from 120 before a
                // new task is launched.
                if (countdownSeconds < 1) {
                    countdownSeconds = 120;
                }
                startCountdown();
                break;

            case 103:
                // Stores the session and the returned profile fields first, because
                // submitProfileEdit reads the token and username back from these prefs.
                AppHelper.saveSession(data.getDataMapValueByKey("uid"));
                AppHelper.getDefaultPrefs().setSearchCredit("10");
                UserPrefs uprefs = AppHelper.getUserPrefs();
                uprefs.setUserName(data.getDataMapValueByKey("username"));
                uprefs.setUserIdValue(data.getDataMapValueByKey("uid"));
                uprefs.setUserMobile(phoneEdit.getText().toString().trim());
                uprefs.setUserAc(data.getDataMapValueByKey("u_token"));
                uprefs.setUserCred(data.getDataMapValueByKey("jifen"));
                // Any is_company value other than "0" marks the user as a company.
                uprefs.setCompany(!data.getDataMapValueByKey("is_company").equals("0"));
                uprefs.setUserAvatar(data.getDataMapValueByKey("avatar"));
                AppHelper.getUserPrefs().setCreditShowName(data.getDataMapValueByKey("username"));
                uprefs.setCreditUserAc(data.getDataMapValueByKey("think_u_token"));
                submitProfileEdit();
                break;

            case 111:
                if (data != null) {
                    this.setTextValue(R.id.tv_zhuce_agreement, data.getDataMapValueByKey("xystring"));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int requestCode) {
        // Handles every request code the same way, and also clears the overlay left by
        // submitRegistration.
        showLong(error);
        LoadingHelper.dismissLoading();
    }

    // --- countdown timer ---

    public void startCountdown() {
        TextView codeBtn = (TextView) findViewById(R.id.tv_zhuce_yztcode);
        // runOnUiThread makes the task, and the Handler it creates, run on the main thread, so
        // button updates stay on the UI thread.
        runOnUiThread(new CodeCountdownTask(this, codeBtn));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(LoginManager.ACTION_LOGIN);
        intent.putExtra("ok", false);
        sendBroadcast(intent);
        super.onBackPressed();
    }
}
