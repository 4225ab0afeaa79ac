/*
 * Shows one shop order's details and lets the viewer act on it according to their side of the
 * order and its status. Each onResume requests the order detail as request type 51; the reply
 * fills the text views, the goods list and the return section, and its owner value then chooses
 * between the buyer button updates and the seller button setup. onClick and the dialogs read the
 * fields that reply stored (data, status, owner, hbStatus), so they rely on a detail reply having
 * arrived first. Cancel, confirm-receipt, price-change, delete and pay-password requests return
 * through onLoadStrSuccess under their own type numbers, and some of them trigger a fresh detail
 * load.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylezo.credit.credit.bill.bean.Bill;
import com.cylezo.credit.credit.bill.view.ShopBillDetailActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppFlags;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.shop.bean.GoodsDetail;
import com.cylezo.ddle.shop.adapter.GoodsDetailAdapter;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.AlertLauncher;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.view.AlertDialogBuilder;
import com.cylezo.ddle.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

/***
 * 发货详情页面
 */
public class ShipActivity extends BaseActivity {
    /**
     * Last order-detail reply (type 51); the installment, chat and price-popup actions read their
     * values from it.
     */
    private Httpbackdata data;
    /**
     * 取消订单按钮
     */
    Button cancelButton;
    /**
     * 取消订单请求码
     */
    private final int cancelCode = 100;
    /**
     * 确认收货的请求码
     */
    private final int confirmReceiptCode = 102;
    /**
     * 买卖双方类型标识
     */
    private final String buyerRole = "1";
    /**
     * Compared with the reply's owner value: "2" is the seller side and buyerRole "1" is the buyer
     * side; any other owner value changes no buttons.
     */
    private final String sellerRole = "2";
    /**
     * 卖家角色 true 买家角色false
     */
    private boolean isSeller;
    /**
     * 商品清单
     */
    private GoodsDetailAdapter goodsAdapter;
    /**
     * Rebuilt by showGoodsList from the list array of each detail reply.
     */
    ArrayList goodsList;
    /**
     * 商品列表view
     */
    private MyListView goodsListView;
    /**
     * 为3时onResume不刷新
     */
    int resumeState;
    /**
     * 状态
     */
    private String status;
    /**
     * 订单所属方角色
     */
    private String owner;
    /**
     * 红包状态
     */
    private String hbStatus;
    /**
     * isbtn状态 0不显示红包按钮
     */
    private int isBtn = 0;
    /**
     * 订单id
     */
    String orderId;
    /**
     * 系统消息对话框回调监听
     */
    AlertCallback dialogCallback;

    /**
     * Shared action button: for a seller its tag ("changeprize" or "sendgoods") picks the action
     * in onClick, and for a buyer updatePayButton sets its label.
     */
    Button fahuoButton;
    /**
     * 按钮栏
     */
    LinearLayout buttonLayout;
    /**
     * Bound to the same view that the detail reply fills with pay_message.
     */
    TextView orderNumView;
    /**
     * Tapping it opens returnLink, which is set only when the reply's th_show is "1".
     */
    LinearLayout returnLayout;
    /**
     * Remark icon: hidden when src is "seller"; for a buyer, updateEditIcon shows it only in
     * statuses 10 and 11.
     */
    private ImageView editIcon;
    /**
     * 响应订单id
     */
    private String responseOrderId;
    /**
     * 修改金额弹出窗口
     */
    PopupWindow pricePopup;
    /**
     * Amount field inside pricePopup, assigned in showPricePopup; requestChangePrice and the type
     * 43 success branch read it, so they depend on the popup having been shown.
     */
    private EditText priceEdit;
    /**
     * Request type whose success branch only shows a toast.
     */
    private final int remarkCode = 101;
    /**
     * 弹出对话框工具
     */
    private AlertLauncher dialogHelper;
    /**
     * Launched from the remark icon; it holds a receiver that onDestroy unregisters.
     */
    private PhotoEditLauncher remarkHelper;
    /**
     * 退货跳转地址
     */
    private String returnLink;

