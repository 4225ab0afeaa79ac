/*
 * Shows an on/off setting kept on the server and lets the user flip it. On create it binds the
 * views and sends an info request with flag 1. The reply sets `state`, paints the label and fills
 * the description from HTML. Tapping the switch row sends the opposite value with flag 2. On
 * success the local value is inverted, and `loading` blocks further taps until a reply or an error
 * comes back. Both requests go through the base class's getHtmlFromServer, and their replies are
 * told apart by flag in onLoadStrSuccess and onLoadStrError.
 */
package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class AutoBidActivity extends BaseActivity {
    private LinearLayout meige50Layout;
    private LinearLayout settingLayout;
    private TextView stateText;
    /**
     * -1 means the state is not known yet; switchState ignores taps until the first info reply
     * sets it.
     */
    int state = -1;
    /**
     * Read once when the activity is constructed; both requests reuse this token.
     */
    String token = AppHelper.getUserPrefs().getToken();
    /**
     * True while a toggle request is in flight, so a second tap cannot send a second inversion.
     */
    private boolean loading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_bid);
        ((TextView) findViewById(R.id.tv_title)).setText("自动投标设置");
        findViewById(R.id.ll_back).setOnClickListener(this);
        bindViews();
        requestState();
    }

    /**
     * 请求状态
     */
    private void requestState() {
        String[] keys = { "mod", "action", "u_token" };
        String[] values = { "cycle", "info", token };
        LoadingHelper.showLoading(this);
        getHtmlFromServer(AppConfig.apiUrl, keys, values, 1);
    }

    private void bindViews() {
        meige50Layout = (LinearLayout) findViewById(R.id.ly_meige50);
        meige50Layout.setOnClickListener(this);
        settingLayout = (LinearLayout) findViewById(R.id.ly_setting);
        settingLayout.setOnClickListener(this);
        stateText = (TextView) meige50Layout.findViewById(R.id.tv_50_state);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int flag) {
        LoadingHelper.dismissLoading();
        if (flag == 1) {
            // Integer.parseInt throws NumberFormatException when the value is absent or not an
            // integer.
            state = Integer.parseInt(data
                    .getDataMapValueByKey("state"));
            updateState(state);
            ((TextView) findViewById(R.id.tv_shuoming))
                    .setText(Html.fromHtml(data
                            .getDataMapValueByKey("shuoming")));
        } else if (flag == 2) {
            // The toggle reply carries no state, so the held value is inverted with the same
            // arithmetic as the request: 0 becomes 1 and 1 becomes 0.
            state = 1 - state;
            updateState(state);
            loading = false;
        }
    }

    // 显示传入的状态值
    private void updateState(int displayState){
        // Only 1, 0 and 2 have their own text and colour. Any other value, including the -1 shown
        // while a toggle is pending, gets a grey placeholder.
        switch (displayState) {
            case 1:
                stateText.setText(R.string.autobid_kaiqi);
                stateText.setTextColor(Color.GREEN);
                break;
            case 0:
                stateText.setText(R.string.autobid_guanbi);
                stateText.setTextColor(Color.RED);
                break;
            case 2:
                stateText.setText(R.string.autobid_shuaxin);
                stateText.setTextColor(Color.RED);
                break;
            default:
                stateText.setText("....");
                stateText.setTextColor(Color.GRAY);
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errorMsg, int flag) {
        LoadingHelper.dismissLoading();
        // This is cleared for every failed flag, so a failed toggle can be tried again; every
        // failure shows the message.
        loading = false;
        if (flag == -2) {
            updateState(-2);
        }
        showLong(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ly_meige50:
                switchState();
                break;
            case R.id.ly_setting:
                startActivity(new Intent(this,AutoBidActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 切换开关状态
     */
    private void switchState() {
        if (state == -1) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        // Shows the placeholder but leaves `state` unchanged, so the success handler can still
        // invert the old value.
        updateState(-1);
        String[] keys = { "mod","action", "u_token", "state" };
        // Sends the opposite of the current value; for example, state 0 sends "1".
        String[] values = { "cycle", "index", token , ""+(1-state)};
        LoadingHelper.showLoading(this);
        getHtmlFromServer(AppConfig.apiUrl, keys, values, 2);
    }

}
