/*
 * Lets the user set or change a trade password. The starting mode comes from the "jypassset"
 * extra. A state request to the shop API can then switch the mode, which shows or hides the
 * old-password field and the forgot link. On submit, validateInput checks the fields in order, and
 * submitPassword sends either a reset that includes the old password or a first-time input, each
 * under its own request code; both successes finish the screen.
 */
package com.cylezo.credit.money;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylezo.credit.credit.register.ReSetDealPsdActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.NumberUtils;

import java.util.regex.Pattern;

import ren.android.ddle.R;

public class MoneyPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True when an existing password must be supplied. It decides whether the old-password field
     * is validated and which request submitPassword sends.
     */
    private boolean hasPassword;
    private EditText loginPwEdit;
    private EditText oldPwEdit;
    private EditText newPwEdit;
    private EditText confirmPwEdit;
    private int passwordState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_z_wodeqianbao_jiaoyimima);
        // Only the value 1 counts as having a password; a missing extra defaults to 0, so the
        // screen starts in set-new mode.
        hasPassword = getIntent().getIntExtra("jypassset", 0) == 1;
        initViews();
        requestPasswordState();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "交易密码");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_wanchengliaobiao).setOnClickListener(this);
        findViewById(R.id.tv_btn_wangjimima).setOnClickListener(this);

        loginPwEdit = (EditText) findViewById(R.id.et_login_pw);
        oldPwEdit = (EditText) findViewById(R.id.et_old_pw);
        newPwEdit = (EditText) findViewById(R.id.et_new_pw);
        confirmPwEdit = (EditText) findViewById(R.id.et_new_pw2);

        // Hides the old-password label, field and forgot link up front, so the form matches the
        // extra before the state response arrives.
        if (!hasPassword) {
            hasPassword = false;
            findViewById(R.id.tv_old_pw).setVisibility(View.GONE);
            findViewById(R.id.et_old_pw).setVisibility(View.GONE);
            findViewById(R.id.tv_btn_wangjimima).setVisibility(View.GONE);
        }
    }

    /**
     * Uses the shop token and shop API URL; code 100 routes the reply to the state case. This
     * request shows no loading indicator.
     */
    private void requestPasswordState() {
        String[] param = {"mod", "action", "u_token"};
        String[] value = {"setjypass", "index", AppHelper.getUserPrefs().getShopToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, param, value, 100);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int actionId) {
        LoadingHelper.dismissLoading();
        switch (actionId) {
            case 100:// 交易密码状态
                // The server value overrides the intent extra: 0 switches to set-new mode, 1 to
                // change mode, and any other number leaves the mode the extra set.
                passwordState = NumberUtils.parseIntSafe(result.getDataMapValueByKey("jypass"));
                if (passwordState == 0) {
                    hasPassword = false;
                    findViewById(R.id.tv_old_pw).setVisibility(View.GONE);
                    findViewById(R.id.et_old_pw).setVisibility(View.GONE);
                    findViewById(R.id.tv_btn_wangjimima).setVisibility(View.GONE);
                } else if (passwordState == 1) {
                    hasPassword = true;
                    findViewById(R.id.tv_old_pw).setVisibility(View.VISIBLE);
                    findViewById(R.id.et_old_pw).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_btn_wangjimima).setVisibility(View.VISIBLE);
                }

                break;
            // Codes 101 and 102 match the two branches of submitPassword.
            case 101:// 修改交易密码
                showLong("交易密码已修改");
                finish();
                break;
            case 102:// 新建交易密码
                showLong("交易密码已设置");
                finish();
                break;
        }

    }

    @Override
    protected void onLoadStrError(String result, int actionId) {
        LoadingHelper.dismissLoading();
        showLong(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Reachable only in change mode, since the link is hidden otherwise.
            case R.id.tv_btn_wangjimima:
                startActivity(new Intent(this, ReSetDealPsdActivity.class));
                break;
            case R.id.btn_wanchengliaobiao:
                if (validateInput())
                    submitPassword();
                break;
        }
    }

    public boolean isValidPassword(String password) {
        // The ",-~" inside the class is a range from comma to tilde, so any ASCII character in
        // that span is accepted. matches() requires the whole input to be 5 to 16 such characters;
        // "abc12" passes and "abc1" is too short.
        String pid_validate = "[A-Z,a-z,0-9,-~_+=!@#$%^&*().]{5,16}$";
        return (Pattern.compile(pid_validate).matcher(password).matches());
    }

    /**
     * Checks stop at the first failure, which gets the field error; only the mismatch case also
     * shows a toast. In set-new mode the old-password checks are skipped. The confirm field is
     * checked for equality, not format, so it passes whenever it equals a valid new password.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(loginPwEdit.getText())) {
            loginPwEdit.setError("登录密码不能为空");
        } else if (!isValidPassword(loginPwEdit.getText().toString())) {
            loginPwEdit.setError("登录密码格式错误");
        } else if (hasPassword && TextUtils.isEmpty(oldPwEdit.getText())) {
            oldPwEdit.setError("交易旧密码不能为空");
        } else if (hasPassword && !isValidPassword(oldPwEdit.getText().toString())) {
            oldPwEdit.setError("旧密码格式错误");
        } else if (TextUtils.isEmpty(newPwEdit.getText())) {
            newPwEdit.setError("交易新密码不能为空");
        } else if (!isValidPassword(newPwEdit.getText().toString())) {
            newPwEdit.setError("新密码格式错误");
        } else if (TextUtils.isEmpty(confirmPwEdit.getText())) {
            confirmPwEdit.setError("确认新密码不能为空");
        } else if (!newPwEdit.getText().toString().equals(confirmPwEdit.getText().toString())) {
            confirmPwEdit.setError("输入新密码不一致");
            showLong("输入新密码不一致");
        } else {
            return true;
        }
        return false;
    }

    private void submitPassword() {
        LoadingHelper.showLoading(this);
        // The reset branch sends the login password as "pass", plus the old password, the new
        // password and the confirmation. The input branch sends the same fields without
        // oldpassword. Either callback clears the loading indicator.
        if (hasPassword) {
            String[] param = {"mod", "action", "pass", "oldpassword", "password", "rpassword", "u_token"};
            String[] value = {"setjypass", "reset", loginPwEdit.getText().toString(), oldPwEdit.getText().toString(), newPwEdit.getText().toString(), confirmPwEdit.getText().toString(), AppHelper.getUserPrefs().getShopToken()};
            getHtmlFromServer(AppConfig.shopApiUrl, param, value, 101);
        } else {
            String[] param = {"mod", "action", "pass", "password", "rpassword", "u_token"};
            String[] value = {"setjypass", "input", loginPwEdit.getText().toString(), newPwEdit.getText().toString(), confirmPwEdit.getText().toString(), AppHelper.getUserPrefs().getShopToken()};
            getHtmlFromServer(AppConfig.shopApiUrl, param, value, 102);
        }
    }
}
