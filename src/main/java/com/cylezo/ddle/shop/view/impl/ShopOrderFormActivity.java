/*
 * Drives the order confirmation page. Each onResume requests the order summary for the spec and
 * shipping ids held in ShopCart, and the reply fills the thumbnails, the address block and the
 * price totals. When an address id is known, it is also sent to be saved against orderId, both
 * after a summary reply and after the address picker returns. Submitting is gated on an address id
 * that is non-empty and not "0", once before the confirm dialog and again in submitOrder. A
 * successful submit clears both carts, opens the deals list and finishes with RESULT_OK.
 */
package com.cylezo.ddle.shop.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.activity.AddressManagerActivity;
import com.cylezo.ddle.activity.MyDealsActivity;
import com.cylezo.ddle.shop.adapter.OrderGoodsAdapter;
import com.cylezo.ddle.shop.bean.ShopCart;
import com.cylezo.ddle.shop.bean.ShopCart2;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.MoneyParser;
import com.cylezo.ddle.view.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * Order confirmation screen. It loads the order summary for the cart, lets the user pick an
 * address, and submits the order. Responses are told apart by the flag passed to
 * getHtmlFromServer. Only cartInfoRequestCode and submitOrderRequestCode have a case in onLoadStrSuccess.
 */
public class ShopOrderFormActivity extends BaseActivity {
    private LinearLayout thumbnailLayout;
    private TextView quantityView;
    private TextView noAddressView;
    private TextView totalView;
    private TextView statusView;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView amountView;
    private TextView expenseView;
    private Button infoButton;
    private ImageView phone1Icon;
    private ImageView phoneIcon;
    private EditText messageEdit;
    /**
     * Null until a summary reply or the address picker sets it. An empty value or "0" means no
     * address: the address block is hidden and submission is blocked.
     */
    String addressId;
    /**
     * Starts empty and is filled by the cartInfoRequestCode response. saveAddress and loadConfirmInfo send
     * whatever value it holds when they are called.
     */
    String orderId = "";
    private final int cartInfoRequestCode = 1;
    private final int flag2 = 2;
    private final int flag4 = 4;
    private final int saveAddressRequestCode = 8;
    private final int confirmInfoRequestCode = 0x10;
    private final int submitOrderRequestCode = 0x20;
    private SimpleDraweeView thumbnailView1;
    private SimpleDraweeView thumbnailView2;
    private SimpleDraweeView thumbnailView3;
    private SimpleDraweeView thumbnailView4;

    /**
     * Holds only the first three thumbnail views, indexed by goods position. thumbnailView4 stays
     * outside the list and is only made visible, without an image, when a fourth item exists.
     */
    private ArrayList thumbnailViews = new ArrayList();
    /**
     * Rows from the latest summary reply; it is cleared before each refill so that repeated
     * resumes don't pile up old rows.
     */
    private ArrayList goodsList = new ArrayList();

    /**
     * Prefix taken from the summary reply and joined with each row's goods_image to build
     * thumbnail URIs.
     */
    private String imageUrl = "";
    /**
     * Set in onActivityResult and never cleared here, so after the first return from the picker
     * onResume stops requesting confirm info.
     */
    private boolean addressSelected = false;
    ArrayList goodsItems = new ArrayList();
    OrderGoodsAdapter goodsAdapter;
    /**
     * Replaced by the picker's addrMap extra, from which addr_id, consignee, phone_mob,
     * region_name and address are read.
     */
    private HashMap addressMap = new HashMap();

