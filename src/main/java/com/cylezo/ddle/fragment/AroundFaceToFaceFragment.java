/*
 * Shows a pull-to-refresh list fetched for the stored credit latitude and longitude, with buttons
 * for pay, gather, scan, back and my orders. initView inflates the layout, wires the list and
 * buttons in initViews, then requests the first page under code 101. The last-item listener calls
 * loadNextPage, which requests under code 102. onHttpResult replaces the list on 101 and appends
 * to it on 102. The 101 reply also sets the vip and instalment flags that decide whether pay and
 * gather open FaceToFaceMainActivity or show a refusal dialog.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.bill.view.ShopBillMainActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.adapter.AroundFaceToFaceAdapter;
import com.cylezo.ddle.facetoface.FaceToFaceMainActivity;
import com.cylezo.ddle.facetoface.FaceToFaceScanActivity;
import com.cylezo.ddle.facetoface.instalmentcenter.InstalmentMainActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.MessageDialog;

import java.util.ArrayList;

import ren.android.ddle.R;

public class AroundFaceToFaceFragment extends BaseFragment implements View.OnClickListener {
    public static String CLASS_NAME = "com.cylezo.ddle.fragment.AroundFragmentStore";

    PullToRefreshListView listView;
    private AroundFaceToFaceAdapter adapter;
    /**
     * Number of pages held. A 101 reply sets it to 1 and each 102 reply adds one. loadNextPage
     * sends it as n, so after the first page the next request asks for n=1, then n=2.
     */
    private int pageIndex;
    /**
     * Boxed flag: while true, any reply or error ends the list's refresh animation and resets it
     * to false. initView sets it to false before any request can answer.
     */
    Boolean loading;
    ArrayList goodsList = new ArrayList();
    TextView emptyHeaderText = null;
    private String vipFlag = "";
    private String installmentFlag = "";
    private String cityCode = "";
    private String areaCode = "";
    /**
     * A 101 reply sets these to true only when is_vip or if_fenqi is "1"; any other value leaves
     * them as they were.
     */
    private boolean isVip, isMerchant;
    /**
     * Turns true on the first 101 reply. Until then, taps on pay and gather do nothing, because
     * isVip and isMerchant are not yet known.
     */
    private boolean dataLoaded;

    @Override
    public void initView() {
        // The layout goes into the base fragment's root at full width and height. initViews must
        // run after this because its findView calls look up views inside it.
        getRootLayout().addView(getInflater().inflate(R.layout.fragment_face_to_face, null),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loading = false;
        pageIndex = 1;
        initViews();
        loadFirstPage();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ShopMallHomeActivity) getActivity()).setHeaderVisibility(View.GONE, View.GONE,
                View.GONE);
    }

    private void initViews() {
        findView(R.id.ll_pay).setOnClickListener(this);
        findView(R.id.ll_gather).setOnClickListener(this);
        findView(R.id.ll_scan).setOnClickListener(this);
        findView(R.id.rl_go_back).setOnClickListener(this);
        findView(R.id.tv_my_order).setOnClickListener(this);

        // The three list listeners each receive this fragment, so they work against its fields and
        // load methods.
        listView = (PullToRefreshListView) findView(R.id.lv_care_store);
        adapter = new AroundFaceToFaceAdapter(getActivity(), goodsList);
        listView.setAdapter(adapter);
        // Only a pull from the top is enabled; further pages come from the last-item listener
        // rather than a pull from the bottom.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new ListRefreshListener(this));
        listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new StoreItemClickListener(this));

        // 设置空界面
        View wuxinxi = LayoutInflater.from(getActivity()).inflate(R.layout.wuxinxi, null);
        // The placeholder is added to the list's parent and set as the list's empty view, so it
        // shows whenever goodsList holds nothing.
        wuxinxi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) wuxinxi.findViewById(R.id.tv_wuxinxi)).setText("一大波面对面商家正在入驻中");
        ((ViewGroup) listView.getParent()).addView(wuxinxi);
        listView.setEmptyView(wuxinxi);
    }

    final void loadFirstPage() {
        // Keys and values are paired by index, so a key added to one array needs its value at the
        // same position in the other. fq is fixed at "1" and no page number is sent for the first
        // page.
        String[] apiTypes = { "mod", "ltitude", "longitude", "u_token", "fq" };
        String[] apiValues = { "ngoodslist", AppHelper.getDefaultPrefs().getCreditLat(),
                AppHelper.getDefaultPrefs().getCreditLng(),
                AppHelper.getUserPrefs().getUserToken(), "1" };
        sendRequest(AppConfig.shopApiUrl, apiTypes, apiValues, 101);
        // The overlay shown here is dismissed by onHttpResult or onHttpError, whichever answers.
        LoadingHelper.showLoadingFromRoot(getActivity());
    }

    final void loadNextPage() {
        // Adds action "getmore" and n set to pageIndex. No overlay is shown here, unlike the first
        // page.
        String[] apiTypes = { "mod", "action", "ltitude", "longitude", "u_token", "fq", "n" };
        String[] apiValues = { "ngoodslist", "getmore", AppHelper.getDefaultPrefs().getCreditLat(),
                AppHelper.getDefaultPrefs().getCreditLng(), AppHelper.getUserPrefs().getUserToken(),
                "1", pageIndex + "" };
        sendRequest(AppConfig.shopApiUrl, apiTypes, apiValues, 102);
    }

    /**
     * 网络访问结果处理
     */
    @Override
    protected void onHttpResult(Httpbackdata backdata, int requestType) {
        if (loading) {
            listView.onRefreshComplete();
            loading = false;
        }
        switch (requestType) {
        case 101:
            LoadingHelper.dismissLoading();
            dataLoaded = true;
            if (loading) {
                listView.onRefreshComplete();
                loading = false;
            }
            // vipFlag and installmentFlag keep the raw server strings; only the value "1" changes
            // the boolean flags.
            vipFlag = backdata.getDataMapValueByKey("is_vip");
            if (vipFlag.equals("1")) {
                isVip = true;
            }
            installmentFlag = backdata.getDataMapValueByKey("if_fenqi");
            if (installmentFlag.equals("1")) {
                isMerchant = true;
            }
            // The first page replaces everything: the index goes back to 1 and the old rows are
            // dropped before the new ones are added.
            pageIndex = 1;
            goodsList.clear();
            // The image prefix is set before notifyDataSetChanged so rows rebuilt on that call use
            // the new prefix.
            adapter.setGoodsImgPre(backdata.getDataMapValueByKey("goods_img_pre"));
            goodsList.addAll(backdata.getDataListArray());
            adapter.notifyDataSetChanged();
            break;

        case 102:
            if (loading) {
                listView.onRefreshComplete();
                loading = false;
            }
            // A next-page reply appends its rows and advances the index. A reply with no rows
            // still advances it.
            pageIndex++;
            goodsList.addAll(backdata.getDataListArray());
            adapter.setGoodsImgPre(backdata.getDataMapValueByKey("goods_img_pre"));
            adapter.notifyDataSetChanged();

            break;

        }
        // Reached for every request code, so the overlay never outlives a reply.
        LoadingHelper.dismissLoading();
    }

    /**
     * 网络错误处理
     */
    @Override
    protected void onHttpError(String message, int requestType) {
        // A failure only ends the refresh animation and the overlay. The list and flags keep their
        // values, and a failed first page leaves dataLoaded false, so pay and gather stay inert.
        if (loading) {
            listView.onRefreshComplete();
            loading = false;
        }
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        MessageDialog dialog;
        switch (v.getId()) {
        case R.id.rl_go_back:
            getActivity().finish();
            break;

        case R.id.tv_my_order:
            // A store flag of "1" opens the instalment screen; any other value opens the shop bill
            // screen.
            if (AppHelper.getUserPrefs().getStoreFlag().equals("1")) {
                startActivity(new Intent(getActivity(), InstalmentMainActivity.class));
            } else {
                startActivity(new Intent(getActivity(), ShopBillMainActivity.class));
            }
            break;

        case R.id.ll_pay:
            if (dataLoaded) {
                if (isVip) {
                    // Pay and gather open the same activity and differ only in the "id" extra: "C"
                    // here, "S" for gather.
                    Intent intent = new Intent(getActivity(), FaceToFaceMainActivity.class);
                    intent.putExtra("id", "C");
                    getActivity().startActivity(intent);
                } else {
                    // Back or an outside tap dismisses the refusal dialog. Its positive button
                    // goes to VipAdvDialogListener together with the dialog.
                    dialog = new MessageDialog(getActivity(), 2);
                    dialog.setTitleColor("#ff0000");
                    dialog.setCancelable(true);
                    dialog.setOutsideCancelable(true);
                    dialog.setTitleText("错误消息").setMessageText("抱歉,您还不是vip~").setPositiveText("成为vip");
                    dialog.setPositiveListener(new VipAdvDialogListener(this, dialog));
                    dialog.show();
                }
            }
            break;
        case R.id.ll_scan:
            // Scan is not gated by dataLoaded and opens the scan screen at once.
            Intent intent = new Intent(getActivity(), FaceToFaceScanActivity.class);
            startActivity(intent);

            break;

        case R.id.ll_gather:
            if (dataLoaded) {
                if (isMerchant) {
                    Intent i = new Intent(getActivity(), FaceToFaceMainActivity.class);
                    i.putExtra("id", "S");
                    getActivity().startActivity(i);
                } else {
                    // The gather refusal dialog differs from the pay one only in its text and in
                    // passing its positive button to DismissDialogListener2.
                    dialog = new MessageDialog(getActivity(), 2);
                    dialog.setTitleColor("#ff0000");
                    dialog.setCancelable(true);
                    dialog.setOutsideCancelable(true);
                    dialog.setTitleText("错误消息").setMessageText("抱歉,您还不是商家~").setPositiveText("知道了");
                    dialog.setPositiveListener(new DismissDialogListener2(this, dialog));
                    dialog.show();
                }
            }
            break;
        default:
            break;
        }
    }
}
