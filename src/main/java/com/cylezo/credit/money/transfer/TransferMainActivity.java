/*
 * Lets the user move an amount out of the account. onCreate shows an empty frame and asks the
 * server for the transfer state, and onLoadStrSuccess then fills the container with either the
 * amount form or a failure message. Tapping send checks the typed amount and posts it; on success
 * the activity opens TransferResultActivity with that amount and closes. The submitting flag is
 * shared by the click and response handlers, so only one request runs at a time.
 */
package com.cylezo.credit.money.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.MoneyParser;
import com.cylezo.ddle.util.NumberUtils;

import ren.android.ddle.R;

public class TransferMainActivity
        extends BaseActivity {
    /**
     * Request codes that route server replies in onLoadStrSuccess: requestIndex for the account
     * state and requestTransfer for the transfer itself.
     */
    private final int requestIndex = 1;
    private final int requestTransfer = 2;
    double balance;
    LinearLayout container;
    EditText etMoney;
    /**
     * The text typed at send time, kept so the result screen can show the same amount.
     */
    String money;
    /**
     * True while send taps must be ignored. It starts true, so send has no effect until the first
     * reply arrives, and every reply to the two requests clears it.
     */
    boolean submitting;

    public TransferMainActivity() {
        submitting = true;
        balance = 0.0D;
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata back_data, int requestCode) {
        LoadingHelper.dismissLoading();
        switch (requestCode) {
            case requestIndex:
                submitting = false;
                balance = MoneyParser.parseDouble(back_data.getDataMapValueByKey("money"));
                // A num above zero builds the send form. Otherwise the failure layout shows the
                // server's msg.
                if (NumberUtils.parseIntSafe(back_data.getDataMapValueByKey("num")) > 0) {
                    View view = View.inflate(this, R.layout.money_transfer_main, null);
                    container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    // The send button reports to this activity's onClick, which handles bt_send.
                    view.findViewById(R.id.bt_send).setOnClickListener(this);
                    final TextView btSend = (TextView) view.findViewById(R.id.bt_send);
                    TextView tvRealName = (TextView) view.findViewById(R.id.tv_real_name);
                    TextView tvShowName = (TextView) view.findViewById(R.id.tv_show_name);
                    tvShowName.setText(back_data.getDataMapValueByKey("show_name"));
                    tvRealName.setText(back_data.getDataMapValueByKey("real_name"));
                    TextView tvAvailible = (TextView) view.findViewById(R.id.tv_availible);
                    tvAvailible.setText((new StringBuilder()).append("可转移金额：").append(back_data.getDataMapValueByKey("money")).append("元").toString());
                    // etMoney exists only after this branch runs, and onClick reads it when send
                    // is tapped.
                    etMoney = (EditText) view.findViewById(R.id.et_money);
                    etMoney.addTextChangedListener(new MoneyInputWatcher(this, btSend));
                } else {
                    View view = View.inflate(this, R.layout.money_transfer_main_failure, null);
                    container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
                    tvMsg.setText(back_data.getDataMapValueByKey("msg"));
                    ((ImageView) view.findViewById(R.id.iv_alert)).setImageResource(R.drawable.alert_grey);
                }
                break;

            case requestTransfer:
                submitting = false;
                // The amount passes as a string extra under "money", the key
                // TransferResultActivity reads.
                startActivity((new Intent(this, TransferResultActivity.class)).putExtra("money", money));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error_msg, int requestCode) {
        // Clearing the flag on any error lets the user send again after a failed transfer.
        submitting = false;
        Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_transfer_empty);
        initViews();
        // The request goes out right after setup, under a loading overlay that each reply path
        // dismisses.
        requestBalance();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "转账到示例平台账户");
        findViewById(R.id.img_back).setOnClickListener(this);
        container = (LinearLayout) findViewById(R.id.ll_container);
    }

    private void requestBalance() {
        getHtmlFromServer(AppConfig.apiUrl, (new StringBuilder()).append("mod=transfer&action=index&u_token=").append(AppHelper.getUserPrefs().getToken()).toString(), requestIndex);
        LoadingHelper.showLoading(this);
    }

    private void submitTransfer(String amount) {
        // The amount goes into the query exactly as typed.
        getHtmlFromServer(AppConfig.apiUrl, (new StringBuilder()).append("mod=transfer&action=zhuanZhang&money=").append(amount).append("&u_token=").append(AppHelper.getUserPrefs().getToken()).toString(), requestTransfer);
        LoadingHelper.showLoading(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.bt_send:
                // ignore taps while a request is in flight
                if (!submitting) {
                    // Set before the checks. Each rejecting branch clears it again, so a corrected
                    // entry can still be sent.
                    submitting = true;
                    String input = etMoney.getText().toString();
                    money = input;
                    if (TextUtils.isEmpty(input)) {
                        submitting = false;
                        Toast.makeText(this, "金额不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the exact string "0" is caught here; inputs such as "0.0" or "00"
                        // pass on to the server.
                        if ("0".equals(input)) {
                            submitting = false;
                            Toast.makeText(this, "金额不能为0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A lone "." is rejected, but longer inputs with a dot, such as ".5", are
                        // sent.
                        if (input.contains(".") && input.length() == 1) {
                            submitting = false;
                            Toast.makeText(this, "请输入有效的金额", Toast.LENGTH_SHORT).show();
                        } else {
                            submitTransfer(input);
                        }
                        return;
                    }
                }
                break;

            default:
                return;
        }
    }
}