    private final int stateNew = 1;
    private final int stateSaved = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoporderform);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the address picker, so the summary is
        // fetched again with the current addressId.
        loadCartInfo();   //获取地址信息  and 订单信息
        if (!addressSelected) {
            loadConfirmInfo();
        }
    }

    private void initViews() {

        infoButton = (Button) findViewById(R.id.btn_info);
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setOnClickListener(this);

        quantityView = (TextView) findViewById(R.id.tv_quantity);
        totalView = (TextView) findViewById(R.id.tv_total_amount);
        statusView = (TextView) findViewById(R.id.tv_status);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        addressView = (TextView) findViewById(R.id.tv_address);
        amountView = (TextView) findViewById(R.id.tv_amount);
        expenseView = (TextView) findViewById(R.id.tv_trans_expense);
        noAddressView = (TextView) findViewById(R.id.tv_no_addr);
        phone1Icon = (ImageView) findViewById(R.id.phone1_icon);
        phoneIcon = (ImageView) findViewById(R.id.phone_icon);

        // All clickable views here share this activity as their listener, and onClick tells them
        // apart by view id.
        noAddressView.setOnClickListener(this);
        findViewById(R.id.ll_header).setOnClickListener(this);
        statusView.setOnClickListener(this);

        thumbnailLayout = (LinearLayout) findViewById(R.id.ll_thumbnail);
        thumbnailLayout.setOnClickListener(this);

        thumbnailView1 = (SimpleDraweeView) findViewById(R.id.img_d1);
        thumbnailView2 = (SimpleDraweeView) findViewById(R.id.img_d2);
        thumbnailView3 = (SimpleDraweeView) findViewById(R.id.img_d3);
        thumbnailView4 = (SimpleDraweeView) findViewById(R.id.img_d4);
        // Only three views join the list. The summary loop indexes it for positions 0 to 2 and
        // handles position 3 through thumbnailView4 directly.
        thumbnailViews.add(thumbnailView1);
        thumbnailViews.add(thumbnailView2);
        thumbnailViews.add(thumbnailView3);
        setTextValue(R.id.tv_title, "确认订单");

        findViewById(R.id.ll_back).setOnClickListener(this);

        messageEdit = (EditText) findViewById(R.id.et_leave_message);
        goodsAdapter = new OrderGoodsAdapter(goodsItems);

    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata results, int what) {
        // Only the summary and submit requests show the loading dialog; the address-save (saveAddressRequestCode)
        // and confirm-info (confirmInfoRequestCode) replies need nothing and must not close it early.
        if (what == cartInfoRequestCode || what == submitOrderRequestCode) {
            LoadingHelper.dismissLoading();
        }
        switch (what) {
            case cartInfoRequestCode:
                // addressId is overwritten from the reply even after the picker set it, so the
                // server's addr_id is what later saves and submits send.
                addressId = results.getDataMapValueByKey("addr_id");
                imageUrl = results.getDataMapValueByKey("imgurl");
                orderId = results.getDataMapValueByKey("order_id");
                goodsList.clear();
                goodsList.addAll(results.getDataListArray());
                // Example: with 5 rows, positions 0 to 2 get images built as imageUrl plus
                // goods_image, position 3 only reveals thumbnailView4, and position 4 changes
                // nothing.
                int num = results.getDataListNum();
                for (int i = 0; i < num; i++) {
                    if (i < 3) {
                        SimpleDraweeView view = (SimpleDraweeView) thumbnailViews.get(i);
                        view.setVisibility(View.VISIBLE);
                        view.setImageURI(Uri.parse(imageUrl + (String) ((HashMap) goodsList.get(i)).get("goods_image")));
                    } else if (i == 3) {
                        thumbnailView4.setVisibility(View.VISIBLE);
                    }
                }
                // No address when addr_id is empty or "0". The detail views are hidden and the
                // no-address prompt is shown instead, and tapping that prompt opens the picker.
                if (TextUtils.isEmpty(addressId) || addressId.equals("0")) {
                    phone1Icon.setVisibility(View.GONE);
                    phoneIcon.setVisibility(View.GONE);
                    nameView.setVisibility(View.GONE);
                    phoneView.setVisibility(View.GONE);
                    addressView.setVisibility(View.GONE);
                    noAddressView.setVisibility(View.VISIBLE);
                } else {
                    // With an address, the reply's consignee, phone, and region plus street fill
                    // the block, and the id is saved against the order straight away.
                    findViewById(R.id.ll_address).setVisibility(View.VISIBLE);
                    phone1Icon.setVisibility(View.VISIBLE);
                    phoneIcon.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.VISIBLE);
                    phoneView.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.VISIBLE);
                    noAddressView.setVisibility(View.GONE);
                    nameView.setText(results.getDataMapValueByKey("consignee"));
                    phoneView.setText(results.getDataMapValueByKey("phone_mob"));
                    addressView.setText(results.getDataMapValueByKey("region_name") + results.getDataMapValueByKey("address"));
                    // Each summary reply that carries an address triggers a save, so every resume
                    // sends it again.
                    saveAddress(addressId);
                }
                // All three amounts go through MoneyParser.formatPrice with a ￥ prefix. btn
                // becomes the text of the status view, which is also the submit trigger.
                amountView.setText("￥" + MoneyParser.formatPrice(results.getDataMapValueByKey("ordertotal")));
                expenseView.setText("￥" + MoneyParser.formatPrice(results.getDataMapValueByKey("yf")));
                totalView.setText("￥" + MoneyParser.formatPrice(results.getDataMapValueByKey("sumtotal")));
                statusView.setText(results.getDataMapValueByKey("btn"));
                quantityView.setText(results.getDataMapValueByKey("quantity"));
                break;
            // Both cart singletons are emptied before leaving. MyDealsActivity opens with tag 2,
            // and RESULT_OK is set for whoever started this screen for a result.
            case submitOrderRequestCode:
                showLong("提交成功");
                ShopCart.getInstance().clear();
                ShopCart2.getInstance().clear();
                Intent intent = new Intent(this, MyDealsActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();

                break;
        }
    }

    /**
     * Any failed request, including a background address save, closes the loading dialog and shows
     * the message; the request code is not checked.
     */
    @Override
    protected void onLoadStrError(String message, int What) {
        LoadingHelper.dismissLoading();
        showLong(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The back view goes through the same exit confirmation as the back key.
            case R.id.ll_back:
                confirmExit();
                break;
            // Both the no-address prompt and the header open the address manager in select mode
            // with request code 2, which onActivityResult matches.
            case R.id.tv_no_addr:
            case R.id.ll_header:
                startActivityForResult(new Intent(this, AddressManagerActivity.class).putExtra("selectaddress", "select"), 2);
                break;
            case R.id.tv_status:
                // Submission starts only with a real address id; otherwise the illegal-address
                // string is shown and no dialog opens.
                if (!TextUtils.isEmpty(addressId) && !"0".equals(addressId)) {
                    showConfirmDialog();
                } else {
                    showLong(getString(R.string.illegal_addr));
                }
                break;
            case R.id.btn_info:
                AppHelper.openWebPage("http://8.shopsite.example/news-127.html?_sp=1", this);
                break;
            case R.id.ll_thumbnail:
                // Tapping the thumbnail strip opens the order list screen.
                Intent intent = new Intent(this,ShopOrderListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 提示框
     */
    public void showConfirmDialog() {
        // Unlike the exit dialog, this one closes on an outside tap. The positive button is
        // handled by ShopOrderFormConfirmListener and the negative one by
        // ShopOrderFormCancelListener.
        final MessageDialog dialog = new MessageDialog(this).setTitleText("提示")
                .setMessageText("您确认提交订单吗？")
                .setNegativeText("我再想想").setPositiveText("确认提交");
        dialog.setNegativeListener(new ShopOrderFormCancelListener(this, dialog));
        dialog.setPositiveListener(new ShopOrderFormConfirmListener(this, dialog));
        dialog.setOutsideCancelable(true);
        dialog.show();
    }

    /**
     * Sends the address, the trimmed leave-message, and the cart's spec ids and shipping ids. The
     * result arrives under submitOrderRequestCode.
     */
    final void submitOrder() {
        // Applies the same address rule as the tv_status click, so this request is never sent
        // without an address.
        if (!TextUtils.isEmpty(addressId) && !"0".equals(addressId)) {
            String[] params = {"mod", "action", "u_token", "addr_id", "postscript", "specids", "shipingids"};
            String[] vals = {"Cartorder", "add", AppHelper.getUserPrefs().getToken(),
                    addressId, messageEdit.getText().toString().trim(),
                    ShopCart.getInstance().getAllGoodsSecId(), ShopCart.getInstance().getAllShipIds()};
            getHtmlFromServer(AppConfig.shopApiUrl, params, vals, submitOrderRequestCode);
            // The loading dialog shown here is closed by the submitOrderRequestCode reply or by
            // onLoadStrError.
            LoadingHelper.showLoading(this);
        } else {
            showLong(getString(R.string.illegal_addr));
        }
    }

    /**
     * 保存地址信息
     */
    private void saveAddress(String addrId) {
        String[] params = {"mod", "action", "order_id", "addr_id", "message", "u_token"};
        // The trimmed leave-message is sent along with the address, so any text typed so far is
        // saved as well.
        String[] vals = {"saveaddress", "uaddr", orderId, addrId, messageEdit.getText().toString().trim(), AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, params, vals, saveAddressRequestCode);
    }

    /**
     * 获取确认订单信息
     */
    private void loadConfirmInfo() {
        String[] params = {"mod", "action", "u_token", "order_id"};
        String[] vals = {"confirm", "coninfo", AppHelper.getUserPrefs().getToken(), orderId};
        // The response comes back under confirmInfoRequestCode, which has no case in onLoadStrSuccess.
        getHtmlFromServer(AppConfig.shopApiUrl, params, vals, confirmInfoRequestCode);
    }

    /**
     * 获取订单信息
     */
    private void loadCartInfo() {
        String[] params = {"mod", "action", "u_token", "addr_id", "specids", "shipingids"};
        // addressId is still null on the first resume if no reply or picker result has set it yet.
        // The cart's spec and shipping ids pick which goods are summarised.
        String[] vals = {"cart", "sureorder", AppHelper.getUserPrefs().getToken(), addressId,
                ShopCart.getInstance().getAllGoodsSecId(), ShopCart.getInstance().getAllShipIds()};
        getHtmlFromServer(AppConfig.shopApiUrl, params, vals, cartInfoRequestCode);
        // Shown after the request is queued, and closed by the cartInfoRequestCode reply or by
        // onLoadStrError.
        LoadingHelper.showLoading(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every result, even when data is null or the request code differs.
        addressSelected = true;
        // Results arrive before onResume, so the loadCartInfo that follows already sends the
        // picked addressId.
        if (requestCode == 2 && data != null) {
            addressMap = (HashMap) data.getSerializableExtra("addrMap");
            addressId = (String) addressMap.get("addr_id");
            // An empty picked id still overwrites addressId but leaves the displayed address as it
            // was.
            if (!TextUtils.isEmpty(addressId)) {
                noAddressView.setVisibility(View.GONE);
                findViewById(R.id.ll_address).setVisibility(View.VISIBLE);
                nameView.setVisibility(View.VISIBLE);
                phoneView.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.VISIBLE);
                nameView.setText((CharSequence) addressMap.get("consignee"));
                phoneView.setText((CharSequence) addressMap.get("phone_mob"));
                addressView.setText((String) addressMap.get("region_name") + (String) addressMap.get("address"));
                //紧接着保存地址
                saveAddress(addressId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug("keyevent", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit confirmation, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        Logger.debug("onKeyDown", event.getRepeatCount() + " times");
        Logger.debug("onKeyDown", "onKeyDown");
        return false;
    }

    /**
     * An outside tap can't close this dialog, so the user must pick a button: 去意已决 goes to
     * ShopOrderFormBackListener and 我再想想 goes to ShopOrderFormDismissListener.
     */
    private void confirmExit() {
        MessageDialog dialog = new MessageDialog(this).setTitleText("提示").setMessageText("亲，真的要走?").setNegativeText("去意已决").setPositiveText("我再想想")
                .setNegativeListener(new ShopOrderFormBackListener(this));
        dialog.setPositiveListener(new ShopOrderFormDismissListener(this, dialog));
        dialog.setOutsideCancelable(false);
        dialog.show();
    }
}