    /***
     * 重新进入时按新的intent重建页面
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced first so the rebuild below reads the new order's orderid
        // and src extras.
        setIntent(intent);
        // Reruns the whole setup with a null bundle (layout, views, helpers); Android calls
        // onResume after onNewIntent, and that call loads the new order.
        onCreate(null);
    }

    /**
     * Reads the required orderid extra and the optional src extra; src "seller" marks the seller
     * view and hides the store and edit icons, while any other value or no src shows them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_shangjiafahuo);
        goodsListView = (MyListView) findViewById(R.id.lv_goods_list);
        // Without an orderid the page shows a toast and finishes.
        if (getIntent().hasExtra("orderid")) {
            orderId = getIntent().getStringExtra("orderid");
        } else {
            showLong("该订单不存在");
            finish();
        }
        // Reset here so a rebuild through onNewIntent does not keep the previous intent's seller
        // flag.
        isSeller = false;
        if (getIntent().hasExtra("src")) {
            if (getIntent().getStringExtra("src").equals("seller")) {
                isSeller = true;
                findViewById(R.id.iv_store_icon).setVisibility(View.GONE);
                findViewById(R.id.iv_edit).setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_store_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_edit).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.iv_store_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_edit).setVisibility(View.VISIBLE);
        }
        // Views are bound before the helpers; the dialog callback is made once here but is
        // attached to dialogHelper only just before each dialog is shown.
        initViews();
        dialogHelper = new AlertLauncher(this);
        initDialogCallback();
        remarkHelper = new PhotoEditLauncher(this);
        remarkHelper.setCallback(new ShipRemarkListener(this));
    }

    /**
     * 系统消息回调接口实例
     */
    private void initDialogCallback() {
        this.dialogCallback = new ShipDialogResultListener(this);
    }

