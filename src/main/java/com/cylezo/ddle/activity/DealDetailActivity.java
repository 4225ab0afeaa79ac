/*
 * Order confirmation screen. It loads the order from the "total" extra and shows the recipient,
 * product, freight and total. A present address is saved back to the order at once. Picking an
 * address through AddressManagerActivity (request 41) updates the display and saves it. The pay
 * button sends the same save parameters under PAY and, on success, opens ZhifuActivity with the
 * order id and closes. addrId and orderId are shared: the detail reply sets them, and both the
 * save and pay requests read them.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 订单编辑
 */
public class DealDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that route replies. SAVE has no case in onLoadStrSuccess, so a successful
     * address save changes nothing on screen.
     */
    private static final int DETAIL = 0x12d;
    private static final int PAY = 0x12f;

    /**
     * Set on any activity result and never reset, so after the first return from another screen
     * onResume stops reloading the details.
     */
    private boolean resultReceived = false;
    private String addrId, goodsId, quantity, shipId, orderId;
    private ImageView productImage;
    /**
     * Holds the last address map returned by the picker; its keys are read right after assignment.
     */
    private HashMap addrMap = new HashMap();
    private EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_dingdanbianji);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first detail load happens here.
        if (!resultReceived)
            loadOrderDetail();
    }

    private void initViews() {
        setTextValue(R.id.tv_pinglunlj, "订单详情");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.rl_select_address).setOnClickListener(this);
        findViewById(R.id.btn_zhifuann).setOnClickListener(this);
        productImage = (ImageView) findViewById(R.id.img_chanpintu);
        messageInput = (EditText) findViewById(R.id.et_message);
    }

    private void loadOrderDetail() {
        // The "total" extra string goes straight to the three-argument getHtmlFromServer instead
        // of key/value arrays.
        getHtmlFromServer(AppConfig.shopApiUrl, getIntent().getStringExtra("total"), DETAIL);
        Logger.debug("TAG", getIntent().getStringExtra("total"));
        LoadingHelper.showLoadingFromRoot(this);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata bd, int loaderType) {
        switch (loaderType) {
            case DETAIL:
                addrId = bd.getDataMapValueByKey("addr_id");
                goodsId = bd.getDataMapValueByKey("goods_id");
                quantity = bd.getDataMapValueByKey("number");
                shipId = bd.getDataMapValueByKey("ship_id");
                orderId = bd.getDataMapValueByKey("order_id");
                // With no address on the order, the recipient rows are hidden and the no-address
                // hint is shown instead.
                if (TextUtils.isEmpty(addrId)) {
                    findViewById(R.id.tv_shouhuorenmc).setVisibility(View.GONE);
                    findViewById(R.id.tv_shouhuorendh).setVisibility(View.GONE);
                    findViewById(R.id.tv_shouhuorendz).setVisibility(View.GONE);
                    findViewById(R.id.tv_shouhuorenbt).setVisibility(View.GONE);
                    findViewById(R.id.tv_no_addr).setVisibility(View.VISIBLE);
                } else {
                    setTextValue(R.id.tv_shouhuorenmc, bd.getDataMapValueByKey("name"));
                    setTextValue(R.id.tv_shouhuorendh, bd.getDataMapValueByKey("phone"));
                    setTextValue(R.id.tv_shouhuorendz, bd.getDataMapValueByKey("uaddress"));
                    // Runs after orderId was read from this same reply, so the save request
                    // carries the current order id.
                    saveAddress(addrId);
                }
                setTextValue(R.id.tv_shangjiamc, bd.getDataMapValueByKey("store_name"));
                setTextValue(R.id.tv_chanpinmc, bd.getDataMapValueByKey("goods_name"));
                // Price, freight and total are each shown with the rmb string resource as a
                // prefix.
                setTextValue(R.id.tv_chanpinjg, getResources().getString(R.string.rmb) + bd.getDataMapValueByKey("price"));
                setTextValue(R.id.tv_chanpinsl, "×" + bd.getDataMapValueByKey("number"));
                setTextValue(R.id.tv_chanpinjs, bd.getDataMapValueByKey("jianjie"));
                setTextValue(R.id.tv_yunfeibt_n, getResources().getString(R.string.rmb) + bd.getDataMapValueByKey("fee"));
                HttpManager.displayAvatar(bd.getDataMapValueByKey("goods_image"), productImage);
                setTextValue(R.id.tv_zongjiabt_n, getResources().getString(R.string.rmb) + bd.getDataMapValueByKey("totalmoney"));
                // The specification row is hidden when the reply has none.
                if (TextUtils.isEmpty(bd.getDataMapValueByKey("specification")))
                    findViewById(R.id.tv_specification).setVisibility(View.GONE);
                else
                    setTextValue(R.id.tv_specification, bd.getDataMapValueByKey("specification"));
                setTextValue(R.id.tv_tishi, bd.getDataMapValueByKey("ext1"));
                setTextValue(R.id.tv_xieyi, bd.getDataMapValueByKey("ext2"));
                LoadingHelper.dismissLoading();
                break;
            case PAY:
                // orderId comes from the last detail reply and is passed on as the "id" extra.
                startActivity(new Intent(this, ZhifuActivity.class).putExtra("id", orderId));
                LoadingHelper.dismissLoading();
                finish();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errorDesc, int loaderType) {
        showLong(errorDesc);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_zhifuann:
                payOrder();
                break;
            case R.id.rl_select_address:
                startActivityForResult(new Intent(this, AddressManagerActivity.class).putExtra("selectaddress", "select"), 41);
                break;
        }
    }


    /**
     * Attaches the address and trimmed message to the order; the reply comes back as SAVE.
     */
    private void saveAddress(String addrId) {
        String[] keys = {"mod", "action", "order_id", "addr_id", "message", "u_token"};
        String[] values = {"saveaddress", "uaddr", orderId, addrId, messageInput.getText().toString().trim(), AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, values, SAVE);
    }

    private void payOrder() {
        // Without an address no request is sent; the user is only prompted.
        if (TextUtils.isEmpty(addrId)) {
            showLong("请选择收货地址");
            return;
        }
        String[] keys = {"mod", "action", "order_id", "addr_id", "message", "u_token"};
        // Same parameters as saveAddress, but the PAY code makes the success reply open the
        // payment screen.
        String[] values = {"saveaddress", "uaddr", orderId, addrId, messageInput.getText().toString().trim(), AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, values, PAY);
    }

    private static final int SAVE = 0x133;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before any check, so even a cancelled or unrelated result stops later detail
        // reloads.
        resultReceived = true;
        // Only the address picker's result with an Intent is used; with no Intent the screen keeps
        // its current address.
        if (requestCode == 41 && data != null) {
            addrMap = (HashMap) data.getSerializableExtra("addrMap");
            addrId = (String) addrMap.get("addr_id");
            // The rows are made visible only for a non-empty id, but their texts below are set
            // either way.
            if (!TextUtils.isEmpty(addrId)) {
                findViewById(R.id.tv_shouhuorenmc).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_shouhuorendh).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_shouhuorendz).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_shouhuorenbt).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_no_addr).setVisibility(View.GONE);
            }
            setTextValue(R.id.tv_shouhuorenmc, (String) addrMap.get("consignee"));
            setTextValue(R.id.tv_shouhuorendh, (String) addrMap.get("phone_mob"));
            // Region name and street address are joined with no separator.
            setTextValue(R.id.tv_shouhuorendz, (String) addrMap.get("region_name") + (String) addrMap.get("address"));
            // Saves the chosen address to the order at once, not only when paying.
            saveAddress(addrId);
        }
    }
}
