/*
 * Shows one instalment order's details and its per-period bills. onCreate takes the order id from
 * the "id" extra, binds views, creates an empty bill adapter, then requests the "fq_info" record
 * for that id with the user's token. When the reply tagged requestType arrives, header values are
 * copied from the data map into text views by id, and the bill list is replaced with StageBill
 * beans from the reply's list array.
 */
package com.cylezo.ddle.facetoface.orders;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.credit.credit.bill.adapter.BillDetailListAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.bean.StageBill;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 *  面对面分期中心-查看账单-待还信息
 */
public class FaceOrderDetailActivity extends BaseActivity {
    /**
     * Empty until onCreate copies the "id" extra; requestDetail sends it as the id parameter.
     */
    private String orderId = "";

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.tv_nr)
    TextView tvNr;
    @Bind(R.id.btn_info_zilao)
    Button btnInfoZilao;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_principal)
    TextView tvPrincipal;
    @Bind(R.id.tv_staging_period)
    TextView tvStagingPeriod;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_amortized_loan)
    TextView tvAmortizedLoan;
    @Bind(R.id.tv_daihuan)
    TextView tvDaihuan;
    @Bind(R.id.lv_stage_bill_items)
    ListView lvStageBillItems;

    /**
     * The switch in onLoadStrSuccess uses this as a case label, which works only because it is a
     * final field with a constant value.
     */
    private final int requestType = 1;
    private BillDetailListAdapter stageBillAdapter;

    private ListView stageBillList;
    /**
     * The adapter is given this list when it is built; rows arrive later through setData.
     */
    private ArrayList bills = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("id");
        setContentView(R.layout.face_ins_detail);
        ButterKnife.bind(this);
        initViews();
        requestDetail();
    }

    private void initViews() {

        // No field is bound to tv_title, so its text is set by id.
        setTextValue(R.id.tv_title, "账单详情");

        // Same id as the bound lvStageBillItems, looked up again to attach the adapter.
        stageBillList = (ListView) findViewById(R.id.lv_stage_bill_items);
        stageBillAdapter = new BillDetailListAdapter(bills);
        stageBillList.setAdapter(stageBillAdapter);
    }

    private void requestDetail() {
        // Keys and values pair by index, so "mod" goes with "fq_info", "id" with orderId and
        // "u_token" with the token.
        String[] keys = {"mod","id", "u_token"};
        String[] values = {"fq_info", orderId, AppHelper.getUserPrefs().getUserToken()};

        getHtmlFromServer(AppConfig.apiUrl, keys, values,requestType);
    }

    /**
     * On failure the screen stays as initViews left it, with an empty bill list.
     */
    @Override
    protected void onLoadStrError(String errMsg, int requestCode) {


    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
        switch (requestCode) {
            case requestType:
                // tv_goodsname has no bound field and is written by id like the others.
                setTextValue(R.id.tv_goodsname, data.getDataMap().get("subject"));
                setTextValue(R.id.tv_date, data.getDataMap().get("create_time"));
                setTextValue(R.id.tv_order_number, data.getDataMap().get("order_sn"));
                setTextValue(R.id.tv_principal, data.getDataMap().get("money"));
                setTextValue(R.id.tv_staging_period, data.getDataMap().get("expires"));
                setTextValue(R.id.tv_total, data.getDataMap().get("repay_total"));
                setTextValue(R.id.tv_amortized_loan, data.getDataMap().get("has_repay_sum"));
                setTextValue(R.id.tv_daihuan, data.getDataMap().get("dhje"));
                // Bill rows come from the reply's list array, while the header values come from
                // its map.
                stageBillAdapter.setData(BeanFactory.getBeanList(data.getDataListArray(), StageBill.class));
                break;
        }
    }

    @OnClick({R.id.img_back})
    public void onClick() {
        // Finishing returns to the screen that started this one, such as the repayment list.
        FaceOrderDetailActivity.this.finish();
    }
}
