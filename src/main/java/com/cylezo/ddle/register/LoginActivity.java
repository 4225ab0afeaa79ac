/*
 * Login screen that runs a two-step server exchange. Submitting posts the credentials with request
 * code 1, and a reply carrying a u_token is copied into the user preferences. That then triggers
 * the client-info sync with request code 2. Once that second request succeeds, the activity
 * registers the user id, marks the app as launched, broadcasts a successful login and routes
 * onward according to mobile binding and the launching intent's extras. Leaving with the back key
 * broadcasts a failed login instead.
 */
package com.cylezo.ddle.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cylezo.base.PermissionActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.activity.CreateStoreReferralActivity;
import com.cylezo.ddle.activity.DdleHomePageActivity;
import com.cylezo.ddle.activity.MainActivity;
import com.cylezo.ddle.activity.SplashActivity;
import com.cylezo.ddle.noticekaipai.NoticeAlarmScheduler;
import com.cylezo.ddle.f.UserPrefs;
import com.cylezo.ddle.request.RequestManager;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import ren.android.ddle.R;

public class LoginActivity extends PermissionActivity {

    private EditText nameEdit;
    private EditText passwordEdit;
    private CheckBox showPasswordCheckBox;
    private UserPrefs user;

    /**
     * Set on each successful login to whether the server's think_u_token matched the one stored
     * before, and true until the first login.
     */
    public static boolean thinkTokenMatched = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new);
        user = AppHelper.getUserPrefs();
        // Opts this screen into location callbacks, which are stored below as the user's latitude
        // and longitude.
        setRevevieLocationInfo(true);
        RequestManager.getInstance().execute();
        initViews();
        initData();
    }

    private void initViews() {
        nameEdit = findViewById(R.id.et_login_name);
        passwordEdit = findViewById(R.id.et_login_psw);
        showPasswordCheckBox = findViewById(R.id.checkBox1);
        showPasswordCheckBox.setOnClickListener(this);
        findViewById(R.id.btn_submit_new).setOnClickListener(this);
        findViewById(R.id.btn_register_new).setOnClickListener(this);
        findViewById(R.id.btn_forget_pwd_new).setOnClickListener(this);
        findViewById(R.id.rl_login_back).setOnClickListener(this);
    }

    private void initData() {
    }

    private void syncUserInfo() {
        if (TextUtils.isEmpty(AppHelper.getUserPrefs().getUserAc())) {
            showLong("登录失败，请重新登录！");
            return;
        }
        // Names and values are paired by index, so the two arrays must keep the same order and
        // length.
        String[] names = new String[]{"mod", "action", "did", "u_token", "puid", "nike", "v"};
        String[] values = new String[]{"clientinfo", "editUid", AppHelper.getGlobalPrefs().getDeviceId(), AppHelper.getUserPrefs().getUserAc(),
                AppHelper.getDdleId(), AppHelper.getUserPrefs().getUserName(), AppHelper.getVersionCodeString()};
        getHtmlFromServer(AppConfig.shopApiUrl, names, values, 2);
        LoadingHelper.showLoading(LoginActivity.this);
    }

    @Override
    public void OnRevevieLocationInfo(int locType, double lat, double lng, String address, String name) {
        super.OnRevevieLocationInfo(locType, lat, lng, address, name);
        // Coordinates are stored as strings, so a latitude of 31.2 is saved as "31.2".
        AppHelper.getUserPrefs().setUserLat(lat + "");
        AppHelper.getUserPrefs().setUserLng(lng + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_login_back:
                // Closing through the layout's back control calls finish() directly, so no
                // ok=false login broadcast is sent on this path, unlike onBackPressed.
                finish();
                break;
            case R.id.btn_submit_new:
                submitLogin();
                break;
            case R.id.btn_forget_pwd_new:
                AppHelper.openWebPage("http://www.app.example/show.php?mod=findpass", LoginActivity.this);
                break;
            case R.id.checkBox1:
                // A checked box shows the password as plain text, and an unchecked box masks it
                // again.
                if (showPasswordCheckBox.isChecked()) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.btn_register_new:
                // With no promoter id, or the id "0", registration starts at TuiGuangActivity.
                // Otherwise it goes straight to RegPassActivity with that id as "tuiguangUID".
                if (TextUtils.isEmpty(AppHelper.getTguserIdString()) || AppHelper.getTguserIdString().equals("0")) {
                    startActivity(new Intent(LoginActivity.this, TuiGuangActivity.class));
                } else {
                    startActivity(new Intent(LoginActivity.this, RegPassActivity.class).putExtra("tuiguangUID",
                            AppHelper.getTguserIdString()));
                }
                break;
        }
    }

    private void submitLogin() {
        // The name is trimmed only for this emptiness check. The raw, untrimmed text of both
        // fields is what gets sent.
        if (nameEdit.getText().toString().trim().equals("")) {
            nameEdit.setError("手机号码格式错误");
        } else if (passwordEdit.getText().toString().trim().length() == 0) {
            passwordEdit.setError("请输入密码");
        } else {
            String[] keys = {"mod", "action", "username", "password", "tgddleuserid", "uuid", "thinkddle"};
            String[] values = {"login", "login", nameEdit.getText().toString(),
                    passwordEdit.getText().toString(), AppHelper.getDdleId(), DeviceUtils.getDeviceUuid(), "2"};
            getHtmlFromServer(AppConfig.getApiUrl(), keys, values, 1);
            LoadingHelper.showLoading(this);
        }
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int requestCode) {
        switch (requestCode) {
            case 2:
                // The argument is "2$" followed by the stored user id, so for id 42 it is "2$42".
                org.ddpush.client.demo.udp.service.b_2.a().a(this.getApplicationContext(), 2+"$"+AppHelper.getUserPrefs().getUserIdValue());
                SplashActivity.launched = true;
                LoadingHelper.dismissLoading();
                showLong("登录成功");
                AppHelper.getUserPrefs().setLogining(true);
                // Receivers waiting on LoginManager.ACTION_LOGIN learn from "ok" whether the login
                // completed.
                sendBroadcast(new Intent(LoginManager.ACTION_LOGIN).putExtra("ok", true));

                // A user without a bound mobile is sent back through SplashActivity, and the
                // activity currently held by CurrentActivityHolder is finished first.
                if (!user.isMobileBound()) {
                    CurrentActivityHolder.getInstance().getBaseActivity().finish();
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                } else {
                    if (getIntent().hasExtra("shiftuser")) {
                        CurrentActivityHolder.getInstance().getBaseActivity().finish();
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        if (getIntent().hasExtra("type")) {
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                                // Only these named shop classes, or CreateStoreReferralActivity
                                // below, are launched by reflection from the "type" extra. Any
                                // other value goes to the home page.
                                if (getIntent().getStringExtra("type").equals(ShopMallGoodsDetailActivity.class.getName())
                                        || (getIntent().getStringExtra("type").equals(ShopMallHomeActivity.class.getName()))) {
                                    AppHelper.getUserPrefs().setDefault(true);
                                    try {
                                        Class targetClass = Class.forName(getIntent().getStringExtra("type"));
                                        startActivity(new Intent(this, targetClass));
                                        finish();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else if (getIntent().getStringExtra("type").equals(CreateStoreReferralActivity.class.getName())) {
                                    AppHelper.getUserPrefs().setDefault(true);
                                    try {
                                        Class targetClass = Class.forName(getIntent().getStringExtra("type"));
                                        startActivity(new Intent(this, targetClass));
                                        finish();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    startActivity(new Intent(this, DdleHomePageActivity.class));
                                    finish();
                                }
                            } else {
                                startActivity(new Intent(this, DdleHomePageActivity.class));
                                finish();
                            }
                        } else {
                            startActivity(new Intent(this, DdleHomePageActivity.class));
                            finish();
                        }
                    }
                }
                break;
            case 1:
                LoadingHelper.dismissLoading();
                if (httpbackdata != null) {
                    // An empty u_token in the reply means the login was rejected, and no
                    // preference is changed.
                    if (httpbackdata.getDataMapValueByKey("u_token").equals("")) {
                        showLong("登录失败");
                    } else {
                        // This comparison has to run before setCreditUserAc further down, because
                        // that call overwrites the stored token with the new one.
                        thinkTokenMatched = httpbackdata.getDataMapValueByKey("think_u_token").equals(AppHelper.getUserPrefs().getCreditUserAc());
                        AppHelper.saveSession(httpbackdata.getDataMapValueByKey("uid"));
                        // The field is re-read after saveSession, so the following writes go to
                        // whatever getUserPrefs returns once the session is saved.
                        user = AppHelper.getUserPrefs();
                        AppHelper.getDefaultPrefs().setSearchCredit(httpbackdata.getDataMapValueByKey("credit"));
                        AppHelper.getUserPrefs().setCreditShowName(httpbackdata.getDataMapValueByKey("username"));
                        user.setUserIdValue(httpbackdata.getDataMapValueByKey("uid"));
                        user.setUserPasswordMd5(httpbackdata.getDataMapValueByKey("passwordmd5"));
                        user.setUserPassword(httpbackdata.getDataMapValueByKey("password"));
                        user.setUserMobile(httpbackdata.getDataMapValueByKey("moblie"));
                        user.setUserDdb(httpbackdata.getDataMapValueByKey("ddb"));
                        user.setUserCred(httpbackdata.getDataMapValueByKey("credit"));
                        user.setUserName(httpbackdata.getDataMapValueByKey("username"));
                        user.setUserAc(httpbackdata.getDataMapValueByKey("u_token"));
                        user.setActivity(httpbackdata.getDataMapValueByKey("isactive"));
                        user.setUserAvatar(httpbackdata.getDataMapValueByKey("avatar"));
                        user.setStoreFlag(httpbackdata.getDataMapValueByKey("is_store"));
                        // Only a mobilestatus of exactly "0" marks the mobile as unbound. Any
                        // other value, including an empty one, marks it as bound.
                        if (httpbackdata.getDataMapValueByKey("mobilestatus").equals("0")) {
                            user.setMobileBind(false);
                        } else {
                            user.setMobileBind(true);
                        }
                        user.setCreditUserAc(httpbackdata.getDataMapValueByKey("think_u_token"));
                        NoticeAlarmScheduler.getInstance().scheduleFetch();
                        // The second request runs only after all login fields are saved, since it
                        // reads the new u_token, the user name and the device id.
                        syncUserInfo();
                    }
                }
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errorMsg, int requestCode) {
        // The error text shown for both request codes comes straight from the failed load.
        showLong(errorMsg);
        LoadingHelper.dismissLoading();
    }


    @Override
    public void onBackPressed() {
        // The ok=false broadcast goes out before the activity finishes, so ACTION_LOGIN listeners
        // are told that the login was abandoned.
        Intent intent = new Intent(LoginManager.ACTION_LOGIN);
        intent.putExtra("ok", false);
        sendBroadcast(intent);
        super.onBackPressed();
    }
}
