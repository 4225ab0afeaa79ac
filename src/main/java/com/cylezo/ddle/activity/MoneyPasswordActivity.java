/*
 * Sets a new pay password or changes the existing one, and asks for the login password as well.
 * Whether an old password exists starts from the caller's intent extra, which decides the fields
 * initViews hides. The server's jypass value from request 100 then overrides it and shows or hides
 * the old-password field and the forgot-password link. The confirm button runs validateInputs,
 * which checks the fields top to bottom and stops at the first failure. submitPassword then posts
 * either a reset with the old password (request 101) or a first-time set without it (request 102),
 * and both success replies show a toast and close the screen.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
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
import com.cylezo.ddle.view.ListeningRelativeLayout;
import com.cylezo.ddle.view.ListenningScrollView;

import java.util.regex.Pattern;

import ren.android.ddle.R;

public class MoneyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ListenningScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_z_wodeqianbao_jiaoyimima);
        // First guess from the caller, where 1 means a password exists and a missing extra counts
        // as none; some callers send it as "jypass". The server status from loadPasswordStatus can override it.
        hasOldPassword= getIntent().getIntExtra("jypassset",getIntent().getIntExtra("jypass",0))==1;
        initViews();
        loadPasswordStatus();
    }
    /**
     * Each input has a TextInputLayout that shows its error text, and validateInputs updates both
     * that message and the input's background.
     */
    TextInputLayout loginPwLayout, oldPwLayout, newPwLayout, newPw2Layout;
    EditText loginPwInput, oldPwInput,newPwInput,newPw2Input;
    private ListeningRelativeLayout keyboardLayout;
    /**
     * The raw jypass value from the request-100 reply: 0 means no password yet, 1 means one
     * exists.
     */
    private int jypassStatus;
    /**
     * Decides whether the old-password field is shown and checked, and whether submitPassword
     * sends a reset or a first-time set.
     */
    private boolean hasOldPassword;
    private void initViews() {
        loginPwLayout = (TextInputLayout)findViewById(R.id.til_login_pw);
        oldPwLayout = (TextInputLayout)findViewById(R.id.til_old_pw);
        newPwLayout = (TextInputLayout)findViewById(R.id.til_new_pw);
        newPw2Layout = (TextInputLayout)findViewById(R.id.til_new_pw2);
        scrollView = (ListenningScrollView)findViewById(R.id.sc_container);
        scrollView.setScrollingListener(new MoneyPasswordScrollListener(this));
        keyboardLayout = (ListeningRelativeLayout)findViewById(R.id.ll_change_pw);
        keyboardLayout.setKeyBoardListener(new MoneyPasswordVisibilityListener(this));
        setTextValue(R.id.tv_title, "交易密码");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_wanchengliaobiao).setOnClickListener(this);
        findViewById(R.id.tv_btn_wangjimima).setOnClickListener(this);
        loginPwInput = (EditText) findViewById(R.id.et_login_pw);
        oldPwInput = (EditText) findViewById(R.id.et_old_pw);
        newPwInput = (EditText) findViewById(R.id.et_new_pw);
        newPw2Input = (EditText) findViewById(R.id.et_new_pw2);
        loginPwInput.addTextChangedListener(new LoginPwWatcher(this));

        oldPwInput.addTextChangedListener(new OldPwWatcher(this));

        newPwInput.addTextChangedListener(new NewPwWatcher(this));

        newPw2Input.addTextChangedListener(new NewPw2Watcher(this));
        // With no existing password, the old-password label, its input and the forgot-password
        // link are hidden. Otherwise they stay shown until the server reply decides.
        if(!hasOldPassword){
            hasOldPassword=false;
            findViewById(R.id.tv_old_pw).setVisibility(View.GONE);
            findViewById(R.id.et_old_pw).setVisibility(View.GONE);
            findViewById(R.id.tv_btn_wangjimima).setVisibility(View.GONE);
        }
    }

    private void loadPasswordStatus() {
        String[] params = new String[]{"mod", "action","u_token"};
        String[] values = new String[]{"setjypass", "index",AppHelper.getUserPrefs().getToken()};
        // No loading dialog is shown for this request, but onLoadStrSuccess still dismisses one
        // when the reply arrives.
        getHtmlFromServer(AppConfig.shopApiUrl, params,
                values, 100);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int request) {
        LoadingHelper.dismissLoading();
        switch (request) {
            case 100:
                // Values other than 0 or 1 leave the fields and hasOldPassword as they were.
                jypassStatus= NumberUtils.parseIntSafe(backdata.getDataMapValueByKey("jypass"));
                if(jypassStatus==0){
                    hasOldPassword=false;
                    findViewById(R.id.tv_old_pw).setVisibility(View.GONE);
                    findViewById(R.id.et_old_pw).setVisibility(View.GONE);
                    findViewById(R.id.tv_btn_wangjimima).setVisibility(View.GONE);
                }else if(jypassStatus==1){
                    hasOldPassword=true;
                    findViewById(R.id.tv_old_pw).setVisibility(View.VISIBLE);
                    findViewById(R.id.et_old_pw).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_btn_wangjimima).setVisibility(View.VISIBLE);
                }
                break;
            case 101:
                showLong("交易密码已修改");
                finish();
                break;
            case 102:
                showLong("交易密码已设置");
                finish();
                break;
        }

    }

    @Override
    protected void onLoadStrError(String msg, int request) {
        LoadingHelper.dismissLoading();
        showLong(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_wanchengliaobiao:
                if (validateInputs()) {
                    submitPassword();
                }
                break;
            case R.id.tv_btn_wangjimima:
                // Opens the forgot-password flow. This link is hidden whenever no pay password
                // exists.
                startActivity(new Intent(this, ReSetDealPsdActivity.class));
                break;
        }
    }

    public boolean isValidPassword(String toValidate) {
        // matches() needs the whole string to be 5 to 16 characters from the set. For example,
        // "abc12" passes, "abcd" is too short, and "abc 12" fails because a space is not in the
        // set.
        Pattern pattern = Pattern.compile("[A-Z,a-z,0-9,-~_+=!@#$%^&*().]{5,16}$");
        return pattern.matcher(toValidate).matches();
    }

    private boolean validateInputs() {
        if (TextUtils.isEmpty(loginPwInput.getText())) {
            loginPwLayout.setError("登录密码不能为空");
            loginPwInput.setBackgroundResource(R.drawable.input_layer);
        } else {
            // A single space replaces the error text instead of null, and the orange background is
            // the one used for a field that passed.
            loginPwLayout.setError(" ");
            loginPwInput.setBackgroundResource(R.drawable.input_layer_orange);
            boolean isValidLoginPw = isValidPassword(loginPwInput.getText().toString());

            if (!isValidLoginPw) {
                loginPwLayout.setError("登录密码格式错误");
                loginPwInput.setBackgroundResource(R.drawable.input_layer);
                // A wrong format returns false at once, whereas an empty field only sets the error
                // and falls through to the final return false.
                return isValidLoginPw;
            } else {
                loginPwLayout.setError(" ");
                loginPwInput.setBackgroundResource(R.drawable.input_layer_orange);
                // Stays false when the old password is empty, so the new-password checks are
                // skipped and the method ends with false.
                boolean isValidOldPw = false;
                if(hasOldPassword) {
                    if (TextUtils.isEmpty(oldPwInput.getText())) {
                        oldPwLayout.setError("交易旧密码不能为空");
                        oldPwInput.setBackgroundResource(R.drawable.input_layer);
                    }else {
                        oldPwLayout.setError(" ");
                        isValidOldPw = isValidPassword(oldPwInput.getText().toString());
                        if (!isValidOldPw) {
                            oldPwLayout.setError("旧密码格式错误");
                            oldPwInput.setBackgroundResource(R.drawable.input_layer);
                            return isValidOldPw;
                        }
                    }
                }else{
                    // With no existing password the old-password field is hidden, so its check
                    // counts as passed.
                    isValidOldPw=true;
                }
                if(isValidOldPw) {
                    if (TextUtils.isEmpty(newPwInput.getText())) {
                        newPwLayout.setError("交易新密码不能为空");
                        newPwInput.setBackgroundResource(R.drawable.input_layer);
                    } else {

                        boolean isValidNewPw = isValidPassword(newPwInput.getText().toString());
                        if (!isValidNewPw) {
                            newPwLayout.setError("新密码格式错误");
                            newPwInput.setBackgroundResource(R.drawable.input_layer);
                            return isValidNewPw;
                        } else {
                            if (TextUtils.isEmpty(newPw2Input.getText())) {
                                newPw2Layout.setError("确认新密码不能为空");
                                newPw2Input.setBackgroundResource(R.drawable.input_layer);
                            } else {
                                // This is the only path that returns true: every earlier check
                                // passed and both new entries are identical.
                                if(newPwInput.getText().toString()
                                        .equals(newPw2Input.getText().toString()))
                                return true;
                                else{
                                    newPw2Layout.setError("输入新密码不一致");
                                    newPw2Input.setBackgroundResource(R.drawable.input_layer);
                                    showLong("输入新密码不一致");
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a field was empty or the two new passwords differ.
        return false;
    }

    private void submitPassword() {
        // The dialog shown here is dismissed by onLoadStrSuccess or onLoadStrError.
        LoadingHelper.showLoading(this);
        if(hasOldPassword) {
            // The reset call adds oldpassword. Keys and values pair by index, so the two arrays
            // must stay in step.
            String[] params = new String[]{"mod", "action", "pass", "oldpassword", "password", "rpassword", "u_token"};
            String[] values = new String[]{"setjypass", "reset",
                    loginPwInput.getText().toString(),
                    oldPwInput.getText().toString(),
                    newPwInput.getText().toString(),
                    newPw2Input.getText().toString(),
                    AppHelper.getUserPrefs().getToken()};
            getHtmlFromServer(AppConfig.shopApiUrl, params,
                    values, 101);
        }else{
            // A first-time set omits oldpassword, and code 102 makes onLoadStrSuccess show the
            // "set" message instead of the "changed" one.
            String[] params = new String[]{"mod", "action", "pass", "password", "rpassword", "u_token"};
            String[] values = new String[]{"setjypass", "input",
                    loginPwInput.getText().toString(),
                    newPwInput.getText().toString(),
                    newPw2Input.getText().toString(),
                    AppHelper.getUserPrefs().getToken()};
            getHtmlFromServer(AppConfig.shopApiUrl, params,
                    values, 102);
        }
    }
    boolean keyboardVisible;



}
