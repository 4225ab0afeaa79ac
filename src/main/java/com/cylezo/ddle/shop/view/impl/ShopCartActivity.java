/*
 * Shows the shopping cart as a pull-to-refresh list, lets the user select single goods, whole
 * stores or everything within a spending quota, and then opens the order form. Selection state and
 * sums live in the ShopCart singleton. Each select or deselect method changes that singleton and
 * then calls notifyChanged, which redraws the adapter and recomputes the footer. CartPresenter
 * loads data and answers through updateList, updateError, refreshGoods and showMessage. Finishing
 * the order form with RESULT_OK also closes this screen.
 */
package com.cylezo.ddle.shop.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.shop.adapter.ShopCartAdapter;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.bean.ShopCart;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.presenter2.CartPresenter;
import com.cylezo.ddle.shop.view.ShopCartView;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.MoneyParser;
import com.cylezo.ddle.view.MessageDialog;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ShopCartActivity extends Activity implements View.OnClickListener, ShopCartView {

    private CheckBox checkAll;
    private TextView totalAmountText;
    private TextView goodsNumText;
    private ShopCartAdapter adapter;
    private ArrayList goodsList = new ArrayList();
    PullToRefreshListView listView;
    boolean refreshing = false;
    /**
     * Spending limit copied from ShopCart in updateList; it stays 0 until the first list arrives,
     * so any positive total counts as over quota before then.
     */
    private double quota = 0;

    CartPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopcart_list);
        initViews();

        // The adapter is built in initViews, so the presenter must be created after it to be
        // registered as the adapter's cart listener.
        presenter = new CartPresenter(this);
        adapter.setCartListener(presenter);

        // Empties the singleton's list before the presenter reloads, so totals start from an empty
        // cart rather than from an earlier visit.
        ShopCart.getInstance().getList().clear();
        presenter.reset();
        // The loading indicator is dismissed by hideLoading (from updateList or updateError) or by
        // showMessage.
        LoadingHelper.showLoading(this);
    }

    private void initViews() {
        checkAll = (CheckBox) this.findViewById(R.id.ck_total);
        checkAll.setOnClickListener(this);
        TextView pay = (TextView) this.findViewById(R.id.tv_total_closing);
        pay.setText("下一步");
        pay.setOnClickListener(this);
        totalAmountText = (TextView) this.findViewById(R.id.tv_total_amount);
        goodsNumText = (TextView) this.findViewById(R.id.tv_num);
        listView = (PullToRefreshListView)this.findViewById(R.id.prt_shopcart);
        listView.getRefreshableView().setHeaderDividersEnabled(false);
        // The adapter starts on this empty list; updateList later replaces both the field and the
        // adapter's data.
        adapter = new ShopCartAdapter(goodsList, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new CartRefreshListener(this));
        listView.setOnItemClickListener(new ShopCartItemClickListener(this));
    }

    /**
     * 全選
     */
    public void selectAll() {
        // If the check fails, the box is unchecked again, because the click in onClick has already
        // left it checked.
        if (isOverQuota(true)) {
            adapter.showOverLimitDialog();
            checkAll.setChecked(false);
        } else {
            ShopCart.getInstance().allSelect();
            notifyChanged();
        }
    }

    /**
     * 全不選
     */
    public void deselectAll() {
        ShopCart.getInstance().noSelect();
        notifyChanged();
    }

    /**
     * 更新總金額和總數量
     */
    public void refreshTotal() {
        totalAmountText.setText("￥" + MoneyParser.format(ShopCart.getInstance().getSumtotal(false)));
        // Syncs the check-all box with the cart's own all-selected flag, so it clears when any
        // single item is deselected.
        checkAll.setChecked(ShopCart.getInstance().isIsselect());
        goodsNumText.setText("(" + ShopCart.getInstance().getAllGoodsNum() + ")");
    }

    @Override
    public void refreshGoods(Goods goods) { adapter.onQuantityResult(goods);}

    @Override
    public void showMessage(String message) {
       LoadingHelper.dismissLoading();
       Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
       // Resetting the presenter after the toast starts a fresh load, which brings the list back
       // in line with the server.
       presenter.reset();
    }

    /**
     * 取消選中某一商品
     */
    public void deselectGoods(Goods goods) {
        ShopCart.getInstance().noSeleSpecGoods(goods);
        notifyChanged();
    }

    /**
     * 刷新適配器
     */
    public void notifyChanged() {
        adapter.notifyDataSetChanged();
        refreshTotal();
    }

    /**
     * 選中某一商品
     */
    public boolean selectGoods(Goods goods) {

        boolean selected = false;
        // On refusal nothing is added to the cart, and the over-limit dialog comes from the
        // adapter.
        if (isOverQuota(false)) {
            adapter.showOverLimitDialog();
        } else {
            selected = true;
            ShopCart.getInstance().addSeleSpecGoods(goods);
        }
        // The goods' flag is written either way, so a refused selection leaves it unselected; the
        // result goes back to the caller.
        goods.setIsselect(selected);
        notifyChanged();
        return selected;
    }

    /**
     * 取消選中某一商店
     */
    public void deselectStore(Store store) {
        ShopCart.getInstance().noSeleSpecStore(store);
        notifyChanged();
    }

    /**
     * 選中某一商店
     *
     * @return true 可以正常選中 false 不允許選中,表示超過限額
     */
    public boolean selectStore(Store store) {

        boolean selected = false;
        double storeTotal = store.getAmount(true);
        // Adds the gap between the store's two amounts to the current total; for example, total
        // 300, getAmount(true) 200, getAmount(false) 50 and quota 400 give 300 + 150 = 450 > 400,
        // so the store is refused.
        if (ShopCart.getInstance().getSumtotal(false) + (storeTotal - store.getAmount(false)) > quota) {
            adapter.showOverLimitDialog();
        } else {
            ShopCart.getInstance().addSeleSpecStore(store);
            selected = true;
        }
        // The list is redrawn even on refusal, so the store's checkbox falls back to the cart's
        // state.
        notifyChanged();
        return selected;
    }

    /**
     * 展示提示的Dialog
     */
    @Override
    public void showVipDialog() {
        MessageDialog msgDialog = new MessageDialog(this)
                .setTitleText("提示")
                .setMessageText("亲，成为VIP才能打白条哦~")
                .setNegativeText("我再想想")
                .setPositiveText("马上升级");
        msgDialog.setNegativeListener(new ShopCartCloseListener(this, msgDialog));
        msgDialog.setPositiveListener(new ShopCartVipListener(this, msgDialog));
        msgDialog.setCancelable(true);
        msgDialog.show();
    }

    /**
     * 判斷購物車金額是否超過額度
     * @return 返回true ,說明已超過額度
     */
    public boolean isOverQuota(boolean isselect) {
        // The comparison is strict, so a total exactly equal to the quota is still allowed.
        return ShopCart.getInstance().getSumtotal(isselect) > quota;
    }

    @Override
    public void updateList(ArrayList list) {
        hideLoading();
        // The quota is read on every load, before refreshTotal runs, and is also shown in the
        // discount text.
        quota = ShopCart.getInstance().getQuota();
        TextView tvTotalDiscount = (TextView) this.findViewById(R.id.tv_total_amount_discount);
        tvTotalDiscount.setText("￥" + MoneyParser.format(quota));
        this.goodsList = list;
        adapter.setData(goodsList);
        refreshTotal();
    }

    private void hideLoading() {
        LoadingHelper.dismissLoading();
        // Only a pull-to-refresh load stops the header animation; the flag is cleared so later
        // loads skip this step.
        if (refreshing){
            listView.onRefreshComplete();
            refreshing = false;
        }
    }

    @Override
    public void updateError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ck_total:
                // The click has already toggled the box, so isChecked gives the user's new choice
                // for the branch below.
                checkAll.setChecked(checkAll.isChecked());
                if (checkAll.isChecked()) {
                    selectAll();// 全選事件
                } else {
                    deselectAll();// 取消全選事件
                }
                break;
            case R.id.tv_total_closing:
                // 點擊「下一步」
                if ((ShopCart.getInstance().getList() == null) || (ShopCart.getInstance().getList().size() == 0)
                        || ShopCart.getInstance().getSumtotal(false) == 0) {
                    Toast.makeText(this, "亲，您什么都没选哦~", Toast.LENGTH_SHORT).show();
                } else {
                    // 最低価位
                    boolean isMinPriceEnable = ShopCart.getInstance().isCanPay();
                    // The dialog's message shows the cart's per-store minimum from getMin_money.
                    if (!isMinPriceEnable) { // 不符合最低価格
                        MessageDialog msgDialog = new MessageDialog(this)
                                .setTitleText("提示")
                                .setMessageText("亲，单个店铺的付款额不能低于" + ShopCart.getInstance().getMin_money() + "元哦~")
                                .setNegativeText("吓我一跳")
                                .setPositiveText("我再选选");
                        msgDialog.setNegativeListener(new ShopCartDismissListener(this, msgDialog));
                        msgDialog.setPositiveListener(new ShopCartDialogDismissListener(this, msgDialog));
                        msgDialog.setCancelable(true);
                        msgDialog.show();
                        // Breaking here skips opening the order form until the minimum is met.
                        break;
                    }
                    // Request code 1 is the only one onActivityResult handles.
                    startActivityForResult(new Intent(ShopCartActivity.this, ShopOrderFormActivity.class), 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled order form, leaves the user on the cart.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    finish();
                    break;
            }
        }
    }
}
