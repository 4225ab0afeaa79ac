/*
 * Lists bills from one of two server lists, chosen by the "src" extra: "vip" uses initVipData with
 * adapter mode 2, and any other value uses initData with mode 1. Both list requests and both
 * payment requests report through onLoadStrSuccess under shared tags, so page, list and
 * isRefreshing change the same way whichever source is active. Payments start from the adapter's
 * callbacks. onResume, a pull and a successful payment all restart at page 0, while reaching the
 * last row asks for the next page.
 */
package com.cylezo.credit.credit.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.vip.adapter.VipPayForAnotherAdapter;
import com.cylezo.credit.credit.vip.bean.VipBill;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

public class VipPayForAnother extends BaseActivity {
    private VipPayForAnotherAdapter adapter;
    /**
     * The tags let onLoadStrSuccess tell list replies from payment replies; each pair of requests
     * shares one tag.
     */
    private final int TAG_INIT_DATA = 1;
    private final int TAG_PAY = 2;
    @Bind(R.id.prt_container)
    PullToRefreshListView prtContainer;

    /**
     * Set while a list load is open; cleared by either load callback.
     */
    boolean isRefreshing;
    /**
     * Next page to request; raised only when a list reply has rows.
     */
    int page = 0;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private ArrayList list = new ArrayList();
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Stays empty unless the starting intent carries "src"; only the exact value "vip" selects the
     * second list.
     */
    String src = "";
    /**
     * Set from the "status" entry of every list reply and read through getStatus.
     */
    private String status = "";


    @OnClick(R.id.rl_back)
    void back(){
        finish();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which picks the title and adapter mode from it.
        if(getIntent().hasExtra("src")){
            src = getIntent().getStringExtra("src");
        }
        setContentView(R.layout.vip_person_overdue);
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        if ("vip".equals(src)){
            tvTitle.setText("担保已代还");
            adapter = new VipPayForAnotherAdapter(this, list,2);
        }else {
            tvTitle.setText("VIP逾期");
            adapter = new VipPayForAnotherAdapter(this, list, 1);
        }

        adapter.setOnPayLisenter(new VipPayForAnotherAdapter.OnPayListener() {
            @Override
            public void onPay(String fqhkid, String tuid,int type) {
                Logger.warn("onPay",type+"");
                // Each callback acts only for its own type: onPay starts pay for mode-1 rows, and
                // onPayPsw starts payVip with the password for mode-2 rows.
                if (type ==1){
                    pay(fqhkid, tuid);
                }
            }

            @Override
            public void onPayPsw(String objId,int type,String psw){
                Logger.warn("onPayPsw",type+"");
                if (type ==2){
                    payVip(objId,psw);
                }
            }
        });

        prtContainer.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        prtContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (!isRefreshing) {
                    isRefreshing = true;
                    if (prtContainer.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                        page = 0;
                        if ("vip".equals(src)){
                            initVipData();
                        }else {
                            initData();
                        }
                    }
                } else {
                    // A pull during an open load only closes the indicator and clears the flag; no
                    // request is sent.
                    prtContainer.onRefreshComplete();
                    isRefreshing = false;
                }

            }


        });
        prtContainer.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            // Shares isRefreshing with the pull listener, so a page is asked for only once at a
            // time.
            @Override
            public void onLastItemVisible() {
                    if (isRefreshing) {
                        return;
                    }
                    isRefreshing = true;
                    if ("vip".equals(src)){
                        initVipData();
                    }else {
                        initData();
                    }
            }
        });
        LayoutInflater mInflater = LayoutInflater.from(this);
        View view = mInflater.inflate(R.layout.common_empty_alert, null);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_msg);
        tvTips.setText("这里什么也没有~");

        prtContainer.setEmptyView(view);
        prtContainer.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
            // Each resume reloads from page 0, which replaces the rows.
            page = 0;
            if ("vip".equals(src)){
                initVipData();
            }else {
                initData();
            }
    }

    /**
     * Requests the first list with the page in "n"; the reply is handled under TAG_INIT_DATA.
     */
    final void initData() {
        String[] keys = new String[3];
        keys[0] = "mod";
        keys[1] = "u_token";
        keys[2] = "n";

        String[] values = new String[3];
        values[0] = "instalment";
        values[1] = AppHelper.getUserPrefs().getToken();
        values[2] = "" + page;

        getHtmlFromServer(AppConfig.apiUrl, keys, values, TAG_INIT_DATA);
    }

    /**
     * Requests the second list, again with the page in "n" and the same TAG_INIT_DATA tag.
     */
    final void initVipData() {
        String[] keys = new String[4];
        keys[0] = "mod";
        keys[1] = "action";
        keys[2] = "u_token";
        keys[3] = "n";

        String[] values = new String[4];
        values[0] = "Dbfqhklist";
        values[1] = "index";
        values[2] = AppHelper.getUserPrefs().getToken();
        values[3] = "" + page;

        getHtmlFromServer(AppConfig.apiUrl, keys, values, TAG_INIT_DATA);

    }

    /**
     * Parameters pair up by index; hktype is always sent as "2" here.
     */
    final void pay(String fhkid, String tuid) {
        String[] keys = new String[5];
        keys[0] = "mod";
        keys[1] = "u_token";
        keys[2] = "id";
        keys[3] = "tsuid";
        keys[4] = "hktype";

        String[] values = new String[5];
        values[0] = "fq_thmoney";
        values[1] = AppHelper.getUserPrefs().getToken();
        values[2] = fhkid;
        values[3] = tuid;
        values[4] = "2";

        getHtmlFromServer(AppConfig.apiUrl, keys, values, TAG_PAY);

    }

    /**
     * Sends the password from the adapter's callback together with the object id.
     */
    final void payVip(String objid, String psw) {
        String[] keys = new String[5];
        keys[0] = "mod";
        keys[1] = "action";
        keys[2] = "objid";
        keys[3] = "u_token";
        keys[4] = "psd";

        String[] values = new String[5];
        values[0] = "p2pobjectbidrepayment";
        values[1] = "dorepay";
        values[2] = objid;
        values[3] = AppHelper.getUserPrefs().getToken();
        values[4] = psw;

        getHtmlFromServer(AppConfig.apiUrl, keys, values, TAG_PAY);

    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int tag) {
        // The indicator is closed for either tag, so a payment reply also ends a pending pull.
        if (isRefreshing) {
            prtContainer.onRefreshComplete();
            isRefreshing = false;
        }
        switch (tag) {
            case TAG_INIT_DATA:
                // The status is replaced on every list reply, including later pages.
                setStatus(httpbackdata.getDataMapValueByKey("status"));
                // Example: at page 0 a reply of 8 rows clears the list, adds 8 and sets page to 1,
                // so the next scroll sends n=1. An empty reply there keeps page at 1 and leaves
                // the list as it was.
                if (page == 0) {
                    list.clear();
                }
                if(httpbackdata.getDataListArray().size()>0){
                    list.addAll(BeanFactory.getBeanList(httpbackdata.getDataListArray(), VipBill.class));
                    page++;
                }
                adapter.setData(list);
                break;
            case TAG_PAY:
                // Reset before the reload, so the list is replaced rather than appended.
                page = 0;
                if ("vip".equals(src)) {
                    initVipData();
                } else {
                    initData();
                }
                Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    protected void onLoadStrError(String msg, int tag) {
        // A failed request keeps the current rows and only shows the message.
        if (isRefreshing) {
            prtContainer.onRefreshComplete();
            isRefreshing = false;
        }
        showLong(msg);

    }

}
