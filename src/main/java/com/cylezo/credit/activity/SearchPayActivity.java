/*
 * Runs the confirm-and-pay step for one search, which is identified by the "sid" and "keyword"
 * extras. Each time the screen resumes it sends a check request whose reply fills the count and
 * tip views. The pay button sends a charge request, and the give-up button sends a give-up
 * request. The back view and the hardware back key both open a confirmation dialog instead of
 * leaving at once. A successful charge returns result 203 carrying state, keyword and sid, and a
 * give-up returns result 101. Every request first checks login and opens the login prompt when the
 * user is signed out.
 */
package com.cylezo.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import ren.android.ddle.R;

public class SearchPayActivity extends BaseActivity {
    TextView numView;
    TextView tipView;
    TextView payView;
    TextView giveUpView;

    String sid;
    String keyword;
    /**
     * These constants tag each request so onLoadStrSuccess can switch on them; being final with
     * constant initialisers lets them serve as case labels.
     */
    private final int checkCode = 2;
    private final int chargeCode = 3;
    private final int giveUpCode = 4;
    private final int urlCode = 5;
    /**
     * Holds the last charge reply's "ok" value, which is also returned to the caller as the
     * "state" extra.
     */
    int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_pay);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs in onResume rather than onCreate, so the count and tip refresh each time
        // the activity comes back to the foreground.
        requestCheck();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "搜索");
        numView = (TextView) findViewById(R.id.tv_num);
        giveUpView = (TextView) findViewById(R.id.give_up);
        payView = (TextView) findViewById(R.id.pay);
        tipView = (TextView) findViewById(R.id.tv_tishi);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.pay).setOnClickListener(this);
        findViewById(R.id.give_up).setOnClickListener(this);

        // Read once at creation; if an extra is absent the field stays null and is sent as-is in
        // every request.
        sid = getIntent().getStringExtra("sid");
        keyword = getIntent().getStringExtra("keyword");
    }

    private void requestCheck() {
        if (AppHelper.isLoggedIn()) {
            String[] keys = {"mod", "action", "u_token", "sid", "keyword"};
            // Same parallel-array layout in all three requests; only the action value (index,
            // goCharge, giveUp) and the request code differ.
            String[] vals = {"checkmiddle", "index", AppHelper.getUserPrefs().getToken(),
                    sid, keyword};
            getHtmlFromServer(AppConfig.apiUrl, keys, vals, this.checkCode,
                    AppConfig.charsetUtf8);
            LoadingHelper.showLoadingFromRoot(SearchPayActivity.this);

        } else {
            AppHelper.showLoginRequired(SearchPayActivity.this, 0);
        }

    }

    private void requestCharge() {
        if (AppHelper.isLoggedIn()) {
            String[] keys = {"mod", "action", "u_token", "sid", "keyword"};
            String[] vals = {"checkmiddle", "goCharge", AppHelper.getUserPrefs().getToken(),
                    sid, keyword};
            getHtmlFromServer(AppConfig.apiUrl, keys, vals, this.chargeCode,
                    AppConfig.charsetUtf8);
            LoadingHelper.showLoadingInContext(SearchPayActivity.this);

        } else {
            AppHelper.showLoginRequired(SearchPayActivity.this, 0);
        }
    }

    final void requestGiveUp() {
        if (AppHelper.isLoggedIn()) {
            String[] keys = {"mod", "action", "u_token", "sid", "keyword"};
            String[] vals = {"checkmiddle", "giveUp", AppHelper.getUserPrefs().getToken(),
                    sid, keyword};
            getHtmlFromServer(AppConfig.apiUrl, keys, vals, this.giveUpCode,
                    AppConfig.charsetUtf8);
            LoadingHelper.showLoadingInContext(SearchPayActivity.this);
        } else {
            AppHelper.showLoginRequired(SearchPayActivity.this, 0);
        }
    }

    @Override
    protected void onLoadStrSuccess(final Httpbackdata back, int source) {
        switch (source) {
            case checkCode:
                // The check reply only fills the two text views; it changes no state.
                numView.setText(back.getDataMapValueByKey("num"));
                tipView.setText(back.getDataMapValueByKey("gzhi"));
                break;
            case chargeCode:
                String ok = back.getDataMapValueByKey("ok");
                // Integer.valueOf throws on a null or non-numeric "ok" value, so the reply must
                // carry a number here.
                state = Integer.valueOf(ok);

                // Any positive value counts as success: for example ok "1" gives state 1, which is
                // returned with result 203 before the activity closes.
                if (state > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("state", state);
                    intent.putExtra("keyword", keyword);
                    intent.putExtra("sid", sid);
                    setResult(203, intent);
                    finish();
                    break;
                }
                // Only -3 gets a dialog, whose button leads toward recharging; other non-positive
                // values such as 0 close nothing and show nothing.
                if (state == -3) {
                    new AlertDialogBuilder(SearchPayActivity.this)
                            .setTitle("提 示")
                            .setMessage(
                                    back.getDataMapValueByKey("descripition"))
                            .setPositiveButton("去充值",new SearchPayExitListener(this)).create().show();
                }
                break;
            case giveUpCode:
                String giveUpOk = back.getDataMapValueByKey("ok");
                // Logs the raw value at error level before it is parsed.
                Log.e("getDataMapByKey(ok)", giveUpOk);
                int giveUpState = Integer.valueOf(giveUpOk);
                if (giveUpState > 0) {
                    showLong("放弃成功");
                } else {
                    showLong("放弃失败");
                }
                // Result 101 is set whether the give-up succeeded or failed; only the toast tells
                // the two apart.
                setResult(101);
                finish();
                break;
            case urlCode:
                String url = back.getDataMapValueByKey("url");
                if (!TextUtils.isEmpty(url)) {
                    AppHelper.openWebPage(url, SearchPayActivity.this);
                    finish();

                }
                break;
        }
    }

    @Override
    protected void onLoadStrError(String strMsg, int source) {
        showLong(strMsg);
        LoadingHelper.dismissLoading();
        // The comparison uses the negated request code, so the activity closes only on a give-up
        // error reported with source -4; check and charge errors just show the message.
        if (source == -giveUpCode) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                showGiveUpDialog();
                break;
            case R.id.pay:
                requestCharge();
                break;
            case R.id.give_up:
                requestGiveUp();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for repeat count 0 reacts only to the first press of a held key, and returning
        // true stops the default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showGiveUpDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showGiveUpDialog(){
        new AlertDialogBuilder(SearchPayActivity.this)
                .setTitle("提 示")
                .setMessage("您确定放弃本次搜索吗?")
                .setPositiveButton("确定放弃",new SearchPayRetryListener(this)).setNegativeButton("再考虑下", new SearchPayDismissListener(this)).create().show();
    }
}
