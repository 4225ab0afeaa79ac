/*
 * Instalment-centre home screen: onCreate binds views and requests a store summary whose reply
 * fills the amount and count labels, and the clickable rows open the order list, returned orders,
 * or 7-, 15- or 30-day pending repayments, while the back row finishes. Replies come back through
 * BaseActivity's onLoadStrSuccess and onLoadStrError, matched by request code.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.facetoface.orders.FaceToFaceListActivity;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

public class InstalmentMainActivity extends BaseActivity {

    @Bind(R.id.ll_instalment_orders)
    LinearLayout llInstalmentOrders;
    @Bind(R.id.ll_qidh)
    LinearLayout llQidh;
    @Bind(R.id.ll_two_week)
    LinearLayout llTwoWeek;
    @Bind(R.id.ll_month)
    LinearLayout llMonth;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_total_number)
    TextView tvTotalNumber;
    @Bind(R.id.tv_notpay)
    TextView tvNotpay;
    @Bind(R.id.tv_payed)
    TextView tvPayed;
    @Bind(R.id.tv_flag1)
    TextView tvFlag1;
    @Bind(R.id.tv_money_seven)
    TextView tvMoneySeven;
    @Bind(R.id.tv_money_fifteen)
    TextView tvMoneyFifteen;
    @Bind(R.id.tv_money_month)
    TextView tvMoneyMonth;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;

    /**
     * Tags the summary request so onLoadStrSuccess can recognise its reply; it must stay a
     * constant expression, since it is used as a case label.
     */
    private final int statsRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_instalmentcenter);
        // Binding must come before loadStats, because the reply writes to the bound TextViews and
        // they are null until bind runs.
        ButterKnife.bind(this);
        loadStats();
    }

    private void loadStats() {
        // Sends mod=popstoreindex with the user's token as a query string; the reply is delivered
        // to the callbacks under statsRequestCode.
        getHtmlFromServer(AppConfig.apiUrl, "mod=popstoreindex&u_token=" + AppHelper.getUserPrefs().getToken(), statsRequestCode);
    }

    @OnClick({R.id.rl_back,R.id.ll_instalment_orders, R.id.ll_retured_orders, R.id.ll_qidh, R.id.ll_two_week, R.id.ll_month})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_instalment_orders:
                startActivity(new Intent(this, FaceToFaceListActivity.class).putExtra("index", "1"));
                break;
            case R.id.ll_retured_orders:
                startActivity(new Intent(this, ReturnedActivity.class));
                break;
            case R.id.ll_qidh:
                //7天待还订单
                Intent intent = new Intent(this, WaitingPayActivity.class);
                // The three pending-repayment rows open the same WaitingPayActivity and differ
                // only in the days extra, passed as a string: "7", "15" or "30".
                intent.putExtra("days", "7");
                startActivity(intent);
                break;
            case R.id.ll_two_week:
                //15天待还订单
                Intent fifteenDayIntent = new Intent(this, WaitingPayActivity.class);
                fifteenDayIntent.putExtra("days", "15");
                startActivity(fifteenDayIntent);
                break;
            case R.id.ll_month:
                //30天待还订单
                Intent monthIntent = new Intent(this, WaitingPayActivity.class);
                monthIntent.putExtra("days", "30");
                startActivity(monthIntent);
                break;

        }
    }

    @Override
    protected void onLoadStrError(String errorInfo, int requestType) {
        // Errors from any request, including the summary, are only shown through showLong; the
        // labels keep their previous text.
        showLong(errorInfo);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int requestType) {
        // Only responses tagged statsRequestCode are handled. Any other request type is ignored.
        switch (requestType) {
            case statsRequestCode:
                // Maps reply keys to labels as they stand: money_7, money_15 and money_month to
                // the three period amounts, total to tvTotalNumber and order_count to
                // tvTotalAmount.
                tvMoneySeven.setText(result.getDataMapValueByKey("money_7"));
                tvMoneyFifteen.setText(result.getDataMapValueByKey("money_15"));
                tvMoneyMonth.setText(result.getDataMapValueByKey("money_month"));
                tvTotalNumber.setText(result.getDataMapValueByKey("total"));
                tvFlag1.setText(result.getDataMapValueByKey("describe1"));
                // Both summary cells put a description on the first line and the sum below it,
                // e.g. describe2 then no_repay_sum.
                tvNotpay.setText(result.getDataMapValueByKey("describe2")+"\n"+result.getDataMapValueByKey("no_repay_sum"));
                tvPayed.setText(result.getDataMapValueByKey("describe3")+ "\n" + result.getDataMapValueByKey("has_repay_sum"));
                tvTotalAmount.setText(result.getDataMapValueByKey("order_count"));
                break;
        }
    }

}