    /***
     * 初始化控件
     */
    private void initViews() {
        // Each click goes to this activity's onClick, which switches on the view id.
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_fahuo_n).setOnClickListener(this);
        findViewById(R.id.tv_titles).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_go_forward_friend).setVisibility(View.GONE);
        fahuoButton = (Button) findViewById(R.id.btn_fahuo_n);
        fahuoButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btn_cancel_order);
        cancelButton.setOnClickListener(this);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btns);
        editIcon = (ImageView) findViewById(R.id.iv_edit);
        editIcon.setOnClickListener(this);
        orderNumView = (TextView) findViewById(R.id.dingdanbh);
        findViewById(R.id.ll_dingdan_history).setOnClickListener(this);
        returnLayout = (LinearLayout) findViewById(R.id.ll_tuihuo_do);
        returnLayout.setOnClickListener(this);
        findViewById(R.id.img_lianximaijia).setOnClickListener(this);
    }

    /***
     * 订单详情请求
     */
    private void loadOrderDetail() {
        // Keys and values are parallel arrays paired by index, so both must keep the same length
        // and order; the reply returns as type 51.
        String urlkey[] = {"mod", "action", "order_id","u_token"};// 请求url参数
        String args[] = {"ordermy", "storeinfo", orderId, AppHelper.getUserPrefs().getToken()};// 请求url参数值对
        this.getHtmlFromServer(AppConfig.shopApiUrl,
                urlkey, args, 51);
        // The loading indicator shown here is dismissed in the type 51 branch or in
        // onLoadStrError.
        LoadingHelper.showLoadingFromRoot(this);
    }

    /***
     * 请求成功回调
     */
    @Override
    protected void onLoadStrSuccess(Httpbackdata http, int type) {   //获得数据
        // Dispatches on the request type given to getHtmlFromServer; an unlisted type is ignored.
        switch (type) {
            case 51:
                // Stores the reply and the fields that onClick and the update methods read later.
                this.data = http;
                status = data.getDataMapValueByKey("status");
                hbStatus = http.getDataMapValueByKey("hb_status");
                // is_btn decides whether the red-envelope button can appear for statuses 40 and
                // 50; 0 hides it.
                isBtn = NumberUtils.parseIntSafe(http.getDataMapValueByKey("is_btn"));
                responseOrderId = http.getDataMapValueByKey("order_id");
                String consignee = http.getDataMapValueByKey("consignee");
                setTextValue(R.id.tv_dingdanzt_sj, http.getDataMapValueByKey("statusString"));    //订单状态的内容  “买家已付款”
                setTextValue(R.id.tv_shouhuorenmc, consignee);
                setTextValue(R.id.tv_tel, http.getDataMapValueByKey("phone_mob"));    //电话号码
                // Region and street address are joined with no separator.
                setTextValue(R.id.tv_address, http.getDataMapValueByKey("region_name") + http.getDataMapValueByKey("address"));   //收获地址
                setTextValue(R.id.tv_yunfeijiage, "￥" + http.getDataMapValueByKey("shipping_fee"));     // 运费的价格
                setTextValue(R.id.tv_zongjiabt_n, getResources().getString(R.string.rmb) + http.getDataMapValueByKey("order_amount"));   //显示金额
                setTextValue(R.id.dingdanbh, http.getDataMapValueByKey("pay_message"));
                setTextValue(R.id.tv_deals_code, http.getDataMapValueByKey("order_sn"));    //显示订单编号
                setTextValue(R.id.tv_take_deals_user, http.getDataMapValueByKey("buyer_id"));   //买家的id
                setTextValue(R.id.tv_order_time, http.getDataMapValueByKey("add_time"));
                // Fills or hides the return section and sets returnLink from the same reply.
                showReturnInfo(http, http.getDataMapValueByKey("th_show"));  //退货信息  退货的状态
                LoadingHelper.dismissLoading();
                // Owner "1" takes the buyer branch and "2" the seller branch.
                owner = data.getDataMapValueByKey("owner");   //买卖双方的标识
                //买卖双方状态
                if (owner.equals(buyerRole)) {
                    // 买家界面
                    if ("".equals(consignee.trim())) {
                        // A buyer order with a blank consignee is handed to DealDetailActivity
                        // with a query made of mod=confirm, action=coninfo, the token and the
                        // reply's order_id, and this page finishes; the remaining lines still run
                        // for this reply.
                        startActivity(new Intent(this, DealDetailActivity.class).putExtra("total", "mod=confirm&action=coninfo&u_token=" + AppHelper.getUserPrefs().getToken() + "&order_id=" +
                                responseOrderId));
                        finish();
                    }
                    // Status strings are parsed once and shared by the four buyer updates; e.g.
                    // "30" makes the cancel button read "查看物流" and the pay button "确认收货".
                    int statusInt = NumberUtils.parseIntSafe(status);
                    int hbStatusInt = NumberUtils.parseIntSafe(hbStatus);
                    updateCancelButton(cancelButton, statusInt, hbStatusInt);
                    updatePayButton(fahuoButton, statusInt);       //确定付款
                    updateButtonLayout(buttonLayout, statusInt);
                    updateEditIcon(editIcon, statusInt);
                } else if (owner.equals(sellerRole)) {   // 卖家
                    // The seller side shows the contact button; its target is chosen in onClick by
                    // isSeller.
                    findViewById(R.id.img_lianximaijia).setVisibility(View.VISIBLE);
                    updateFahuoButton();   //修改价格或者发货
                }
                // The name shown follows the intent's src flag, not the reply's owner value.
                if (isSeller) {
                    setTextValue(R.id.tv_seller, http.getDataMapValueByKey("buyer_name")); //买家名称
                } else {
                    setTextValue(R.id.tv_seller, http.getDataMapValueByKey("seller_name")); //卖家名称
                }
                // Replaces the buyer_id text set above, so this view ends up showing the goods
                // total.
                setTextValue(R.id.tv_take_deals_user, "￥"+http.getDataMapValueByKey("goods_amount"));//商品总金额
                // A positive installment id shows the installment row and divider and makes the
                // row clickable; 0 or an unparsable value hides both.
                if (NumberUtils.parseIntSafe(http.getDataMapValueByKey("ddlefqextd")) > 0) {
                    //ddlefqextd分期付的订单详情id
                    findViewById(R.id.ll_fenqi).setVisibility(View.VISIBLE);
                    findViewById(R.id.v_fenqi).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_fenqi).setOnClickListener(this);
                } else {
                    findViewById(R.id.ll_fenqi).setVisibility(View.GONE);
                    findViewById(R.id.v_fenqi).setVisibility(View.GONE);
                }
                // An empty or missing payment name is shown as "暂无信息".
                if (!TextUtils.isEmpty(http.getDataMapValueByKey("payment_name"))) {
                    setTextValue(R.id.tv_fkfs, http.getDataMapValueByKey("payment_name"));
                } else {
                    setTextValue(R.id.tv_fkfs, "暂无信息");
                }
                // The remark line is written only when postscript is non-empty; otherwise the view
                // keeps its current text.
                if (!TextUtils.isEmpty(http.getDataMapValueByKey("postscript"))) {
                    setTextValue(R.id.tv_beizhu, "备注:" +http.getDataMapValueByKey("postscript"));
                }
                // Goods list is rebuilt last, after the header fields.
                showGoodsList(http);
                break;
            // Shows the amount as typed in the popup, without the currency prefix used by the type
            // 51 branch, and turns it red.
            case 43:
                showLong("修改成功");
                setTextValue(R.id.tv_zongjiabt_n, priceEdit.getText().toString());
                ((TextView) findViewById(R.id.tv_zongjiabt_n)).setTextColor(Color.RED);
                break;
            // A non-zero jypass sets the global flag; e.g. "1" gives true and "0" gives false, and
            // updatePayButton asks again only while the flag is false.
            case 88:
                AppFlags.enabled = NumberUtils.parseIntSafe(http.getDataMapValueByKey("jypass")) != 0;
                break;
            // Successful cancellation closes the page.
            case cancelCode:
                showLong("取消订单成功");
                finish();
                break;
            // Reloads the detail so the buttons follow the new status.
            case confirmReceiptCode:
                showLong("确认收货成功");
                loadOrderDetail();
                break;
            case remarkCode:
                showLong("备注成功");
                break;
            // Type 111 success simply reloads the detail.
            case 111:
                loadOrderDetail();
                break;
            // Dismisses the loading shown by deleteStoreOrder before closing.
            case 42:
                LoadingHelper.dismissLoading();
                showLong("删除订单成功");
                finish();
                break;
        }

    }

    /**
     * 订单商品详情展示
     *
     * @param backdata
     */
    private void showGoodsList(Httpbackdata backdata) {
        // The list is rebuilt from each reply; the adapter is created once and then given new
        // data and attached to the current list view.
        goodsList = BeanFactory.getBeanList(backdata.getDataListArray(),
                GoodsDetail.class);
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsDetailAdapter(goodsList);
            goodsListView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.setData(goodsList);
            goodsListView.setAdapter(goodsAdapter);
        }
        // The item listener is set again on each reply, replacing the previous one.
        goodsListView.setOnItemClickListener(new ShipGoodsItemClickListener(this));   //监听
    }

    /**
     * 退货显示
     *
     * @param http
     * @param isShow
     */
    private void showReturnInfo(Httpbackdata http, String isShow) {
        // Only the string "1" shows the section, and null is handled by the constant-first equals;
        // when hidden, returnLink keeps its earlier value.
        if ("1".equals(isShow)) {
            setTextValue(R.id.tv_tuihuo_status, http.getDataMapValueByKey("th_state"));
            setTextValue(R.id.tv_tuihuo_do, http.getDataMapValueByKey("th_txt"));
            returnLink = http.getDataMapValueByKey("th_txt_link");
            findViewById(R.id.ll_tuihuo).setVisibility(View.VISIBLE);
            findViewById(R.id.v_tuihuo).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_tuihuo).setVisibility(View.GONE);
            findViewById(R.id.v_tuihuo).setVisibility(View.GONE);
        }
    }

    /**
     * 请求失败
     */
    @Override
    protected void onLoadStrError(String error, int type) {
        // Every failed request type ends the loading indicator and toasts the message; nothing is
        // retried.
        LoadingHelper.dismissLoading();
        showLong(error);
    }

    /***
     * 点击事件
     * status.equals("30") 待收货
     */
    @Override
    public void onClick(View v) {
        // Cases read values stored by the last detail reply, so taps that come before it has
        // arrived have no order data to use.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_fenqi:
                Bill bill;
                Intent fenqiIntent = new Intent(this, ShopBillDetailActivity.class);
                bill = new Bill();
                // The bill carries only the installment id from the reply; the seller extra is
                // added only when isSeller is true.
                bill.setId(data.getDataMapValueByKey("ddlefqextd"));
                fenqiIntent.putExtra(Bill.class.getName(), bill);
                if (isSeller) {
                    fenqiIntent.putExtra("isSeller", true);
                }
                startActivity(fenqiIntent);
                break;
            // The chat id is "c_" plus the buyer_id for a seller and the seller_id otherwise; e.g.
            // buyer_id 57 gives "c_57". The root extra names this class.
            case R.id.img_lianximaijia:  //某个订单的买家的聊天
                //联系买家
                if (isSeller)//联系买家，
                    startActivity(new Intent(this, ChatActivity.class).putExtra("cqid", "c_" + data.getDataMapValueByKey("buyer_id")).putExtra("root", ShipActivity.class.getName()));
                else
                    startActivity(new Intent(this, ChatActivity.class).putExtra("cqid", "c_" + data.getDataMapValueByKey("seller_id")).putExtra("root", ShipActivity.class.getName()));
                break;
            case R.id.ll_dingdan_history: //订单历史
                // The history page is keyed by the order_id from the reply, not the orderid extra.
                Logger.error("orderid", responseOrderId);
                AppHelper.openWebPage("http://shop.example/m.php?mod=orderhistory&action=history&orderid=" + responseOrderId, this);
                break;
            case R.id.ll_tuihuo_do:
                // Opens the link taken from th_txt_link when the return section was shown.
                AppHelper.openWebPage(returnLink, this);
                break;
            case R.id.iv_edit:
                // Opens the remark editor under the key "beizhu".
                remarkHelper.launchPhotoPicker( "beizhu", "备注");//修改备注
                break;
            case R.id.btn_cancel_order:
                // A seller gets a confirmation dialog; for a buyer the label was set by
                // updateCancelButton, so handleCancelAction picks the action from the status.
                if (owner.equals(sellerRole)) {
                    showCancelConfirm();
                } else if (owner.equals(buyerRole)) {
                    handleCancelAction();
                }
                break;
            case R.id.btn_fahuo_n:      //买卖双方的状态，按钮完成不一样的动作
                if (owner.equals(sellerRole)) {
                    // The tag was set by updateFahuoButton: "changeprize" opens the price popup
                    // and "sendgoods" opens the shipping page with the intent's order id.
                    if (v.getTag().equals("changeprize")) {
                        showPricePopup();  //修改价格
                    } else if (v.getTag().equals("sendgoods")) {
                        startActivity(new Intent(this, ShipSureActivity.class).putExtra("order_id", orderId));//发货
                    }
                } else if (owner.equals(buyerRole)) {
                    // Buyer action depends on the status, matching the label set by
                    // updatePayButton.
                    handleReceiveAction();
                }
                break;
        }
    }

    /***
     * 取消订单
     */
    private void handleCancelAction() {
        // Status 10 or 11 asks to cancel (dialog 1); 30 opens the logistics page with order id and
        // token; 40 or 50 offers the red envelope when hbStatus is "0" (dialog 4, passing orderId)
        // and otherwise shows the already-claimed notice (dialog -4). Any other status does
        // nothing. The shared callback is attached before each show because one helper serves all
        // these dialogs.
        if (status.equals("10") || status.equals("11")) {
            attachDialogCallback();
            dialogHelper.show(1, null, 2, new String[]{"取消订单", "确认取消订单吗？", "确认", "取消"});
        } else if (status.equals("30")) {    //待收货
            AppHelper.openWebPage("https://shop.example/m.php?mod=wuliu&action=wuliu&order_id=" + orderId + "&u_token=" + AppHelper.getUserPrefs().getToken(), this);
        } else if (status.equals("40") || status.equals("50")) {
            if (hbStatus.equals("0")) {   //未领取
                attachDialogCallback();
                Map<String, Object> args = new HashMap<String, Object>();
                args.put("orderId", orderId);
                dialogHelper.show(4, args, 2,
                        new String[]{"领取红包", "领取红包后将不能退货！！确定领取红包吗？",
                                "确认", "取消"});
            } else {                        //已领取
                attachDialogCallback();
                dialogHelper.show(-4, null, 1,
                        new String[]{"红包已领取", "你的红包已经领取！不能重复领取",
                                "知道了"});
            }

        }
    }

    /**
     * 确认收货
     */
    private void handleReceiveAction() {
        // Status 30 opens the confirm-receipt dialog 3 with an "input" argument of "3"; 40 opens
        // the review page; 10 and 20 toast that shipment is pending; 11 opens payment. Any other
        // status does nothing.
        if (status.equals("30")) {    //待收货
            attachDialogCallback();
            Map<String, Object> args = new HashMap<String, Object>();
            args.put("input", "3");
            dialogHelper.show(3, args, 2,
                    new String[]{"确认收货", "", "确认收货", "取消"});
        } else if (status.equals("40")) {
            startActivity(new Intent(this, OrderCommentActivity.class).putExtra("order_id", orderId));
        } else if (status.equals("10")) {
            showLong("等待卖家发货");
        } else if (status.equals("20")) {
            showLong("等待卖家发货");
        } else if (status.equals("11")) {        //去付款
            AppHelper.openPayment(this, orderId);
        }
    }

    /**
     * 密码
     */
    private void requestPayPassword() {
        String[] urlkey = {"mod", "action", "u_token"};
        String[] pairs = {"setjypass", "index", AppHelper.getUserPrefs().getToken()};
        // The reply returns as type 88 and sets AppFlags.enabled.
        getHtmlFromServer(AppConfig.shopApiUrl, urlkey, pairs, 88);
    }

    /**
     * 设置对话框回调
     */
    private void attachDialogCallback() {
        // Re-attached before each show so results reach this page's callback.
        dialogHelper.setCallback(dialogCallback);
    }

    /**
     * 卖家方 按钮状态改变
     */
    private void updateFahuoButton() {
        // Status equal to codeEleven shows the cancel and price-change buttons; codeTwenty turns
        // the same button into the ship button. Any other status leaves the layout's default
        // visibility.
        if (status.equals(AppConfig.codeEleven)) {
            findViewById(R.id.btn_cancel_order).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_fahuo_n).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_fahuo_n).setTag("changeprize");
            setTextValue(R.id.btn_fahuo_n, "修改价格");
        } else if (status.equals(AppConfig.codeTwenty)) {
            findViewById(R.id.btn_fahuo_n).setTag("sendgoods");
            setTextValue(R.id.btn_fahuo_n, "发货");
            findViewById(R.id.btn_fahuo_n).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右上角小图标修改备注
     *
     * @param edit
     * @param status
     */
    private void updateEditIcon(ImageView edit, int status) {
        // The icon is shown only for 10 and 11; 0, 20, 30, 40 and 50 hide it, and any other value
        // leaves it unchanged.
        switch (status) {
            case 40:
            case 50:
                edit.setVisibility(View.GONE);
                break;
            case 30:
                edit.setVisibility(View.GONE);
                break;
            case 20:
                edit.setVisibility(View.GONE);
                break;
            case 10:
            case 11:
                edit.setVisibility(View.VISIBLE);
                break;
            case 0:
                edit.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 按钮栏显示状态
     *
     * @param ll
     * @param status
     */
    private void updateButtonLayout(LinearLayout ll, int status) {
        // The bar is hidden only for statuses 20 and 0; every other value leaves it as it is.
        switch (status) {
            case 40:
            case 50:
                break;
            case 30:
                break;
            case 24:
                break;
            case 20:
                ll.setVisibility(View.GONE);
                break;
            case 11:
                break;
            case 0:
                ll.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 取消订单按钮状态改变
     *
     * @param cancel
     * @param status
     * @param hbStatus
     */
    private void updateCancelButton(Button cancel, int status, int hbStatus) {
        // 10 or 11 shows "取消订单", 30 shows "查看物流", and 40 or 50 shows the red-envelope button when
        // isBtn is non-zero, otherwise hides it. E.g. status 40, isBtn 1, hbStatus 0 gives "领取红包"
        // in white on the yes_hongbao colour.
        switch (status) {
            case 10:
            case 11:
                cancel.setVisibility(View.VISIBLE);
                cancel.setText("取消订单");
                break;
            case 30:
                cancel.setVisibility(View.VISIBLE);
                cancel.setText("查看物流");
                break;
            case 40:
            case 50:
                if (isBtn != 0) {
                    cancel.setVisibility(View.VISIBLE);
                    cancel.setText((hbStatus == 0) ? "领取红包" : "红包已领取");
                    cancel.setTextColor(getResources().getColor(
                            hbStatus == 0 ? R.color.white : R.color.black));
                    cancel.setBackgroundColor(getResources().getColor(
                            hbStatus == 0 ? R.color.yes_hongbao
                                    : R.color.no_hongbao));
                } else {
                    cancel.setVisibility(View.GONE);
                }
                break;
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * 确认支付按钮状态
     *
     * @param pay
     * @param status
     */
    private void updatePayButton(Button pay, int status) {
        // 10 or 11 reads "确认支付", 30 "确认收货", 40 "待评价", and 50 hides the button; other values leave
        // it unchanged.
        switch (status) {
            case 10:
            case 11:
                pay.setVisibility(View.VISIBLE);
                pay.setText("确认支付");
                break;
            case 30:
                pay.setVisibility(View.VISIBLE);
                pay.setText("确认收货");
                // The pay-password flag is fetched only while it is false, so once a reply sets it
                // later loads skip the request.
                if (!AppFlags.enabled) {
                    requestPayPassword();
                }
                break;
            case 40:
                pay.setVisibility(View.VISIBLE);
                pay.setText("待评价");
                break;
            case 50:
                pay.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 取消订单弹出对话框
     */
    public void showCancelConfirm() {
        // Seller's cancel confirmation; both listeners receive this activity.
        new AlertDialogBuilder(this).setTitle("提醒").setMessage("您确认要取消此订单吗？")
                .setPositiveButton("确认", new ShipDialogConfirmListener(this))
                .setNegativeButton("取消", new ShipEmptyDialogListener(this)).create().show();
    }

    /**
     * 删除订单
     */
    final void deleteStoreOrder() {
        // The reply returns as type 42, where the loading shown below is dismissed.
        String[] k = {"mod", "action", "order_id" ,"u_token"};
        String[] v = {"ordermy", "delstoredd", orderId ,AppHelper.getUserPrefs().getToken()};
        this.getHtmlFromServer(AppConfig.shopApiUrl, k, v, 42);
        LoadingHelper.showLoadingFromRoot(this);
    }

    /**
     * 显示价格修改框
     */
    public void showPricePopup() {
        // The popup is built once and reused; the fields below are refilled from data on each
        // show. A focusable content view and popup let the amount field take input, and touches
        // outside do not dismiss it.
        if (pricePopup == null) {
            View contentView = LayoutInflater.from(this).inflate(
                    R.layout.pop_order_edit_prize, null);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);

            pricePopup = new PopupWindow(this);
            pricePopup.setContentView(contentView);
            pricePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            pricePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            pricePopup.setFocusable(true);
            pricePopup.setOutsideTouchable(false);
            pricePopup.setAnimationStyle(R.style.anim_menu_bottombar);
        }
        // Looked up on every show, so requestChangePrice reads the field of the popup currently on
        // screen.
        priceEdit = (EditText) pricePopup.getContentView().findViewById(
                R.id.et_goods_sum);
        setTextValue(pricePopup.getContentView(), R.id.tv_goods_name,
                data.getDataMapValueByKey("goods_name"));
        setTextValue(pricePopup.getContentView(), R.id.tv_buyer,
                data.getDataMapValueByKey("buyer_name"));
        // Pre-filled with the current order amount.
        setTextValue(pricePopup.getContentView(), R.id.et_goods_sum,
                data.getDataMapValueByKey("order_amount"));
        pricePopup.showAtLocation((View) findViewById(R.id.layout_root), Gravity.CENTER, 0, 0);//在根布局中居中显示
        View btn = pricePopup.getContentView()
                .findViewById(R.id.btn_change_prize);
        // The confirm button's listener receives this activity.
        btn.setOnClickListener(new ShipDismissClickListener(this));
    }

    /**
     * 请求修改价格
     */
    final void requestChangePrice() {
        String[] k = {"mod", "action", "order_id", "gaicounts" , "u_token"};
        // The amount is trimmed before sending, e.g. " 12.50 " becomes "12.50"; the reply returns
        // as type 43.
        String[] v = {"ordermy", "storechangprice", orderId, priceEdit.getText().toString().trim() ,AppHelper.getUserPrefs().getToken()};
        this.getHtmlFromServer(AppConfig.shopApiUrl, k, v, 43);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 自动刷新
        Logger.verbose("onresume", "onresume");
        // Every resume reloads the detail unless resumeState is 3.
        if (resumeState != 3)
        {
            loadOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver held by the remark helper.
        remarkHelper.unregisterReceiver();
    }
}
